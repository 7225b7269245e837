/*
 * Builds a FullScreenNativeWidget that fills its parent; because it is a function type, it serves
 * directly as the lazy initializer in AdContainerView.
 */
package ads.custom

import android.content.Context
import android.view.ViewGroup

internal class NativeWidgetFactory(private val context: Context) : () -> FullScreenNativeWidget {

    override fun invoke(): FullScreenNativeWidget {
        val nativeWidget = FullScreenNativeWidget(context)
        nativeWidget.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return nativeWidget
    }
}
