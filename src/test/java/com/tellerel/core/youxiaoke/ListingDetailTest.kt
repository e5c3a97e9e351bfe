/*
 * Drives the listing detail screen, its variant screen and the role-trade detail screen under
 * Robolectric, checking the loaded fields, the banner, the photo preview, the support or comment
 * entry and the buy flow. Each test logs in, starts a screen, waits for loaded data, then clicks
 * buy and goes through the pay dialog with buyInPayDialog. The payment result is read back by
 * pausing and resuming the screen and waiting for its toast. The first test does this once before
 * TestServer marks the order paid and once after. The last test walks all three screens through
 * the login gate and then the verification gate.
 */
package com.tellerel.core.youxiaoke

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.tellerel.core.R
import com.tellerel.core.TestServer
import com.tellerel.core.logIn
import com.tellerel.core.row
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.activities.VerifiedActivity
import com.tellerel.core.api.local.session.AppSession
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.http.bean.GameOrderBeanItem
import com.tellerel.core.waitUntil
import com.tellerel.core.youxiaoke.activity.GameTransactionActivity
import com.tellerel.core.youxiaoke.activity.GameTransactionItemActivity
import com.tellerel.core.youxiaoke.activity.KeGameDetailThreeActivity
import com.tellerel.core.youxiaoke.activity.KefuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The listing and role-trade detail screens and their pay dialogs. */
@RunWith(RobolectricTestRunner::class)
class ListingDetailTest {
    /**
     * Reading TestServer.server before each test initializes it before any screen starts.
     */
    @Before
    fun server() {
        TestServer.server
    }

    /**
     * Returns the text as a String, so lists of field values compare by plain equality with string
     * literals.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Clicks the view and returns the class of the next started activity; Robolectric's
     * nextStartedActivity takes that intent off the queue, and the !! fails the test if the click
     * started nothing.
     */
    private fun Activity.opens(id: Int) = findViewById<View>(id).performClick().let { shadowOf(this).nextStartedActivity.component!!.className }

    /** The banner shows one page per picture and turns to the next after its 5 s interval. */
    private fun Activity.assertBannerPages() {
        // The banner's first child is cast to its ViewPager2; three items means one page per
        // picture.
        val pager = findViewById<ViewGroup>(R.id.banner).getChildAt(0) as ViewPager2
        assertEquals(3, pager.adapter!!.itemCount)
        val shown = pager.currentItem
        // idleFor advances the main looper's clock by 5 s and runs every message due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Example: if page 2 shows, (2 + 1) % 3 = 0, so the banner must have wrapped to page 0.
        assertEquals((shown + 1) % 3, pager.currentItem)
    }

    /** Comes back from the payment app and waits for the order's state. */
    private fun ActivityController<*>.returnsWith(toast: String) {
        // Runs the lifecycle of leaving and reentering the screen; the toast must match exactly,
        // so a toast with other text keeps waitUntil polling.
        pause().resume()
        waitUntil { ShadowToast.getTextOfLatestToast() == toast }
    }

