/*
 * Shows the premium subscription screen: a RecyclerView list of benefit rows and three plan cards
 * (weekly, monthly, yearly) built from SubscribeSkus. setupViews fills the benefit list, then
 * builds the plan choices and their card views in matching index order, writes each card's texts
 * and preselects the monthly plan. selectSubscription moves the selected state between cards and
 * rewrites the tip text and subscribe button for the chosen plan. launch opens the screen and logs
 * the entry source.
 */
package com.calvofen.by.number.billing

import app.analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import billing2.BillPremiumClickListener as ChoiceClickListener
import billing2.ClickDispatcher as SubscribeClickListener
import billing2.SubscribeChoice
import billing2.ViewClickListener as CloseClickListener
import billing2.SubscribeItemBinder
import billing2.SubscribeSkus
import app.databinding.SubscribeBinding
import me.drakeet.multitype.MultiTypeAdapter
import subscribe.SubscribeContent
import tap.color.happy.paint.by.number.drawing.puzzle.R
import textutil.Strings
import app.util2.ViewUtils
import viewmodel.BillViewModel

class BillPremiumActivity : BaseActivity<SubscribeBinding, BillViewModel>() {
    /**
     * Gets its SubscribeContent binder in init, before setupViews hands it the rows.
     */
    private val adapter = MultiTypeAdapter()
    /**
     * Indexed like subscribeViews: 0 weekly, 1 monthly, 2 yearly.
     */
    @JvmField val subscribeChoiseList: ArrayList<SubscribeChoice> = ArrayList()
    private val subscribeViews: ArrayList<View> = ArrayList()
    /**
     * -1 means no card is selected yet; selectSubscription compares against it and replaces it.
     */
    @JvmField var selectedIndex = -1

    init {
        adapter.register(SubscribeContent::class.java, SubscribeItemBinder())
    }

    override fun setupViews() {
        binding.closeIcon.setOnClickListener(CloseClickListener(this, 0))
        val subscribes: MutableList<SubscribeContent> = ArrayList()
        subscribes.add(SubscribeContent(R.drawable.ic_sub_hint_gold, getString(R.string.billing_unlimited_hints), getString(R.string.billing_find_any_cell)))
        subscribes.add(SubscribeContent(R.drawable.ic_sub_magic_wind_gold, getString(R.string.billing_unlimited_magic_wands), getString(R.string.billing_unlimited_magic_wands_desc)))
        subscribes.add(SubscribeContent(R.drawable.ic_sub_noad_gold, getString(R.string.billing_remove_all_ads), null))
        subscribes.add(SubscribeContent(R.drawable.ic_sub_unlock_gold, getString(R.string.billing_unlock_all_video_pics), null))
        subscribes.add(SubscribeContent(R.drawable.ic_sub_watermark_gold, getString(R.string.billing_remove_watermark), null))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.itemAnimator = null
        adapter.setItems(subscribes)
        binding.recyclerView.adapter = adapter

        // The !! lookups throw if skuMap lacks premium_week or premium_year, so those ids must be
        // present, as loaded from bill.json at startup.
        val subscribeSet = SubscribeSkus.skuMap
        val weeklySku = subscribeSet["premium_week"]!!
        val monthlySku = SubscribeSkus.getMonthSku()
        val yearlySku = subscribeSet["premium_year"]!!

        // With a discount, the weekly figure is discount / 4, e.g. 7.99 / 4 = 1.9975 formatted
        // with pattern 0.00; without one, perWeekPrice is formatted with one decimal.
        val desc = if (monthlySku.discount > 0f) getString(R.string.billing_sub_yearly_tip, "\$${Strings.formatPrice(monthlySku.discount / 4, "0.00")}") else getString(R.string.billing_sub_monthly_tip, "\$${Strings.formatPrice(monthlySku.perWeekPrice, "0.0")}")
        subscribeChoiseList.add(SubscribeChoice(weeklySku, "", getString(R.string.billing_weekly), getString(R.string.billing_week), ""))
        subscribeChoiseList.add(SubscribeChoice(monthlySku, getString(R.string.billing_most_popular), getString(R.string.billing_monthly), getString(R.string.billing_month), desc))

        // Same idea over 52 weeks, e.g. a discount of 39.99 gives 39.99 / 52 ≈ 0.769 formatted
        // with 0.00.
        val yearlyDesc = if (yearlySku.discount > 0f) getString(R.string.billing_sub_yearly_tip, "\$${Strings.formatPrice(yearlySku.discount / 52, "0.00")}") else getString(R.string.billing_sub_yearly_tip, "\$${Strings.formatPrice(yearlySku.perWeekPrice, "0.0")}")
        subscribeChoiseList.add(SubscribeChoice(yearlySku, getString(R.string.billing_most_discounts), getString(R.string.billing_yearly), getString(R.string.billing_year), yearlyDesc))

        // Cards must be added in the same order as the choices, since the loop below pairs them by
        // index.
        subscribeViews.add(findViewById(R.id.layout_weekly_subscribe))
        subscribeViews.add(findViewById(R.id.layout_monthly_subscribe))
        subscribeViews.add(findViewById(R.id.layout_yearly_subscribe))

        subscribeViews.forEachIndexed { index, view ->
            val choice = subscribeChoiseList[index]
            val flogView = view.findViewById<TextView>(R.id.tv_premium_flog)
            val labelView = view.findViewById<TextView>(R.id.tv_premium_label)
            val priceView = view.findViewById<TextView>(R.id.tv_premium_price)
            val periodView = view.findViewById<TextView>(R.id.tv_premium_period)
            val descView = view.findViewById<TextView>(R.id.tv_premium_description)
            // The weekly choice passes an empty badge, so its badge view is hidden.
            if (TextUtils.isEmpty(choice.flog)) {
                flogView.visibility = View.GONE
            } else {
                flogView.visibility = View.VISIBLE
                flogView.text = choice.flog
            }
            labelView.text = choice.label
            // For example, a period string Week shows as /week.
            periodView.text = "/" + choice.period.lowercase()
            // A card shows the discounted price when there is one, otherwise the regular price.
            if (choice.sku.discount > 0f) priceView.text = "\$${choice.sku.discount}" else priceView.text = "\$${choice.sku.price}"
            descView.text = choice.desc
            view.setOnClickListener(ChoiceClickListener(this, index))
        }

        // Preselects the monthly card; since selectedIndex starts at -1, this call never hits the
        // early return.
        selectSubscription(1)
        binding.tipText.setOnClickListener(SubscribeClickListener(this, 0))
    }

