/*
 * Logs ad display, click, error and should-display events through AnalyticsLogger, and attaches a
 * network type code read from the application's ConnectivityManager at the moment each event is
 * logged. Also canonicalizes host names: a host containing a colon is parsed as an IPv6 literal
 * and rewritten in its shortest form, and any other host is converted with IDN and checked
 * character by character. A cost-based lookahead picks one of six mode indices for the text that
 * follows an offset, and uses updateMinimums to round and compare the running costs. The remaining
 * helpers are small and stand alone: coroutine launch and context switching, locale-fixed number
 * formatting, string interleaving, error raising and clamping.
 */
package app.ads5

import app.ads3.AdBase
import ads.CustomAd
import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import app.core.CoreApplication
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.IDN
import java.net.InetAddress
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkType
import okhttp3.internal.parseHexDigit
import okio.Buffer

/**
 * True only while the activity is neither destroyed nor finishing.
 */
inline fun Activity.isActivityAlive(): Boolean = !this.isDestroyed && !this.isFinishing

/**
 * Network type code: 1 no connection, 2 Wi-Fi, 3 other mobile, 4 2G, 5 3G, 6 LTE.
 */
private fun currentNetworkType(): Int {
    // Uses the application context, so it can run with no activity at hand.
    val manager = CoreApplication.getAppContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = manager.activeNetworkInfo
    // A missing or unavailable network returns 1 before any type or subtype is examined.
    if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable) {
        return 1
    }
    val current = manager.activeNetworkInfo
    // The type-1 branch resolves to code 2 while connecting or connected, and to 1 in any other
    // state.
    if (current != null && current.type == 1) {
        val state = current.state
        return if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) 2 else 1
    }
    if (current == null) {
        return 1
    }
    val state = current.state
    current.subtypeName
    // For all other types, a state other than CONNECTED or CONNECTING counts as no connection.
    if (state != NetworkInfo.State.CONNECTED && state != NetworkInfo.State.CONNECTING) {
        return 1
    }
    // Each listed subtype code falls into one of the codes 4, 5 or 6, and any subtype not listed
    // falls back to 3.
    return when (activeNetworkInfo.subtype) {
        1, 2, 4, 7, 11 -> 4
        3, 5, 6, 8, 9, 10, 12, 14, 15 -> 5
        13 -> 6
        else -> 3
    }
}

fun trackAdDisplay(placement: String?, acbAd: AdBase, position: String) {
    // The type field only tells CustomAd instances apart from every other AdBase.
    val type = if (acbAd is CustomAd) "custom_ad" else "normal_ad"
    AnalyticsLogger.logEvent(
        "ad_display",
        "placement", placement,
        "priority", acbAd.priority.toString(),
        "position", position,
        "type", type,
        "network", NetworkType.toName(currentNetworkType())
    )
}

fun trackAdClick(placement: String?, acbAd: AdBase, position: String) {
    AnalyticsLogger.logEvent(
        "ad_click",
        "placement", placement,
        "position", position,
        "network", NetworkType.toName(currentNetworkType())
    )
}

fun trackAdDisplayError(placement: String?, acbAd: AdBase, position: String, adError: String?) {
    AnalyticsLogger.logEvent(
        "ad_display_error",
        "placement", placement,
        "priority", acbAd.priority.toString(),
        "position", position,
        "ad_error", adError,
        "network", NetworkType.toName(currentNetworkType())
    )
}

fun trackShouldDisplay(placement: String?, position: String) {
    AnalyticsLogger.logEvent(
        "ad_should_display",
        "placement", placement,
        "position", position,
        "network", NetworkType.toName(currentNetworkType())
    )
}

fun trackNullAdError(placement: String?, position: String?) {
    // Shares the "ad_display_error" event name with trackAdDisplayError. Because there is no ad
    // object, it logs priority "-1" and a fixed error text.
    AnalyticsLogger.logEvent(
        "ad_display_error",
        "placement", placement,
        "priority", "-1",
        "position", position,
        "ad_error", "AcbAd_is_null",
        "network", NetworkType.toName(currentNetworkType())
    )
}

inline fun isTapColorEnabled(): Boolean {
    // Both comparisons are between fixed, differing literals, so the result is true.
    return !TextUtils.equals("hey", "tap_color") && !TextUtils.equals("rose", "tap_color")
}

/**
 * Parses the range [startIndex, limit) into 16 bytes, or returns null on malformed input. For
 * "::1", the "::" sets b=2 and compress=2, the group "1" writes bytes 2-3 and makes b=4, and the
 * expansion below moves those two bytes to 14-15 and zeroes the rest.
 */
