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
import app.timesync.AppInstallState as LiteAppInfoUtils
import app.timesync.NtpTimeSync
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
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
     * Lazy, so the receiver and its initial connectivity check are created only when first
     * registered or unregistered.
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

        // Throws if called before onCreate has assigned context.
        fun getAppContext() : Context = context
    }

    public override fun onCreate()
    {
        super.onCreate()

        // Set before anything else, because ConnectivityReceiver and other helpers read
        // getAppContext during this method.
        context = this

        // All setup below runs only in the main process; other processes get only the context.
        if (ViewUtils.isMainProcess())
        {
            val packageInfo = packageManager.getPackageInfo(packageName,0)


            //________________LiteAppInfoUtils_____________________

            if(LiteAppInfoUtils.firstVersionCode.value < 0){
                LiteAppInfoUtils.firstVersionCode.value = packageInfo.versionCode.toLong() //on fresh install
            }
            if(LiteAppInfoUtils.firstInstallTime.value < 0){
                LiteAppInfoUtils.firstInstallTime.value = System.currentTimeMillis() //on fresh install
            }
            val currentVersionName = LiteAppInfoUtils.currentVersionName.value
            val currentVersionCode = LiteAppInfoUtils.currentVersionCode.value

            val newVersionName = packageInfo.versionName
            val newVersionCode = packageInfo.versionCode


            // A null stored code or any name or code mismatch counts as a version change, and the
            // stored values are replaced.
            if((currentVersionName != newVersionName || currentVersionCode == null || currentVersionCode != newVersionCode))
            {
                LiteAppInfoUtils.currentVersionName.value = newVersionName
                LiteAppInfoUtils.currentVersionCode.value = newVersionCode

                // An empty stored name together with a stored code of 0 is treated as no previous
                // version, so no update event is sent. Otherwise currentVersionCode is asserted
                // non-null, which throws when the name differs but the stored code is null.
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
            var imei : String? = ""
            // The phone identifier is read only below API 29. From API 23 it also requires
            // READ_PHONE_STATE at runtime. Any failure leaves an empty string, which falls through
            // to the provider chain.
            if(Build.VERSION.SDK_INT < 29)
            {
                if(Build.VERSION.SDK_INT < 23)
                {
                    imei = try
                    {
                        val telephonyManager = getSystemService("phone") as TelephonyManager
                        // When the first identifier is empty, the second one is tried.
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
                        val telephonyManager = getSystemService("phone") as TelephonyManager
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
            // A non-empty phone identifier wins, and the provider chain is skipped entirely.
            if(!TextUtils.isEmpty(imei))
            {
                helper.imei = imei
            }
            else
            {
                // A cached provider skips detection, so the device checks below run only when none
                // has been cached yet.
                var provider = DeviceIdCache.provider
                if (provider == null)
                {
                    val manufacturer = Build.MANUFACTURER
                    val brand = Build.BRAND

                    // Each check compares case-insensitively against manufacturer or brand, and
                    // some also use display or system properties.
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

                    // An empty or missing property means that system UI is absent.
                    var systemProperty = SystemProperties.get("ro.miui.ui.version.name", "")
                    val noMiui = systemProperty.isNullOrEmpty()
                    systemProperty = SystemProperties.get("ro.build.version.emui", "")
                    val noEmui = systemProperty.isNullOrEmpty()
                    systemProperty = SystemProperties.get("ro.build.version.opporom", "")
                    val isOppo = manufacturer.equals("OPPO", true) || brand.equals("OPPO", true) || brand.equals("REALME", true) || systemProperty.isNotEmpty()
                    val isOnePlus = manufacturer.equals("ONEPLUS", true) || brand.equals("ONEPLUS", true)
                    var isCoolpad = false

                    try
                    {
                        // Coolpad is detected by whether this package is installed; a lookup
                        // failure leaves isCoolpad false.
                        packageManager.getPackageInfo("com.coolpad.deviceidsupport", 0)
                        isCoolpad = true
                    }
                    catch (e: Exception) { }

                    val odmManufacturer = SystemProperties.get("ro.odm.manufacturer", "")
                    systemProperty = SystemProperties.get("ro.build.freeme.label", "")

                    // Order matters: the first match wins. Lenovo and Motorola take precedence
                    // over every other check, and a device matching none of them gets null.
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
                    // The detected provider is cached before its availability is checked, so an
                    // unavailable one is cached only briefly before being replaced below.
                    DeviceIdCache.provider = provider

                    // When the detected provider is unavailable or null, FallbackIdProvider, then
                    // SecondaryIdProvider, then a last provider is tried. Whichever is chosen is
                    // cached, and the last one is used without an availability check.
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
                                fallbackProvider = androidx.databinding.a_2()
                            }
                        }
                        DeviceIdCache.provider = fallbackProvider
                        fallbackProvider
                    }
                }

                // provider is non-null here: it was either cached or assigned by the chain above.
                provider!!.fetch(helper)
            }


            //________________ConnectivityReceiver_____________________

            try
            {
                // Registration failures are swallowed, so the app keeps starting without
                // connectivity events.
                IntentFilter().also {
                    it.addAction(ConnectivityManager.CONNECTIVITY_ACTION)//"android.net.conn.CONNECTIVITY_CHANGE"
                    registerReceiver(networkReceiver.value, it)
                }
            }
            catch (e: Exception) {}
            //________________ActivityTracker_____________________

            ActivityTracker.instance.also {
                registerActivityLifecycleCallbacks(ActivityTracker.lifecycleCallbacks)
            }

            //________________AnalyticsLogger_____________________

            AnalyticsLogger.instance.also {
                val apiKey = getString(R.string.flurry_api_key)
                val modules = ArrayList<Any>()

                // The whole block runs only when this check passes, and a missing API key then
                // throws and stops onCreate.
                if (e0.d_2.a())
                {
                    if (TextUtils.isEmpty(apiKey))
                    {
                        throw IllegalArgumentException("API key not specified")
                    }
                    l7.j0_2.a = applicationContext
                    jj.h_2.a().b = apiKey
                    val agent = l7.b_2.j()
                    // An atomic flag guards against initializing twice; it is set only at the end
                    // of this branch.
                    if (l7.b_2.j.get())
                    {
                        t7.a_2.b(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized")
                    }
                    else
                    {
                        t7.a_2.b(2, "FlurryAgentImpl", "Initializing Flurry SDK")
                        if (l7.b_2.j.get())
                        {
                            t7.a_2.b(2, "FlurryAgentImpl", "Overridden call to register. Flurry is already initialized")
                        }
                        l7.s2_2.a()
                        agent.d(l7.`b_2$c`(agent, this, modules))
                        // Created lazily under a class lock so only one settings instance is ever
                        // stored.
                        val settings = synchronized(l7.g5_2::class.java) {
                            if (l7.g5_2.p == null)
                            {
                                l7.g5_2.p = l7.g5_2()
                            }
                            l7.g5_2.p
                        }
                        val registry = l7.h7_2.a()
                        // Each registry entry is fed one settings field; the pairing of fields is
                        // deliberate and must not be reordered casually.
                        if (registry != null)
                        {
                            registry.a.k(settings.g)
                            registry.b.k(settings.h)
                            registry.c.k(settings.e)
                            registry.d.k(settings.f)
                            registry.e.k(settings.k)
                            registry.f.k(settings.c)
                            registry.g.k(settings.d)
                            registry.h.k(settings.j)
                            registry.i.k(settings.a)
                            registry.j.k(settings.i)
                            registry.k.k(settings.b)
                            registry.l.k(settings.l)
                            registry.n.k(settings.m)
                            registry.o.k(settings.n)
                            registry.p.k(settings.o)
                        }
                        val keyHolder = jj.h_2.a()
                        // An empty first key is filled from the second one.
                        if (TextUtils.isEmpty(keyHolder.a_5 as String?))
                        {
                            keyHolder.a_5 = keyHolder.b as String?
                        }
                        l7.h7_2.a().i.h()
                        val locationProvider = l7.h7_2.a().a
                        // Location reporting is switched off before the location task is queued.
                        locationProvider.k = false
                        t7.a_2.b(5, "LocationProvider",
                            "Location analytics report is disabled, please enable it to improve your Flurry analytics metrics.")
                        locationProvider.d(l7.w_2(locationProvider))
                        l7.h7_2.a().f.l = true
                        t7.a_2.g = false
                        t7.a_2.h = 5
                        agent.d(l7.`b_2$a`(agent, 10000L, null))
                        agent.d(l7.`b_2$f`(agent, true, false))
                        agent.d(l7.`b_2$d`(agent, 0, this))
                        agent.d(l7.`b_2$e`(agent, false))
                        // Set last, so a failure earlier in the sequence leaves the flag false.
                        l7.b_2.j.set(true)
                    }
                }
            }


            //________________RevenueConfig_____________________

            val appsFlyerAppKey = getString(R.string.appsflyer_app_key)
            // AppsFlyer and ad revenue are set up only when the key string is non-empty, and
            // RevenueConfig.initialized reflects that.
            if(!TextUtils.isEmpty(appsFlyerAppKey)){
                val conversionListener : AttributionListener = AttributionListener()

                AppsFlyerLib.getInstance().also {
                    // A value of 0 means every start may count as a new session.
                    it.setMinTimeBetweenSessions(0)
                    it.setDebugLog(true)
                    it.init(appsFlyerAppKey, conversionListener, this)
                    it.start(this)

                    AppsFlyerAdRevenue.initialize(AppsFlyerAdRevenue.Builder(this).build())
                }

                RevenueConfig.initialized = true
            }

            //________________AdjustConfig_____________________

            AdjustConfig(this, getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_PRODUCTION).also {
                it.setLogLevel(LogLevel.SUPRESS)

                Adjust.onCreate(it)

                // Needed so Adjust sees pause and resume for every activity from now on.
                registerActivityLifecycleCallbacks(AdjustLifecycleTracker());
            }


            //________________ConfigManager_____________________

            val configManager : ConfigManager = ConfigManager.instance

            EventBus.getDefault().let {
                BitmapUtils.register(it, configManager);
            }

            //________________NtpTimeSync_____________________

            NtpTimeSync.instance.scheduleUpdate(0)

        }
    }

    public override fun onTerminate() {
        super.onTerminate()

        // Mirrors onCreate: only the main process registered anything to undo.
        if (ViewUtils.isMainProcess())
        {
            //________________ActivityTracker_____________________

            ActivityTracker.instance.also {
                // Clears the first-session marker before the tracker stops receiving callbacks.
                LiteAppInfoUtils.clearFirstSession()

                unregisterActivityLifecycleCallbacks(ActivityTracker.lifecycleCallbacks);

            }

            try {
                // Touching the lazy value creates a receiver if none exists; unregistering an
                // unregistered receiver throws, and that exception is swallowed here.
                unregisterReceiver(networkReceiver.value)
            }
            catch (e: Exception){}
        }
    }
}
