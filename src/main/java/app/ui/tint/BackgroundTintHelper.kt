/*
 * Keeps a view's background drawable wrapped so that a background tint can be set on it.
 * loadFromAttributes runs first: it takes the view's current background and copies the tint
 * attributes into the view through ViewCompat. After that, setInternalBackground must see every
 * later background change. applyBackgroundTint pushes the tint onto the wrapper; on API 21 it
 * copies the view's own tint, and elsewhere it uses the TintInfo filled in by the two setSupport
 * setters.
 */
package app.ui.tint

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import billing.AdRevenueUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

class BackgroundTintHelper(val view: View) {
    /**
     * Null until a setSupport setter runs; the has flags tell a tint set to null apart from one
     * never set.
     */
    var tintInfo: TintInfo? = null
    var wrappedBackground: Drawable? = null
    var background: Drawable? = null

    fun applyBackgroundTint() {
        var hasAdjustedTint = false
        // On API 21 the view's own background tint is applied to the wrapped drawable
        if (wrappedBackground != null && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            val backgroundTintList = ViewCompat.getBackgroundTintList(view)
            val backgroundTintMode = ViewCompat.getBackgroundTintMode(view)
            // A null view tint list clears any tint on the wrapper instead of leaving the old one;
            // a list with no view mode gets SRC_IN.
            if (backgroundTintList != null) {
                DrawableCompat.setTintList(wrappedBackground!!, backgroundTintList)
                DrawableCompat.setTintMode(wrappedBackground!!, backgroundTintMode ?: PorterDuff.Mode.SRC_IN)
            } else {
                DrawableCompat.setTintList(wrappedBackground!!, null)
            }
            hasAdjustedTint = true
        }
        if (!hasAdjustedTint) {
            if (tintInfo != null && wrappedBackground != null) {
                // mutate keeps the tint from reaching other drawables that share this one's state.
                wrappedBackground!!.mutate()
                if (tintInfo!!.hasTintList) {
                    DrawableCompat.setTintList(wrappedBackground!!, tintInfo!!.tintList)
                }
                if (tintInfo!!.hasTintMode) {
                    // A tint mode explicitly set to null falls back to SRC_IN.
                    val mode = tintInfo!!.tintMode ?: PorterDuff.Mode.SRC_IN
                    DrawableCompat.setTintMode(wrappedBackground!!, mode)
                }
            }
        }
    }

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        setInternalBackground(view.background)
        val a = view.context.obtainStyledAttributes(attrs, AdRevenueUtils.backgroundTintAttrs, defStyleAttr, defStyleRes)
        // Indexes 0 and 1 follow the order of AdRevenueUtils.backgroundTintAttrs. A resource
        // colour is resolved by AppCompatResources, and the typed array's own list is used if that
        // gives null.
        if (a.hasValue(0)) {
            val resourceId = a.getResourceId(0, 0)
            if (resourceId != 0) {
                val backgroundTintList = AppCompatResources.getColorStateList(view.context, resourceId)
                ViewCompat.setBackgroundTintList(view, backgroundTintList ?: a.getColorStateList(0))
            }
        }
        if (a.hasValue(1)) {
            // attribute enum values mapped to blend modes
            val backgroundTintMode = when (a.getInt(1, -1)) {
                3 -> {
                    PorterDuff.Mode.SRC_OVER
                }
                5 -> {
                    PorterDuff.Mode.SRC_IN
                }
                9 -> {
                    PorterDuff.Mode.SRC_ATOP
                }
                14 -> {
                    PorterDuff.Mode.MULTIPLY
                }
                15 -> {
                    PorterDuff.Mode.SCREEN
                }
                16 -> {
                    PorterDuff.Mode.ADD
                }
                else -> {
                    null
                }
            }
            ViewCompat.setBackgroundTintMode(view, backgroundTintMode)
        }
        // Recycled once both reads are done; the array must not be read after this.
        a.recycle()
    }

    fun setInternalBackground(background: Drawable?) {
        // Setting the same drawable again is a no-op, so the tint is not reapplied.
        if (this.background === background) return
        this.background = background
        // Clearing the old wrapper's callback stops it from invalidating the view.
        if (wrappedBackground != null && wrappedBackground !== background) {
            wrappedBackground!!.callback = null
        }

        if (background != null) {
            wrappedBackground = DrawableCompat.wrap(background)
            // Only a wrapper that is a distinct object needs the view as its callback; the owning
            // view's verifyDrawable accepts it.
            if (wrappedBackground !== background) {
                wrappedBackground!!.callback = view
            }
            applyBackgroundTint()
        } else {
            wrappedBackground = null
        }
    }

    fun setSupportBackgroundTintList(tintList: ColorStateList?) {
        if (tintInfo == null) tintInfo = TintInfo()
        tintInfo!!.tintList = tintList
        tintInfo!!.hasTintList = true
        applyBackgroundTint()
    }

    fun setSupportBackgroundTintMode(tintMode: PorterDuff.Mode?) {
        if (tintInfo == null) tintInfo = TintInfo()
        tintInfo!!.tintMode = tintMode
        tintInfo!!.hasTintMode = true
        applyBackgroundTint()
    }

    class TintInfo {
        var tintList: ColorStateList? = null
        var tintMode: PorterDuff.Mode? = null
        var hasTintMode = false
        var hasTintList = false
    }
}
