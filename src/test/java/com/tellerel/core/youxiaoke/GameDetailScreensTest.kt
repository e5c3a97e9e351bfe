/*
 * Tests of the home list, both game detail screens, lease pricing and payment, the rented-account
 * list, gift bags and vouchers, all against the shared test server. Small helpers wrap the main
 * looper, the shadow application's started-intent queue, the clipboard, the latest toast and
 * dialog, and a RecyclerView's adapter data, so each test reads as taps followed by waits. Game
 * screens take their game from AppSession rather than from intent extras, so gameDetail and
 * fullDetail set the id before building. rent creates a lease order through ApiRepository and
 * marks it paid on the server, which makes that game's account the user's. Channel switches come
 * from the manifest meta-data and are stored by the main screen, so after a channel change a test
 * builds a main screen and waits for the expected switch.
 */
package com.tellerel.core.youxiaoke

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.R
import com.tellerel.core.TestServer
import com.tellerel.core.freshPhone
import com.tellerel.core.logIn
import com.tellerel.core.pull
import com.tellerel.core.row
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.activities.UserCommentActivity
import com.tellerel.core.activities.VerifiedActivity
import com.tellerel.core.activities.VoucherActivity
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api.local.session.AppSession
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.dialogs.payDialog
import com.tellerel.core.http.bean.GameDetailBean
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.utils.JzvdVolume.JzvdStdVolume
import com.tellerel.core.reply
import com.tellerel.core.waitUntil
import com.tellerel.core.withServer
import com.tellerel.core.youxiaoke.activity.KeAccountActivity
import com.tellerel.core.youxiaoke.activity.KeGameDetailActivity
import com.tellerel.core.youxiaoke.activity.KeMainActivity
import com.tellerel.core.youxiaoke.activity.LeaseActivity
import com.tellerel.core.youxiaoke.activity.TransaciGameDetailActivity
import com.tellerel.core.youxiaoke.fragment.GameListFragment
import com.tellerel.core.youxiaoke.fragment.GiftFragment
import com.tellerel.core.youxiaoke.fragment.HomeFragment
import com.tellerel.core.youxiaoke.fragment.KefuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Home, the two game details, lease, accounts, gift bags and vouchers. */
@RunWith(RobolectricTestRunner::class)
class GameDetailScreensTest {
    /**
     * Getters, so each read sees the current application and the current server URL.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val base get() = TestServer.server.baseUrl

    @Before
    fun server() {
        TestServer.server
    }

    /**
     * Moves the main looper's clock forward by ms and runs every post that falls due in that span.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Removes the next started intent; because the return type is non-null, an empty queue throws
     * here instead of later.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    private fun started(cls: Class<*>) = assertEquals(cls.name, nextStarted().component!!.className)

    /**
     * A null adapter, as before a reply arrives, gives an empty list.
     */
    private fun data(rv: RecyclerView): List<*> = (rv.adapter as BaseQuickAdapter<*, *>?)?.data.orEmpty()

    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Null when the latest dialog is not an AlertDialog or there is none, so the callers below can
     * poll safely.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as? AlertDialog

    private fun alertText(id: Int) = alert()?.findViewById<TextView>(id)?.text?.toString()

    /** The install channel the app sends for the server's switches (the manifest's UMENG_CHANNEL). */
    private fun channel(name: String) {
        // Writes into the package info the app reads its meta-data from; it takes effect the next
        // time a screen reads the channel.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.putString("UMENG_CHANNEL", name)
    }

    /** The main screen stores the server's switches on resume. */
    private fun mainScreen(switchesStored: () -> Boolean = { true }): KeMainActivity =
        Robolectric.buildActivity(KeMainActivity::class.java).setup().get().also { waitUntil(done = switchesStored) }

    /** A lease order of the game, paid: its account becomes the user's. */
    private fun rent(host: Activity, gameId: String) {
        var order = ""
        // The same body as an app lease order, with the game id and a channel field set.
        val body = CommonUtils.buildRequestBody("payType" to 1, "tradeType" to 8, "payAmount" to "0.5", "gameId" to gameId, "channel" to "huawei")
        ApiRepository.createPayOrder(host, body) { order = data.orderNumber }
        waitUntil { order.isNotEmpty() }
        // Paid on the server at once, so the user owns the game's account without going through
        // the pay dialog.
        TestServer.server.markOrderPaid(order)
    }

