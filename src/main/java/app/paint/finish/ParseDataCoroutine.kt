/*
 * Loads a finished work's painting record and SVG document, gives the document to the activity,
 * and starts a replay of the finished paths. The outer invoke passes the nested
 * ParseDataResultCoroutine to loadResult. The nested coroutine queries the local record, parses
 * the SVG and returns a Pair of document and record data, or null if either step fails. If the
 * outer result is not a DataResult.Success, the activity finishes through finishWithAd(false).
 */
package app.paint.finish

import app.request.Result as DataResult
import app.request.asyncLocal as loadResult
import app.paint.service.PaintService
import app.state.SvgDocument
import app.svg.SvgLoader
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 解析数据并回放数据
 */
internal class ParseDataCoroutine(
    val activity: PaintFinishActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataResult = loadResult(ParseDataResultCoroutine(activity))

        val dataCompleted = dataResult as? DataResult.Success<*>
        if (dataCompleted === null) {
            activity.finishWithAd(false)
        } else {
            // The unchecked casts assume the Success data is the Pair that handleRecord builds,
            // with the SvgDocument first and the record second; any other shape throws
            // ClassCastException.
            val arg = dataCompleted.data as Pair<*, *>
            val svgDoc = arg.first as SvgDocument
            // The document is stored on the activity even when no path is finished.
            activity.svgDocument = svgDoc
            val svgReplayView = activity.binding.svgReplayView
            val pathIds = (arg.second as PaintRecord).getFinishedPathIds()
            // If there are zero finished path ids, the replay view gets no svg and no task is
            // posted.
            if (pathIds.size > 0) {
                svgReplayView.svg = svgDoc
                // The svg is assigned first, so the posted task runs on the view's queue against a
                // view that already holds the document.
                svgReplayView.post(svgReplayView.SvgReplayTask(svgDoc, pathIds))
            }
        }
    }

    /**
     * 读取此作品的绘画记录并加载对应的 svg 文档。
     */
    class ParseDataResultCoroutine(
        val activity: PaintFinishActivity
    ) : suspend () -> Any? {

        override suspend fun invoke(): Any? {
            val itemId = activity.itemId

            val recordResult = PaintService.queryLocalRecord(itemId)
            return handleRecord(recordResult)
        }

        /**
         * Only a Success from queryLocalRecord leads to parsing by item id and resource version;
         * its data is passed on untyped and is cast by the outer invoke.
         */
        private fun handleRecord(result: Any?): Any? {
            val recordCompleted = result as? DataResult.Success<*>
            if (recordCompleted !== null) {
                val document =
                    SvgLoader.parse(activity.itemId, activity.paintWorkItem.resVersion)
                if (document === null) {
                    return null
                }

                // The item's type and data source are copied onto the loaded document's load state.
                document.svg.loadState.apply {
                    state = activity.paintWorkItem.resType
                    code = activity.paintWorkItem.dataSource
                }

                return Pair(document, recordCompleted.data)
            }

            return null
        }
    }
}
