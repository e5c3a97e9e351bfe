/*
 * Checks ApiRepository against the local test server, using a CoinPayActivity built for each test.
 * Listeners run on the main thread with the reply's data. The loading dialog opens with a request
 * and closes on a reply or a failure. Error replies and failed calls show a toast and skip the
 * listener, and requests carry their query, body and token.
 */
package com.tellerel.core.api2

import android.net.Uri
import android.os.Looper
import com.tellerel.core.TestServer
import com.tellerel.core.activities.CoinPayActivity
import com.tellerel.core.api.local.session.AppSession
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.waitUntil
import com.tellerel.core.withServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    /**
     * Calls that receive an Activity show their loading dialog on it.
     */
    private val activity = Robolectric.buildActivity(CoinPayActivity::class.java).setup().get()

    @Before
    fun server() {
        TestServer.server
    }

    @Test
    fun replyReachesListenerOnMainThreadAndClosesLoadingDialog() {
        AppSession.setGameId("1")
        var thread: Thread? = null
        var name: String? = null
        // The listener runs with the reply as its receiver, so data is the game detail payload.
        ApiRepository.loadGameDetail(activity) {
            thread = Thread.currentThread()
            name = data.gameName
        }
        // The dialog is already showing right after the call, before any reply arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitUntil { name != null }
        // The listener ran on the main looper that waitUntil idles, not on one of OkHttp's
        // threads.
        assertEquals(Looper.getMainLooper().thread, thread)
        assertEquals("星河战纪", name)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun requestsCarryQueryBodyAndToken() {
        val phone = "13900000032"
        var sent = false
        ApiRepository.sendVerificationCode(phone) { sent = data }
        waitUntil { sent }
        var token = ""
        // The code comes from the server's record of the last code it sent to this phone.
        val login = CommonUtils.buildRequestBody("phone" to phone, "code" to TestServer.server.lastCode(phone))
        ApiRepository.loginByMobile(login) { token = data.token }
        waitUntil { token.isNotEmpty() }
        // The token is stored so that createPayOrder and loadGameOrders send it as Authorization.
        AppSession.setToken(token)
        var orderNumber = ""
        // gameId goes out as the string "2" and comes back from loadGameOrders as the number 2.
        val order = CommonUtils.buildRequestBody("payType" to 1, "tradeType" to 8, "payAmount" to "0.06", "gameId" to "2", "channel" to "huawei")
        ApiRepository.createPayOrder(activity, order) { orderNumber = data.orderNumber }
        waitUntil { orderNumber.isNotEmpty() }
        var mine: List<Pair<String, Int>>? = null
        ApiRepository.loadGameOrders("") { mine = data.map { it.orderNumber to it.gameId } }
        waitUntil { mine != null }
        assertEquals(listOf(orderNumber to 2), mine)
    }

    @Test
    fun errorReplyShowsMessageClosesLoadingDialogAndSkipsListener() {
        AppSession.setGameId("99") // a game the server does not have: it refuses with an error code
        var called = false
        ApiRepository.loadGameDetail(activity) { called = true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The error reply brings a toast carrying the server's msg; the test waits on that toast
        // rather than sleeping for a fixed time.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("游戏不存在", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(called)
    }

    @Test
    fun uploadOfAnImageThatCannotBeReadClosesTheDialogAndShowsWhy() {
        var called = false
        // The file cannot be read, so the toast's message names it and the listener never runs.
        ApiRepository.uploadImage(activity, Uri.fromFile(File("/nonexistent/avatar.png"))) { called = true }
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("avatar.png"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(called)
    }

    @Test
    fun pagedCallSendsItsPageAndAFailedCallSkipsTheListener() {
        // A server that notes the query and drops the connection stands in for the real one.
        val queries = LinkedBlockingQueue<String>()
        withServer({ queries.add(it.requestURI.rawQuery); it.close() }) {
            var called = false
            ApiRepository.loadGameActivities(2) { called = true }
            // poll blocks the test thread for up to ten seconds. The request leaves on OkHttp's
            // threads, so the test needs no looper idling to see it.
            assertTrue(queries.poll(10, TimeUnit.SECONDS)!!.split('&').contains("page=2"))
            // The closed connection makes the call fail, and the toast shows that the failure
            // reached the app.
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertFalse(called)
        }
    }
}
