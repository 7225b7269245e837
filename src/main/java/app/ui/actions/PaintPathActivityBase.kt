/*
 * Runs the paint-by-number screen: it holds the loaded document, the record of painted paths and
 * the palette, and answers the image view's PaintListener callbacks. A tap on a path goes to
 * onPathSelected, which switches color through selectColor, or to onPaintStart, which charges any
 * armed prop, marks the path in the record, plays the tap effect and, when a color runs out,
 * schedules PaintColorFinishedTask. Painting time builds up in paintDurationMillis between
 * resumePaintTiming and pausePaintTiming. exitPaint and paintCompleted both add that time to the
 * record before saveProgress stores the record and a JPEG thumbnail. onCreate places a banner and
 * may show an enter ad, and initPaint runs a second later; initParams must fill the lateinit work
 * item first, since every tracked event reads it.
 */
package app.ui.actions

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adlog.AdEventLogger
import ads5.BannerAdWrapper
import app.ads.AdManager
import app.ads.InterstitialAdManager
import app.ads2.AdLoadCallback
import app.ads2.AdTrackingListener
import app.ads4.MediationInitializer
import app.ads.ShowResultHandler
import app.ads.reward.RewardAdManager
import ad.config.sync.AdStrategyService
import app.analytics.AnalyticsLogger
import utils.BitmapUtils
import log.DebugLog
import paint.shader.ShaderPrefs
import app.paint.config.ShaderChangeEvent
import app.paint.service.PaintService
import app.paint.service.updateLocalRecord
import coroutine.appScope
import kotlinx.coroutines.launch
import app.paint.service.SoundEffect
import app.paint.service.SoundPlayer
import app.paint.service.UserAssetManager
import app.download.CountDownTipManager
import app.paint.tools.BubbleGuide
import app.paint.tools.PaintPropType
import app.paint.PaintListener
import app.paint.PaintMode
import report.ErrorReporter
import app.session.SessionEvent
import app.core.PaintFiles
import app.state.SvgDocument
import app.model.Svg.PaintedElement as SvgElement
import app.task.LoadPaintRunnable
import app.ui.base.BaseActivity
import billing2.ClickDispatcher as PropClickListener
import adapter.WorkClickListener
import promo.PropType
import promo.PropUseAction
import ui.dialogs.RemoveWaterMaskDialog
import app.ui.effect.ClickEffectListener
import app.ui.spacing.SpacingItemDecoration
import app.ui.effect.ClickEffectUpdate
import effects.particle.EffectState
import app.ui.loading.LoadingFinishedAction
import androidx.recyclerview.widget.DefaultItemAnimator
import viewmodel3.AppViewModel
import app.util2.ViewUtils
import util.ActivityUtils
import app.timesync.ToastUtil
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.event.PaintRecordChangeEvent
import com.calvofen.by.number.ui.core.activity.PaintActivityRecyclerLayoutManager
import com.calvofen.by.number.ui.core.activity.PaintPathActivity
import com.calvofen.by.number.ui.core.activity.PaintPixelActivity
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import com.calvofen.by.number.ui.core.svgcustom.imageview.PathImageView
import com.calvofen.by.number.ui.core.view.BrushView
import com.calvofen.by.number.ui.core.view.PropView
import com.calvofen.by.number.ui.core.view.effect.ClickEffectView
import com.calvofen.by.number.ui.view.LoadingPaintView
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * Subclasses fill in initPaint and onPaintReady, which are empty here; the color list, record and
 * document are shared with them through the public fields below.
 */
abstract class PaintPathActivityBase<V : ViewDataBinding> : BaseActivity<V, AppViewModel>(), PaintListener {

    /**
     * Start of the current timing span in wall-clock milliseconds; pausePaintTiming and
     * resumePaintTiming move it only while isPaintable is true.
     */
    var paintStartMillis: Long = 0

    /**
     * Painting time in milliseconds, summed over finished spans; exitPaint and paintCompleted add
     * it to the record.
     */
    var paintDurationMillis: Long = 0

    /**
     * Incremented once for each path that onPaintStart actually records in this session.
     */
    var paintedPathCount: Int = 0

    /**
     * Sent as "1" or "0" under "is_new" in the paint_exit event.
     */
    var isNew: Boolean = false

    var selectedModeView: View? = null

    /**
     * Prop armed by tryUseProp for the next paint; onPaintStart charges one unit and then clears
     * both this and selectedPropView.
     */
    var selectedProp: PaintPropType? = null

    var selectedPropView: PropView? = null

    /**
     * Read from the "enter_from" extra in initParams, or an empty string when the extra is
     * missing, and sent as "from" with every tracked event.
     */
    lateinit var enterFrom: String

    /**
     * When true, onCreate starts painting without trying an enter ad.
     */
    var enterFromAd: Boolean = false

    lateinit var paintWorkItem: PaintWorkItem

    lateinit var dataItemId: String

    lateinit var paintRecord: PaintRecord

    lateinit var linearLayoutManager: LinearLayoutManager

    lateinit var adapter: ColorAdapter