fun String.parseIpv6Address(startIndex: Int, limit: Int): InetAddress? {
    val address = ByteArray(16)
    var b = 0
    var compress = -1
    var groupOffset = -1
    var i = startIndex
    while (i < limit) {
        if (b == address.size) return null
        // Only one "::" is allowed. It reserves a group slot, and compress records where the
        // groups after it begin.
        if (i + 2 <= limit && startsWith("::", i)) {
            if (compress != -1) return null
            b += 2
            compress = b
            if (i + 2 == limit) break
            groupOffset = i + 2
        } else {
            // Every group after the first must follow a ':'. A '.' means the group just parsed was
            // really the first octet of an embedded IPv4 address.
            if (b != 0) {
                if (startsWith(":", i)) {
                    i++
                } else if (startsWith(".", i)) {
                    // Embedded IPv4 address replaces the last parsed group.
                    val ipv4Start = b - 2
                    var addressOffset = ipv4Start
                    var ipv4Valid = false
                    while (true) {
                        if (groupOffset >= limit) {
                            // The IPv4 tail is valid only if exactly four octets were written when
                            // the input ends.
                            ipv4Valid = addressOffset == ipv4Start + 4
                            break
                        }
                        if (addressOffset == 16) break
                        if (addressOffset != ipv4Start) {
                            if (this[groupOffset] != '.') break
                            groupOffset++
                        }
                        var j = groupOffset
                        var value = 0
                        var invalid = false
                        while (j < limit) {
                            val c = this[j]
                            if (c < '0' || c > '9') break
                            // A digit after a leading zero rejects the octet, so "01" fails.
                            // Values above 255 also fail.
                            if (value == 0 && groupOffset != j) {
                                invalid = true
                                break
                            }
                            value = value * 10 + (c - '0')
                            if (value > 255) {
                                invalid = true
                                break
                            }
                            j++
                        }
                        if (invalid || j - groupOffset == 0) break
                        address[addressOffset++] = value.toByte()
                        groupOffset = j
                    }
                    if (!ipv4Valid) return null
                    // Only 2 bytes are added here because the reparsed group had already counted 2
                    // of the 4 IPv4 bytes.
                    b += 2
                    break
                } else {
                    return null
                }
            }
            groupOffset = i
        }
        i = groupOffset
        var value = 0
        while (i < limit) {
            val digit = this[i].parseHexDigit()
            if (digit == -1) break
            value = (value shl 4) + digit
            i++
        }
        val groupLength = i - groupOffset
        // Each hex group must have 1 to 4 digits. "12345" returns null.
        if (groupLength == 0 || groupLength > 4) return null
        address[b++] = (value ushr 8 and 0xff).toByte()
        address[b++] = (value and 0xff).toByte()
    }
    // A short address is valid only with "::". The count bytes parsed after compress move to the
    // end of the array, and the gap is zero-filled.
    if (b != 16) {
        if (compress == -1) {
            return null
        }
        val count = b - compress
        System.arraycopy(address, compress, address, 16 - count, count)
        Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
    }
    return InetAddress.getByAddress(address)
}

/**
 * Accumulates a cost per mode for the upcoming characters and returns the index of the cheapest mode.
 */
