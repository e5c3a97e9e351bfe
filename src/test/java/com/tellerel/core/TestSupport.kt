package com.tellerel.core

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.server.ApiServerStandIn

/** The server stand-in of stubs/, started once per test JVM; ApiService.HOST points at it. */
object TestServer {
    val server: ApiServerStandIn by lazy {
        ApiServerStandIn.start().also {
            System.setProperty("tellerel.api.host", it.baseUrl.trimEnd('/'))
        }
    }
}

/** Runs the main looper until [done] holds: Retrofit replies arrive from OkHttp's threads. */
fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(10)
    }
}
