// Stand-in for Huawei OBS (not the real service): on 127.0.0.1, for tests and local runs.
package obs

import backend.BackendStandIn
import com.sun.net.httpserver.HttpServer
import java.io.FileNotFoundException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL

/**
 * Serves GET /<bucket>/<key> (path style, as the OBS SDK asks an IP endpoint) for bucket hmos-app
 * from what the backend stand-in stored on `upload/image`. [serve] starts it (once) and points
 * "obs.endpoint" (read by app/image/ObsSettings.kt) at it.
 */
object ObsStandIn {
    const val BUCKET = "hmos-app"

    @Volatile private var backendUrl: String? = null

    val endpoint: String by lazy {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            try {
                val path = ex.requestURI.rawPath.removePrefix("/")
                val bytes = backendUrl?.takeIf { path.startsWith("$BUCKET/") }?.let { base ->
                    try { URL(base + BackendStandIn.OBJECT_PREFIX + path.removePrefix("$BUCKET/")).readBytes() } catch (e: FileNotFoundException) { null }
                }
                ex.responseHeaders.set("Content-Type", if (bytes == null) "application/xml" else "application/octet-stream")
                val body = bytes ?: "<Error><Code>NoSuchKey</Code></Error>".toByteArray()
                ex.sendResponseHeaders(if (bytes == null) 404 else 200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            } finally {
                ex.close()
            }
        }
        server.start()
        "http://127.0.0.1:${server.address.port}"
    }

    /** Objects are read from [backend] from now on. */
    fun serve(backend: BackendStandIn) {
        backendUrl = backend.baseUrl
        System.setProperty("obs.endpoint", endpoint)
    }
}
