/*
 * Shows a painting's loading progress: a thumbnail, a progress bar with percentage text, and a
 * native ad slot. Each PaintLoadDataEvent, from EventBus or passed in directly, animates the bar
 * toward the next entry of paintLoadSteps. FULL animates to 100 and then runs
 * ShrinkAnimationRunner. Steps act only after startLoading or showSuccess sets isRunning. The
 * EventBus registration is dropped on detach and restored on attach, and detaching also stops the
 * animation.
 */
package com.calvofen.by.number.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.NativeAdManager
import app.loadingview.AdContainerFinder
import app.loadingview.ProgressBarFinder
import app.loadingview.LoadTipTextFinder
import app.loadingview.ThumbnailFinder
import app.loadingview.ShrinkAnimationRunner
import com.bumptech.glide.Glide
import com.calvofen.by.number.data.model.PaintWorkItem
import events.splash.PaintLoadDataEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import promo.PromoClickListener
import ads.nativead.AdRenderRegistry
import app.core.PaintFiles
import cdn.CdnConfig
import com.bumptech.glide.load.engine.DiskCacheStrategy
import tap.color.happy.paint.by.number.drawing.puzzle.R
import log.DebugLog
import utils.BitmapUtils

/**
 * 绘画加载进度视图。
 * 分阶段展示加载进度，并可在其中展示原生广告。
 */
