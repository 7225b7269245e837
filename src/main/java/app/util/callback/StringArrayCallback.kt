package app.util.callback

/**
 * Both methods receive the affected items as strings despite the parameter name.
 */
interface StringArrayCallback {
    fun onItemsAdded(position: Array<String>)

    fun onItemsRemoved(position: Array<String>)
}
