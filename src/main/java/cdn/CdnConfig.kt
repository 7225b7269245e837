package cdn

/**
 * Where picture zips are downloaded from. The system property "cdn.baseUrl" points it at another
 * host, e.g. the stand-in server on this machine (README).
 */
object CdnConfig {

    var baseUrl: String = "https://cdn.paintapp.example"
        get() = System.getProperty("cdn.baseUrl") ?: field

    var tracker: (() -> Map<String, String>)? = null
}