internal fun findLineBreakOffset(
    text: CharSequence,
    startOffset: Int,
    prevType: Int
): Int {
    if (startOffset >= text.length) {
        return prevType
    }
    // Index 0 starts free, or the previous mode does. Every other mode starts with a switching
    // cost of 1, and index 5 with 1.25.
    val coefficients = if (prevType == 0) {
        floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
    } else {
        val newIndex = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
        newIndex[prevType] = 0.0f
        newIndex
    }
    var charOffset = 0
    while (true) {
        // The end of the text is reached. Index 0 wins any tie, a single unique minimum wins in
        // the order 5, 4, 2, 3, and anything else gives 1.
        if (startOffset + charOffset == text.length) {
            val minCounts = ByteArray(6)
            val minimums = IntArray(6)
            val min = updateMinimums(coefficients, minimums, Int.MAX_VALUE, minCounts)
            var minCount = 0
            for (i in 0 until 6) {
                minCount += minCounts[i]
            }
            if (minimums[0] == min) {
                return 0
            }
            if (minCount == 1 && minCounts[5] > 0) {
                return 5
            }
            if (minCount == 1 && minCounts[4] > 0) {
                return 4
            }
            if (minCount == 1 && minCounts[2] > 0) {
                return 2
            }
            if (minCount == 1 && minCounts[3] > 0) {
                return 3
            }
            return 1
        }
        val character = text[startOffset + charOffset]
        charOffset++
        if (character.isDigit()) {
            // Digits add half a unit, so two digits cost one. Any other character first rounds the
            // cost up, so an unpaired digit costs a whole unit.
            coefficients[0] += 0.5f
        } else if (character.isLatin1Extended()) {
            coefficients[0] = ceil(coefficients[0])
            coefficients[0] += 2.0f
        } else {
            coefficients[0] = ceil(coefficients[0])
            coefficients[0] += 1.0f
        }
        if (character == ' ' || character in '0'..'9' || character in 'A'..'Z') {
            coefficients[1] += 0.6666667f
        } else if (character.isLatin1Extended()) {
            coefficients[1] += 2.6666667f
        } else {
            coefficients[1] += 1.3333334f
        }
        if (character == ' ' || character in '0'..'9' || character in 'a'..'z') {
            coefficients[2] += 0.6666667f
        } else if (character.isLatin1Extended()) {
            coefficients[2] += 2.6666667f
        } else {
            coefficients[2] += 1.3333334f
        }
        if (character.isUpperDigitOrSpace()) {
            coefficients[3] += 0.6666667f
        } else if (character.isLatin1Extended()) {
            coefficients[3] += 4.3333335f
        } else {
            coefficients[3] += 3.3333333f
        }
        if (character in ' '..'^') {
            coefficients[4] += 0.75f
        } else if (character.isLatin1Extended()) {
            coefficients[4] += 4.25f
        } else {
            coefficients[4] += 3.25f
        }
        coefficients[5] += 1.0f
        // No decision is made until at least four characters have been costed.
        if (charOffset < 4) {
            continue
        }
        val minimums = IntArray(6)
        val minCounts = ByteArray(6)
        updateMinimums(coefficients, minimums, Int.MAX_VALUE, minCounts)
        var minCount = 0
        for (i in 0 until 6) {
            minCount += minCounts[i]
        }
        // With prevType 0 and "1234", the costs are {2, 3.67, 3.67, 3.67, 4, 5.25}, which round to
        // {2,4,4,4,4,6}. Index 0 is strictly smallest, so the result is 0.
        if (minimums[0] < minimums[5] && minimums[0] < minimums[1] &&
            minimums[0] < minimums[2] && minimums[0] < minimums[3] &&
            minimums[0] < minimums[4]
        ) {
            return 0
        }
        // Index 5 wins if it beats index 0, or if none of indices 1-4 share the minimum.
        if (minimums[5] < minimums[0] ||
            minCounts[1] + minCounts[2] + minCounts[3] + minCounts[4] == 0
        ) {
            return 5
        }
        if (minCount == 1 && minCounts[4] > 0) {
            return 4
        } else if (minCount == 1 && minCounts[2] > 0) {
            return 2
        } else if (minCount == 1 && minCounts[3] > 0) {
            return 3
        }
        // Index 1 needs a lead of more than one unit over indices 0, 5, 4 and 2. If none of the
        // checks return, the loop reads another character.
        if (minimums[1] + 1 < minimums[0] && minimums[1] + 1 < minimums[5] &&
            minimums[1] + 1 < minimums[4] &&
            minimums[1] + 1 < minimums[2]
        ) {
            if (minimums[1] < minimums[3]) {
                return 1
            } else if (minimums[1] == minimums[3]) {
                // When indices 1 and 3 tie, the scan goes on ahead. A special punctuation
                // character gives 3, and any character outside that group, or the end of the text,
                // gives 1.
                for (i in startOffset + charOffset + 1 until text.length) {
                    val next = text[i]
                    if (next.isSpecialPunctuation()) {
                        return 3
                    }
                    if (!next.isUpperDigitOrSpace()) {
                        return 1
                    }
                }
                return 1
            }
        }
    }
}

inline fun Char.isUpperDigitOrSpace(): Boolean {
    return isSpecialPunctuation() || this == ' ' || this in '0'..'9' || this in 'A'..'Z'
}

inline fun Char.isDigit(): Boolean {
    return this in '0'..'9'
}

inline fun Char.isSpecialPunctuation(): Boolean {
    return this == '\r' || this == '*' || this == '>'
}

/**
 * Rounds each coefficient up into [minimums], marks in [minCounts] which entries hold the
 * smallest value and returns that value.
 */
inline fun updateMinimums(
    coefficients: FloatArray,
    minimums: IntArray,
    minimumsSum: Int,
    minCounts: ByteArray
): Int {
    // Starting from minimumsSum, any value below the running minimum clears the earlier marks. For
    // {2.0, 3.67, …} this fills minimums with {2,4,…}, marks only index 0 and returns 2. Equal
    // values are all marked.
    var newMinimums = minimumsSum
    minCounts.fill(0)

    for (i in 0 until 6) {
        minimums[i] = Math.ceil(coefficients[i].toDouble()).toInt()
        val current = minimums[i]

        if (newMinimums > current) {
            minCounts.fill(0)
            newMinimums = current
        }

        if (newMinimums == current) {
            minCounts[i]++
        }
    }
    return newMinimums
}

