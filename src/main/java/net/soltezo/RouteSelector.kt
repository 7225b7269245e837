package net.soltezo

import collections.ListBuilder
import connection.RouteDatabase
import http.Address
import http.Call
import http.EventListener
import http.HttpUrl
import http.Route
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException
import util.Util

/**
 * Selects routes to connect to an origin server.
 */
class RouteSelector constructor(
    private val address: Address,
    private val routeDatabase: RouteDatabase,
    private val call: Call,
    private val eventListener: EventListener
) {
    /* State for negotiating the next proxy to use. */
    private var proxies: List<Proxy> = emptyList()
    private var nextProxyIndex: Int = 0

    /* State for negotiating the next socket address to use. */
    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    /* State for negotiating failed routes */
    private val postponedRoutes: MutableList<Route> = mutableListOf()

    init {
        // Proxies are chosen once up front; hasNext depends on this list being filled.
        resetNextProxy(address.url, address.proxy)
    }

    /** Returns true if there's another set of routes to attempt. */
    operator fun hasNext(): Boolean = hasMoreProxies() || !postponedRoutes.isEmpty()

    /**
     * True while at least one proxy in the list has not yet been tried.
     */
    private fun hasMoreProxies(): Boolean = nextProxyIndex < proxies.size

    private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
        // Never returns an empty list, so a fresh selector always has at least one proxy to try.
        fun selectProxies(): List<Proxy> {
            // If the user specifies a proxy, try that and only that.
            if (proxy != null) return ListBuilder.listOf(proxy)

            // If the URI lacks a host (as in "http://</"), don't call the proxy selector.
            val uri = url.uri
            // A URI without a host can't be passed to the selector, so a direct connection is
            // used.
            if (uri.host == null) return Util.immutableListOf(Proxy.NO_PROXY)

            // Ask the ProxySelector; fall back to no proxy if it offers nothing.
            val proxiesOrNull = address.proxySelector.select(uri)
            // A null or empty answer from the selector also falls back to a direct connection.
            if (proxiesOrNull.isNullOrEmpty()) return Util.immutableListOf(Proxy.NO_PROXY)

            return Util.toImmutableList(proxiesOrNull)
        }

        proxies = selectProxies()
        // Restart at the first entry of the newly selected list.
        nextProxyIndex = 0
    }

    /**
     * Walks a fixed list of routes once, in order.
     */
    class RouteIterator(private val routes: List<Route>) {
        var nextIndex = 0

        operator fun hasNext() = nextIndex < routes.size

        fun next(): Route {
            // Throws like a standard iterator rather than indexing past the end.
            if (!hasNext()) throw NoSuchElementException()
            return routes[nextIndex++]
        }
    }
}