    private fun gameDetail(gameId: String): ActivityController<KeGameDetailActivity> {
        AppSession.setGameId(gameId) // where CommonUtils.openGameDetail leaves the game's id
        return Robolectric.buildActivity(KeGameDetailActivity::class.java).setup()
            .also { c -> waitUntil { c.get().findViewById<TextView>(R.id.gameNameTv).text.isNotEmpty() } }
    }

    @Test
    fun homeListsRecommendedGamesRefreshesAndOpensTheFullDetail() {
        val main = mainScreen()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.home
        // Idling runs the pending fragment transaction, so the home fragment and its view exist.
        shadowOf(Looper.getMainLooper()).idle()
        val view = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        val list = view.findViewById<RecyclerView>(R.id.homeRv)
        waitUntil { data(list).isNotEmpty() }
        // The current adapter is kept, because a refresh installs a new adapter instead of
        // updating this one.
        val first = list.adapter
        view.findViewById<SmartRefreshLayout>(R.id.root).pull(loadMore = false)
        // Waits until the adapter object has changed, which shows that the refresh reply was
        // applied.
        waitUntil { list.adapter !== first }
        assertEquals("星河战纪 剑影江湖 萌宠大冒险 极速狂飙 三国策略", data(list).joinToString(" ") { (it as GameDetailBean).gameName })

        // The third row is the third game in that order, so the full detail opens with "3" as the
        // current game.
        list.row(2).performClick()
        started(TransaciGameDetailActivity::class.java)
        assertEquals("3", AppSession.getGameId())
    }

