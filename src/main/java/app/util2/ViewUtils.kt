/*
 * Gathers static helpers that read app, device and display facts through the context returned by
 * CoreApplication.getAppContext, so that context must be available before any of them is called.
 * Display density is computed on first use and kept in the shared density field, which the dp and
 * scale conversions read through getDensity. isSensitiveField runs a fixed sequence of checks on a
 * TextView (password, card number, person name, postal address, phone, email) and returns true at
 * the first that matches. Each check is wrapped so that a throwable is reported to
 * CrashShieldHandler and counted as false.
 */
package app.util2

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.core.CoreApplication
import tap.color.happy.paint.by.number.drawing.puzzle.R
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.Locale
import java.util.Random

object ViewUtils {

    @JvmField
    var instance: ViewUtils? = null

    @JvmField
    val rootAttrs = intArrayOf(
        R.attr.keylines,
        R.attr.statusBarBackground
    )

    @JvmField
    val childAttrs = intArrayOf(
        android.R.attr.layout_gravity,
        R.attr.layout_anchor,
        R.attr.layout_anchorGravity,
        R.attr.layout_behavior,
        R.attr.layout_dodgeInsetEdges,
        R.attr.layout_insetEdge,
        R.attr.layout_keyline
    )

    /**
     * Weighted sum of the 0..255 channels, so the result spans 0.0 to 255.0 and alpha is ignored;
     * for example, pure white gives 0.299*255 + 0.587*255 + 0.114*255 = 255.0, and pure green
     * gives about 149.7.
     */
    @JvmStatic
    fun luminance(color: Int): Double {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)

        val luminance = 0.299 * r + 0.587 * g + 0.114 * b

