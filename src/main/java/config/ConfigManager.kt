/*
 * Keeps the app's JSON config and decides when to refresh it from the server. A session event with
 * state 0 sets shouldCheckRemoteConfig, and session and network-connected events then call
 * fetchConfigUpdateInfo, which asks ConfigService for update info. ConfigUpdateCallback compares
 * the returned time with the stored one and starts a download through ConfigDownloadCallback,
 * which clears the flag again. loadConfig reads the saved file and falls back to the bundled
 * asset, and an app update event wipes both the stored time and the file.
 */
package config

import app.core.AppUpdateEvent
import app.core.CoreApplication
import app.core.NetworkChangeEvent
import com.norroro.app.libcommon.model.ConfigUpdateInfo
import com.norroro.app.libcommon.request.BaseResponse
import com.norroro.app.libcommon.request.service.ConfigService
import org.greenrobot.eventbus.Subscribe
import log.DebugLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import prefs.Pref
import app.session.SessionEvent
import app.util2.ViewUtils
import java.io.File

object ConfigManager {


    /**
     * Update time of the config currently saved; empty means none, so any non-empty server time
     * triggers a download.
     */
    @JvmStatic
    val configUpdateTime = Pref<String>("config_update_time", "")

    @JvmStatic
    var shouldCheckRemoteConfig = false

    val configFile by lazy { File(CoreApplication.getAppContext().filesDir, "config") }

    /**
     * Runs on first access to the object, parsing the config once.
     */
    init {
        loadConfig()
    }

    fun fetchConfigUpdateInfo() {
        StringBuilder().append("fetchConfigUpdateInfoFromRemote  -->  shouldCheckRemoteConfig  =")
            .append(shouldCheckRemoteConfig)
        if (!shouldCheckRemoteConfig) {
            return
        }
        val models = ViewUtils.getDeviceModel()
        ConfigService.fetchConfigUpdate(models, ViewUtils.getVersionName())
            .enqueue(ConfigUpdateCallback())
    }


    /**
     * Tries configFile first, then the asset named config, reading each through XorInputStream.
     * Any exception in one step moves on to the next, and if both fail an empty JSONObject is
     * returned, so the result is never null.
     */
    fun loadConfig(): JSONObject {
        var jConfigObj: JSONObject? = null
        try {
            StringBuilder().append("configFile.exists() = ").append(configFile.exists())
            if (configFile.exists()) {
                val inputStream = XorInputStream(configFile.inputStream())
                val readAllBytes = inputStream.readBytes()
                val contentStr = String(readAllBytes)
                StringBuilder().append("contentStr = ").append(contentStr)
                jConfigObj = JSONObject(contentStr)
            }
        } catch (e: Exception) {
            StringBuilder().append("parse configFile exception = ").append(e)
            e.printStackTrace()
        }
        if (jConfigObj == null) {
            try {
                val inputStream = CoreApplication.getAppContext().assets.open("config")
                val readAllBytes = XorInputStream(inputStream).readBytes()
                val contentStr = String(readAllBytes)
                jConfigObj = JSONObject(contentStr)
            } catch (e: Exception) {
                StringBuilder().append("parse assets configFile exception = ").append(e)
                e.printStackTrace()
                jConfigObj = JSONObject()
            }
        }

        return jConfigObj
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleAppUpdateEvent(event: AppUpdateEvent) {
        StringBuilder().append("handleAppUpdateEvent  --> event = ").append(event)
        // Clearing the time and the file makes the next update check download afresh, and makes
        // loadConfig use the asset in the meantime.
        configUpdateTime.put("")
        val deleteResult = configFile.delete()
        StringBuilder().append("handleAppUpdateEvent  --> delete result = ").append(deleteResult)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleNetworkChangeEvent(event: NetworkChangeEvent) {
        event.toString()
        if (event.isConnected) {
            fetchConfigUpdateInfo()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleSessionEvent(event: SessionEvent) {
        DebugLog.log("InConfig",
            "handleSessionEvent  --> event = " + event + "  enabled = true")
        if (event.state == 0) {
            shouldCheckRemoteConfig = true
        }
        fetchConfigUpdateInfo()
    }


    class ConfigUpdateCallback : Callback<BaseResponse<ConfigUpdateInfo>> {
        override fun onResponse(
            call: Call<BaseResponse<ConfigUpdateInfo>>,
            response: Response<BaseResponse<ConfigUpdateInfo>>,
        ) {
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    val data = body.data
                    data.toString()
                    if (configUpdateTime.get() != data.updatedTime) {
                        // An empty fileUrl skips the download while the stored time stays
                        // unchanged, so the check repeats next time.
                        if (data.fileUrl.isNotEmpty()) {
                            ConfigService.fetchConfig(data.fileUrl).enqueue(ConfigDownloadCallback(data))
                        }
                    }
                }
            }
        }


        override fun onFailure(call: Call<BaseResponse<ConfigUpdateInfo>>, t: Throwable) {
            DebugLog.log("InConfig", "fetchConfigUpdateInfoFromRemote  -->  onFailure")
        }

    }


}
