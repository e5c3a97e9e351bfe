package com.tellerel.core

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.utils.CommonUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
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

/** A phone number no other test uses: the server's state is shared by every test of the JVM. */
fun freshPhone(): String = "170" + (System.nanoTime() % 100000000).toString().padStart(8, '0')

/** Logs in through PhoneLoginActivity as a user does: a code from the server, then log-in. */
fun logIn(phone: String): PhoneLoginActivity {
    TestServer.server
    val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.etPhone).setText(phone)
    login.findViewById<View>(R.id.tvSendCode).performClick()
    waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
    login.findViewById<EditText>(R.id.etCode).setText(TestServer.server.lastCode(phone))
    login.findViewById<View>(R.id.btLogin).performClick()
    waitUntil { CommonUtils.isLogin() }
    return login
}
