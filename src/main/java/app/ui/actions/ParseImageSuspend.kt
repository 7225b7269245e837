/*
 * Loads one paint item and prepares its screen. Data is downloaded first if the local data1 file
 * is missing. Then the SVG is parsed, the data2 colour-order list is decoded, and saved progress
 * is restored from the local paint record. invokeSuspend runs loadResources through async.
 * Afterwards it reads only the state loadResources stored on the activity: svg, paintColorList,
 * colorPaintedCounts and paintRecord. It then sizes and centres the SVG view, selects the first
 * unfinished colour and starts timing. Loading progress goes out as EventBus events during loading
 * and through the activity's loading view afterwards.
 */
package app.ui.actions

import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import app.core.PaintFiles
import app.model.Svg
import app.option.NoneOption
import app.option.SomeOption
import app.download.CountDownTipManager
import app.download.PaintDataDownloadCoroutine
import org.greenrobot.eventbus.EventBus
import app.feed.PaintColorRecord
import com.google.gson.Gson
import app.paint.service.PaintService
import app.request.Result
import app.request.async
import app.svg.PathOrderComparator
import app.svg.SvgLoader
import app.timesync.ToastUtil
import app.util.HexColorUtil
import app.util2.ViewUtils
import com.calvofen.by.number.data.model.PaintRecord
import config.XorDecryptInputStream
import config.XorInputStream
import events.splash.PaintLoadDataEvent
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * Keeps no state of its own; every result is written onto the activity.
 */
class ParseImageSuspend(private val activity: PaintPathActivityBase<ViewDataBinding>) {

    suspend fun invokeSuspend() {
        // Only a Success whose data is true continues; any other result shows the toast and closes
        // the screen.
        val isSuccess = async { loadResources() }

        if (isSuccess is Result.Success && isSuccess.data) {
        } else {
            ToastUtil.showResource(R.string.tip_download_resource_failed)
            activity.finish()
            return
        }
        // The screen may have been closed while loading, so no view work is done on a finishing
        // activity.
        if (activity.isFinishing) {
            return
        }
        activity.loadingView?.let { loadingView ->
            if (loadingView.visibility == View.VISIBLE) {
                activity.loadingView?.advanceLoading(PaintLoadDataEvent.FULL)
            }
        }

        val location = IntArray(2)
        // The available area is the view minus 28dp padding on each side, and below the back
        // button's bottom edge. For example, with density 2, a 1080x2000 view, and the back button
        // at y=100 with height 120: max_width = 968 and max_height = 2000-100-120-112 = 1668.
        activity.ivBack.getLocationOnScreen(location)
        val padding = 28f * ViewUtils.getDensity()
        val max_width = activity.svgImageView.width - padding * 2
        val max_height =
            activity.svgImageView.height - location[1] - activity.ivBack.height - padding * 2

        // 画布尺寸为可用区域的 3 倍
        val canvas_width_size_max = (max_width * 3f).toInt()
        // Continuing the example, the canvas limits are 2904 x 5004.
        val canvas_height_size_max = (max_height * 3f).toInt()

        val sourceAspectRatio = activity.svg.aspectRatio()
        var actualCanvasWidth: Int = canvas_width_size_max
        var actualCanvasHeight: Int = canvas_height_size_max
        if (sourceAspectRatio > 1.0f) {// width > height
            // 横向图像，优先完整展示宽度
            val fittedHeight = (canvas_width_size_max / sourceAspectRatio).toInt()
            // For ratio 1.5, fittedHeight = 2904/1.5 = 1936, which fits under 5004, so the canvas
            // is 2904x1936. Only when the fitted height is too tall is the width shrunk to
            // height*ratio instead.
            if (fittedHeight > canvas_height_size_max) {
                actualCanvasWidth = (canvas_height_size_max * sourceAspectRatio).toInt()
            } else {
                actualCanvasHeight = fittedHeight
            }
        } else if (sourceAspectRatio < 1.0f) {
            // 纵向图像，优先完整展示高度
            val fittedWidth = (canvas_height_size_max * sourceAspectRatio).toInt()
            // For ratio 0.5, fittedWidth = 5004*0.5 = 2502, which fits under 2904, so the canvas
            // is 2502x5004.
            if (fittedWidth > canvas_width_size_max) {
                actualCanvasHeight = (canvas_width_size_max / sourceAspectRatio).toInt()
            } else {
                actualCanvasWidth = fittedWidth
            }
        } else {
            // 正方形图像
            actualCanvasWidth = Math.min(canvas_width_size_max, canvas_height_size_max)
            actualCanvasHeight = actualCanvasWidth
        }

        // This throw is outside async, so it leaves invokeSuspend itself rather than turning into
        // the failure toast.
        val svgRoot = activity.svg.svg.root ?: throw IllegalArgumentException("SVG document is empty")
        svgRoot.width = Svg.Length(actualCanvasWidth.toFloat())  // 设置SVG宽度
        svgRoot.height = Svg.Length(actualCanvasHeight.toFloat())  // 设置SVG高度

        val svgImageView = activity.svgImageView
        val backLocation = IntArray(2)
        activity.ivBack.getLocationOnScreen(backLocation)
        // The centre y is midway between the back button's bottom and the view's bottom, using
        // integer division. For example, contentTop 220 and height 2000 give 1780/2+220 = 1110.
        val contentTop = backLocation[1] + activity.ivBack.height
        svgImageView.setCenterPointF(
            PointF(
                (activity.svgImageView.width / 2).toFloat(),
                ((activity.svgImageView.height - contentTop) / 2 + contentTop).toFloat()
            )
        )

        svgImageView.setSVG(activity.svg)
        // CENTER draws the content at its own size without scaling it to the view.
        svgImageView.scaleType = ImageView.ScaleType.CENTER

        activity.isPaintable = true

        // isNew is set by loadResources when data1 had to be downloaded, so the event reports "1"
        // for that case and "0" otherwise.
        val flag = if (activity.isNew) SomeOption("1") else NoneOption
        val isNewValue = when (flag) {
            is NoneOption -> "0"
            is SomeOption<*> -> flag.value
            else -> throw NoWhenBranchMatchedException()
        } as String
        activity.trackPaintEvent("paint_start", "is_new", isNewValue)

        val colors = activity.paintColorList
        var color: Int? = null
        // Picks the first colour in the list that is not finished yet; if none
        // qualifies the screen closes.
        for (c in colors) {

            if (!activity.svg.isColorFinished(c)) {
                color = c
                break
            }
        }
        if (color == null) {
            activity.finish()
            return
        }
        activity.selectColor(color, true)
        activity.isTimed = true
        // The start counter is read and then written back plus one, once for each screen that gets
        // past the colour check.
        PaintService.paintStartTimesKey.set(PaintService.paintStartTimesKey.get() + 1)
        activity.resumePaintTiming()
        CountDownTipManager.startCountDown()

        // In pixel mode the success state is not shown here; otherwise it is shown 800ms later,
        // and only if the overlay is still visible.
        if (!activity.isPixelMode()) {
            activity.svgImageView.postDelayed({
                activity.loadingView?.let { lv ->
                    if (lv.visibility == View.VISIBLE) {
                        activity.loadingView?.showSuccess()
                    }
                }
            }, 800)
        }

    }