    @Test
    fun listingDetail() {
        // A verified login lets the buy button reach payment instead of the gates checked in the
        // last test.
        logIn(verified = true)
        val controller = start(GameTransactionActivity::class.java, "gameId" to "101")
        val activity = controller.get()
        // The title fills only once the server answers, so every later assertion waits on it.
        waitUntil { activity.text(R.id.gameTitle).isNotEmpty() }
        // Title, region and price in that order; here the price carries the ￥ sign, while the
        // variant screen shows a bare number.
        assertEquals(listOf("VIP8满级号 全图鉴", "安卓一区", "￥180"), listOf(R.id.gameTitle, R.id.transactionDistrict, R.id.gamePrice).map { activity.text(it) })
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.infoList).adapter!!.itemCount)
        activity.assertBannerPages()

        // A finger on the third photo: the image takes no clicks, so the row's click opens the preview.
        val row = activity.findViewById<RecyclerView>(R.id.photoList).row(2)
        // Touch coordinates are relative to the row, so the photo's centre is its left or top plus
        // half its size.
        val photo = row.findViewById<View>(R.id.img)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN then UP at the same point and the same time 0 makes a plain tap, not a long
            // press.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, photo.left + photo.width / 2f, photo.top + photo.height / 2f, 0))
        }
        // Runs the posted click so that the preview dialog is shown.
        shadowOf(Looper.getMainLooper()).idle()
        val preview = ShadowDialog.getLatestDialog()
        // currentItem 2 shows the preview opened at the tapped photo, the third one.
        assertEquals(2, (preview.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager).currentItem)
        preview.dismiss()

        assertEquals(KefuActivity::class.java.name, activity.opens(R.id.tvComment))
        activity.findViewById<View>(R.id.getAccount).performClick()
        // The dialog must be closed once the helper has gone through it.
        assertFalse(buyInPayDialog().isShowing)
        // While the order is unpaid, coming back gives the failure toast.
        controller.returnsWith("支付失败！")
        // Marks the order in activity.orderId as paid, so the next return reports success.
        TestServer.server.markOrderPaid(activity.orderId)
        controller.returnsWith("支付成功！")
    }

    @Test
    fun listingDetailVariant() {
        logIn(verified = true)
        val controller = start(KeGameDetailThreeActivity::class.java, "gameId" to "103")
        val activity = controller.get()
        waitUntil { activity.text(R.id.gameTitle).isNotEmpty() }
        // Only title and price are shown here; "260" has no currency sign, unlike listing 101's
        // "￥180".
        assertEquals(listOf("稀有舰船 毕业配置", "260"), listOf(R.id.gameTitle, R.id.gamePrice).map { activity.text(it) })
        assertEquals("1", AppSession.getGameId()) // the listing's game, which the comment form sends
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.photoList).adapter!!.itemCount)
        activity.assertBannerPages()

        activity.findViewById<View>(R.id.tvComment).performClick()
        // On this screen tvComment opens a dialog holding btCommits, not the support screen.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btCommits))
        ShadowDialog.getLatestDialog().dismiss()

        activity.findViewById<View>(R.id.getAccount).performClick()
        buyInPayDialog()
        // This screen keeps its order in orderNo, not orderId.
        TestServer.server.markOrderPaid(activity.orderNo)
        controller.returnsWith("支付成功！")
    }

    @Test
    fun roleTradeDetail() {
        logIn(verified = true)
        // firstTrade() gives the first trade's extras as pairs, spread into start; the list tests
        // expect a row click to send the same extras.
        val controller = start(GameTransactionItemActivity::class.java, *firstTrade())
        val activity = controller.get()
        // The buy price "￥80" matches payAmount "80" on the stored order below.
        assertEquals(
            listOf("星辰之主", "安卓2区", "88级", "￥120", "￥80", "2024-06-01 12:00:00", "星河战纪"),
            listOf(R.id.roleName, R.id.transactionDistrict, R.id.accountDescription, R.id.gamePrice, R.id.buyPay, R.id.roalcreateTime, R.id.gameNameTv).map { activity.text(it) }
        )
        assertEquals(KefuActivity::class.java.name, activity.opens(R.id.tvComment))
        activity.findViewById<View>(R.id.getAccount).performClick()
        // The pay types start with row 0 checked; clicking row 1 moves the check, so exactly one
        // stays selected.
        val dialog = buyInPayDialog { types ->
            fun checked() = (0..1).map { types.row(it).findViewById<CheckBox>(R.id.check_box_ali).isChecked }
            assertEquals("支付宝", types.row(0).findViewById<TextView>(R.id.payTitle).text)
            assertEquals(listOf(true, false), checked())
            types.row(1).performClick()
            assertEquals(listOf(false, true), checked())
        }
        assertFalse(dialog.isShowing)
        // Paying with the second type starts an intent whose data has that type's scheme.
        assertEquals("weixin", shadowOf(activity).nextStartedActivity.data!!.scheme)
        // A phone link of the page goes to the dialer; a link with no host part loads in place.
        val web = dialog.findViewById<WebView>(R.id.webView)
        web.follow("tel:10086")
        assertEquals("tel:10086", shadowOf(activity).nextStartedActivity.dataString)
        web.follow("about:blank")
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
        var order: GameOrderBeanItem? = null
        // single() fails unless exactly one returned order carries the screen's payOrderNo; order
        // is set inside the callback.
        ApiRepository.loadGameOrders("") { order = data.single { it.orderNumber == activity.payOrderNo } }
        // Polls until the callback has filled in order.
        waitUntil { order != null }
        // payType 2 (微信支付), tradeType 8, the role's price, its game, and unpaid (2)
        assertEquals(listOf<Any>(2, 8, "80", 1, 2), order!!.run { listOf(payType, tradeType, payAmount, gameId, payStatus) })
        // No paid mark was made, so the return reports failure.
        controller.returnsWith("支付失败！")
    }

    @Test
    fun buyingAsksForLoginThenVerification() {
        // These are lambdas, so each pass of the loop starts fresh screens under that pass's
        // session.
        val screens = listOf(
            { start(GameTransactionActivity::class.java, "gameId" to "101").get() },
            { start(KeGameDetailThreeActivity::class.java, "gameId" to "101").get() },
            { start(GameTransactionItemActivity::class.java, *firstTrade()).get() }
        )
        // The first pass keeps the test's starting session and expects the login screen; before
        // the second pass, an unverified login moves the gate to verification.
        for (gate in listOf(PhoneLoginActivity::class.java, VerifiedActivity::class.java)) {
            if (gate == VerifiedActivity::class.java) logIn(verified = false)
            for (screen in screens) {
                val activity = screen()
                // Waits for the buy button's listener, because a click before it is set starts
                // nothing and opens would fail.
                waitUntil { activity.findViewById<View>(R.id.getAccount).hasOnClickListeners() }
                assertEquals(gate.name, activity.opens(R.id.getAccount))
            }
        }
    }
}