    /**
     * Expects index 0 to 2; a larger index throws at the choice lookup. Repeating the current
     * index returns early, and getOrNull makes the initial -1 a no-op when deselecting.
     */
    fun selectSubscription(index: Int) {
        if (selectedIndex == index) return
        subscribeViews.getOrNull(selectedIndex)?.isSelected = false
        subscribeViews.getOrNull(index)?.isSelected = true
        selectedIndex = index
        val subscribeChoice = subscribeChoiseList[index]
        val sku = subscribeChoice.sku
        // Hidden by default; only a discounted plan shows the button.
        binding.subscribeButton.visibility = View.GONE
        if (sku.discount > 0f) {
            val priceText: String = "\$${sku.price}"
            val priceOffer: String = "\$${sku.discount}"
            // For example, price 9.99 and discount 4.99 give "$9.99 $4.99" with lineLength 5, so
            // all three spans cover [0, 5): the old price is struck through, shrunk and tinted
            // while the offer stays plain. AbsoluteSizeSpan takes pixels, hence dpToPx.
            val tip: Spannable = SpannableString(priceText + " " + priceOffer)
            val lineLength = priceText.length
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_white_tertiary))
            val absoluteSizeSpan = AbsoluteSizeSpan(ViewUtils.dpToPx(15))
            val spanBuilder = SpannableStringBuilder(tip)
            spanBuilder.setSpan(StrikethroughSpan(), 0, lineLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanBuilder.setSpan(absoluteSizeSpan, 0, lineLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanBuilder.setSpan(foregroundColorSpan, 0, lineLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tipText.text = spanBuilder
            binding.subscribeButton.visibility = View.VISIBLE
            // Format arguments in order: offer, period, old price, period.
            binding.subscribeButton.text = getString(R.string.billing_period_tip, priceOffer, subscribeChoice.period, priceText, subscribeChoice.period)
        } else {
            // Without a discount, premium_month gets the free-trial text and every other plan gets
            // the plain subscribe text.
            if (TextUtils.equals(sku.skuId, "premium_month")) {
                binding.tipText.setText(R.string.billing_subscribe_with_free_try)
            } else {
                binding.tipText.setText(R.string.billing_subscribe)
            }
        }
    }

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun launch(context: Context, source: String) {
            // The event is logged after the start request, carrying the caller's source under
            // enter_from.
            context.startActivity(Intent(context, BillPremiumActivity::class.java))
            AnalyticsLogger.logEvent("paint_gold_enter", "enter_from", source)
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_billing_premium
    }
}