    /** [fragment] on a screen of its own, as a tab or page holds it. */
    private fun <T : Fragment> hosted(fragment: T): T = fragment.also {
        Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    @Test
    fun homeWithNoRecommendGroupShowsAnEmptyList() {
        // For the body's duration, the server answers with a recommend group holding no games.
        withServer({ it.reply("""{"code":200,"msg":"","data":{"gameRecommends":[]}}""") }) {
            val list = hosted(HomeFragment()).requireView().findViewById<RecyclerView>(R.id.homeRv)
            // The adapter is set only after the reply is handled, and then it has no rows.
            waitUntil { list.adapter != null }
            assertEquals(0, data(list).size)
        }
    }

    @Test
    fun fragmentsLeftBeforeTheirReplyIgnoreTheReply() {
        for (fragment in listOf(GameListFragment(), KefuFragment())) {
            // The fragment is removed right after it is added, before its request can be answered.
            hosted(fragment).parentFragmentManager.beginTransaction().remove(fragment).commitNow()
            // A wall-clock second lets the reply arrive while no view is attached.
            val end = System.currentTimeMillis() + 1000
            waitUntil { System.currentTimeMillis() > end } // the reply arrives meanwhile
            // The late reply neither recreates the view nor throws.
            assertNull(fragment.view)
        }
    }

    @Test
    fun leaseDetailShowsTheGameAndSendsGuestsToLogIn() {
        val a = gameDetail("1").get()
        assertEquals("星河战纪" to "回合 科幻", a.findViewById<TextView>(R.id.gameNameTv).text.toString() to a.findViewById<TextView>(R.id.desc).text.toString())
        val video = a.findViewById<JzvdStdVolume>(R.id.jzvideo)
        assertEquals("${base}static/video/game1.mp4", video.jzDataSource.currentUrl)
        waitUntil { idleFor(20); video.posterImageView.drawable != null } // the cover, once laid out

        val shots = a.findViewById<RecyclerView>(R.id.gamePhotoRv)
        // The screenshot adapter's data is the list of image URLs, three for game 1.
        assertEquals((1..3).map { "${base}static/img/game1_shot$it.png" }, data(shots))
        shots.row(1).findViewById<View>(R.id.image).performClick()
        val pager = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager
        // Tapping the second shot opens a pager over all three shots at index 1.
        assertEquals(3 to 1, pager.adapter!!.count to pager.currentItem)

        a.findViewById<View>(R.id.welfareIntroduction).performClick()
        assertTrue(alertText(android.R.id.message)!!.contains("每日登录领取元宝×100"))
        a.findViewById<View>(R.id.tvComment).performClick()
        // The comment button opens the dialog form, which has its own submit button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btCommits) != null)

        a.findViewById<View>(R.id.getAccount).performClick()
        // A guest who taps the account button is sent to log in.
        started(PhoneLoginActivity::class.java)
    }

    @Test
    fun accountButtonTakesTheVerifyLeaseRentedAndFreeAccountBranches() {
        logIn()
        val detail = gameDetail("2")
        val a = detail.get()
        val button = a.findViewById<TextView>(R.id.getAccount)
        // The label for a logged-in user who has not rented yet.
        waitUntil { button.text == "立即租赁" }
        // The first tap goes to verification, because this user has not verified their identity.
        button.performClick()
        val verifyIntent = nextStarted()
        assertEquals(VerifiedActivity::class.java.name, verifyIntent.component!!.className)
        // Built from the started intent and submitted; the screen finishes once the server accepts
        // it.
        val verify = Robolectric.buildActivity(VerifiedActivity::class.java, verifyIntent).setup().get()
        verify.findViewById<EditText>(R.id.etRealName).setText("张三")
        verify.findViewById<EditText>(R.id.etIdCard).setText("110101199001011234")
        verify.findViewById<View>(R.id.btSubmit).performClick()
        waitUntil { verify.isFinishing }
        // Tapped while the detail has not loaded (a game the server no longer has), nothing opens.
        AppSession.setGameId("99")
        Robolectric.buildActivity(KeGameDetailActivity::class.java).setup().get().findViewById<View>(R.id.getAccount).performClick()
        // peekNextStartedActivity leaves the queue as it is, and it is empty.
        assertNull(shadowOf(app).peekNextStartedActivity())
        // AppSession holds one id for every screen, so it is set back to game 2 before the first
        // screen is used again.
        AppSession.setGameId("2")

        button.performClick()
        val lease = nextStarted()
        assertEquals(LeaseActivity::class.java.name, lease.component!!.className)
        // Once verified, the tap opens the lease screen with the game's id, name and cover URL as
        // extras.
        assertEquals(listOf("2", "剑影江湖", "${base}static/img/game2_cover.png"), listOf("gameId", "gameName", "bannerImg").map { lease.getStringExtra(it) })

        rent(a, "2")
        detail.pause().resume() // back from the lease screen
        // With a paid lease, the same button changes to showing the rented account.
        waitUntil { button.text == "查看租赁账号" }
        button.performClick()
        started(KeAccountActivity::class.java)

        channel("rongyao") // the server turns buy mode off for this channel
        // Waits until the main screen has stored that channel's switch.
        mainScreen { AppConfig.isRongyaoUser() }
        button.performClick()
        // In this mode the button opens an alert titled with the game's name instead of starting a
        // screen.
        waitUntil { alertText(R.id.alertTitle) == "剑影江湖" }
        assertTrue(alertText(android.R.id.message)!!.isNotEmpty())
    }

    @Test
    fun leasePricesPerDurationAndPaidOrderShowsThePurchase() {
        logIn()
        val intent = Intent(app, LeaseActivity::class.java).putExtra("gameId", "3").putExtra("gameName", "萌宠大冒险")
            .putExtra("bannerImg", "${base}static/img/game3_cover.png")
        val controller = Robolectric.buildActivity(LeaseActivity::class.java, intent).setup()
        val a = controller.get()
        // Each pair of a duration button and its label is checked against the price field the
        // screen will charge.
        for ((id, text, price) in listOf(Triple(R.id.rb_10h, "0.5元", 0.5), Triple(R.id.rb_24h, "0.7元", 0.7), Triple(R.id.rb_1h, "0.06元", 0.06))) {
            a.findViewById<View>(id).performClick()
            assertEquals(text to price, a.findViewById<TextView>(R.id.tv_amount).text.toString() to a.price)
        }
        a.findViewById<View>(R.id.goPay).performClick()
        val dialog = payDialog!!
        // The buy button needs the payment types, which load asynchronously.
        waitUntil { data(dialog.findViewById(R.id.payTypeRv)!!).isNotEmpty() }
        dialog.findViewById<View>(R.id.buyBtn)!!.performClick()
        val web = dialog.findViewById<WebView>(R.id.webView)!!
        waitUntil { shadowOf(web).lastLoadedUrl != null }
        // The loaded payment URL ends in the order number.
        val order = shadowOf(web).lastLoadedUrl.substringAfterLast('/')
        // A mail link of the page goes to the mail app; a link with no host part loads in place.
        web.follow("mailto:kefu@example.com")
        assertEquals("mailto:kefu@example.com", nextStarted().dataString)
        web.follow("about:blank")
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
        // The payment page hands off to the payment app; the host does the navigation here.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?orderNumber=$order")

        controller.pause().resume()
        // Resumed before payment, the screen reports a failed payment.
        waitUntil { toast() == "支付失败！" }
        TestServer.server.markOrderPaid(order)
        controller.pause().resume()
        waitUntil { toast() == "支付成功！" }
        // After payment the button turns into a link to the bought account, and the screen
        // finishes.
        assertEquals("查看已购账号", a.findViewById<TextView>(R.id.goPay).text.toString())
        assertTrue(AppConfig.hasPurchased && a.isFinishing)
    }

    private fun accountRow(): View {
        val a = Robolectric.buildActivity(KeAccountActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.accRv)
        waitUntil { data(list).isNotEmpty() }
        // The first row once the account list has loaded.
        return list.row(0)
    }

    @Test
    fun myAccountsShowLabelsGiftsAndCopyTheirFields() {
        logIn()
        val main = mainScreen()
        rent(main, "1")
        // Renting two games gives two rows, and game 1 comes first.
        rent(main, "4") // a game with no gift bags
        val row = accountRow()
        assertEquals("星河战纪", row.findViewById<TextView>(R.id.game_name).text.toString())
        // Game 1's row lists three labels and six gift bags.
        assertEquals(3 to 6, row.findViewById<RecyclerView>(R.id.bqRv).adapter!!.itemCount to row.findViewById<RecyclerView>(R.id.giftRv).adapter!!.itemCount)
        // Each copy button puts the text of its matching field on the clipboard.
        for ((button, field) in listOf(R.id.copy1 to R.id.gamename, R.id.copy2 to R.id.adminname)) {
            row.findViewById<View>(button).performClick()
            assertEquals(row.findViewById<TextView>(field).text.toString(), clip())
        }
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.copyurl).visibility)
        row.findViewById<View>(R.id.copyurl).performClick()
        assertEquals("${base}static/game.apk" to "已复制请到浏览器安装游戏", clip() to toast())

