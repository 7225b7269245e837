/*
 * Handles the download of a config file. On a successful response with a body, it clears the
 * remote-check flag and stores the update time. It then writes the bytes to
 * ConfigManager.configFile, re-parses that file and posts a sticky ConfigUpdatedEvent.
 */
package config

import com.norroro.app.libcommon.model.ConfigUpdateInfo
import event.ConfigUpdatedEvent
import org.greenrobot.eventbus.EventBus
import log.DebugLog
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfigDownloadCallback(private val updateInfo: ConfigUpdateInfo) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            response.body()?.let { responseBody ->
                ConfigManager.shouldCheckRemoteConfig = false
                ConfigManager.configUpdateTime.put(updateInfo.updatedTime)
                val file = ConfigManager.configFile
                // Buffer the whole body, checking it against the declared content length
                val contentLength = responseBody.contentLength()
                try {
                    if (contentLength > Int.MAX_VALUE) {
                        throw IOException("Cannot buffer entire body for content length: $contentLength")
                    }
                    val bytes = responseBody.source().use { it.readByteArray() }
                    // contentLength() is -1 when the length is unknown, so only a known length is
                    // checked; for example, a declared 1024 with 1000 bytes read throws here and
                    // leaves the file untouched.
                    if (contentLength != -1L && contentLength != bytes.size.toLong()) {
                        throw IOException("Content-Length ($contentLength) and stream length (${bytes.size}) disagree")
                    }
                    file.writeBytes(bytes)

                    ConfigManager.loadConfig()
                    EventBus.getDefault().postSticky(ConfigUpdatedEvent())
                } catch (e: IOException) {
                    DebugLog.log("InConfig", "fetchConfigFromRemote  -->  onResponse, $e")
                }
            }
        }
    }


    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        DebugLog.log("InConfig", "fetchConfigFromRemote  -->  onFailure, $t")
    }

}
