package app.paint.service

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /**
     * True when [time], written with [format], gives [day]; with "yyyy-MM-dd" that is the same
     * calendar day in the device's time zone.
     */
    @JvmStatic
    fun isSameDay(time: Long, format: SimpleDateFormat, day: String): Boolean =
        format.format(Date(time)) == day

    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return isSameDay(time1, format, format.format(Date(time2)))
    }
}
