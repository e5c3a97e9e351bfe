/*
 * Shared helpers for the "me" screens, and tests of phone log-in, identity verification, the
 * profile with log-out, comment posting and the validation toasts. startedBy empties the shadow
 * application's queue of started intents before tapping, so the intent it returns can only come
 * from that tap. meTab builds the main screen, switches its bottom navigation to the me tab and
 * waits until the tab's views exist. Server replies arrive asynchronously, so after a log-in the
 * tests read state back through UserSession, AppConfig and ApiRepository callbacks, polling with
 * waitUntil.
 */
package com.tellerel.core.me

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tellerel.core.R
import com.tellerel.core.TestServer
import com.tellerel.core.freshPhone
import com.tellerel.core.logIn
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.activities.UserCommentActivity
import com.tellerel.core.activities.UserDataActivity
import com.tellerel.core.activities.VerifiedActivity
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api.session.user.UserSession
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.dialogs.CommentUtils
import com.tellerel.core.ratingbar.ScaleRatingBar
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.waitUntil
import com.tellerel.core.youxiaoke.activity.KeMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The account whose server profile has the display name "演示玩家" and the VIP flag, which the profile
 * and me-tab tests assert.
 */
const val DEMO_PHONE = "13800138000"

/** The intent a tap on view starts. */
fun startedBy(view: View): Intent? {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    // Each nextStartedActivity read removes one intent, so this loop empties the queue; otherwise
    // an intent left over from setup could be returned as the tap's.
    while (app.nextStartedActivity != null) Unit
    view.performClick()
    // Null when the tap started nothing.
    return app.nextStartedActivity
}

/** KeMainActivity with its "me" tab tapped. */
fun meTab(): ActivityController<KeMainActivity> {
    TestServer.server
    val controller = Robolectric.buildActivity(KeMainActivity::class.java).setup()
    val main = controller.get()
    // Setting selectedItemId runs the navigation's selection listener just as a tap would.
    main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.me
    // The me tab's layout is added after the selection, so the lookup is typed nullable and polled
    // until the view appears.
    waitUntil { main.findViewById<View?>(R.id.userName) != null }
    return controller
}

