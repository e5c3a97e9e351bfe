/*
 * Tests of the logged-in and logged-out me tab, the order list and its status tabs, paying an
 * unpaid order, the customer service rows, gift bags and the in-app browser. Orders are made
 * through ApiRepository as the app makes them. When a test needs a completed order, it is marked
 * paid directly on the test server. orderRows finds the order fragment for a status, waits for the
 * server's list and forces a layout so the RecyclerView rows exist to inspect. Two checks rebind a
 * completed row's holder to another order and assert that its visibility flags are set back. A
 * channel is chosen by editing the app's manifest meta-data before the main screen reads it.
 */
package com.tellerel.core.me

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.R
import com.tellerel.core.TestServer
import com.tellerel.core.freshPhone
import com.tellerel.core.logIn
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.MyGiftActivity
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.activities.UserDataActivity
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api.session.user.UserSession
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.dialogs.payDialog
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.waitUntil
import com.tellerel.core.youxiaoke.activity.KeAccountActivity
import com.tellerel.core.youxiaoke.activity.KefuActivity
import com.tellerel.core.youxiaoke.activity.LeaseActivity
import com.tellerel.core.youxiaoke.activity.MyOrderActivity
import com.tellerel.core.youxiaoke.fragment.GameOrderFragment
import com.tellerel.core.youxiaoke.fragment.GiftFragment
import com.tellerel.core.youxiaoke.buyInPayDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MeScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        TestServer.server
    }

    /**
     * Returns the class name of the screen the tap opens; it throws if the tap started nothing or
     * started an intent without a component.
     */
    private fun opens(view: View) = startedBy(view)!!.component!!.className

    private fun clipboardText() =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** The laid-out rows of the orders tab whose fragment got status; waits for the server's list. */
    private fun orderRows(orders: MyOrderActivity, status: String): List<View> {
        // Order fragments are told apart only by their "data" argument: the tests use " " for the
        // first tab, "2" for the second and "4" for the fourth.
        val fragment = orders.supportFragmentManager.fragments
            .first { it is GameOrderFragment && it.arguments?.getString("data") == status }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.orderRv)
        // The adapter may still be null or empty until the reply arrives, and both count as zero
        // rows.
        waitUntil { ((list.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0 }
        // Robolectric lays nothing out on its own; an exact 1080 by 20000 pass is tall enough that
        // every row of the test data is attached, not only those a screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * first throws when no row has that order number, so a missing order fails the test here.
     */
    private fun List<View>.row(orderNumber: String) =
        first { it.findViewById<TextView>(R.id.orderNum).text == orderNumber }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** An unpaid order of game 1, made through the app's repository; its number. */
    private fun order(host: Activity): String {
        var number = ""
        ApiRepository.createPayOrder(host, CommonUtils.buildRequestBody(
            "payType" to 1, "tradeType" to 8, "payAmount" to "0.5", "gameId" to "1")) { number = data.orderNumber }
        waitUntil { number.isNotEmpty() }
        return number
    }

    /** A completed order: made through the app, then paid as only a test may pay it. */
    private fun paidOrder(host: Activity) = order(host).also { TestServer.server.markOrderPaid(it) }

    @Test
    fun meTabShowsTheUserStoresTheSessionAndOpensItsScreens() {
        val tab = meTab()
        // The log-in happens after the tab exists, so the tab has to be resumed to pick up the new
        // user.
        logIn(DEMO_PHONE)
        tab.pause().resume() // back from the log-in screen
        val me = tab.get()
        waitUntil { me.findViewById<TextView>(R.id.userName).text == "演示玩家" }
        assertEquals(View.VISIBLE, me.findViewById<View>(R.id.isVipImg).visibility)
        assertEquals("账号：$DEMO_PHONE", me.findViewById<TextView>(R.id.userId).text)
        assertEquals("演示玩家", UserSession.nickName())
        assertTrue(UserSession.isVip())
        assertTrue(UserSession.avatarUrl().endsWith("avatar_demo.png"))
        // Once logged in, each row opens its own screen instead of the log-in screen.
        assertEquals(UserDataActivity::class.java.name, opens(me.findViewById(R.id.setBtn)))
        assertEquals(MyOrderActivity::class.java.name, opens(me.findViewById(R.id.accountManager)))
        assertEquals(KefuActivity::class.java.name, opens(me.findViewById(R.id.ptCoin)))
        assertEquals(MyGiftActivity::class.java.name, opens(me.findViewById(R.id.llDaiJinQuan)))
        // A paid lease: my accounts; after log-out, another user gets my orders again.
        val lease = Robolectric.buildActivity(LeaseActivity::class.java, Intent(app, LeaseActivity::class.java)
            .putExtra("gameId", "1").putExtra("gameName", "星河战纪").putExtra("bannerImg", "")).setup()
        lease.get().findViewById<View>(R.id.goPay).performClick()
        buyInPayDialog()
        // The order the lease screen created is paid on the server, and the resume that follows
        // makes the screen check it and finish.
        TestServer.server.markOrderPaid(lease.get().orderId)
        lease.pause().resume()
        waitUntil { lease.get().isFinishing }
        // A user with a paid lease is sent to the accounts screen instead of the order list.
        assertEquals(KeAccountActivity::class.java.name, opens(me.findViewById(R.id.accountManager)))
        val profile = Robolectric.buildActivity(UserDataActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.logOut).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.outBtn).performClick()
        tab.pause().resume() // back from the profile, logged out
        // Logged out, the name shows "未登录" and the VIP badge is gone, not merely hidden.
        assertEquals("未登录" to View.GONE, me.findViewById<TextView>(R.id.userName).text to me.findViewById<View>(R.id.isVipImg).visibility)
        // A new user with no lease, so the same row goes back to the order list.
        logIn()
        assertEquals(MyOrderActivity::class.java.name, opens(me.findViewById(R.id.accountManager)))
    }

    @Test
    fun loggedOutMeTabShowsTheLabelsAndSendsEveryRowToLogin() {
        val me = meTab().get()
        assertEquals("未登录", me.findViewById<TextView>(R.id.userName).text)
        assertEquals("登录解锁更多精彩内容", me.findViewById<TextView>(R.id.userId).text)
        assertEquals("登录后查看", me.findViewById<TextView>(R.id.daijinquanUse).text)
        assertEquals("登录后查看", me.findViewById<TextView>(R.id.pingtaibiUse).text)
        // While logged out, every one of these rows leads to the log-in screen.
        for (row in listOf(R.id.ivIcon, R.id.setBtn, R.id.accountManager, R.id.ptCoin, R.id.llDaiJinQuan)) {
            assertEquals(PhoneLoginActivity::class.java.name, opens(me.findViewById(row)))
        }
    }

    @Test
    fun myOrdersFilterByStatusAndCopyTheDownloadLink() {
        val paid = paidOrder(logIn(DEMO_PHONE))
        val orders = Robolectric.buildActivity(MyOrderActivity::class.java).setup().get()
        val tabs = orders.findViewById<TabLayout>(R.id.tabLayout)
        // The tab order fixes the statuses used below: index 1 is unpaid and index 3 is cancelled.
        assertEquals(listOf("全部", "待付款", "已完成", "已取消"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val done = orderRows(orders, " ").row(paid)
        assertEquals("已完成", done.text(R.id.orderStatus))
        assertTrue(done.text(R.id.orderAccount).isNotEmpty())
        // A completed order shows its account lines and the customer service button, and hides the
        // pay button.
        assertTrue(done.shown(R.id.accountLin) && done.shown(R.id.getKefu) && !done.shown(R.id.getAccount))
        done.findViewById<View>(R.id.copyurl).performClick()
        // The copy button puts the package URL on the clipboard and tells the user to install it
        // from a browser.
        assertEquals(TestServer.server.baseUrl + "static/game.apk", clipboardText())
        assertEquals("已复制请到浏览器安装游戏", ShadowToast.getTextOfLatestToast())
        done.findViewById<View>(R.id.getKefu).performClick()
        // The customer service dialog's list may fill only after a reply, so the test waits for
        // its two items.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.count == 2 }
        // Scrolled, the completed order's row is reused for the unpaid one: 去支付 shows again.
        val adapter = (done.parent as RecyclerView).adapter as GameOrderFragment.OrderAdapter
        val reused = (done.parent as RecyclerView).getChildViewHolder(done) as BaseViewHolder
        // Binds the completed row's holder to the unpaid fixture order found by its number in the
        // adapter's data.
        adapter.bindViewHolder(reused, adapter.data.indexOfFirst { it.orderNumber == "TL20240601000001" })
        assertTrue(done.shown(R.id.getAccount) && !done.shown(R.id.getKefu))
        // Selecting the fourth tab creates its fragment, with "4" as the status it asks the server
        // for.
        tabs.getTabAt(3)!!.select()
        val cancelled = orderRows(orders, "4")
        assertTrue(cancelled.all { it.text(R.id.orderStatus) == "已取消" })
        val row = cancelled.row("TL20240602000002")
        // A cancelled order shows none of the account, copy, service or pay controls.
        assertTrue(!row.shown(R.id.accountLin) && !row.shown(R.id.copyurl) && !row.shown(R.id.getKefu) && !row.shown(R.id.getAccount))
    }

    @Test
    fun completedOrdersHideTheAccountRowsWhenTheDownloadSwitchIsOff() {
        // Changes the channel in the package info that the app reads its manifest meta-data from,
        // before any screen reads it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("UMENG_CHANNEL", "vivo")
        val paid = paidOrder(logIn(freshPhone()))
        // The main screen stores the channel's switches before the user opens the orders.
        val me = meTab().get()
        // The main screen stores the switch from the server's reply, so the test waits until the
        // copy switch is off.
        waitUntil { !AppConfig.isCopyUrlVisible() }
        val orders = Robolectric.buildActivity(
            MyOrderActivity::class.java, startedBy(me.findViewById(R.id.accountManager))).setup().get()
        val done = orderRows(orders, " ").row(paid)
        // With that channel's switches, the completed row hides the account, password and
        // copy-link lines.
        assertTrue(!done.shown(R.id.accountLin) && !done.shown(R.id.pwdLin) && !done.shown(R.id.copyurl))
    }

    @Test
    fun anUnpaidOrderIsPaidThroughThePayDialog() {
        // The fresh user's only order, so the unpaid tab must hold exactly one row.
        order(logIn(freshPhone()))
        val controller = Robolectric.buildActivity(MyOrderActivity::class.java).setup()
        controller.get().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val unpaid = orderRows(controller.get(), "2").single()
        assertEquals("待付款", unpaid.text(R.id.orderStatus))
        unpaid.findViewById<View>(R.id.getAccount).performClick()
        // payDialog is the dialog the app keeps in a top-level property when it shows the pay
        // dialog.
        val dialog = payDialog!!
        val payTypes = dialog.findViewById<RecyclerView>(R.id.payTypeRv)!!
        // The payment types load asynchronously, and the buy button needs one to be present.
        waitUntil { (payTypes.adapter?.itemCount ?: 0) > 0 }
        dialog.findViewById<View>(R.id.buyBtn)!!.performClick()
        val webView = dialog.findViewById<WebView>(R.id.webView)!!
        waitUntil { shadowOf(webView).lastLoadedUrl?.contains("/pay/") == true }
        // The order number is the URL's last path segment, so ".../pay/ABC" gives "ABC".
        val orderNumber = shadowOf(webView).lastLoadedUrl.substringAfterLast("/")
        // Hands the payment-app URL to the page's WebViewClient as a navigation would, so the
        // app's hand-off code runs.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(
            webView, "alipays://platformapi/startapp?orderNumber=$orderNumber")
        // Paid on the server only after the hand-off, so the resume that follows finds the order
        // paid.
        TestServer.server.markOrderPaid(orderNumber)
        controller.pause().resume()
        waitUntil { ShadowToast.getTextOfLatestToast() == "支付成功！" }
    }

    @Test
    fun kefuRowsFollowTheUrlConfig() {
        val kefu = Robolectric.buildActivity(KefuActivity::class.java).setup().get()
        val online = kefu.findViewById<View>(R.id.tv2)
        // The rows get their listeners only after the URL config reply, so the test waits for a
        // listener before tapping.
        waitUntil { online.hasOnClickListeners() }
        assertEquals(View.VISIBLE, online.visibility)
        // The online row opens a view intent for the kefu URL the server configures.
        assertEquals(TestServer.server.baseUrl + "kefu", startedBy(online)!!.dataString)
        kefu.findViewById<View>(R.id.tv3).performClick()
        // The number is copied before the app looks for the chat app, so it is on the clipboard
        // even when the app is missing.
        assertEquals("10000", clipboardText())
        assertEquals("您还没有安装QQ，请先安装软件", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun kefuQqRowOpensQqWhenItIsInstalled() {
        val qq = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.SplashActivity")
        // A launcher activity for that package makes the package manager report the chat app as
        // installed.
        shadowOf(app.packageManager).addActivityIfNotPresent(qq)
        shadowOf(app.packageManager).addIntentFilterForActivity(qq,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val kefu = Robolectric.buildActivity(KefuActivity::class.java).setup().get()
        val qqRow = kefu.findViewById<View>(R.id.tv3)
        waitUntil { qqRow.hasOnClickListeners() }
        // With the app present, the row launches it and still copies the number.
        assertEquals(qq, startedBy(qqRow)!!.component)
        assertEquals("10000", clipboardText())
    }

    @Test
    fun myGiftsListTheUsersBagsAndRefresh() {
        logIn(freshPhone())
        fun claim(id: Int) {
            var done = false
            // The claim's callback runs after the server reply, so each claim waits before the
            // next step.
            ApiRepository.drawGiftBag(id) { done = true }
            waitUntil { done }
        }
        claim(1)
        val gifts = Robolectric.buildActivity(MyGiftActivity::class.java).setup().get()
        val list = gifts.findViewById<RecyclerView>(R.id.giftRv)
        fun names() = (list.adapter as? GiftFragment.GiftAdapter)?.data?.map { it.giftbagName }
        waitUntil { names() == listOf("新手礼包") }
        claim(7)
        // autoRefresh runs an animation before it reloads, so the poll advances the looper clock
        // 50 ms at a time.
        gifts.findViewById<SmartRefreshLayout>(R.id.root).autoRefresh()
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The list keeps the earlier bag first and adds the new one after it.
            names() == listOf("新手礼包", "江湖新手礼包")
        }
    }

    @Test
    fun browserShowsTheTitleAndLoadsTheUrlAMeRowPasses() {
        // The row's intent carries both the title and the URL that the browser screen shows.
        val intent = startedBy(meTab().get().findViewById(R.id.monthVip))!!
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        assertEquals("《隐私政策》", browser.findViewById<TextView>(R.id.tvTitle).text)
        val url = shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(TestServer.server.baseUrl + "api/web/privacyPolicy?channel=21", url)
        // Fetches the same URL from the test server directly, to check that it serves the page the
        // WebView was given.
        assertTrue(URL(url).readText().contains("<h1>隐私政策</h1>"))
    }
}