    /**
     * Returns false only when the download fails or the SVG cannot be parsed. Otherwise it fills
     * the activity's SVG, colour list, ordering map and record in this order, and returns true.
     */
    private suspend fun loadResources(): Boolean {

        val dataItemId = activity.paintWorkItem.itemId
        var isDownloadTimeCost = 0L
        // The presence of data1 decides whether the item counts as downloaded and new.
        if (!File(PaintFiles.itemDir(PaintFiles.baseDir(), dataItemId), "data1").exists()) {
            activity.isNew = true
            isDownloadTimeCost = System.currentTimeMillis()
            activity.trackPaintEvent("paint_download_start")
            val downloadResult =  async {
                PaintDataDownloadCoroutine(
                    activity.paintWorkItem.itemId,
                    activity.paintWorkItem.resVersion,
                    activity.paintWorkItem.url
                )()
            }
            if (downloadResult is Result.Success && downloadResult.data) {
            } else {
                return false
            }
            // Elapsed seconds are truncated and then bucketed. For example, 25 becomes 20, 45
            // becomes 40, and 90 becomes 60, while anything up to 10 is kept as is.
            isDownloadTimeCost = (System.currentTimeMillis() - isDownloadTimeCost) / 1000 //sec
            if (isDownloadTimeCost > 60) {
                isDownloadTimeCost = 60L
            } else if (isDownloadTimeCost > 40) {
                isDownloadTimeCost = 40L
            } else if (isDownloadTimeCost > 20) {
                isDownloadTimeCost = 20L
            } else if (isDownloadTimeCost > 10) {
                isDownloadTimeCost = 10L
            }
            activity.trackPaintEvent(
                "paint_download_succeed",
                "duration_range",
                isDownloadTimeCost.toString()
            )
        }

        // Progress is reported at eighty percent before parsing and ninety percent after a
        // successful parse.
        EventBus.getDefault().post(PaintLoadDataEvent.EIGHTY_PERCENT)

        val svg = SvgLoader.parse(activity.dataItemId, activity.paintWorkItem.resVersion)
        // Safe calls let a null parse result skip these assignments and reach the false return
        // below.
        svg?.svg?.loadState?.state = activity.paintWorkItem.resType
        svg?.svg?.loadState?.code = activity.paintWorkItem.dataSource
        if (svg == null) {
            return false
        }

        EventBus.getDefault().post(PaintLoadDataEvent.NINETY_PERCENT)
        activity.svg = svg

        activity.svg.colorOrder = activity.colorPaintedCounts

        // 1. 读取数据文件（data2）

        val itemId = activity.dataItemId
        val resVersion = activity.paintWorkItem.resVersion

        // Version 1 data is read through XorDecryptInputStream and every other version through
        // XorInputStream. The text is built with the platform default charset. On an IOException
        // the JSON becomes an empty string, for which Gson returns null, leaving the colour list
        // empty.
        val jsonData = try {
            val dataFile = File(PaintFiles.itemDir(PaintFiles.baseDir(), itemId), "data2")
            val inputStream = dataFile.inputStream()
            val decryptOption = if (resVersion == 1) SomeOption(XorDecryptInputStream(inputStream)) else NoneOption
            val decryptedStream = when (decryptOption) {
                is NoneOption -> XorInputStream(inputStream)
                is SomeOption<*> -> decryptOption.value
                else -> throw NoWhenBranchMatchedException()
            } as InputStream
            decryptedStream.use { stream ->
                ByteArrayOutputStream().also { output ->
                    stream.copyTo(output)
                }.toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }

        // 2. 解析JSON数据，获取颜色列表和顺序
        val currentColorList = mutableListOf<Int>()
        var colorOrderList: List<String>? = null
        try {
            // If normalizing throws, colorOrderList keeps the un-normalized list from the line
            // above; if parsing throws, it stays null.
            colorOrderList = Gson().fromJson(jsonData, StringListToken().type)
            colorOrderList = colorOrderList?.map { HexColorUtil.normalize(it) }
        } catch (e: Exception) {
            e.toString()
        }

        // 3. 构建颜色列表
        if (colorOrderList != null && colorOrderList.isNotEmpty()) {
            try {
                for (hexColor in colorOrderList) {
                    // Colours keep their JSON order. An unparsable entry stops the loop, but
                    // colours added before it are kept.
                    currentColorList.add(Color.parseColor("#$hexColor"))
                }
            } catch (e: Exception) {
                e.toString()
                e.printStackTrace()
            }

            currentColorList.size
        }

        // 4. 加载绘画记录数据
        val localRecordResult = PaintService.queryLocalRecord(activity.dataItemId)
        // A failed or missing lookup starts a fresh record for this item.
        activity.paintRecord = if (localRecordResult is Result.Success) {
            localRecordResult.data
        } else {
            PaintRecord(activity.dataItemId)
        }

        // 5. 初始化颜色统计记录
        if (activity.paintRecord.totalCount <= 0) {
            val newRecords = currentColorList.map { colorValue ->
                val totalCount = activity.svg.getElements(colorValue)!!.size
                val record = PaintColorRecord(colorValue, totalCount)
                colorValue to record
            }
            activity.paintRecord.finishedColorRecords.putAll(newRecords.toMap())
            activity.paintRecord.totalCount = activity.svg.svg.totalCount
            activity.notifyRecordChanged()
        }


        // 6. 更新颜色列表（过滤已完成的颜色）
        activity.paintColorList.clear()
        val uncompletedColors = currentColorList.filter { colorValue ->
            val colorRecord = activity.paintRecord.finishedColorRecords[colorValue]
            // A colour is kept unless it has a record with some finished paths and finished >=
            // total. For example, 12 of 12 finished is dropped, while 5 of 12 is kept.
            colorRecord == null ||
                    colorRecord.finishedCount <= 0 ||
                    colorRecord.finishedCount < colorRecord.totalCount
        }
        activity.paintColorList.addAll(uncompletedColors)

        // 7. 构建 colorPaintedCounts 映射（颜色 -> 序号）
        activity.colorPaintedCounts.clear()
        // Numbers are 1-based positions in the JSON order; the third colour gets 3.
        currentColorList.forEachIndexed { index, colorValue ->
            activity.colorPaintedCounts.put(colorValue, index + 1)
        }

        // 8. 恢复已完成的路径
        val finishedRecords = activity.paintRecord.finishedColorRecords

        // Records whose path ids are null are skipped, and the remaining ids from all colours are
        // merged into one list.
        val pathIdsFromRecords = finishedRecords
            .filter { it.value.finishedPathIds != null }
        pathIdsFromRecords.size

        val pathIds = pathIdsFromRecords.flatMap { it.value.finishedPathIds ?: emptyList() }

        // 10. 标记所有已完成的路径
        pathIds.forEach { pathId ->
            val element = activity.svg.svg.getElement(pathId)
            // Ids that are missing or not PaintedElement are ignored; matching ones are filled
            // with their own colour to show saved progress.
            if (element != null && element is Svg.PaintedElement) {
                element.setFill(element.color)
            }
        }

        // 11. 初始化绘画状态

        activity.onPaintReady()

        // 排序 相同颜色的 元素
        val svgData = activity.svg.svg
        val comparator = PathOrderComparator.instance
        // Each colour group of classified paths is sorted in place, walking the keys by index.
        for (i in 0 until svgData.classifiedPaths.size()) {
            val key = svgData.classifiedPaths.keyAt(i)
            Collections.sort(svgData.classifiedPaths.get(key), comparator)
        }

        for (i in 0 until activity.svg.colorOrder.size()) {
            val color = activity.svg.colorOrder.keyAt(i)
            val order = activity.svg.colorOrder.get(color)

            // Every element of a colour is labelled with that colour's order number; the !! throws
            // if a colour in colorOrder has no element list.
            for (tmp in activity.svg.getElements(color)!!) {
                tmp.text = order.toString()
            }
        }

        return true
    }
}