        return luminance
    }

    /**
     * Cached density scale, where 0 means not yet computed, so getDensity fills it on its first
     * call.
     */
    @JvmField
    var density: Float = 0f

    /**
     * The label is read from the app's own applicationInfo through the package manager.
     */
    @JvmStatic
    fun getAppLabel() : CharSequence
    {
        val context = CoreApplication.getAppContext()
        return context.applicationInfo.loadLabel(context.packageManager)
    }

    @JvmStatic
    fun getDensity() : Float {
        // A positive cached value is returned as is, including any value written directly to the
        // public field.
        if (density > 0) return density
        // The scale is densityDpi over the 160 dpi baseline, so 480 dpi gives 3.0.
        density = CoreApplication.getAppContext().resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        return density
    }

    @JvmStatic
    fun getPackageName() = CoreApplication.getAppContext().packageName

    @JvmStatic
    fun getContext(): Context = CoreApplication.getAppContext()

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    // Deep links name the app by its package: paint_dp://<package>/ads
    @JvmStatic
    fun getDeepLinkHost(): String = getPackageName()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int {
        // Without a context a fixed width is returned instead of measuring a display.
        if (context == null) return 1920
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Fills the metrics from the default display of the given context's window manager and
        // reports its width in pixels.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    @JvmStatic
    fun randomString(length: Int): String {
        val str = StringBuilder()
        val rdGenerator = Random()

        val allChar = ("abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789")

        // Draws uniformly from the 62 letters and digits, one per step, until the requested length
        // is reached, so a zero or negative length gives an empty string; a new Random is created
        // on each call.
        while (str.length < length) {
            val index = rdGenerator.nextInt(allChar.length)
            str.append(allChar[index])
        }

        val result = str.toString()
        return result
    }

    @JvmStatic
    fun getLocale(): Locale {
        val context = CoreApplication.getAppContext()
        // From Android N the configuration holds a locale list whose first entry is the primary
        // locale, while older versions expose a single locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            context.resources.configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }
        return locale
    }

    @JvmStatic
    fun getVersionName(): String {
        val context = CoreApplication.getAppContext()
        // versionName comes from the package info of this app's own package, fetched with no extra
        // flags.
        return context.packageManager.getPackageInfo(getPackageName(), 0).versionName
    }

    @JvmStatic
    fun isPackageInstalled(packageName: String?): Boolean {
        // Null or empty names are rejected before the installed list is queried.
        if (packageName == null || packageName.isEmpty()) return false
        try {
            var count = false
            val installedPackages =
                CoreApplication.getAppContext().packageManager.getInstalledPackages(0)
            // Scans the whole installed list without stopping early, and the flag only records
            // whether any entry has the same package name.
            installedPackages?.forEach {
                if (packageName == it.packageName) {
                    count = true
                }
            }
            return count
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    @JvmStatic
    fun isMainProcess(): Boolean {
        val context = CoreApplication.getAppContext()
        val pkgName = context.packageName
        val pid = android.os.Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName: String? = null
        // Finds this process among the running ones by pid; if none match, processName stays null.
        activityManager.runningAppProcesses.forEach {
            if (it.pid == pid) {
                processName = it.processName
            }
        }
        // Only a process whose name equals the package name counts as main, and an unmatched pid
        // is compared as an empty string, so it yields false for any non-empty package name.
        if (TextUtils.equals(pkgName, processName ?: "")) {
            return true
        }
        return false
    }

    @JvmStatic
    fun isSensitiveField(view: View?): Boolean {
        // Each check below is skipped once CrashShieldHandler marks this class as crashing. Any throwable
        // is reported and answered with false, so this method never throws.
        if (CrashShieldHandler.isObjectCrashing(ViewUtils::class.java)) return false
        try {
            if (view is TextView) {
                val textView = view

                // Matches when inputType equals the password variation constant or when the view
                // masks its text with PasswordTransformationMethod.
                val isPassword: Boolean = if (CrashShieldHandler.isObjectCrashing(ViewUtils::class.java)) false else try {
                    textView.inputType == android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                            || textView.transformationMethod is PasswordTransformationMethod
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, ViewUtils::class.java)
                    false
                }

                if (isPassword) return true

                var checkCC = false
                if (!CrashShieldHandler.isObjectCrashing(ViewUtils::class.java)) {
                    try {
                        // Whitespace is stripped first, so a number typed with spaces, such as
                        // 4111 1111 1111 1111, is checked as 16 digits.
                        val cc = ViewHierarchy.getTextOfView(textView).replace("\\s".toRegex(), "")

                        val cardNumberLen = cc.length
                        // Luhn checksum, only for card-number lengths
                        if (cardNumberLen in 12..19) {
                            var sum = 0
                            var isD2 = false
                            var isValid = true
                            // Walks from the rightmost character and doubles every second digit;
                            // any character outside '0'..'9' stops the loop with isValid false.
                            for (i in cardNumberLen - 1 downTo  0) {
                                val c = cc[i].toInt()
                                if (c in 48..57) {
                                    var dig: Int = c - 48
                                    if (isD2) {
                                        dig *= 2
                                        if (dig > 9) {
                                            // For a doubled digit above 9 this adds its two
                                            // digits, so 7*2 = 14 becomes 4 + 1 = 5.
                                            dig = dig % 10 + 1
                                        }
                                    }
                                    isD2 = !isD2
                                    sum += dig
                                } else {
                                    isValid = false
                                    break
                                }
                            }

                            // Example: 4111111111111111 gives eight undoubled 1s (8), seven
                            // doubled 1s (14) and the doubled leading 4 (8), a sum of 30, so it
                            // passes.
                            checkCC = isValid && sum % 10 == 0
                        }
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, ViewUtils::class.java)
                    }
                }
                if (checkCC) return true

                // Masking with the class and variation bits ignores extra flags such as
                // capitalization, so a person-name text field still matches when they are set.
                val isPersonName = if (CrashShieldHandler.isObjectCrashing(ViewUtils::class.java)) false else try {
                    (textView.inputType and (android.text.InputType.TYPE_MASK_CLASS or android.text.InputType.TYPE_MASK_VARIATION)) ==
                            (android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, ViewUtils::class.java)
                    false
                }
                if (isPersonName) return true

                // Uses the same masking as the person-name check, here against the postal-address
                // variation.
                val isPostalAddress = if (CrashShieldHandler.isObjectCrashing(ViewUtils::class.java)) false else try {
                    (textView.inputType and (android.text.InputType.TYPE_MASK_CLASS or android.text.InputType.TYPE_MASK_VARIATION)) ==
                            (android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, ViewUtils::class.java)
                    false
                }
                if (isPostalAddress) return true

                val isPhoneNumber = if (CrashShieldHandler.isObjectCrashing(ViewUtils::class.java)) false else try {
                    textView.inputType == android.text.InputType.TYPE_CLASS_PHONE
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, ViewUtils::class.java)
                    false
                }

                if (isPhoneNumber) return true

                val isSensitiveTextEmail = if (CrashShieldHandler.isObjectCrashing(ViewUtils::class.java)) false else try {
                    // The email variation constant matches directly; otherwise the view's current
                    // text is tested against the platform email pattern, and null or empty text
                    // counts as false.
                    if (textView.inputType == android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                        true
                    } else {
                        val text: String? = ViewHierarchy.getTextOfView(textView)
                        if (text.isNullOrEmpty()) {
                            false
                        } else {
                            Patterns.EMAIL_ADDRESS.matcher(text).matches()
                        }
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, ViewUtils::class.java)
                    false
                }

                if (isSensitiveTextEmail) return true

                return false
            }
            // Views that are not TextViews are never treated as sensitive.
            return false
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ViewUtils::class.java)
            return false
        }
    }

    @JvmStatic
    fun setKeepScreenOn(window: Window?, keepScreenOn: Boolean) {
        // A null window is ignored; otherwise the keep-screen-on flag is added or cleared to match
        // the argument.
        window?.apply {
            if (keepScreenOn) {
                addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Example: 2.5 dp at density 3.0 is 7.5, which rounds to 8 px.
        return Math.round(dp * getDensity())
    }

    /**
     * The Int overload delegates to scaleToPx, which applies the same density and rounding.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = scaleToPx(dp)

    @JvmStatic
    fun scaleToPx(scale: Int): Int {
        // Math.round on a Float returns an Int and rounds halves up, so 5 at density 1.5 gives 7.5
        // and then 8.
        return Math.round(scale * getDensity())
    }

}
