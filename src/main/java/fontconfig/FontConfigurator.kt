package fontconfig

/** Created once by the application; fonts are loaded while holding its lock. */
class FontConfigurator {
    companion object {
        @Volatile
        var instance: FontConfigurator? = null
    }
}
