/*
 * Shows a finished painting: it reads the work item from the launching intent, loads the item's
 * thumbnail into the replay view, and wires the action buttons. It can also render the parsed
 * document into a shareable PNG, with an optional watermark. Lifecycle order matters: initParam
 * fills paintWorkItem and itemId, and setupViews and initData then read them. svgDocument starts
 * null, and saveDocumentImage reports failure until it is set. Back presses and failed setup close
 * the screen through finishWithAd, which may post a finished event and tries an interstitial ad
 * first. The screen is kept on only between onResume and onPause.
 */
package com.calvofen.by.number.ui.core.finish

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import ui.dialogs.RatingDialog
import log.DebugLog
import popup.PopupManager
import popup.WindowState
import coroutine.appScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.event.PaintFinishedEvent
import com.calvofen.by.number.event.PaintRecordChangeEvent
import app.paint.service.PaintService
import app.paint.service.UserAssetManager
import utils.BitmapUtils
import app.main.tabs.PaintClickListener
import app.core.PaintFiles
import app.analytics.AnalyticsLogger
import kotlinx.coroutines.launch
import adapter.ActivityClickListener as SecondaryClickListener
import app.ui.actions.ActionClickListener
import app.ui.actions.NavClickListener
import app.paint.finish.FinishClickListener
import app.paint.finish.ParseDataCoroutine
import app.paint.finish.WatermarkClickListener
import app.util2.ViewUtils
import app.ads.InterstitialAdManager
import app.state.SvgDocument
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.databinding.PaintCompleteBindingBase
import app.ui.base.BaseActivity
import viewmodel3.AppViewModel
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList

class PaintFinishActivity :
    BaseActivity<PaintCompleteBindingBase, AppViewModel>() {

    /**
     * Assigned in initData from itemId, and the same file is used for both the image load and the
     * aspect check.
     */
    lateinit var thumbnailFile: File
    /**
     * Stays null until assigned; while it is null, saveDocumentImage calls back with false and
     * draws nothing.
     */
    var svgDocument: SvgDocument? = null

    var fromPaint: Boolean = false
    /**
     * Set in setupViews from VIP status or the item's own flag, and later read by
     * saveDocumentImage to decide whether to stamp the logo.
     */
    var watermarkRemoved: Boolean = false
    lateinit var itemId: String
    lateinit var paintWorkItem: PaintWorkItem


    companion object {
        /**
         * The extras use the same "data_item" and "from_paint" keys that initParam reads, so the
         * two must change together.
         */
        fun start(context: Context, paintWorkItem: PaintWorkItem, fromPaint: Boolean) {
            DebugLog.log(
                "PaintFinishTAG",
                "PaintFinishActivity  -->  paintWorkItem = $paintWorkItem"
            )
            val intent = Intent(context, PaintFinishActivity::class.java)
            intent.putExtra("data_item", paintWorkItem)
            intent.putExtra("from_paint", fromPaint)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_paint_finish
    }

    override fun initParam() {
        val paintItem = intent.getSerializableExtra("data_item") as PaintWorkItem?
        fromPaint = intent.getBooleanExtra("from_paint", false)
        DebugLog.log("PaintFinishTAG", "initParam, itemData = $paintItem")
        // Returning here leaves paintWorkItem and itemId uninitialized, which is why finishWithAd
        // is called with false: with false it never reads paintWorkItem.
        if (paintItem == null) {
            finishWithAd(false)
            return
        }
        paintWorkItem = paintItem
        itemId = paintItem.itemId
    }

    override fun setupViews() {
        // The daily reward is granted at most once per item: the flag is set and persisted before
        // logging, so a later finish of the same item skips this block. A failure in Flurry
        // logging is swallowed and does not stop the setup.
        if (fromPaint) {
            if (paintWorkItem.isTodayPaint) {
                if (!paintWorkItem.isObtainTodayReward) {
                    paintWorkItem.isObtainTodayReward = true
                    PaintService.updateLocalRecord(paintWorkItem, RecordChangeCallback)
                    AnalyticsLogger.logFirebaseEvent("paint_daily_finish", null)
                    try {
                        AnalyticsLogger.logFlurryEvent("paint_daily_finish", null)
                    } catch (ex: Exception) {
                        ex.toString()
                    }
                }
            }
        }
        getBinding().actionContinueButton.setOnClickListener(PaintClickListener(this, 2))
        getBinding().backButton.setOnClickListener( SecondaryClickListener(this, 1))
        // Restart is offered only when the screen was opened from somewhere other than the
        // painting flow.
        if (fromPaint) {
            getBinding().finishAction.btnRestart.visibility = View.GONE
        } else {
            getBinding().finishAction.btnRestart.visibility = View.VISIBLE
        }
        getBinding().finishAction.btnRestart.setOnClickListener(FinishClickListener(this, 0))
        getBinding().finishAction.btnDownload.setOnClickListener(NavClickListener(this, 1))
        getBinding().finishAction.btnShare.setOnClickListener(ActionClickListener(this, 1))
        watermarkRemoved =
            UserAssetManager.getUserAsset().isInVip || paintWorkItem.isRemovedWaterMask
        getBinding().closeWaterMask.visibility =
            if (watermarkRemoved) View.GONE else View.VISIBLE
        getBinding().closeWaterMask.setOnClickListener(WatermarkClickListener(this))
        // The rating dialog appears at most once after a painting. The preference is set before
        // showing it, so later finishes skip it, and it never appears if the user has already
        // rated.
        if (!RatingDialog.ratedPref.value && !RatingDialog.showAfterPaintPref.value) {
            RatingDialog.showAfterPaintPref.value = true
            val window = RatingDialog(this)
            PopupManager.tryShow(this, WindowState(window))
        }
    }

    override fun initData() {

        thumbnailFile = PaintFiles.thumbnailFile(itemId)
        // Without a thumbnail there is nothing to show, so the screen closes with no finished
        // event.
        if (!thumbnailFile.exists()) {
            finishWithAd(false)
            return
        }

        // Disk and memory caching are both off, so a thumbnail rewritten at the same path is
        // decoded again rather than served from a stale cached copy.
        Glide.with(this)
            .load(Uri.fromFile(thumbnailFile).toString())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(getBinding().svgReplayView)

        // The parse runs concurrently with the bounds decode below, so svgDocument may still be
        // null when the user taps an action.
        appScope().launch(block = ParseDataCoroutine(this))
        // inJustDecodeBounds fills only outWidth and outHeight, without allocating pixels. For
        // example, 1024x1024 gives a rate of 1.0 and shows the frame, while 1024x768 gives 0.75
        // and hides it. The exact float comparison means only perfectly square thumbnails get the
        // frame.
        val opt = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeFile(thumbnailFile.path, opt)
        val rate = opt.outHeight / opt.outWidth.toFloat()
        val visible = rate == 1.0f
        if (visible) {
            findViewById<View>(R.id.iv_frame).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.iv_frame).visibility = View.GONE
        }

    }


    /**
     * Fits the document into the screen, renders it, optionally stamps the watermark, and writes a
     * PNG to the share file for documentId. The callback reports false only when no document is
     * loaded.
     */
    fun saveDocumentImage(callback: (success: Boolean) -> Unit) {
        val s = svgDocument
        if (s == null) {
            callback(false)
            return
        }
        val watermarkEnabled = !watermarkRemoved
        val width = ViewUtils.getScreenWidth(this)

        val displayMetrics = DisplayMetrics()
        (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        val heightPixels = displayMetrics.heightPixels
        val svgRatio: Float = s.aspectRatio()
        val originImageSize: Rect
        run {
            // Treats aspectRatio as width over height, as the divisions below do. On a 1080x2160
            // screen (ratio 0.5), a square document (1.0) becomes 1080x1080, while a document with
            // ratio 0.4 becomes 864x2160.
            val screenRatio: Float = width / heightPixels.toFloat()
            var viewWidthInPx: Int
            var viewHeightInPx: Int
            if (svgRatio > screenRatio) {
                viewWidthInPx = width
                viewHeightInPx = (width / svgRatio).toInt()
            } else {
                viewWidthInPx = (heightPixels * svgRatio).toInt()
                viewHeightInPx = heightPixels
            }
            originImageSize = Rect(0, 0, viewWidthInPx, viewHeightInPx)
        }

        // The target is a copy of the origin with the same size, so the centering offsets computed
        // below come out as 0 and the image is drawn at the top-left corner.
        val targetImageSize = Rect(originImageSize)
        originImageSize.toString()
        targetImageSize.toString()
        val sharedImage = Bitmap.createBitmap(
            originImageSize.width(),
            originImageSize.height(),
            Bitmap.Config.ARGB_8888
        )
        val sharedCanvas = Canvas(sharedImage)

        val svgImage: Bitmap
        val svgImageWidth: Int = targetImageSize.width()
        val svgImageHeight: Int = targetImageSize.height()
        // A document with an image background, or with config type 5, is taken from a decoded
        // bitmap at the target size; any other document is rendered from its vector paths.
        if (s.svg.background.isImage() || s.svg.config.type == 5) {
            svgImage = BitmapUtils.decodeBitmap(s.documentId, svgImageWidth, svgImageHeight)
        } else {
            val svgManager = s.svg
            // apply each path's target color before rendering
            val regionMap = svgManager.classifiedPaths
            // Every classified path gets its own color as its fill, so the render shows the
            // completed coloring rather than its current state.
            for (i in 0 until regionMap.size()) {
                regionMap.keyAt(i)
                val pathList = regionMap.valueAt(i)
                for (path in pathList) {
                    path?.setFill(path.color)
                }
            }
            svgImage = Bitmap.createBitmap(svgImageWidth, svgImageHeight, Bitmap.Config.ARGB_8888)
            val canvas =
                Canvas(svgImage)
            val matrix = Matrix()
            val picture = svgManager.renderToPicture(
                svgImageWidth,
                svgImageHeight,
                null,
                matrix
            )

            // The new bitmap starts transparent, so it is filled black or white to match the
            // background before the picture is drawn on top.
            val isDarkTheme: Boolean = svgManager.background.isBlack()
            if (isDarkTheme) {
                canvas.drawColor(Color.BLACK)
            } else {
                canvas.drawColor(Color.WHITE)
            }
            canvas.drawPicture(picture)
        }
        val bitmapW: Int
        val bitmapH: Int
        val left: Float
        val top: Float
        run {
            // These values are the leftover space when the target is smaller than the origin;
            // halving them centers the image in that space.
            bitmapW = originImageSize.width() - targetImageSize.width()
            bitmapH = originImageSize.height() - targetImageSize.height()
            left = bitmapW / 2f
            top = bitmapH / 2f
        }
        val paint = Paint()
        sharedCanvas.drawBitmap(
            svgImage, left, top, paint
        )

        // Add the logo in the bottom-right corner
        if (watermarkEnabled) {
            val watermark: Bitmap = BitmapFactory.decodeResource(
                resources, R.drawable.pic_water_mark
            )
            val watermarkWidth = watermark.width
            val watermarkHeight = watermark.height
            // Places the logo 12 pixels in from the right and bottom edges of the drawn image. For
            // a 1080x1080 image and a 200x60 logo, it lands at (868, 1008).
            val destX = targetImageSize.width() - watermarkWidth - 12 + left.toInt()
            val destY = targetImageSize.height() - watermarkHeight - 12 + top.toInt()
            sharedCanvas.drawBitmap(
                watermark, destX.toFloat(), destY.toFloat(), null
            )
        }
        try {
            val thumbFile = PaintFiles.shareFile(s.documentId)
            val fout: OutputStream = BufferedOutputStream(FileOutputStream(thumbFile))
            // PNG is lossless, so the quality value of 100 has no effect. The stream is flushed
            // and closed only when no exception is thrown first.
            sharedImage.compress(Bitmap.CompressFormat.PNG, 100, fout)
            fout.flush()
            fout.close()
        } catch (io: IOException) {
            io.printStackTrace()
        }
        callback(true)
    }

    override fun onBackPressed() {
        // Passing true lets a finish that came from the painting flow post PaintFinishedEvent
        // before the screen closes.
        finishWithAd(true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        ViewUtils.setKeepScreenOn(window, false)
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.setKeepScreenOn(window, true)
    }

    /**
     * Receives the record after a local update and broadcasts it as PaintRecordChangeEvent; a null
     * record is ignored.
     */
    private object RecordChangeCallback : (PaintRecord?) -> Unit {
        override fun invoke(record: PaintRecord?) {
            if (record != null) {
                EventBus.getDefault().post(PaintRecordChangeEvent((record)))
            }
        }
    }

    fun finishWithAd(edit: Boolean) {
        // The event is posted only for an edit that came from painting; with edit false,
        // paintWorkItem is never read.
        if (edit && fromPaint) {
            EventBus.getDefault().post(PaintFinishedEvent(paintWorkItem))
        }
        // finish is handed to the ad as its close action. If no ad can be shown, the screen closes
        // right away instead.
        val success = InterstitialAdManager.showAd("Paint_Finished") { finish() }
        if (!success) {
            finish()
        }
    }


    /**
     * Builds a flat list of alternating keys and values, with type, data_source and tag first and
     * the caller's extras after, so extras should come in pairs. For example, logEvent("e", "a",
     * "b") sends [type, resType, data_source, dataSource, tag, resTag, a, b].
     */
    fun logEvent(event: String, vararg paramKeys: String) {
        val keys = ArrayList<String>()
        keys += "type"
        keys += paintWorkItem.resType.toString()
        keys += "data_source"
        keys += paintWorkItem.dataSource.toString()
        keys += "tag"
        keys += paintWorkItem.resTag.toString()
        keys += paramKeys
        AnalyticsLogger
            .logEvent(event, *keys.toTypedArray())
    }
}
