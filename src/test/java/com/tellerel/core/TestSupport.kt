/*
 * Helpers for driving the app under Robolectric against a local HTTP server. They start the server
 * once, swap the API service for a custom handler, run the main looper until a condition holds,
 * log in through the real screens, and pull or lay out lists. Retrofit delivers replies by posting
 * to the main looper, so every wait must idle that looper or no callback ever runs.
 */
package com.tellerel.core

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.activities.VerifiedActivity
import com.tellerel.core.api.ApiClient
import com.tellerel.core.api.ApiService
import com.tellerel.core.utils.CommonUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.ApiServerStandIn
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.time.Duration

/** The server stand-in of stubs/, started once per test JVM; ApiService.HOST points at it. */
object TestServer {
    val server: ApiServerStandIn by lazy {
        ApiServerStandIn.start().also {
            System.setProperty("tellerel.api.host", it.baseUrl.trimEnd('/'))
        }
    }
}

/**
 * Runs [block] with the app's API service aimed at a local server whose [handler] takes every
 * request, in place of the stand-in: for replies the stand-in never gives.
 */
fun withServer(handler: (HttpExchange) -> Unit, block: () -> Unit) {
    // Port 0 lets the system pick a free port, which is read back below from local.address.port.
    val local = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    local.createContext("/") { handler(it) }
    local.start()
    // The service is built once per run: swap the built one during block.
    val built = ApiClient::class.java.getDeclaredField("service\$delegate").apply { isAccessible = true }.get(null)
    val value = built.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    val service = value.get(built)
    value.set(built, Retrofit.Builder().baseUrl("http://127.0.0.1:${local.address.port}/")
        .addConverterFactory(GsonConverterFactory.create()).callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build().create(ApiService::class.java))
    try {
        block()
    } finally {
        value.set(built, service)
        local.stop(0)
    }
}

/** Answers with [json] and status 200. */
fun HttpExchange.reply(json: String) {
    val bytes = json.toByteArray()
    responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    // The length counts bytes, not characters: a two-character Chinese text takes six bytes in
    // UTF-8.
    sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}

/** Runs the main looper until [done] holds: Retrofit replies arrive from OkHttp's threads. */
fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        // done is tested before the timeout, so a condition met on the last pass still passes.
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(10)
    }
}

/** A phone number no other test uses: the server's state is shared by every test of the JVM. */
fun freshPhone(): String = "170" + (System.nanoTime() % 100000000).toString().padStart(8, '0')

/**
 * Logs in through PhoneLoginActivity as a user does: a code from the server, then log-in; when
 * [verified], the real-name check of VerifiedActivity follows.
 */
fun logIn(phone: String = freshPhone(), verified: Boolean = false): PhoneLoginActivity {
    // Read first, so the server is running and the host property is set before the screen sends
    // its code request.
    TestServer.server
    val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.etPhone).setText(phone)
    login.findViewById<View>(R.id.tvSendCode).performClick()
    // The code request is asynchronous; its success toast marks the point where lastCode has a
    // code for this phone.
    waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
    login.findViewById<EditText>(R.id.etCode).setText(TestServer.server.lastCode(phone))
    login.findViewById<View>(R.id.btLogin).performClick()
    waitUntil { CommonUtils.isLogin() }
    if (verified) {
        val verify = Robolectric.buildActivity(VerifiedActivity::class.java).setup().get()
        verify.findViewById<EditText>(R.id.etRealName).setText("张三")
        verify.findViewById<EditText>(R.id.etIdCard).setText("110101199001011234")
        verify.findViewById<View>(R.id.btSubmit).performClick()
        waitUntil { verify.isFinishing }
    }
    return login
}

/** Runs the main looper with the clock moving (animations, delayed posts) until [done] holds. */
fun settle(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        // idleFor moves the clock forward 50 ms, which runs the delayed posts and animation frames
        // that a plain idle would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** Pulls the list up (load more) or down (refresh) as a user does and waits until it settles. */
fun SmartRefreshLayout.pull(loadMore: Boolean) {
    // autoLoadMore and autoRefresh start nothing while the layout is busy, so any earlier pull
    // must end first. check fails when the pull does not start.
    settle { state == RefreshState.None }
    check(if (loadMore) autoLoadMore() else autoRefresh())
    settle { state == RefreshState.None }
}

/** The row view at [position], after laying the whole list out. */
fun RecyclerView.row(position: Int): View {
    // An exact width of 1080 px and an unspecified height give every row room, so each position in
    // range has a holder and the !! does not throw.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    layout(0, 0, 1080, measuredHeight)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
