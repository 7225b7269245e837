package app.ui.actions

import com.google.gson.reflect.TypeToken as TypeCapture

/**
 * Captures the generic List<String> type so the JSON converter can read a string list.
 */
class StringListToken : TypeCapture<List<String>>()
