/*
 * Builds absolute download urls for catalog paths from a base host that can be overridden while
 * the app runs.
 */
package cdn

/**
 * Where picture zips are downloaded from. The system property "cdn.baseUrl" points it at another
 * host, e.g. the stand-in server on this machine (README).
 */
object CdnConfig {

    /**
     * The property is checked on every read, so an assigned value applies only while the property
     * is unset.
     */
    var baseUrl: String = "https://cdn.paintapp.example"
        get() = System.getProperty("cdn.baseUrl") ?: field

    /**
     * A catalog image path (data.db keeps them relative to the CDN) made absolute; a full url or an
     * empty path stays as it is.
     */
    fun resolve(path: String): String =
        if (path.isEmpty() || path.contains("://")) path else baseUrl.trimEnd('/') + "/" + path

    var tracker: (() -> Map<String, String>)? = null
}
