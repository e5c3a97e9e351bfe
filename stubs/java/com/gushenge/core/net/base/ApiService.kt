// Stand-in for the com.gushenge.core library (not served here): ApiService.HOST, not the real
// library. The server's base URL is a setting, the system property tellerel.api.host.
package com.gushenge.core.net.base

/** Where the app's server is. */
object ApiService {
    /** The server's base URL without a trailing slash, e.g. "http://127.0.0.1:8080". */
    @JvmStatic
    val HOST: String
        get() = System.getProperty("tellerel.api.host", "http://127.0.0.1:8080")
}
