package app.ui.actions

import app.json.TypeCapture

/**
 * Captures the generic List<String> type so the JSON converter can read a string list.
 */
class StringListToken : TypeCapture<List<String>>()
