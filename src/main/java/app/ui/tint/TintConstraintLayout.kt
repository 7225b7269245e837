/*
 * A ConstraintLayout whose background tint goes through a BackgroundTintHelper. Each constructor
 * creates the helper and loads it from XML attributes, and the layout then passes it every
 * background change and drawable-state change.
 */
package app.ui.tint

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

open class TintConstraintLayout : ConstraintLayout {
    /**
     * Null while the superclass constructor runs, so a setBackgroundDrawable call from there is
     * skipped by the safe call; loadFromAttributes then picks up view.background.
     */
    var backgroundHelper: BackgroundTintHelper? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        backgroundHelper = BackgroundTintHelper(this)
        backgroundHelper!!.loadFromAttributes(attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle) {
        backgroundHelper = BackgroundTintHelper(this)
        backgroundHelper!!.loadFromAttributes(attrs, defStyle, defStyleRes)
    }

    /**
     * Reapplying the tint after a state change keeps the wrapper in step with the view's new
     * state.
     */
    public override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (backgroundHelper != null) {
            backgroundHelper!!.applyBackgroundTint()
        }
    }

    /**
     * Reads only the TintInfo set through these setters; a tint from XML goes to the view through
     * ViewCompat and is not returned here.
     */
    var supportBackgroundTintList: ColorStateList?
        get() = if (backgroundHelper != null) backgroundHelper!!.tintInfo?.tintList else null
        set(tintList) {
            if (backgroundHelper != null) {
                backgroundHelper!!.setSupportBackgroundTintList(tintList)
            }
        }

    var supportBackgroundTintMode: PorterDuff.Mode?
        get() = if (backgroundHelper != null) backgroundHelper!!.tintInfo?.tintMode else null
        set(tintMode) {
            if (backgroundHelper != null) {
                backgroundHelper!!.setSupportBackgroundTintMode(tintMode)
            }
        }

    override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
        backgroundHelper?.setInternalBackground(background)
    }

    public override fun verifyDrawable(who: Drawable): Boolean {
        return backgroundHelper != null && backgroundHelper!!.wrappedBackground === who || super.verifyDrawable(who)
    }
}
