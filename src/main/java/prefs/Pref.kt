package prefs

import android.content.Context
import app.core.CoreApplication
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * One value in the SharedPreferences file [fileName] under [key]; [default] is read back until a
 * value is written. Booleans, numbers and strings are stored natively, other types as JSON of
 * [clazz] (or of the default's class).
 */
open class Pref<T>(
    private val fileName: String,
    private val key: String,
    private val clazz: Class<out T>?,
    private val default: T,
) : PrefValue<T> {

    constructor(key: String, default: T) : this("default", key, null, default)

    private val prefs: SharedPreferences
        get() = currentApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)

    // The object last read or written, with the preferences and the JSON it came from: while they
    // are unchanged, reads give back that same object, so edits made to it are kept until it is
    // written back.
    private var cached: Triple<SharedPreferences, String, T>? = null

    var value: T
        get() = get()
        set(value) = set(value)

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val prefs = prefs
        return when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            is String -> prefs.getString(key, default)
            else -> {
                val type = clazz ?: default?.javaClass ?: return default
                // Unwritten, the value is a copy of the default, so edits never reach the default.
                val json = prefs.getString(key, null) ?: gson.toJson(default)
                cached?.let { (p, j, v) -> if (p === prefs && j == json) return v }
                gson.fromJson<T>(json, type).also { cached = Triple(prefs, json, it) }
            }
        } as T
    }

    override fun set(value: T) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> gson.toJson(value).let { json ->
                editor.putString(key, json)
                cached = Triple(prefs, json, value)
            }
        }
        editor.apply()
    }

    fun put(value: T) = set(value)

    private companion object {
        val gson = Gson()

        // Holders are built without a context, before any screen exists: every value lives in the
        // application's preferences.
        fun currentApplication(): Context = CoreApplication.getAppContext()
    }
}
