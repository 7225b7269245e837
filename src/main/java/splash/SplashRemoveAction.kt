/*
 * Removes the splash from the context's root view, then runs the optional follow-up.
 */
package splash

import android.content.Context

class SplashRemoveAction(val context: Context, val onDone: (() -> Unit)?) : (() -> Unit) {

    override fun invoke() {
        SplashView.removeSplashView(context)
        onDone?.invoke()
    }

}