@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    @Before
    fun server() {
        TestServer.server
    }

    @Test
    fun phoneLoginStoresTheServersTokenAndTheAccount() {
        // A number not used before, so the server creates a new account and gives it its default
        // nickname.
        val phone = freshPhone()
        val login = logIn(phone)
        // logIn returns the log-in screen, which finishes once the server accepts the code.
        assertTrue(login.isFinishing)
        assertEquals(phone, UserSession.account())
        var nickName = ""
        // The callback runs with the user-info bean as its receiver, so this.nickName is the
        // server's value, not a local one.
        ApiRepository.loadUserInfo { nickName = this.nickName }
        waitUntil { nickName.isNotEmpty() }
        // The default nickname is "玩家" plus the last four digits of the phone, so a number ending
        // 1234 gives "玩家1234".
        assertEquals("玩家" + phone.takeLast(4), nickName)
    }

    @Test
    fun verifiedActivitySendsNameAndIdCardAndStoresTheFlag() {
        // With verified = true the log-in also goes through verification, so both the local flag
        // and the server's value are checked.
        logIn(verified = true)
        assertTrue(AppConfig.isVerified())
        var identityVerify = 0
        ApiRepository.loadUserInfo { identityVerify = this.identityVerify }
        // Zero is the starting value, so any reply from the server ends the wait.
        waitUntil { identityVerify != 0 }
        assertEquals(2, identityVerify)
    }

    @Test
    fun profileShowsTheUserAndLogsOutThroughTheDialog() {
        logIn(DEMO_PHONE)
        val tab = meTab()
        val main = tab.get()
        // The name is filled only after the profile reply, so the test waits before opening the
        // profile.
        waitUntil { main.findViewById<TextView>(R.id.userName).text == "演示玩家" }
        val profile = Robolectric.buildActivity(
            UserDataActivity::class.java, startedBy(main.findViewById(R.id.ivIcon))
        ).setup().get()
        assertEquals("演示玩家", profile.findViewById<TextView>(R.id.userName).text)
        assertEquals("账号：$DEMO_PHONE", profile.findViewById<TextView>(R.id.userId).text)
        val privacy = startedBy(profile.findViewById(R.id.privacyPolicy))!!
        // Both links open screens whose title and URL travel as extras under the keys UserSession
        // provides.
        assertEquals("《隐私政策》", privacy.getStringExtra(UserSession.titleExtraKey()))
        val agreement = startedBy(profile.findViewById(R.id.userAgreement))!!
        assertTrue(agreement.getStringExtra(UserSession.urlExtraKey())!!.contains("userAgreement"))
        profile.findViewById<View>(R.id.logOut).performClick()
        // The log-out button only opens a confirmation dialog; the session is cleared only by the
        // dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.outBtn).performClick()
        assertFalse(CommonUtils.isLogin())
        assertEquals("", UserSession.nickName())
        assertTrue(profile.isFinishing)
        // Back on the me tab: the logged-out labels show again.
        tab.pause().resume()
        assertEquals("未登录", main.findViewById<TextView>(R.id.userName).text)
        // Both balance rows go back to the "登录后查看" label and stay visible while logged out.
        for (label in listOf(R.id.daijinquanUse, R.id.pingtaibiUse)) {
            assertEquals("登录后查看" to View.VISIBLE, main.findViewById<TextView>(label).run { text to visibility })
        }
    }

    @Test
    fun commentIsPublishedForTheCurrentGame() {
        val login = logIn(freshPhone())
        // Opening the detail sets the current game, which the comment screen built below reads in
        // place of an intent extra.
        CommonUtils.openGameDetail(login, "2")
        val comment = Robolectric.buildActivity(UserCommentActivity::class.java).setup().get()
        comment.findViewById<ScaleRatingBar>(R.id.scaleRatingBar).rating = 4f
        comment.findViewById<EditText>(R.id.etContent).setText("画面精美，玩法有趣")
        comment.findViewById<View>(R.id.btCommits).performClick()
        // The screen finishes only after the server accepts the comment, so the toast is checked
        // after that.
        waitUntil { comment.isFinishing }
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyFieldsAndAWrongCodeAreRefused() {
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btLogin).performClick()
        // An empty phone is refused before any request, so the toast is there at once without
        // waiting.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        login.findViewById<EditText>(R.id.etPhone).setText(freshPhone())
        // A code that passes the local checks but that the server rejects, so its toast arrives
        // asynchronously.
        login.findViewById<EditText>(R.id.etCode).setText("000000x")
        login.findViewById<View>(R.id.btLogin).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(CommonUtils.isLogin())
        assertFalse(login.isFinishing)

        val verify = Robolectric.buildActivity(VerifiedActivity::class.java).setup().get()
        verify.findViewById<EditText>(R.id.etRealName).setText("张三")
        verify.findViewById<View>(R.id.btSubmit).performClick()
        // A real name alone is not enough; the missing ID card number is refused locally.
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast())
        assertFalse(verify.isFinishing)

        val comment = Robolectric.buildActivity(UserCommentActivity::class.java).setup().get()
        comment.findViewById<View>(R.id.btCommits).performClick()
        assertFalse(comment.isFinishing)
        // The same check in the dialog form; the comment screen is both the host and the listener,
        // and the callback does nothing.
        CommentUtils.showCommentDialog(comment, comment) {}
        val dialog = ShadowDialog.getLatestDialog()
        // The comment screen's tap above may already have shown the same text, so the toasts are
        // cleared and only the dialog's own toast can pass.
        ShadowToast.reset()
        dialog.findViewById<View>(R.id.btCommits).performClick()
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
    }
}
