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

    var value: T
        get() = get()
        set(value) = set(value)

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val prefs = prefs
        if (!prefs.contains(key)) return default
        return when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            is String -> prefs.getString(key, default)
            else -> {
                val type = clazz ?: default?.javaClass ?: return default
                prefs.getString(key, null)?.let { gson.fromJson(it, type) }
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
            else -> editor.putString(key, gson.toJson(value))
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
