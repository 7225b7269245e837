/*
 * Standalone helpers: bit-level encoding on zxing's Aztec Galois fields (bit stuffing,
 * Reed-Solomon check words, drawing a finder pattern into a BitMatrix), notification timing and
 * exact-alarm scheduling, and small math and formatting helpers. The functions do not call each
 * other, and none of them reads the top-level flags or the blockSizes table.
 */
package app.util

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.android.billingclient.api.BillingResult
import com.google.zxing.common.BitArray
import com.google.zxing.common.BitMatrix
import com.calvofen.by.number.notification.PushItem
import com.calvofen.by.number.notification.receiver.NotificationScheduleReceiver
import app.core.CoreApplication
import intents.PendingIntents
import com.google.gson.Gson
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@JvmField
var exactAlarmsEnabled = false
@JvmField
var notificationsEnabled = false
@JvmField
val blockSizes = intArrayOf(
  4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
  10, 10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12
)

fun BillingResult.describeResponse() =
  "responseCode = $responseCode debugMessage = $debugMessage"

/**
 * Not clamped: t = 0 gives a, t = 1 gives b, and t = 2 with a = 0 and b = 10 extrapolates to 20.
 */
fun lerp(a: Float, b: Float, t: Float) = (1.0f - t) * a + b * t

// Appends the class's simple name, '{' and the identity hash in hex
fun Any?.appendIdentity(sb: StringBuilder) {
  if (this == null) {
    sb.append("null")
  } else {
    var simpleName: String = this::class.java.simpleName
    // Anonymous classes have an empty simple name, so the last dot segment of the binary name is
    // used instead, e.g. Outer$1.
    if (simpleName.isEmpty()) {
      // use java class's name and delete package path
      val name = this::class.java.name
      val dot = name.lastIndexOf('.')
      simpleName = if (dot > 0) name.substring(dot + 1) else name
    }

    sb.apply {
      append(simpleName)
      append('{')
      // The labelled this is needed because inside apply a plain this is the StringBuilder, not
      // the receiver.
      append(Integer.toHexString(System.identityHashCode(this@appendIdentity)))
    }
  }
}


/**
 * Returns the Euclidean distance between two points.
 */
fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
  return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
}


/**
 * Centered at (left, left) on the diagonal; size 5 draws square rings at Chebyshev distance 0, 2
 * and 4, and left - size must be at least 0 and left + size inside the matrix.
 */
fun fillFinderPattern(matrix: BitMatrix, left: Int, size: Int) {
  // Outline of the finder pattern, every second ring
  for (x in 0 until size step 2) {
    val iStart = left - x
    val iStop = left + x

    for (j in iStart..iStop) {
      matrix.set(j, left - x)
      matrix.set(j, left + x)
      matrix.set(left - x, j)
      matrix.set(left + x, j)
    }
  }

  // Orientation marks at the corners
  matrix.set(left - size, left - size)
  matrix.set(left - size + 1, left - size)
  matrix.set(left - size, left - size + 1)
  matrix.set(left + size, left - size)
  matrix.set(left + size, left - size + 1)
  matrix.set(left + size, left + size - 1)
}


/**
 * Reads bits as words with the first bit highest, adds Reed-Solomon check words and returns
 * bitsNum bits; with blockSize 6, 24 input bits and bitsNum 40 that is 4 data words, 6 words
 * total, 2 check words and 4 leading zero bits.
 */
