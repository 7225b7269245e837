/*
 * Bootstraps the app. Every process stores the application context in the companion and in
 * PaintFiles, and only the main process goes on to run the startup sequence in order. That
 * sequence records install and version state, posting a sticky AppUpdateEvent when the version
 * changed. It then resolves a device identifier: IMEI/MEID where readable, otherwise a
 * manufacturer-specific DeviceIdProvider kept in DeviceIdCache. Finally it registers the
 * connectivity receiver and lifecycle trackers, starts the Flurry, AppsFlyer and Adjust SDKs,
 * hands the EventBus to BitmapUtils and schedules NtpTimeSync. onTerminate reverses the receiver
 * and ActivityTracker registrations.
 */
package app.core

import org.greenrobot.eventbus.EventBus
import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.analytics.AnalyticsLogger
import app.analytics.AttributionListener
import app.analytics.RevenueConfig
import config.ConfigManager
import app.timesync.AppInstallState
import app.timesync.NtpTimeSync
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.flurry.android.FlurryAgent
import deviceid.DeviceIdHelper
import deviceid.DeviceIdProvider
import utils.BitmapUtils
import idcache.DeviceIdCache
import idproviders.AsusIdProvider
import idproviders.CoolpadIdProvider
import idproviders.FallbackIdProvider
import idproviders.FreemeIdProvider
import idproviders.HuaweiIdProvider
import idproviders.LenovoIdProvider
import idproviders.MeizuIdProvider
import idproviders.NubiaIdProvider
import idproviders.OppoIdProvider
import idproviders.SamsungIdProvider
import idproviders.SecondaryIdProvider
import idproviders.UnsupportedIdProvider
import idproviders.VivoIdProvider
import idproviders.XiaomiIdProvider
import prizeid.PrizeIdProvider
import sysprop.SystemProperties
import tap.color.happy.paint.by.number.drawing.puzzle.R
import tracking.ActivityTracker
import app.util2.ViewUtils

public open class CoreApplication : Application()
{
    /**
     * Built on first access to value, which happens at registration in onCreate;
     * ConnectivityReceiver's constructor reads getAppContext, so the context must already be set
     * by then.
     */
    private val networkReceiver : Lazy<ConnectivityReceiver> = lazy {
        ConnectivityReceiver()
    }

    companion object
    {
        /**
         * The application context, set in onCreate.
         */
        @SuppressLint("StaticFieldLeak")
        private lateinit var context : Context

        // Reading the lateinit property before onCreate has assigned it throws
        // UninitializedPropertyAccessException.
        fun getAppContext() : Context = context
    }