class LoadingPaintView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private val loadingThumbnailLazy = lazy(ThumbnailFinder(this))
    private val progressViewLazy = lazy(ProgressBarFinder(this))
    private val tipTextLazy = lazy(LoadTipTextFinder(this))
    private val adContainerLazy= lazy(AdContainerFinder(this))

    private val layout_ad_container : FrameLayout by adContainerLazy

    private var retryCallback: (() -> Unit)? = null

    init {
        // The view registers for EventBus at construction; it unregisters when detached and registers again when attached.
        BitmapUtils.register(EventBus.getDefault(), this)
        View.inflate(context, R.layout.layout_loading_paint, this)
        setOnClickListener(PromoClickListener(this, 1))
    }

    /**
     * Gates advanceLoading; it starts false and is set true only by startLoading and showSuccess.
     */
    private var isRunning: Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is already registered from init, so this check keeps a newly built view from
        // registering twice on its first attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            BitmapUtils.register(EventBus.getDefault(), this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The native ad is rendered into the container with the layout registered under "silver".
     */
    fun loadSilverAd(){
        // 展示Loading页面的广告
        layout_ad_container.let { container->
            NativeAdManager.showNativeAd(container, AdRenderRegistry.layoutFor("silver"))
        }
    }

    /**
     * Highest percentage shown so far. The update listener only moves the bar past it, so the
     * shown progress never goes down.
     */
    private var currentProgress = 0
    private val loading_iv_thumbnail: ImageView by loadingThumbnailLazy
    private val view_progress : ProgressColorProgressbar by progressViewLazy
    private val tv_load_tip : TextView by tipTextLazy
    // The names the shrink animation reads them by.
    internal val loadingThumbnail: ImageView get() = loading_iv_thumbnail
    internal val progressView: ProgressColorProgressbar get() = view_progress
    internal val tipText: TextView get() = tv_load_tip
    private var animator: ValueAnimator? = null
    private val paintLoadSteps = arrayListOf(
        PaintLoadDataEvent.ZERO,
        PaintLoadDataEvent.SEVENTY_PERCENT,
        PaintLoadDataEvent.SEVENTY_FIVE_PERCENT,
        PaintLoadDataEvent.EIGHTY_PERCENT,
        PaintLoadDataEvent.NINETY_PERCENT,
        PaintLoadDataEvent.FULL
    )

    /**
     * Listeners are removed before end(), so ending does not call onAnimationEnd, which would call
     * this method again and rerun the end callback.
     */
    fun cancelAnimator() {
        DebugLog.log("LoadingPaintView","endAnimator")
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.end()
        animator = null
    }

    /**
     * 处理EventBus推送的数据加载事件。
     * 收到加载事件时，调用[advanceLoading]方法推进加载进度。
     *
     * @param event PaintLoadDataEvent 事件对象，表示图片数据的加载状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaintLoadDataEvent(event: PaintLoadDataEvent){
        advanceLoading(event)
    }


    fun animateProgress(
        targetProgress: Int,
        duration: Long,
        shouldVibrate: Boolean,
        onAnimationEnd: (() -> Unit)?
    ) {
        DebugLog.log("LoadingPaintView", "updateAnimator, targetProgress = $targetProgress")
        var startProgress = currentProgress
        // A running animation is cut off at its current value, which becomes the new start, so the
        // bar goes on from where it is.
        animator?.let {
            startProgress = it.animatedValue as Int
            cancelAnimator()
        }
        // With shouldVibrate the target is lowered by a random 0 to 5, e.g. a step of 70 may end
        // anywhere from 65 to 70.
        animator = ValueAnimator.ofInt(
            startProgress,
            if (shouldVibrate) targetProgress - (0..5).random() else targetProgress,
        ).apply {
            this.duration = duration
            addUpdateListener {
                val value = it.animatedValue as Int
                // Values at or below currentProgress are skipped, so a lower start or a lowered
                // target never moves the bar or text backwards.
                if (currentProgress < value) {
                    with(view_progress) {
                        val maxProgress = this.maxProgress
                        val progress = view_progress.progress
                        // The bar is left alone when it already shows this value or more.
                        // progressRatio is value over maxProgress, e.g. 75 of 100 gives 0.75.
                        if (progress != value && value >= progress) {
                            this.progress = value
                            this.maxProgress = maxProgress
                            progressRatio = value.toFloat() / maxProgress
                            invalidate()
                        }
                    }
                    tv_load_tip.text = String.format(context.getString(R.string.load_loading2),value.toString()+"%")
                    currentProgress = value
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // cancelAnimator runs before the callback, so an animation started by the callback
                // is not cleared right after it.
                override fun onAnimationEnd(animation: Animator) {
                    cancelAnimator()
                    onAnimationEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    /**
     * 将加载进度推进到下一个加载步骤
     * 根据当前的加载事件找到下一个加载步骤，以其进度和持续时间更新动画，目标进度带少量随机回退
     * 如果没有下一个步骤且当前为满进度事件，则动画至 100 后执行 [ShrinkAnimationRunner]
     *
     * @param loadEvent 当前的加载事件，用于确定下一个加载步骤
     */
    fun advanceLoading(loadEvent: PaintLoadDataEvent){
        if (isRunning.not()) return
        // An event not in the list gives index -1, so the bar animates toward the first entry,
        // ZERO.
        val index = paintLoadSteps.indexOf(loadEvent)
        loadEvent.toString()
        val nextStep = paintLoadSteps.getOrNull(index + 1)
        nextStep.toString()
        // Only FULL has no successor. It goes to 100 in 300 ms without the random drop and then
        // runs the shrink animation.
        if (nextStep == null) {
            if (loadEvent == PaintLoadDataEvent.FULL) {
                animateProgress(
                    100,
                    300L,
                    false,
                    ShrinkAnimationRunner(this)
                )
            }
        } else {
            animateProgress(nextStep.progress, nextStep.duration, true, null)
        }
    }

    fun setPaintLoadPicture(workItem: PaintWorkItem) {
        // resType 2 switches the thumbnail to center crop; other types keep the layout's scale
        // type.
        if(workItem.resType == 2){
            loading_iv_thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val file = PaintFiles.thumbnailFile(workItem.itemId)
        // A local thumbnail file is preferred and loaded without Glide's disk and memory caches,
        // so a rewritten file at the same path is read fresh. Otherwise the CDN-resolved thumbImg
        // loads with default caching.
        if (file.exists()){
            val uri = Uri.fromFile(file)
            val url = uri.toString()
            Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(loading_iv_thumbnail)
        } else {
            val url = CdnConfig.resolve(workItem.thumbImg)
            Glide.with(context).load(url).into(loading_iv_thumbnail)
        }
    }

    /** Set before [startLoading]: the bar then also moves on by itself through the steps. */
    var autoProgress = false
    private var finishedAction: (() -> Unit)? = null

    /** Shows the progress from zero; [finishedAction] runs once the picture is shown ([showSuccess]). */
    fun startLoading(finishedAction: () -> Unit) {
        this.finishedAction = finishedAction
        isRunning = true
        // Without autoProgress nothing moves here, and the bar waits for the first event.
        if (autoProgress) advanceLoading(PaintLoadDataEvent.ZERO)
    }

    /** The enter ad is over (or none showed): the loading screen shows its native ad while it waits. */
    fun finishWaiting() {
        loadSilverAd()
    }

    /** The picture is ready: the bar runs full and the view shrinks away. */
    fun showSuccess() {
        // isRunning is forced true so FULL runs even if startLoading was never called.
        // finishedAction then runs at once, while the shrink waits for the 300 ms animation. The
        // action is cleared so a second call does not repeat it.
        isRunning = true
        advanceLoading(PaintLoadDataEvent.FULL)
        finishedAction?.invoke()
        finishedAction = null
    }

    fun setRetryCallback(callback: () -> Unit) {
        retryCallback = callback
    }
}
