// Stand-in for the app's servers on this machine: the picture CDN (cdn/<itemId>.zip holding data1
// and data2, cdn/<itemId>.png thumbnails), the config, ad config, cross-promo config and legal pages. It serves every
// file under its root folder, stubs/www.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class StandInServer(root: File, port: Int = 0) {

    private val root = root.canonicalFile
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port

    /** The paths asked for, in order. */
    val served: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** What CdnConfig.baseUrl is set to (system property cdn.baseUrl) to download from here. */
    val cdnUrl: String get() = "http://localhost:$port/cdn/"

    init {
        server.createContext("/") { exchange -> serve(exchange) }
    }

    fun start(): StandInServer {
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
    }

    private fun serve(exchange: HttpExchange) {
        try {
            served.add(exchange.requestURI.path)
            val asked = File(root, exchange.requestURI.path).canonicalFile
            // A folder's address (the cross-promo API's ends in "/") serves the folder's index.json.
            val file = if (asked.isDirectory) File(asked, "index.json") else asked
            val found = file.isFile && file.path.startsWith(root.path + File.separator)
            when {
                exchange.requestMethod != "GET" && exchange.requestMethod != "HEAD" -> exchange.sendResponseHeaders(405, -1)
                !found -> exchange.sendResponseHeaders(404, -1)
                else -> {
                    exchange.responseHeaders.add("Content-Type", contentType(file.name))
                    if (exchange.requestMethod == "HEAD") {
                        exchange.sendResponseHeaders(200, -1)
                    } else {
                        exchange.sendResponseHeaders(200, file.length())
                        file.inputStream().use { it.copyTo(exchange.responseBody) }
                    }
                }
            }
        } finally {
            exchange.close()
        }
    }

    private fun contentType(name: String): String = when (name.substringAfterLast('.', "")) {
        "zip" -> "application/zip"
        "png" -> "image/png"
        "json" -> "application/json"
        "html" -> "text/html; charset=utf-8"
        else -> "application/octet-stream"
    }
}

/** Arguments: port (default 8080), root folder (default stubs/www). */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val server = StandInServer(File(args.getOrNull(1) ?: "stubs/www"), port).start()
    println("Stand-in server on http://localhost:${server.port}/ - picture CDN: -Dcdn.baseUrl=${server.cdnUrl}")
}
