/*
 * Base activity that runs fullscreen: it drops the title feature before creation and, on every
 * resume, hides the action bars and applies fullscreen and immersive system UI flags.
 */
package app.ui.base

import android.app.ActionBar
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import util.ActivityUtils
import viewmodel3.AppViewModel

abstract class FullscreenBaseActivity<V : ViewDataBinding, VM : AppViewModel> : BaseActivity<V, VM>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate because Window rejects feature requests once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }
    /**
     * Runs on each resume, so the bars and flags are applied again whenever the activity returns
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val activity: Activity? = ActivityUtils.getActivity(this)
        if (activity != null) {
            if (activity is AppCompatActivity) {
                val appCompatActivity: AppCompatActivity = activity
                val actionBar = appCompatActivity.supportActionBar
                if (actionBar != null) {
                    actionBar.hide()
                }
                // Both the AppCompat support bar and the framework bar are hidden, whichever of
                // them exists.
                val bar: ActionBar? = appCompatActivity.getActionBar()
                if (bar != null) {
                    bar.hide()
                }
            }
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        val activity1: Activity? = ActivityUtils.getActivity(this)
        if (activity1 != null) {
            val decorView: View = activity1.window.decorView
            // Assigning replaces any earlier visibility flags instead of adding to them.
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
    /**
     * Final and empty, so subclasses cannot add status bar setup here.
     */
    final override fun initStatusBar() {}
}
