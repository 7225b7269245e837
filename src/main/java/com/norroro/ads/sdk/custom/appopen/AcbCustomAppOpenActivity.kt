/*
 * An app-open ad screen that shows this app's own icon and label and closes the ad when its header
 * is tapped. bindViews runs after the base class's bindViews and fills in the views. It looks up
 * each view through getCachedView, so every id goes through findViewById only once per activity
 * instance.
 */
package com.norroro.ads.sdk.custom.appopen

import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.norroro.app.libcommon.ui.view.round.RoundConstraintLayout

import ads.AdActivity

import app.core.CoreApplication

import tap.color.happy.paint.by.number.drawing.puzzle.R

class AcbCustomAppOpenActivity : AdActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_acb_custom_appopen
    }

    override fun bindViews() {
        super.bindViews()

        // The whole header area is the click target, and tapping it calls finishAd with true.
        getCachedView<RoundConstraintLayout>(R.id.appopen_id_header)
            .setOnClickListener { finishAd(true) }

        // The icon and the label both come from the application's ApplicationInfo and are resolved
        // with this activity's packageManager.
        val appIcon: Drawable = CoreApplication.getAppContext().applicationInfo.loadIcon(packageManager)
        getCachedView<AppCompatImageView>(R.id.appopen_id_icon)
            .setImageDrawable(appIcon)
        getCachedView<AppCompatTextView>(R.id.appopen_id_title)
            .text = CoreApplication.getAppContext().applicationInfo.loadLabel(packageManager)
    }

    /**
     * The cache is keyed by view id and belongs to this activity instance. It is filled lazily by
     * getCachedView and never cleared.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Views that are found are kept for later lookups; misses are not cached.
    @Suppress("UNCHECKED_CAST")
    private fun <V : View> getCachedView(@IdRes id: Int): V {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as V
    }
}
