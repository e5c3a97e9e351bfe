/*
 * Covers the two main screens: which bottom-navigation item and fragment show, the double back
 * press to exit, recreation, and the update dialog. launch passes isJoin and a starting
 * tabPosition. tabsExtrasAndBack checks the menu order and the starting tab, then clicks each tab
 * from last to first, then tests back to tab 0 and the timed exit. The channel and version tests
 * first edit the installed package info through Robolectric and only then create a screen.
 */
package com.tellerel.core.youxiaoke

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tellerel.core.R
import com.tellerel.core.TestServer
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.dialogs.showUpdateDialog
import com.tellerel.core.http.bean.UpdateAppBean
import com.tellerel.core.waitUntil
import com.tellerel.core.youxiaoke.activity.KeMainActivity
import com.tellerel.core.youxiaoke.activity.KeMainActivityVIVOOPPO
import com.tellerel.core.youxiaoke.fragment.HomeFragment
import com.tellerel.core.youxiaoke.fragment.MeFragment
import com.tellerel.core.youxiaoke.fragment.NewsFragment
import com.tellerel.core.youxiaoke.fragment.TransactionFragment
import com.tellerel.core.youxiaoke.fragment.TransactionListFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        TestServer.server
    }

    /** The installed app as the host describes it (its manifest's channel, its version). */
    private val installed get() = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)

    /**
     * Builds the screen with isJoin true and the given tabPosition, then runs it through create,
     * start and resume.
     */
    private fun <T : Activity> launch(screen: Class<T>, tab: Int): T = Robolectric.buildActivity(
        screen, Intent(app, screen).putExtra("isJoin", true).putExtra("tabPosition", tab)
    ).setup().get()

    /** The extras' tab, every menu item's fragment, then back: tab 0, the toast, exit within 1.5 s. */
    private fun tabsExtrasAndBack(activity: AppCompatActivity, tabs: List<Pair<Int, Class<*>>>, extraTab: Int) {
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        // Idles so tab switches commit, then requires the item to be checked and exactly one
        // visible fragment in the content container, of the expected class.
        fun assertShowing(tab: Pair<Int, Class<*>>) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(navigation.menu.findItem(tab.first).isChecked)
            assertEquals(listOf(tab.second), activity.supportFragmentManager.fragments.filter { it.id == R.id.content && !it.isHidden }.map { it.javaClass })
        }
        // The menu's item order must equal the order of tabs, so indexes into tabs are menu
        // positions.
        assertEquals(tabs.map { it.first }, (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId })
        // extraTab is an index into tabs: 2 is the trade list on the first screen, 3 is the me
        // page on the second.
        assertShowing(tabs[extraTab])
        // Going from last to first makes every click change tab and ends on tab 0.
        for (tab in tabs.reversed()) {
            navigation.findViewById<View>(tab.first).performClick()
            assertShowing(tab)
        }
        // Leaves tab 0 so that the first back press has a tab to go back to instead of counting
        // toward exit.
        navigation.findViewById<View>(tabs[3].first).performClick()
        assertShowing(tabs[3])
        activity.onBackPressed()
        assertShowing(tabs[0])
        // The screen counts its first exit window from its creation (real time): let it pass.
        Thread.sleep(1600)
        // On tab 0, once the window has passed, a press only warns with the toast.
        activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // A second press inside the window finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun mainScreenTabsExtrasBackAndServerSwitches() {
        // The channel is written into the package's metadata before the screen is created.
        installed.applicationInfo!!.metaData.putString("UMENG_CHANNEL", "vivo")
        // Starts on tab 2, the trade list on this screen.
        val activity = launch(KeMainActivity::class.java, 2)
        // The vivo channel's switches: protogenesis and showDownload 0, stored as off.
        waitUntil { !AppConfig.isProtogenesis() }
        assertFalse(AppConfig.isCopyUrlVisible())
        tabsExtrasAndBack(
            activity, listOf(
                R.id.game to TransactionFragment::class.java, R.id.news to NewsFragment::class.java,
                R.id.exercise to TransactionListFragment::class.java, R.id.home to HomeFragment::class.java,
                R.id.me to MeFragment::class.java
            ), 2
        )
    }

    @Test
    fun secondMainScreenTabsExtrasAndBack() {
        tabsExtrasAndBack(
            launch(KeMainActivityVIVOOPPO::class.java, 3), listOf(
                R.id.home to NewsFragment::class.java, R.id.game to TransactionFragment::class.java,
                R.id.exercise to TransactionListFragment::class.java, R.id.me to MeFragment::class.java
            ), 3
        )
    }

    @Test
    fun recreatedMainScreenHoldsEachPageOnce() {
        val controller = Robolectric.buildActivity(KeMainActivity::class.java).setup()
        // Moves to the me tab before recreating, so the check below shows the selection is not
        // carried over.
        controller.get().findViewById<View>(R.id.me).performClick()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = controller.get().supportFragmentManager.fragments.filter { it.id == R.id.content }
        // After recreation only the first tab's fragment is in content, so no page is held twice.
        assertEquals(listOf(TransactionFragment::class.java), pages.map { it.javaClass })
        assertTrue(controller.get().findViewById<BottomNavigationView>(R.id.navigation).menu.getItem(0).isChecked)
    }

    @Test
    fun newerVersionOnTheServerOpensTheUpdateDialog() {
        Robolectric.buildActivity(KeMainActivity::class.java).setup()
        // The dialog comes only after the version check answers, so the test waits for any dialog.
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tvDesc).text.contains("新增账号租赁入口"))
        assertEquals("立即更新", dialog.findViewById<TextView>(R.id.tvUpdate).text.toString())
        // An optional update keeps cancel visible and the dialog cancelable, the reverse of the
        // forced case below.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tvCancel).visibility)
        assertTrue(shadowOf(dialog).isCancelable)
    }

    @Test
    fun updateRules() {
        // The app at the server's version code gets no dialog from the server.
        installed.versionCode = 2
        // A forced update hides cancel and cannot be cancelled.
        val activity = Robolectric.buildActivity(KeMainActivityVIVOOPPO::class.java).setup().get()
        // A forced bean built in the test is passed straight to showUpdateDialog, with no server
        // call.
        activity.showUpdateDialog(activity, UpdateAppBean(TestServer.server.baseUrl + "static/update.apk", true, 2, 9, "<p>必须更新</p>"))
        val forced = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, forced.findViewById<View>(R.id.tvCancel).visibility)
        assertFalse(shadowOf(forced).isCancelable)
        // Without the right to install packages, "立即更新" asks for it first.
        forced.findViewById<View>(R.id.tvUpdate).performClick()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // Clearing the dialog record lets the final check see only dialogs raised by the new
        // screen.
        ShadowDialog.reset()
        Robolectric.buildActivity(KeMainActivity::class.java).setup()
        // waitUntil polls until a condition holds, so a time deadline makes it a fixed one-second
        // wait.
        val end = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > end }
        // Still no dialog after that second.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