    public override fun onCreate()
    {
        super.onCreate()

        // Assigned before the main-process check, so every process gets both contexts, and before
        // anything that calls getAppContext.
        context = this
        PaintFiles.context = this

        // Secondary processes stop here, with only the contexts set.
        if (ViewUtils.isMainProcess())
        {
            val packageInfo = packageManager.getPackageInfo(packageName,0)


            //________________LiteAppInfoUtils_____________________

            if(AppInstallState.firstVersionCode.value < 0){
                // A negative stored value counts as unset, so the first install's values are
                // written once and kept on later launches and upgrades.
                AppInstallState.firstVersionCode.value = packageInfo.versionCode.toLong() //on fresh install
            }
            if(AppInstallState.firstInstallTime.value < 0){
                AppInstallState.firstInstallTime.value = System.currentTimeMillis() //on fresh install
            }
            val currentVersionName = AppInstallState.currentVersionName.value
            val currentVersionCode = AppInstallState.currentVersionCode.value

            val newVersionName = packageInfo.versionName
            val newVersionCode = packageInfo.versionCode


            // Runs when the stored name or code differs from the package's, or when no code is
            // stored. The stored values are overwritten before the event is built, so the next
            // launch sees no change.
            if((currentVersionName != newVersionName || currentVersionCode == null || currentVersionCode != newVersionCode))
            {
                AppInstallState.currentVersionName.value = newVersionName
                AppInstallState.currentVersionCode.value = newVersionCode

                // An empty stored name together with stored code 0 posts nothing. Otherwise the
                // event is sticky, so subscribers registering later still get it. Example: stored
                // "1.2"/12 and package "1.3"/13 post AppUpdateEvent("1.2", 12, "1.3", 13).
                if(!(currentVersionName.isEmpty() && (currentVersionCode != null && currentVersionCode == 0))){
                    EventBus.getDefault().postSticky(
                        AppUpdateEvent(
                            oldVersionName = currentVersionName,
                            oldVersionCode = currentVersionCode!!,
                            newVersionName = newVersionName,
                            newVersionCode = newVersionCode
                        )
                    )
                }
            }


            //________________DeviceIdHelper_____________________

            val helper = DeviceIdHelper.Holder.instance
            helper.context = this
            // Stays empty from Android Q on, which sends control to the provider path below.
            var imei : String? = ""
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            {
                // Below M there are no runtime permissions, so the read is only guarded by the
                // catch; from M up to P it is attempted only when READ_PHONE_STATE is granted.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                {
                    imei = try
                    {
                        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // IMEI first, MEID only when the IMEI comes back null or empty; any
                        // Throwable, errors included, leaves an empty string.
                        var result = telephonyManager.imei

                        if (TextUtils.isEmpty(result))
                        {
                            result = telephonyManager.meid // Android 8.0
                        }

                        result
                    }
                    catch (e: Throwable)
                    {
                        ""
                    }
                }
                else if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                {
                    imei = try
                    {
                        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        var result = telephonyManager.imei

                        if(TextUtils.isEmpty(result))
                        {
                            result = telephonyManager.meid // Android 8.0
                        }


                        result
                    }
                    catch (e: Throwable)
                    {
                        ""
                    }
                }
            }
            // A non-empty IMEI/MEID becomes the helper's identifier and skips provider detection
            // entirely.
            if(!TextUtils.isEmpty(imei))
            {
                helper.imei = imei
            }
            else
            {
                // A provider already held in DeviceIdCache is reused as is; its availability is
                // not checked again.
                var provider = DeviceIdCache.provider
                if (provider == null)
                {
                    val manufacturer = Build.MANUFACTURER
                    val brand = Build.BRAND

                    // Lenovo and Motorola are tested first at the branch below and win over every
                    // other match.
                    val isLenovo = manufacturer.equals("LENOVO", true) || brand.equals("LENOVO", true) || brand.equals("ZUK", true)
                    val isMotorola = manufacturer.equals("MOTOLORA", true) || brand.equals("MOTOLORA", true)
                    val isMeizu = manufacturer.equals("MEIZU", true) || brand.equals("MEIZU", true) || Build.DISPLAY.uppercase().contains("FLYME")
                    val isNubia = manufacturer.equals("NUBIA", true) || brand.equals("NUBIA", true)
                    val isXiaomi = manufacturer.equals("XIAOMI", true) || brand.equals("XIAOMI", true) || brand.equals("REDMI", true)
                    val isBlackShark = manufacturer.equals("BLACKSHARK", true) || brand.equals("BLACKSHARK", true)
                    val isSamsung = manufacturer.equals("SAMSUNG", true) || brand.equals("SAMSUNG", true)
                    val isVivo = manufacturer.equals("VIVO", true) || brand.equals("VIVO", true) || SystemProperties.get("ro.vivo.os.version", "").isNotEmpty()
                    val isAsus = manufacturer.equals("ASUS", true) || brand.equals("ASUS", true)
                    val isHuawei = manufacturer.equals("HUAWEI", true) || brand.equals("HUAWEI", true) || brand.equals("HONOR", true)

                    // The same variable is reused for several properties: after each assignment it
                    // is read once into a flag, and its final value is the label read just before
                    // the selection.
                    var systemProperty = SystemProperties.get("ro.miui.ui.version.name", "")
                    val noMiui = systemProperty.isNullOrEmpty()
                    systemProperty = SystemProperties.get("ro.build.version.emui", "")
                    val noEmui = systemProperty.isNullOrEmpty()
                    systemProperty = SystemProperties.get("ro.build.version.opporom", "")
                    val isOppo = manufacturer.equals("OPPO", true) || brand.equals("OPPO", true) || brand.equals("REALME", true) || systemProperty.isNotEmpty()
                    val isOnePlus = manufacturer.equals("ONEPLUS", true) || brand.equals("ONEPLUS", true)
                    var isCoolpad = false

                    // getPackageInfo throws when the package is absent, so reaching the next line
                    // means the package is installed.
                    try
                    {
                        packageManager.getPackageInfo("com.coolpad.deviceidsupport", 0)
                        isCoolpad = true
                    }
                    catch (e: Exception) { }

                    val odmManufacturer = SystemProperties.get("ro.odm.manufacturer", "")
                    // From here on systemProperty holds this label; the last else-if in the
                    // selection tests it.
                    systemProperty = SystemProperties.get("ro.build.freeme.label", "")

                    // First match wins, in this order: Meizu, Nubia, Xiaomi/MIUI/BlackShark,
                    // Samsung, Vivo, Asus, Huawei/EMUI, Oppo/OnePlus, Coolpad, Prize, Freeme. With
                    // no match the result is null. Example: brand HONOR on a device that also has
                    // the MIUI property gets XiaomiIdProvider.
                    provider = if (!isLenovo && !isMotorola) {
                        if(isMeizu)
                        {
                            MeizuIdProvider(this)
                        }
                        else if(isNubia)
                        {
                            NubiaIdProvider(this)
                        }
                        else if(isXiaomi || !noMiui || isBlackShark)
                        {
                            XiaomiIdProvider(this)
                        }
                        else if(isSamsung)
                        {
                            SamsungIdProvider(this)
                        }
                        else if(isVivo)
                        {
                            VivoIdProvider(this)
                        }
                        else if(isAsus)
                        {
                            AsusIdProvider(this)
                        }
                        else if(isHuawei || !noEmui)
                        {
                            HuaweiIdProvider(this)
                        }
                        else if(isOppo || isOnePlus){
                            OppoIdProvider(this)
                        }
                        else if(isCoolpad)
                        {
                            CoolpadIdProvider(this);
                        }
                        else if(odmManufacturer.equals("PRIZE", true))
                        {
                            PrizeIdProvider(this);
                        }
                        else if(systemProperty.isNotEmpty())
                        {
                            FreemeIdProvider(this);
                        }
                        else
                        {
                            null
                        }
                    } else {
                        LenovoIdProvider(this)
                    }
                    // Cached before the availability check; an unavailable or null choice is
                    // overwritten by the fallback below.
                    DeviceIdCache.provider = provider

                    // A null provider also fails this test. The fallback chain tries
                    // FallbackIdProvider, then SecondaryIdProvider, and ends with
                    // UnsupportedIdProvider, which is taken without any check. Whichever is chosen
                    // replaces the cache.
                    provider = if(provider?.isAvailable() == true)
                    {
                        DeviceIdCache.provider
                    }
                    else
                    {
                        var fallbackProvider : DeviceIdProvider = FallbackIdProvider(this)
                        if(!fallbackProvider.isAvailable())
                        {
                            fallbackProvider = SecondaryIdProvider(this)

                            if(!fallbackProvider.isAvailable())
                            {
                                fallbackProvider = UnsupportedIdProvider()
                            }
                        }
                        DeviceIdCache.provider = fallbackProvider
                        fallbackProvider
                    }
                }

                // Non-null here: either a cached provider or one assigned in the block above. The
                // helper is handed to the provider's fetch.
                provider!!.fetch(helper)
            }


            //________________ConnectivityReceiver_____________________

            try
            {
                // Registration failures are swallowed, so startup continues without connectivity
                // events.
                IntentFilter().also {
                    it.addAction(ConnectivityManager.CONNECTIVITY_ACTION)//"android.net.conn.CONNECTIVITY_CHANGE"
                    registerReceiver(networkReceiver.value, it)
                }
            }
            catch (e: Exception) {}
            //________________ActivityTracker_____________________

            ActivityTracker.instance.also {
                // The same lifecycleCallbacks object is unregistered in onTerminate.
                registerActivityLifecycleCallbacks(ActivityTracker.lifecycleCallbacks)
            }

            //________________AnalyticsLogger_____________________

            AnalyticsLogger.also {
                val apiKey = getString(R.string.flurry_api_key)

                // The Flurry SDK's builder: a missing API key throws and stops onCreate. Logging off
                // at WARN, a session continues for 10 s in the background, uncaught exceptions are
                // reported, location is not.
                FlurryAgent.Builder()
                    .withLogEnabled(false)
                    .withLogLevel(5)
                    .withContinueSessionMillis(10000L)
                    .withCaptureUncaughtExceptions(true)
                    .withReportLocation(false)
                    .build(this, apiKey)
            }


            //________________RevenueConfig_____________________

            val appsFlyerAppKey = getString(R.string.appsflyer_app_key)
            // AppsFlyer is set up only with a non-empty key, and RevenueConfig.initialized is
            // raised only in that case.
            if(!TextUtils.isEmpty(appsFlyerAppKey)){
                val conversionListener : AttributionListener = AttributionListener()

                AppsFlyerLib.getInstance().also {
                    // No minimum gap between sessions; debug logging is on.
                    it.setMinTimeBetweenSessions(0)
                    it.setDebugLog(true)
                    // init with the attribution listener comes before start, then ad revenue is
                    // initialized on top of it.
                    it.init(appsFlyerAppKey, conversionListener, this)
                    it.start(this)

                    AppsFlyerAdRevenue.initialize(AppsFlyerAdRevenue.Builder(this).build())
                }

                RevenueConfig.initialized = true
            }

            //________________AdjustConfig_____________________

            AdjustConfig(this, getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_PRODUCTION).also {
                // Adjust runs against the production environment with all SDK logging suppressed.
                it.setLogLevel(LogLevel.SUPRESS)

                Adjust.onCreate(it)

                // The tracker forwards every later activity pause and resume to Adjust after
                // onCreate has configured it.
                registerActivityLifecycleCallbacks(AdjustLifecycleTracker());
            }


            //________________ConfigManager_____________________

            val configManager : ConfigManager = ConfigManager

            EventBus.getDefault().let {
                BitmapUtils.register(it, configManager);
            }

            //________________NtpTimeSync_____________________

            NtpTimeSync.scheduleUpdate(0)

        }
    }

    /**
     * The platform calls onTerminate only in emulated processes, so on devices this teardown does
     * not run.
     */
    public override fun onTerminate() {
        super.onTerminate()

        if (ViewUtils.isMainProcess())
        {
            //________________ActivityTracker_____________________

            ActivityTracker.instance.also {
                AppInstallState.clearFirstSession()

                // Removes the callbacks object added in onCreate.
                unregisterActivityLifecycleCallbacks(ActivityTracker.lifecycleCallbacks);

            }

            try {
                // Accessing value builds a receiver if none exists. Unregistering one that is not
                // registered throws, which is ignored here.
                unregisterReceiver(networkReceiver.value)
            }
            catch (e: Exception){}
        }
    }
}