        (row.context as Activity).findViewById<View>(R.id.customerService).performClick()
        // The customer service dialog's list may appear only after a reply.
        waitUntil { alert()?.listView != null }
        val items = alert()!!.listView.adapter
        assertEquals(listOf("在线客服", "QQ客服"), (0 until items.count).map { items.getItem(it).toString() })
        // Scrolled, the row of game 4 is reused for game 1: its gift bags show again.
        val list = row.parent as RecyclerView
        val reused = list.getChildViewHolder(list.row(1)) as BaseViewHolder
        // The game 4 row hides its gift list, since that game has no bags.
        assertEquals(View.GONE, reused.getView<View>(R.id.giftRv).visibility)
        (list.adapter as KeAccountActivity.AccountAdapter).bindViewHolder(reused, 0)
        // Rebinding to game 1 shows the list again, so binding sets the visibility both ways.
        assertEquals(View.VISIBLE, reused.getView<View>(R.id.giftRv).visibility)
    }

    @Test
    fun vivoChannelOpensTheLeaseDetailAndHidesTheDownloadRow() {
        channel("vivo") // protogenesis and showDownload off
        logIn()
        // Waits until the main screen has stored that channel's switch turned off.
        val main = mainScreen { !AppConfig.isProtogenesis() }
        CommonUtils.openGameDetail(main, "4")
        // With that switch off, even the full-detail entry point opens the lease detail.
        started(KeGameDetailActivity::class.java)
        rent(main, "4")
        val row = accountRow()
        // In that channel the account row hides both the copy-link and message lines.
        assertEquals(View.GONE to View.GONE, row.findViewById<View>(R.id.copyurl).visibility to row.findViewById<View>(R.id.msg).visibility)
    }

    private fun fullDetail(gameId: String): TransaciGameDetailActivity {
        AppSession.setGameId(gameId)
        val a = Robolectric.buildActivity(TransaciGameDetailActivity::class.java).setup().get()
        // Three tabs mean the detail reply has been applied.
        waitUntil { a.findViewById<TabLayout>(R.id.tabLayout).tabCount == 3 }
        idleFor(100) // a layout pass puts the tab pages up
        return a
    }

    @Test
    fun fullDetailShowsStateCollectsWithLoginGateAndOpensTabsAndComments() {
        val a = fullDetail("1")
        val tabs = a.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("详情", "交易", "礼包"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        // A released game that has not been downloaded starts on its download label.
        assertEquals("下载", a.findViewById<TextView>(R.id.download).text.toString())
        a.findViewById<View>(R.id.tvCollect).performClick()
        // A guest who taps collect is sent to log in.
        started(PhoneLoginActivity::class.java)

        logIn()
        a.findViewById<View>(R.id.tvCollect).performClick()
        waitUntil { toast() == "收藏成功" }
        a.findViewById<View>(R.id.tvCollect).performClick()
        // A second tap undoes the collect, so the button toggles.
        waitUntil { toast() == "取消收藏" }
        a.findViewById<View>(R.id.tvComment).performClick()
        started(UserCommentActivity::class.java)

        tabs.getTabAt(2)!!.select()
        idleFor(100)
        assertEquals(2, a.findViewById<ViewPager>(R.id.viewpager).currentItem)
        // Selecting the tab moves the pager and resumes the gift fragment on that page.
        assertTrue(a.supportFragmentManager.fragments.any { it is GiftFragment && it.isResumed })
    }

    @Test
    fun gameNotYetOutCannotBeDownloaded() {
        val download = fullDetail("5").findViewById<TextView>(R.id.download)
        // The game is not out yet, so the button shows "预约" and cannot be tapped.
        assertEquals("预约", download.text.toString())
        assertFalse(download.isClickable)
    }

    @Test
    fun giftTabPagesCopiesCodesAndOpensAGift() {
        logIn()
        val a = fullDetail("1")
        a.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        idleFor(100)
        val view = a.supportFragmentManager.fragments.first { it is GiftFragment }.requireView()
        val list = view.findViewById<RecyclerView>(R.id.giftRv)
        // The first page holds four bags.
        waitUntil { data(list).size == 4 }
        val root = view.findViewById<SmartRefreshLayout>(R.id.root)
        root.pull(loadMore = true)
        waitUntil { data(list).size == 6 }
        // A further load-more finds nothing, so a toast appears and the list stays at six.
        root.pull(loadMore = true)
        assertEquals("没有更多了" to 6, toast() to data(list).size)

        list.row(5).findViewById<View>(R.id.copy_code).performClick()
        // The sixth row's code goes to the clipboard, with a toast telling the user to use it in
        // the game.
        assertEquals("GIFT10006" to "礼包码已复制,请进入游戏使用", clip() to toast())
        list.row(1).performClick()
        // Tapping a row opens an alert titled with the bag's name and showing its code.
        waitUntil { alertText(R.id.alertTitle) == "登录礼包" }
        assertEquals("GIFT10002", alertText(android.R.id.message))
    }

    @Test
    fun voucherClaimTurnsTheButtonToClaimed() {
        logIn()
        AppSession.setGameId("2")
        fun buttons(): List<TextView> {
            // A new screen on each call, so the second call shows the state as the server now
            // reports it.
            val a = Robolectric.buildActivity(VoucherActivity::class.java).setup().get()
            val list = a.findViewById<RecyclerView>(R.id.vouRv)
            waitUntil { data(list).size == 2 }
            return (0..1).map { list.row(it).findViewById(R.id.get_vouch) }
        }
        val first = buttons()
        assertEquals(listOf("领取", "领取"), first.map { it.text.toString() })
        first[0].performClick()
        // The label changes only after the server confirms the claim, and the button then stops
        // taking taps.
        waitUntil { first[0].text == "已领取" }
        assertFalse(first[0].isClickable)
        // Opened again, the server's received flag keeps it claimed.
        assertEquals(listOf("已领取", "领取"), buttons().map { it.text.toString() })
    }
}
