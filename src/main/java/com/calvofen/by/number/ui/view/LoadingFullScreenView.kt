/*
 * Full-screen overlay that switches between loading and error states. showLoading shows the icon
 * and starts its rotation animator. showError ends the animator and shows the error text and retry
 * button. hideError ends the animator and hides all three views. isError follows these calls for
 * the retry button's PromptClickListener, and the views and animator are found or built lazily on
 * first use.
 */
package com.calvofen.by.number.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.loadingview.LoadErrorTextFinder
import app.loadingview.LoadingIconFinder
import app.loadingview.SpinAnimatorFactory
import app.loadingview.TryAgainButtonFinder
import app.ui.actions.PromptClickListener
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * 全屏 Loading / 错误提示视图。
 * 展示旋转的 Loading 动画，或加载错误文案与重试按钮。
 */
class LoadingFullScreenView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val iv_load_loading : ImageView by lazy(LoadingIconFinder(this))

    private val btn_load_try_again : TextView by lazy(TryAgainButtonFinder(this))

    private val tv_load_error : TextView by lazy(LoadErrorTextFinder(this))

    private val rotationAnimator : ObjectAnimator by lazy(SpinAnimatorFactory(this))

    // Fields, as the retry click (PromptClickListener) reads them.
    @JvmField
    var isError: Boolean = false

    @JvmField
    var retryCallback: (() -> Unit)? = null

    init {
        inflate(context, R.layout.layout_loading_fullscreen, this)
        // showLoading runs before the retry listener is attached, so every new view starts in the
        // loading state with the icon spinning.
        showLoading()
        btn_load_try_again.setOnClickListener(PromptClickListener(this, 2))
    }

    fun showError(){
        isError = true
        iv_load_loading.visibility = View.GONE
        rotationAnimator.end()
        tv_load_error.visibility = View.VISIBLE
        btn_load_try_again.visibility = View.VISIBLE
    }
    fun hideError() {
        isError = false
        iv_load_loading.visibility = View.GONE
        rotationAnimator.end()
        tv_load_error.visibility = View.GONE
        btn_load_try_again.visibility = View.GONE
    }

    fun showLoading(){
        isError = false
        iv_load_loading.visibility = View.VISIBLE
        rotationAnimator.start()
        tv_load_error.visibility = View.GONE
        btn_load_try_again.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Detaching hides every part and ends the rotation. A view attached again stays blank until
     * showLoading or showError is called.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideError()
    }

    fun setRetryCallback(callback: () -> Unit) {
        retryCallback = callback
    }
}
