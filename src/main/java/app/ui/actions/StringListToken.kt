/*
 * Carries the full List<String> type to Gson, which erasure would otherwise lose.
 */
package app.ui.actions

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<List<String>>()