fun encodeBits(bits: BitArray, bitsNum: Int, blockSize: Int): BitArray {
  val wordsNum = bits.size / blockSize

  val field = when (blockSize) {
    4 -> GenericGF.AZTEC_PARAM
    6 -> GenericGF.AZTEC_DATA_6
    8 -> GenericGF.AZTEC_DATA_8
    10 -> GenericGF.AZTEC_DATA_10
    12 -> GenericGF.AZTEC_DATA_12
    else -> throw IllegalArgumentException("Unsupported word size $blockSize")
  }
  val rs = ReedSolomonEncoder(field)

  // Must exceed wordsNum: otherwise codeWords has no room for the data and zxing's encoder rejects
  // a zero check-word count.
  val wordsTotal = bitsNum / blockSize
  // words after the data words stay zero and receive the check words
  val codeWords = IntArray(wordsTotal)
  for (text in 0 until wordsNum) {
    val shifts = blockSize - 1 // eg: 3 for 4 bits
    var code = 0

    for (i in 0 until blockSize) {
      val segment = text * blockSize + i
      if (bits.get(segment)) {
        // Bits 1, 0, 1, 1 with blockSize 4 give 0b1011 = 11.
        code = code or (1 shl (shifts - i))
      }
    }

    codeWords[text] = code
  }
  rs.encode(codeWords, wordsTotal - wordsNum)

  // leading padding bits, then all code words
  val diff = bitsNum % blockSize

  return BitArray().apply {
    appendBits(0, diff)

    codeWords.forEach { snippet ->
      appendBits(snippet, blockSize)
    }
  }
}

// Today at the given time plus 30..59 random minutes, moved to the next day if already past
fun nextNotificationTime(hour: Int, minute: Int): Long {
  val calendar = Calendar.getInstance()
  val year = calendar[Calendar.YEAR]
  val month = calendar[Calendar.MONTH]
  val day = calendar[Calendar.DAY_OF_MONTH]

  // Zeroing first clears the seconds and milliseconds that this set call leaves untouched.
  calendar.setTimeInMillis(0)
  // Calendar is lenient by default, so a minute past 59 rolls over, e.g. 10:45 plus 40 becomes
  // 11:25.
  calendar.set(
    year, // year
    month, // month
    day, // day
    hour, // hour
    minute + (30 until 60).random() // minute
  )

  var target = calendar.timeInMillis
  if (System.currentTimeMillis() >= target) {
    target += 1000 * 60 * 60 * 24
  }

  return target
}


/**
 * Splits bits into words of bitSize bits and stuffs a lowest bit into any word whose upper bitSize
 * - 1 bits are all equal; bits past the end read as ones, so with bitSize 4 a final remainder 1, 0
 * becomes 1011.
 */
fun stuffBits(bits: BitArray, bitSize: Int): BitArray {
  return BitArray().apply {
    val bitSizeMax = bits.size
    // every bit of a word set except the lowest, eg: 0x0E for 4 bits
    val allZeros = (1 shl bitSize) - 2

    var pos = 0
    while (pos < bitSizeMax) {
      var code = 0

      for (i in 0 until bitSize) {
        val index = pos + i
        val last = index >= bitSizeMax
        if (last || bits.get(index)) {
          code = code or (1 shl (bitSize - 1 - i))
        }
      }

      // a stuffed word takes only bitSize - 1 input bits, so the last one is read again
      when {
        (code and allZeros) == allZeros -> {
          // Input 1, 1, 1, 1 is written as 1110, and only three input bits are consumed.
          appendBits(code and allZeros, bitSize)
          pos -= 1
        }
        (code and allZeros) == 0 -> {
          appendBits(code or 1, bitSize)
          pos -= 1
        }
        else -> {
          appendBits(code, bitSize)
        }
      }

      pos += bitSize
    }
  }
}

fun scheduleNotification(item: PushItem) {
  if (item.time < System.currentTimeMillis()) {
    return
  }

  val context = CoreApplication.getAppContext()
  val intent = Intent(context, NotificationScheduleReceiver::class.java)
  intent.putExtra("notification_key_content", Gson().toJson(item))

  val id = item.pushId.hashCode()
  val pendingIntent = PendingIntents.create(context, id, intent)

  item.toString()

  val time = item.time
  val sf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
  val date = Date(time)
  sf.format(date)
  val triggerAtMillis = item.time
  //获取AlarmManager系统服务
  val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

  // From Android 12 the app must be allowed to schedule exact alarms; without that, nothing is
  // scheduled and there is no inexact fallback.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

    if (am.canScheduleExactAlarms()) {
      am.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }
  } else {
    am.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
  }
}