inline fun Char.isLatin1Extended(): Boolean {
    return this in '\u0080'..'\u00ff'
}

internal fun interleave(first: String, second: String): String {
    // first must be as long as second or exactly one longer, so ("ace", "bd") gives "abcde" and
    // any other length pair throws.
    val delta = first.length - second.length
    if (delta < 0 || delta > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val result = StringBuilder(first.length + second.length)
    for (i in 0 until first.length) {
        result.append(first[i])
        if (second.length > i) {
            result.append(second[i])
        }
    }
    return result.toString()
}

inline fun Float.formatFloat(fmt: String): String {
    // A fixed English locale keeps '.' as the decimal separator whatever the device locale. For
    // example, 3.14159f with "0.00" gives "3.14".
    val df = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
    df.applyPattern(fmt)

    return df.format(this)
}

fun getViewModelScope(viewModel: ViewModel): CoroutineScope {
    // The returned scope is cancelled when the ViewModel is cleared.
    return viewModel.viewModelScope
}

fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // A thin pass-through to launch with the same defaults, returning the Job so callers can
    // cancel or join it.
    return launch(context, start, block)
}

fun throwIllegalCharacter(char: Char) {
    val hex = Integer.toHexString(char.code)
    // Left-pads the hex code to four digits, so a tab is reported as "0x0009".
    val prefix = "0000".substring(0, 4 - hex.length)
    throw IllegalArgumentException("Illegal character: $char (0x$prefix$hex)")
}

fun toCanonicalHost(host: String): String? {
    if (host.contains(":")) {
        // Square brackets around an IPv6 literal are stripped before parsing.
        val address = if (host.startsWith("[") && host.endsWith("]")) {
            host.parseIpv6Address(1, host.length - 1)
        } else {
            host.parseIpv6Address(0, host.length)
        }
        if (address == null) return null
        val address2: ByteArray = address.address
        if (address2.size == 16) {
            // Find the longest run of zero groups to collapse into "::".
            var i = 0
            var longestRunOffset = -1
            var longestRunLength = 0
            while (i < address2.size) {
                var j = i
                // Scans group by group. j stays even, so j + 1 is always inside the array.
                while (j < 16 && address2[j].toInt() == 0 && address2[j + 1].toInt() == 0) {
                    j += 2
                }
                val runLength = j - i
                // Only runs of at least two zero groups are collapsed, and on equal lengths the
                // first run is kept. "2001:db8:0:0:1:0:0:1" becomes "2001:db8::1:0:0:1".
                if (runLength > longestRunLength && runLength >= 4) {
                    longestRunOffset = i
                    longestRunLength = runLength
                }
                i = j + 2
            }

            val result = Buffer()
            var i1 = 0
            while (i1 < address2.size) {
                // The collapsed run writes one ':', and the next group's separator adds the
                // second. A run that reaches the end writes both itself, as in "1::".
                if (i1 == longestRunOffset) {
                    result.writeByte(':'.code)
                    i1 += longestRunLength
                    if (i1 == 16) {
                        result.writeByte(':'.code)
                    }
                } else {
                    if (i1 > 0) {
                        result.writeByte(':'.code)
                    }
                    val group = address2[i1]
                    val value: Long =
                        ((group.toInt() and 0xff) shl 8 or (address2[i1 + 1].toInt() and 0xff)).toLong()
                    // Writes the group in hex without leading zeros.
                    result.writeHexadecimalUnsignedLong(value)
                    i1 += 2
                }
            }
            return result.readUtf8()
        }

        if (address2.size != 4) {
            throw AssertionError("Invalid IPv6 address: '$host'")
        }
        return address.hostAddress
    }
    try {
        // Unicode labels are converted to their ASCII form. Invalid input throws
        // IllegalArgumentException, which is caught below, and the function returns null.
        val canonicalHost: String = IDN.toASCII(host)
        val locale: Locale = Locale.US
        // Locale.US keeps lowercasing independent of locale-specific case rules.
        val canonical: String = canonicalHost.lowercase(locale)
        if (canonical.isEmpty()) return null
        var index = 0
        while (index < canonical.length) {
            val character = canonical[index]
            // Control characters, non-ASCII characters and any of the listed delimiters reject the
            // host.
            if (character.code <= 31 || character.code >= 127 || " #%/:?@[\\]".indexOf(character) != -1) {
                return null
            }
            index++
        }
        return canonical
    } catch (_: IllegalArgumentException) {
    }
    return null
}

suspend fun <T> CoroutineContext.runInContext(block: suspend CoroutineScope.() -> T): T {
    // Suspends until the block completes in this context and returns its result.
    return withContext(this, block)
}

fun clamp(value: Int, min: Int, max: Int): Int {
    // If min exceeds max, a value below min still returns min. clamp(15, 0, 10) returns 10.
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}
