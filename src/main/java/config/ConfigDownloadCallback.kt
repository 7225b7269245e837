package config

import com.norroro.app.libcommon.model.ConfigUpdateInfo
import event.ConfigUpdatedEvent
import org.greenrobot.eventbus.EventBus
import log.DebugLog
import java.io.IOException
import nj.b_2
import nj.d_2
import nj.y_2
import ui.g0_2

class ConfigDownloadCallback(private val updateInfo: ConfigUpdateInfo) : d_2<g0_2> {
    override fun b(call: b_2<g0_2>, response: y_2<g0_2>?) {
        response?.a()
        if (response != null && response.a()) {
            response.b?.let { responseBody ->
                ConfigManager.shouldCheckRemoteConfig = false
                ConfigManager.configUpdateTime.put(updateInfo.updatedTime)
                val file = ConfigManager.configFile
                // Buffer the whole body, checking it against the declared content length
                val contentLength = responseBody.c()
                // The whole body has to fit in one byte array, so lengths above Int.MAX_VALUE are
                // rejected.
                if (contentLength > Int.MAX_VALUE) {
                    throw IOException("Cannot buffer entire body for content length: $contentLength")
                }
                val bytes = responseBody.h().use { it.readByteArray() }
                // A content length of -1 means the length is unknown, so the size check is
                // skipped.
                if (contentLength != -1L && contentLength != bytes.size.toLong()) {
                    throw IOException("Content-Length ($contentLength) and stream length (${bytes.size}) disagree")
                }
                file.writeBytes(bytes)

                // Reloads so a file that cannot be parsed falls back to the asset. The returned
                // object is not kept here.
                ConfigManager.loadConfig()
                EventBus.getDefault().postSticky(ConfigUpdatedEvent())
            }
        }
    }


    override fun a(call: b_2<g0_2>?, t: Throwable) {
        DebugLog.log("InConfig", "fetchConfigFromRemote  -->  onFailure, $t")
    }

}