    /**
     * Position in paintColorList of the highlighted color; ColorAdapter compares each swatch's
     * index with it to draw the selection.
     */
    var selectedColorIndex: Int = 0

    /**
     * Controls timing in onPause and onResume, the exit interstitial, and the custom back
     * handling.
     */
    var isTimed: Boolean = false

    lateinit var svg: SvgDocument

    /**
     * saveProgress and both timing methods do nothing until this is true.
     */
    var isPaintable: Boolean = false

    var isFinished: Boolean = false

    /**
     * Set by paintCompleted so that back presses are ignored while the reset-scale animation and
     * the finish screen launch run.
     */
    var isFinishingPaint: Boolean = false

    val ivBack: View by lazy {
        findViewById<View>(R.id.iv_back)
    }

    val ivSettings: View by lazy {
        findViewById<View>(R.id.iv_settings)
    }

    /**
     * Nullable so that layouts without a loading view still work; every use goes through a safe
     * call.
     */
    val loadingView: LoadingPaintView? by lazy {
        findViewById<LoadingPaintView>(R.id.iv_loading)
    }

    val svgImageView: PathImageView by lazy {
        findViewById<PathImageView>(R.id.svg_imageview)
    }

    val colorRecyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.paint_color_recycler_view)
    }

    val adContainer: FrameLayout? by lazy {
        findViewById<FrameLayout>(R.id.layout_ad_container)
    }

    /**
     * Palette colors in display order; initView hands this same list object to ColorAdapter, so
     * changes show after a notify call.
     */
    var paintColorList: ArrayList<Int> = ArrayList()

    /**
     * Number shown on each swatch, keyed by color value; SparseIntArray.get returns 0 for a color
     * with no entry.
     */
    val colorPaintedCounts: SparseIntArray = SparseIntArray()

    val handler: Handler = Handler(Looper.getMainLooper())

    val bombView: PropView? by lazy {
        findViewById<PropView>(R.id.iv_btn_bomb)
    }

    val bucketView: PropView? by lazy {
        findViewById<PropView>(R.id.iv_btn_bucket)
    }

    val magicWandView: PropView? by lazy {
        findViewById<PropView>(R.id.iv_btn_magic_wand)
    }

    val tipsView: PropView? by lazy {
        findViewById<PropView>(R.id.iv_btn_tips)
    }

    val clickEffectView: ClickEffectView? by lazy {
        findViewById<ClickEffectView>(R.id.view_click_effect)
    }

    /**
     * Swatch add and remove animations last 300 ms each; initView attaches this animator to the
     * color list.
     */
    val itemAnimator by lazy {
        val animator = DefaultItemAnimator()
        animator.addDuration = 300L
        animator.removeDuration = 300L
        animator
    }

    @Suppress("UNCHECKED_CAST")
    fun selectColor(color: Int, refreshAll: Boolean = false, keepPosition: Boolean = false): Boolean {
        val index = paintColorList.indexOf(color)
        // Example: selectedColorIndex 3, calling for the color at index 3 with both flags false
        // returns false; with keepPosition true it re-renders the highlight but does not scroll.
        if (svg.isColorFinished(color) || !(keepPosition || refreshAll || selectedColorIndex != index)) {
            return false
        }
        // Choosing the first color in the list does not set the change-color flag.
        if (index > 0) {
            PaintService.finishChangeColorOnceFlag.set(true)
        }
        val view = svgImageView
        // Saves the outgoing selection before currentPaths is overwritten below.
        view.lastPaths.clear()
        view.lastPaths.addAll(view.currentPaths)
        for (element in view.currentPaths) {
            element.isHighlighted = false
        }
        view.currentPaths.clear()
        view.currentPaths.addAll(view.svg.getElements(color) as List<SvgElement>)
        if (view.currentPaths.isEmpty()) {
            throw RuntimeException("error color\uff0c color = $color")
        }
        view.currentBrushColor = color
        for (element in view.currentPaths) {
            element.isHighlighted = true
        }
        // The !! requires the view to already have its layer drawable; the renderer's item list is
        // replaced with the new color's elements and rendered again.
        val layerDrawable = view.svgLayerDrawable!!
        val newElements = view.currentPaths
        val layer = layerDrawable.renderer
        layer.items.clear()
        layer.items.addAll(newElements)
        layer.render()
        view.invalidate()
        val previousIndex = selectedColorIndex
        selectedColorIndex = index
        if (refreshAll) {
            adapter.notifyDataSetChanged()
            colorRecyclerView.scrollToPosition(selectedColorIndex)
        } else {
            if (previousIndex != index) {
                // Rebinding the previous swatch clears its selected state; the new one is rebound
                // just after.
                adapter.notifyItemChanged(previousIndex)
            }
            adapter.notifyItemChanged(selectedColorIndex)
            if (!keepPosition) {
                val firstVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                val current = selectedColorIndex
                // Scroll so that a neighbour of the selected color stays fully visible
                var target = 0
                // Example with swatches 2 to 6 fully visible: current 2 gives before 1 < 2, so
                // target 1; current 4 gives target 5 ≤ 6, so the target falls back to 4; current 6
                // gives target 7 > 6, kept at 7 unless that is past the end, in which case it is
                // clamped to the last index; current 0 leaves target at 0.
                val before = current - 1
                if (before < firstVisible) {
                    if (before >= 0) {
                        target = before
                    }
                } else {
                    target = current + 1
                    if (target > lastVisible) {
                        if (target >= paintColorList.size) {
                            target = paintColorList.size - 1
                        }
                    } else {
                        target = current
                    }
                }
                colorRecyclerView.smoothScrollToPosition(target)
            }
        }
        return true
    }

    /**
     * Arms the prop and returns true when VIP covers it or the user holds at least one unit;
     * otherwise opens the purchase flow and returns false. No unit is spent here, because
     * onPaintStart does the charging.
     */
    fun tryUseProp(propView: PropView, property: PaintPropType): Boolean {
        val count: Int = UserAssetManager.getItemCount(property.type)
        if (!UserAssetManager.isVipAvailable(property) && count < 1) {
            requestPropPurchase(property)
            return false
        }
        selectedProp = property
        selectedPropView = propView
        return true
    }

    fun exitPaint(from: String) {
        DebugLog.d("PaintPathActivityTAG", "finishActivity")
        // The exit interstitial is tried only for timed, unfinished sessions, and its result is
        // ignored.
        if (isTimed && !isFinished) {
            InterstitialAdManager.showAd("Paint_Exit", onResult = { })
        }
        // Pausing first closes the open timing span, so addDuration sees the full time; the event
        // is tracked after finish() has been called.
        pausePaintTiming()
        paintRecord.addDuration(paintDurationMillis)
        saveProgress()
        finish()
        val isNewString: String = if (isNew) "1" else "0"
        trackPaintEvent("paint_exit", "is_new", isNewString, "source", from)
    }

    /**
     * The launcher uses the same resType test to pick the pixel screen.
     */
    fun isPixelMode(): Boolean {
        return paintWorkItem.resType == 2
    }

    /**
     * Logs a flat list of alternating keys and values: the ten fixed strings first, then the
     * caller's pairs. Example: trackPaintEvent("paint_exit", "is_new", "1", "source", "x") sends
     * 14 strings. Reading the lateinit enterFrom or paintWorkItem before initParams sets them
     * throws UninitializedPropertyAccessException.
     */
    fun trackPaintEvent(eventName: String, vararg params: String) {
        val fixedParams = arrayOf(
            "from", enterFrom,
            "id", paintWorkItem.itemId,
            "type", paintWorkItem.resType.toString(),
            "data_source", paintWorkItem.dataSource.toString(),
            "tag", paintWorkItem.resTag.toString()
        )
        AnalyticsLogger.logEvent(eventName, *fixedParams, *params)
    }

    /**
     * Hides the props, back button and palette, marks the record finished, adds the time, copies
     * the record into the work item and raises both finish flags. It then disables touch and posts
     * a 1000 ms scale reset whose end runs the save-and-launch action.
     */
    open fun paintCompleted() {
        bombView?.visibility = View.INVISIBLE
        bucketView?.visibility = View.INVISIBLE
        magicWandView?.visibility = View.INVISIBLE
        tipsView?.visibility = View.INVISIBLE
        ivBack.visibility = View.INVISIBLE
        colorRecyclerView.visibility = View.INVISIBLE
        paintRecord.finished = true
        pausePaintTiming()
        paintRecord.addDuration(paintDurationMillis)
        paintWorkItem.updateWithPaintRecord(paintRecord)
        trackPaintEvent("paint_document_finish")
        isFinished = true
        isFinishingPaint = true
        // The finished record and its thumbnail are saved before the finish screen reads them.
        val finishAction = Runnable {
            saveProgress()
            PaintFinishActivity.start(this, paintWorkItem, true)
            finish()
        }
        // Disabled so that no taps reach the image while the scale animates back.
        svgImageView.isEnabled = false
        val imageView = svgImageView
        val attacher = imageView.scaleAttacher
        val resetRunnable = attacher.ResetScaleRunnable(1000L)
        resetRunnable.onEnd = finishAction
        attacher.imageView.post(resetRunnable)
    }

    /**
     * Takes the record reference now and updates the local store on the app scope, which does not
     * end with this activity; the change event is posted from the update's callback.
     */
    fun notifyRecordChanged() {
        val record = paintRecord
        appScope().launch {
            PaintService.updateLocalRecord(record) {
                EventBus.getDefault().post(PaintRecordChangeEvent(paintRecord))
            }
        }
    }

    /**
     * Does nothing until the work is paintable. The update time moves only once at least one path
     * is finished. The record is then sent to storage, and the thumbnail is drawn at the view's
     * width with the height taken from the aspect ratio; for example, width 1080 and ratio 0.75
     * give 1440.
     */
    fun saveProgress() {
        if (!isPaintable) {
            return
        }
        if (paintRecord.finishedCount > 0) {
            paintRecord.lastUpdateTime = System.currentTimeMillis()
        }
        notifyRecordChanged()
        val document = svg
        val width = svgImageView.width
        val height = (width / document.aspectRatio()).toInt()
        val bitmapConfig = Bitmap.Config.ARGB_8888
        val source = Rect(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, bitmapConfig)
        val canvas = Canvas(bitmap)
        // -16777216 and -1 are the ARGB ints of opaque black and white. An image background is
        // drawn on white, scaled to the thumbnail size.
        if (document.svg.background.isBlack()) {
            canvas.drawColor(-16777216)
        } else if (document.svg.background.isImage()) {
            canvas.drawColor(-1)
            val documentId = document.documentId
            canvas.drawBitmap(
                Bitmap.createScaledBitmap(BitmapUtils.decodeBitmap(documentId, 0, 0), width, height, false),
                Matrix(),
                Paint()
            )
        } else {
            canvas.drawColor(-1)
        }
        // The rendered picture is drawn over the background and stretched into the thumbnail
        // rectangle.
        canvas.drawPicture(document.svg.render(null, Matrix()), source)
        val thumbnailId = dataItemId
        try {
            // The file is created if missing and then overwritten with a JPEG at quality 80; an
            // IOException is only printed.
            val thumbnailFile = PaintFiles.thumbnailFile(thumbnailId)
            if (!thumbnailFile.exists()) {
                thumbnailFile.createNewFile()
            }
            val outputStream = BufferedOutputStream(FileOutputStream(thumbnailFile))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            outputStream.flush()
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * MAGIC_WAND maps to PROP_MAGIC and every other prop to PROP_HINT. defaultCount is set to the
     * reward count before the dialog opens; on success the user gets rewardCount units and that
     * prop's counter is refreshed.
     */
    fun requestPropPurchase(property: PaintPropType) {
        val propType = when (property) {
            PaintPropType.MAGIC_WAND -> PropType.PROP_MAGIC
            else -> PropType.PROP_HINT
        }
        propType.defaultCount = property.rewardCount
        RemoveWaterMaskDialog.tryShow(this, PropUseAction(propType) { success ->
            if (success) {
                UserAssetManager.addItem(property.type, property.rewardCount)
                refreshPropNumber(property)
            }
        })
    }

    /**
     * Counts a tip use, maps the element's center to view coordinates and zooms toward it. The
     * scale makes the element's larger mapped side fill the screen width, with a floor of 10, then
     * clamps into the attacher's min and max. Example: mapped bounds 54 by 30 and screen width
     * 1080 give 20; with maxScale 15 the zoom goes to 15.
     */
    fun showTipAt(element: SvgElement) {
        paintRecord.increaseUseTipTimes()
        val view = svgImageView
        val centerPoint = element.center()
        val centerPoints = floatArrayOf(centerPoint.x, centerPoint.y)
        val baseMatrix: Matrix = view.svg.matrixFor(view.pictureWidth, view.pictureHeight)
        val displayMatrix = Matrix()
        displayMatrix.set(view.scaleAttacher.drawMatrix)
        val matrices = arrayOf(baseMatrix, displayMatrix)
        val combinedMatrix = Matrix()
        // postConcat in this order applies the document-to-picture matrix first and the current
        // display matrix second.
        for (i in 0 until 2) {
            combinedMatrix.postConcat(matrices[i])
        }
        val targetPoints = FloatArray(2)
        combinedMatrix.mapPoints(targetPoints, centerPoints)
        val attacher = view.scaleAttacher
        val bounds: Rect = element.bounds.toRect()
        val document = view.svg
        val documentMatrix: Matrix = document.matrixFor(document.documentWidth.toInt(), document.documentHeight.toInt())
        val mappedBounds = RectF()
        documentMatrix.mapRect(mappedBounds, RectF(bounds))
        val maxSize: Float = Math.max(mappedBounds.width(), mappedBounds.height())
        var scale: Float = ViewUtils.getScreenWidth(view.context) / maxSize
        // Small or mid-sized elements still get at least a tenfold zoom.
        if (scale < 10.0f) {
            scale = 10.0f
        }
        val x: Float = targetPoints[0]
        val y: Float = targetPoints[1]
        val viewWidth: Float = view.measuredWidth.toFloat()
        val viewHeight: Float = view.measuredHeight.toFloat()
        val minScale: Float = attacher.minScale
        if (scale < minScale) {
            scale = minScale
        }
        val maxScale: Float = attacher.maxScale
        val targetScale = if (scale > maxScale) maxScale else scale
        attacher.imageView.post(
            attacher.ZoomRunnable(attacher.currentScale(), targetScale, x, y, viewWidth, viewHeight)
        )
        trackPaintEvent("paint_document_use_tip")
        CountDownTipManager.startCountDown()
    }

    /**
     * Adds the time since paintStartMillis to the total and restarts the span at now, so a second
     * call counts only new time. Example: start 10000, now 13000, total 5000 gives total 8000 and
     * start 13000.
     */
    fun pausePaintTiming() {
        if (isPaintable) {
            paintDurationMillis = System.currentTimeMillis() - paintStartMillis + paintDurationMillis
            paintStartMillis = System.currentTimeMillis()
        }
    }

    /**
     * Restarting the span drops the time spent paused.
     */
    fun resumePaintTiming() {
        if (isPaintable) {
            paintStartMillis = System.currentTimeMillis()
        }
    }

    fun refreshPropNumber(property: PaintPropType) {
        // The when covers the four prop types; a null prop view is skipped.
        val propView = when (property) {
            PaintPropType.HINT -> tipsView
            PaintPropType.BOMB -> bombView
            PaintPropType.BUCKET -> bucketView
            PaintPropType.MAGIC_WAND -> magicWandView
        }
        propView?.setNumber(UserAssetManager.getItemCount(property.type))
    }

    /**
     * Returns true when the tap records nothing (no path id, or already painted) and false once a
     * path is recorded. An armed prop is charged before these checks, unless VIP covers it.
     * Recording updates the record, the swatch and the tip countdown, removes the guide bubbles
     * and the finger hint, and handles the case where this path finishes the color.
     */
    override fun onPaintStart(x: Float, y: Float, element: SvgElement, mode: PaintMode): Boolean {
        // Resets the view to normal mode for later taps; the mode of this paint still arrives as
        // the parameter.
        setPaintMode2(PaintMode.NORMAL, null)
        val prop = selectedProp
        if (prop != null) {
            if (!UserAssetManager.isVipAvailable(prop)) {
                if (UserAssetManager.consumeItem(selectedProp!!.type, 1)) {
                    selectedPropView?.setNumber(UserAssetManager.getItemCount(selectedProp!!.type))
                }
            }
            selectedProp = null
            selectedPropView = null
        }
        val color = element.color
        val pathId = element.pathId
        if (pathId == null) {
            ErrorReporter.report(paintWorkItem.itemId, "onPaint")
            return true
        }
        if (paintRecord.isPainted(pathId, color)) {
            return true
        }
        // Sound and burst play only for normal-mode paints while the tap-effect setting is on.
        // Volume is the current level of stream type 3 divided by its maximum.
        if (mode == PaintMode.NORMAL) {
            if (ShaderPrefs.tapEffectKey.value) {
                val soundId = SoundPlayer.soundIds.get(SoundEffect.PAINT_CLICK)
                if (soundId != null) {
                    val audioService = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val maxVolume = audioService.getStreamMaxVolume(3)
                    val volume = audioService.getStreamVolume(3).toFloat() / maxVolume
                    SoundPlayer.soundPool.play(soundId, volume, volume, 1, 0, 1.0f)
                }
                val effectView = clickEffectView
                if (effectView != null) {
                    val tapX = x.toInt()
                    val tapY = y.toInt()
                    val effectColor = element.fillColor
                    // A tap at coordinate 0 on either axis skips the burst.
                    if (tapX > 0 && tapY > 0) {
                        effectView.effectColor = effectColor
                        if (effectView.effectState == null) {
                            effectView.effectState = EffectState(effectView.effectConfig)
                        }
                        val runningAnimator = effectView.animator
                        // Listeners are removed before end() so that the old run's end callback
                        // does not act on the new run.
                        if (runningAnimator != null) {
                            runningAnimator.removeAllUpdateListeners()
                            effectView.animator!!.removeAllListeners()
                            effectView.animator!!.end()
                        }
                        effectView.animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                        effectView.animator!!.setDuration(effectView.effectConfig.duration)
                        effectView.animator!!.addUpdateListener(ClickEffectUpdate(effectView))
                        effectView.animator!!.addListener(ClickEffectListener(effectView))
                        effectView.animator!!.setInterpolator(DecelerateInterpolator())
                        effectView.animator!!.start()
                        val effectState = effectView.effectState!!
                        effectState.originX = tapX
                        effectState.originY = tapY
                        effectState.elapsedTime = 0.0
                        effectState.running = true
                    }
                }
            }
        }
        val colorIndexes = svg.colorOrder
        if (colorIndexes != null) {
            colorIndexes.get(color).toInt()
        }
        // paint_document_start fires only when the record had no finished path before this one.
        if (paintRecord.finishedCount <= 0) {
            trackPaintEvent("paint_document_start")
        }
        paintRecord.finishPath(color, pathId)
        paintedPathCount++
        adapter.notifyItemChanged(selectedColorIndex)
        CountDownTipManager.startCountDown()
        // The use-tip bubble, tap-color bubble and finger hint are each found by tag on the root
        // view and removed if present.
        val useTipRoot = ActivityUtils.getRootView(this)
        if (useTipRoot != null) {
            val bubble = useTipRoot.findViewWithTag<View>(BubbleGuide.BubbleType.BUBBLE_USETIP)
            if (bubble != null) {
                useTipRoot.removeView(bubble)
            }
        }
        val tapColorRoot = ActivityUtils.getRootView(this)
        if (tapColorRoot != null) {
            val bubble = tapColorRoot.findViewWithTag<View>(BubbleGuide.BubbleType.BUBBLE_TAPCOLOR)
            if (bubble != null) {
                tapColorRoot.removeView(bubble)
            }
        }
        val fingerRoot = ActivityUtils.getRootView(this)
        if (fingerRoot != null) {
            val finger = fingerRoot.findViewWithTag<View>("TAG_FINGER_VIEW")
            if (finger != null) {
                fingerRoot.removeView(finger)
            }
        }
        // On the color's last path: a 50 ms vibration if enabled, a rebind of that swatch, and
        // PaintColorFinishedTask posted 100 ms later.
        if (svg.isColorFinished(color)) {
            if (ShaderPrefs.vibrationKey.value) {
                (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50L)
            }
            val colorIndex = paintColorList.indexOf(color)
            adapter.notifyItemChanged(colorIndex)
            Handler(Looper.getMainLooper()).postDelayed(PaintColorFinishedTask(this, color, colorIndex), 100L)
        }
        val hasPaintedPref = PaintService.finishPaintOnceFlag
        if (!hasPaintedPref.get()) {
            hasPaintedPref.set(true)
        }
        return false
    }

    /**
     * When the selected color has nothing left to paint, shows a toast near the top, offset 80 dp;
     * the bounds check avoids indexing an empty palette. Always returns false.
     */
    override fun onTap(x: Float, y: Float): Boolean {
        val index = selectedColorIndex
        if (index >= 0 && index < paintColorList.size) {
            val document = svg
            val colorValue = paintColorList[selectedColorIndex]
            if (document.isColorFinished(colorValue)) {
                ToastUtil.showResource(
                    R.string.paint_tip_no_paintable_path,
                    gravity = 48,
                    yOffset = ViewUtils.dpToPx(80.0f)
                )
            }
        }
        return false
    }

    /**
     * For a paintable, unfilled path, switches to its color and vibrates only if the selection
     * actually changed; returns false. Any other path returns true.
     */
    override fun onPathSelected(element: SvgElement, x: Float, y: Float): Boolean {
        if (element.isPaintable && !element.isFilled) {
            if (selectColor(element.color)) {
                if (ShaderPrefs.vibrationKey.value) {
                    (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50L)
                }
            }
            return false
        }
        return true
    }

    override fun onZoom(x: Float, y: Float, scale: Float): Boolean {
        return false
    }

    /**
     * Sticky, so the last SessionEvent posted is delivered as soon as this screen registers; state
     * 1 triggers a save.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleSessionEvent(event: SessionEvent) {
        DebugLog.d("PaintPathActivityTAG", "handleSessionEvent  --> event = $event")
        if (event.state == 1) {
            saveProgress()
        }
    }

    /**
     * Gives the highlight layer the current shader and re-renders it; the view is invalidated even
     * when no layer exists yet.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun handleShaderChangeEvent(event: ShaderChangeEvent) {
        val view = svgImageView
        val layerDrawable = view.svgLayerDrawable
        if (layerDrawable != null) {
            val layer = layerDrawable.renderer
            layer.paint.setShader(ShaderPrefs.getShader(view.svg))
            layer.render()
        }
        view.invalidate()
    }

    /**
     * Untimed screens use the default back behavior. Timed screens ignore back while finishing and
     * otherwise go through exitPaint, so time and progress are saved.
     */
    override fun onBackPressed() {
        if (!isTimed) {
            super.onBackPressed()
            return
        }
        if (isFinishingPaint) {
            return
        }
        exitPaint("physical_back")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // While open, the screen saves on the session events and redraws on shader changes.
        BitmapUtils.register(EventBus.getDefault(), this)
        // The "copper" banner (MultiUiTask kind 0), once the content is shown: a cached one goes
        // into the ad container at once, else one is loaded for BannerFallback; none with ads off.
        adContainer?.post {
            val container = adContainer ?: return@post
            if (AdManager.isAdEnabled()) {
                AdEventLogger.logChance("copper", "banner_paint")
                val ad = MediationInitializer.getPlacementLoader("copper")?.pollAd()
                if (ad is BannerAdWrapper) {
                    ad.listener = AdTrackingListener(ad, "banner_paint", null)
                    ad.showIn(container)
                    return@post
                }
                AdEventLogger.logNotShown("copper", "banner_paint")
            }
            val fallback = BannerFallback(this)
            if (!AdManager.isAdEnabled()) {
                fallback.onResult(false, null)
                return@post
            }
            MediationInitializer.getPlacementLoader("copper")?.load(this, 1, AdLoadCallback(fallback))
        }
        // Every entry path calls initPaint one second after startPaint is invoked.
        val startPaint: () -> Unit = {
            Handler(Looper.getMainLooper()).postDelayed({ initPaint() }, 1000L)
        }
        if (enterFromAd) {
            startPaint()
        } else if (isTimed) {
            startPaint()
        } else if (TextUtils.equals("animal", "tap_color")) {
            startPaint()
        } else {
            val adCallback = ShowResultHandler(startPaint, null)
            val interstitialAd = InterstitialAdManager.getLoadedAd()
            // A missing ad counts as cpm 0. Example: interstitial 1.2 and reward 1.5 with the
            // strategy and source allowed shows the rewarded ad; otherwise the interstitial is
            // tried.
            val interstitialEcpm = interstitialAd?.cpm ?: 0.0
            val rewardAd = RewardAdManager.getLoadedAd()
            val rewardEcpm = rewardAd?.cpm ?: 0.0
            val sourceType = rewardAd?.source ?: 0
            val rewardForInst = AdStrategyService.currentStrategy.rewardForInst
            val strategyLogger = AdStrategyService.logger
            strategyLogger.log("canUseRewardForInst, strategyItem = $rewardForInst ")
            val strategyEnabled = AdStrategyService.dealStrategy(rewardForInst)
            val sourceEnabled = AdStrategyService.sourceEnabled(sourceType, rewardForInst)
            val canUseRewardForInst = strategyEnabled && sourceEnabled
            strategyLogger.log("canUseRewardForInst, strategyEnabled = $strategyEnabled, sourceEnabled = $sourceEnabled")
            // Prefer the rewarded interstitial when allowed and it pays more; start painting if no ad shows
            val adNotShown = if (canUseRewardForInst && rewardEcpm > interstitialEcpm) {
                !RewardAdManager.showAd("Paint_Enter", null, null, null, adCallback)
            } else {
                !InterstitialAdManager.showAd("Paint_Enter", onResult = adCallback)
            }
            // showAd returning false means nothing was shown, so the loading view stops waiting
            // and painting starts at once instead of after the ad.
            if (adNotShown) {
                loadingView?.finishWaiting()
                startPaint()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate.
        BitmapUtils.unregister(EventBus.getDefault(), this)
    }

    override fun onPause() {
        super.onPause()
        DebugLog.d("PaintPathActivityTAG", "onPause: ")
        // The screen stays on only while resumed; timing and the tip countdown are paused only for
        // timed sessions.
        ViewUtils.setKeepScreenOn(window, false)
        if (isTimed) {
            pausePaintTiming()
            CountDownTipManager.cancelCountDown()
        }
    }

    override fun onResume() {
        super.onResume()
        DebugLog.d("PaintPathActivityTAG", "onResume: ")
        // Restarts the timing span so that paused time is not counted.
        ViewUtils.setKeepScreenOn(window, true)
        if (isTimed) {
            resumePaintTiming()
            CountDownTipManager.startCountDown()
        }
    }

    /**
     * Shows the loading view with the work's picture on automatic progress, then posts
     * LoadPaintRunnable with argument 3 on the main handler.
     */
    override fun initData() {
        loadingView?.visibility = View.VISIBLE
        loadingView?.setPaintLoadPicture(paintWorkItem)
        val loading = loadingView
        if (loading != null) {
            loading.autoProgress = true
            loading.startLoading(LoadingFinishedAction)
        }
        handler.post(LoadPaintRunnable(this, 3))
    }

    /**
     * With no "data_item" extra the activity finishes and returns early, leaving paintWorkItem and
     * dataItemId unset; paint_enter is tracked only once they are set.
     */
    override fun initParams() {
        val workItem = intent.getSerializableExtra("data_item") as PaintWorkItem?
        val from = intent.getStringExtra("enter_from")
        enterFrom = from ?: ""
        enterFromAd = intent.getBooleanExtra("enter_from_ad", false)
        if (workItem == null) {
            DebugLog.d("PaintPathActivityTAG", "onCreate  -->  paintWorkItem == null  finish")
            finish()
            return
        }
        paintWorkItem = workItem
        dataItemId = workItem.itemId
        trackPaintEvent("paint_enter")
    }

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        ivBack.setOnClickListener(NavClickListener(this, 0))
        ivSettings.setOnClickListener(ActionClickListener(this, 0))
        svgImageView.setListener(this)
        adapter = ColorAdapter(paintColorList)
        colorRecyclerView.adapter = adapter
        // The cast matches the layout manager's constructor, which takes the base with a plain
        // ViewDataBinding.
        linearLayoutManager = PaintActivityRecyclerLayoutManager(this as PaintPathActivityBase<ViewDataBinding>)
        colorRecyclerView.layoutManager = linearLayoutManager
        colorRecyclerView.addItemDecoration(SpacingItemDecoration(ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), 0, 0))
        colorRecyclerView.itemAnimator = itemAnimator
        val asset = UserAssetManager.getUserAsset()
        bombView?.bindProp(PaintPropType.BOMB, R.drawable.ic_btn_bomb)
        bombView?.setNumber(asset.bombs)
        bombView?.setOnClickListener(PropClickListener(this, 1))
        bucketView?.bindProp(PaintPropType.BUCKET, R.drawable.ic_btn_bucket)
        bucketView?.setNumber(asset.buckets)
        bucketView?.setOnClickListener(GuideClickListener(this, 0))
        magicWandView?.bindProp(PaintPropType.MAGIC_WAND, R.drawable.ic_btn_magic_wand)
        magicWandView?.setNumber(asset.magicWands)
        magicWandView?.setOnClickListener(ToolGuideClickListener(this, 0))
        tipsView?.bindProp(PaintPropType.HINT, R.drawable.ic_btn_tips)
        tipsView?.setNumber(asset.hints)
        tipsView?.setOnClickListener(PromptClickListener(this, 0))
    }

    /**
     * Does nothing when the view is already in the requested mode. Otherwise it deselects the
     * previous mode view, selects the new one, and enables the tips button only in normal mode.
     */
    fun setPaintMode2(paintMode: PaintMode, modeView: View?) {
        if (paintMode == svgImageView.paintMode) {
            return
        }
        selectedModeView?.isEnabled = true
        selectedModeView?.isSelected = false
        modeView?.isEnabled = true
        modeView?.isSelected = true
        selectedModeView = modeView
        tipsView?.isEnabled = paintMode == PaintMode.NORMAL
        svgImageView.paintMode = paintMode
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onPaintReady() {
    }

    /** Runs a second after the enter ad closes, or after the screen opens when none shows. */
    open fun initPaint() {
    }

    companion object LAUNCHER {
        /**
         * resType 2 opens PaintPixelActivity and anything else PaintPathActivity; the three extra
         * keys match what initParams reads.
         */
        fun start(context: Context, paintWorkItem: PaintWorkItem, enterFrom: String, enterFromAd: Boolean) {
            DebugLog.d("PaintPathActivityTAG", "PaintActivity  -->  paintWorkItem = $paintWorkItem")
            val intent = if (paintWorkItem.resType == 2) {
                Intent(context, PaintPixelActivity::class.java)
            } else {
                Intent(context, PaintPathActivity::class.java)
            }
            intent.putExtra("data_item", paintWorkItem)
            intent.putExtra("enter_from", enterFrom)
            intent.putExtra("enter_from_ad", enterFromAd)
            context.startActivity(intent)
        }
    }

    /**
     * The list reference passed in is the activity's paintColorList, so both see the same entries.
     */
    inner class ColorAdapter(var paintColorList: ArrayList<Int>) : RecyclerView.Adapter<ColorViewHolder>() {

        override fun getItemCount(): Int {
            return paintColorList.size
        }

        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            val color = paintColorList[position]
            // Tags the item view with its adapter position.
            holder.itemView.tag = "paint_view_$position"
            holder.paintedColor = color
            // Selection is found through indexOf on the color, so duplicate colors in the list all
            // resolve to the first index. isSelected is written only when it differs.
            val selected = this@PaintPathActivityBase.paintColorList.indexOf(color) == selectedColorIndex
            if (selected != holder.brushView.isSelected) {
                holder.brushView.isSelected = selected
            }
            val brushView = holder.brushView
            val percent = paintRecord.getColorFinishedPercent(color)
            brushView.brushColor = color
            brushView.arcSweep = percent
            // Colors with luminance at or above 180 get a ring. The selected-ring color shifts
            // saturation +0.2 for very light colors (220 or more), else −0.2, with alpha at 75% or
            // half; alpha 255 becomes 191 or 127. Out-of-range HSV values are pinned by
            // Color.HSVToColor.
            brushView.showRing = ViewUtils.luminance(color) >= 180
            val isVeryLight = ViewUtils.luminance(color) >= 220.0
            val delta = if (isVeryLight) 0.2f else -0.2f
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            hsv[1] = hsv[1] + delta
            val colorHsv = Color.HSVToColor(hsv)
            val alpha0 = Color.alpha(color)
            val red = Color.red(colorHsv)
            val green = Color.green(colorHsv)
            val blue = Color.blue(colorHsv)
            val alphaValue = if (isVeryLight) (alpha0 * 0.75).toInt() else alpha0 / 2
            brushView.selectedRingColor = Color.argb(alphaValue, red, green, blue)
            // The arc saturation shifts +0.4 for light colors and −0.2 for others.
            val deltaArc = if (ViewUtils.luminance(color) >= 180) 0.4f else -0.2f
            val hsvCopy = FloatArray(3)
            Color.colorToHSV(color, hsvCopy)
            hsvCopy[1] = hsvCopy[1] + deltaArc
            brushView.arcColor = Color.HSVToColor(hsvCopy)
            brushView.invalidate()
            // Shows the color's painted count, which is 0 when the color has no entry.
            holder.numberText.text = colorPaintedCounts.get(color).toString()
            holder.numberText.visibility = View.VISIBLE
            // White numbers on darker swatches (luminance below 170), black on lighter ones.
            val numberColor = if (ViewUtils.luminance(color) < 170.0) -1 else -16777216
            holder.numberText.setTextColor(numberColor)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_paint_color_item, parent, false)
            return ColorViewHolder(view)
        }
    }

    inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Starts as opaque black until onBindViewHolder sets the swatch color.
         */
        var paintedColor: Int = -16777216

        val brushView: BrushView = view.findViewById(R.id.view_color_paint)

        val numberText: AppCompatTextView = view.findViewById(R.id.color_number_text)

        init {
            // The click listener receives this holder, so a click can reach the holder's bound
            // color.
            view.setOnClickListener(WorkClickListener(this@PaintPathActivityBase, this, 1))
        }
    }
}
