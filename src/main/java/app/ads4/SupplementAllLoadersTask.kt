package app.ads4

/**
 * Posted by AdLoaderManager's supplementRunnable; calls setSource on each stored loader in HashMap
 * order.
 */
fun supplementAllLoaders() {
    for (entry in AdLoaderManager.loaders.entries) {
        AdLoaderManager.logger.log("supplementAllLoader, loader = ${entry.value}")
        entry.value.setSource()
    }
}
