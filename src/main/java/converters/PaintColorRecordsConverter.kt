/*
 * Reads the JSON column back into a HashMap keyed by color, with Gson building the map from its
 * full generic type.
 */
package converters

import app.feed.PaintColorRecord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Converts paint_record.finished_color_records: a JSON map of color to PaintColorRecord.
 */
class PaintColorRecordsConverter {
    @JvmField
    val gson = Gson()

    // The DAO writes an empty map as "" and a column may hold NULL; both read back as an empty map.
    fun fromJson(json: String?): HashMap<Int, PaintColorRecord> {
        if (json.isNullOrEmpty()) return HashMap()
        // The TypeToken keeps the Int key and value types, which a plain class token would lose.
        return gson.fromJson(json, object : TypeToken<HashMap<Int, PaintColorRecord>>() {}.type)
    }
}
