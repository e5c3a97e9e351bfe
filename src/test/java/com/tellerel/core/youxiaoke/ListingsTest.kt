/*
 * Checks the listing and role-trade lists on the main screen's tabs and inside a game's screens:
 * grid spans, row contents, the extras a row click sends, and paging. pagesThrough drives a
 * SmartRefreshLayout. A load-more pull appends the last page, a second one only shows a toast, and
 * a refresh goes back to page one. Each test first reaches its tab through bottom navigation or a
 * game's tab layout. It then waits for the fragment's view and its adapter before reading any
 * rows.
 */
package com.tellerel.core.youxiaoke

import android.app.Activity
import android.graphics.Paint
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.R
import com.tellerel.core.TestServer
import com.tellerel.core.row
import com.tellerel.core.pull
import com.tellerel.core.settle
import com.tellerel.core.http.bean.GameDetailBean
import com.tellerel.core.http.bean.GameList
import com.tellerel.core.http.bean.TransaGameBean
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.waitUntil
import com.tellerel.core.youxiaoke.activity.GameTransactionActivity
import com.tellerel.core.youxiaoke.activity.GameTransactionItemActivity
import com.tellerel.core.youxiaoke.activity.KeGameDetailThreeActivity
import com.tellerel.core.youxiaoke.activity.KeGameListActivity
import com.tellerel.core.youxiaoke.activity.KeMainActivity
import com.tellerel.core.youxiaoke.activity.TransaciGameDetailActivity
import com.tellerel.core.youxiaoke.fragment.GameTransactionFragment
import com.tellerel.core.youxiaoke.fragment.TransactionFragment
import com.tellerel.core.youxiaoke.fragment.TransactionListFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The paged listing and role-trade lists. */
@RunWith(RobolectricTestRunner::class)
class ListingsTest {
    @Before
    fun server() {
        TestServer.server
    }

    /**
     * Rows are read from the BaseQuickAdapter's data list, keeping their bean types for the casts
     * below.
     */
    private fun RecyclerView.items() = (adapter as BaseQuickAdapter<*, *>).data

    /**
     * Asserts that the next started activity is screen and returns its extras as strings; an extra
     * that is not a String maps to null.
     */
    private fun Activity.opened(screen: Class<*>): Map<String, String?> {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return intent.extras!!.keySet().associateWith { intent.getStringExtra(it) }
    }

    /**
     * Pulls up once (the last page is appended), then once more ("没有更多了", nothing added),
     * then down (page 1 alone again); [names] reads what the list shows.
     */
    private fun pagesThrough(layout: SmartRefreshLayout, list: RecyclerView, all: List<Any>, names: (List<Any?>) -> List<Any>) {
        // Example with listings 101..107: page one shows 101..104, so this pull must show all
        // seven after page two's 105..107 is added.
        layout.pull(loadMore = true)
        assertEquals(all, names(list.items()))
        // The reset means the toast check sees only what the second pull produced.
        ShadowToast.reset()
        layout.pull(loadMore = true)
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast())
        assertEquals(all, names(list.items()))
        layout.pull(loadMore = false)
        // The refresh drops the appended page, leaving the first four.
        assertEquals(all.take(4), names(list.items()))
    }

    /**
     * single() fails if no fragment of type T is present, or if more than one is.
     */
    private inline fun <reified T : Fragment> Activity.fragmentView() =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()

    @Test
    fun accountListingsTab() {
        // setup() runs create through resume, so the first tab's fragment has a view.
        val activity = Robolectric.buildActivity(KeMainActivity::class.java).setup().get()
        val view = activity.fragmentView<TransactionFragment>()
        val listings = view.findViewById<RecyclerView>(R.id.gameRv)
        val games = view.findViewById<RecyclerView>(R.id.gameList)
        waitUntil { listings.adapter != null && games.adapter != null }
        // Listings use two columns and games four.
        assertEquals(listOf(2, 4), listOf(listings, games).map { (it.layoutManager as GridLayoutManager).spanCount })
        val first = listings.row(0)
        // Title and price joined by a space, so one comparison checks both.
        assertEquals("VIP8满级号 全图鉴 ￥180", "${first.findViewById<TextView>(R.id.title_1).text} ${first.findViewById<TextView>(R.id.gamePrice).text}")
        first.performClick()
        assertEquals("101", activity.opened(GameTransactionActivity::class.java)["gameId"])
        games.row(1).performClick()
        // The expected id comes from the bean in row 1, so the check holds for whatever games
        // load.
        assertEquals((games.items()[1] as GameDetailBean).id.toString(), activity.opened(KeGameListActivity::class.java)["gameId"])

        // This tab's refresh layout is roots, while the trade tabs use root.
        pagesThrough(view.findViewById(R.id.roots), listings, (101..107).toList()) { items -> items.map { (it as GameList).id } }
    }

    @Test
    fun gameListingsOpenTheVariantDetail() {
        val activity = start(KeGameListActivity::class.java, "gameId" to "1").get()
        val list = activity.findViewById<RecyclerView>(R.id.gameRv)
        waitUntil { list.adapter != null }
        // Game 1's page one holds listings 101 to 104.
        assertEquals(listOf(101, 102, 103, 104), list.items().map { (it as GameList).id })
        val row = list.row(2)
        assertEquals("稀有舰船 毕业配置", row.findViewById<TextView>(R.id.gameTitle).text)
        row.performClick()
        // Rows in this list open the variant detail screen, passing the listing id as a string
        // extra.
        assertEquals("103", activity.opened(KeGameDetailThreeActivity::class.java)["gameId"])
    }

    /**
     * The seven role names in list order; the game's trade tab expects only the first five.
     */
    private val roles = listOf("星辰之主", "银河游侠", "破晓", "舰长阿瑞", "流星", "青衫客", "剑心")

    @Test
    fun roleTradesTab() {
        val activity = Robolectric.buildActivity(KeMainActivity::class.java).setup().get()
        // Setting selectedItemId switches tab as a tap would; settle waits until the trade
        // fragment has a view.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.exercise
        settle { activity.supportFragmentManager.fragments.any { it is TransactionListFragment && it.view != null } }
        val view = activity.fragmentView<TransactionListFragment>()
        val trades = view.findViewById<RecyclerView>(R.id.gameRv)
        waitUntil { trades.adapter != null }
        val first = trades.row(0)
        // Masking with the flag ignores other paint flags and requires only the strike-through on
        // the old price.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, first.findViewById<TextView>(R.id.gameOldPrice).paint.flags and Paint.STRIKE_THRU_TEXT_FLAG)
        first.performClick()
        // The extras of a row click must equal firstTrade()'s pairs, compared as maps.
        assertEquals(firstTrade().toMap(), activity.opened(GameTransactionItemActivity::class.java))

        pagesThrough(view.findViewById(R.id.root), trades, roles) { items -> items.map { (it as TransaGameBean).roleName } }
    }

    @Test
    fun gameRoleTradesTab() {
        // openGameDetail starts the game screen from the application; its intent is replayed into
        // buildActivity so the screen gets the same extras.
        CommonUtils.openGameDetail(RuntimeEnvironment.getApplication(), "1")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(TransaciGameDetailActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The tabs exist only once three have loaded; index 1 holds the trades.
        waitUntil { tabs.tabCount == 3 }
        tabs.getTabAt(1)!!.select()
        settle { activity.supportFragmentManager.fragments.any { it is GameTransactionFragment && it.view != null } }
        val view = activity.fragmentView<GameTransactionFragment>()
        val trades = view.findViewById<RecyclerView>(R.id.gameRv)
        waitUntil { trades.adapter != null }
        trades.row(0).performClick()
        assertEquals(firstTrade().toMap(), activity.opened(GameTransactionItemActivity::class.java))

        // This game has five trades: page one shows four and load more adds the fifth.
        pagesThrough(view.findViewById(R.id.root), trades, roles.take(5)) { items -> items.map { (it as TransaGameBean).roleName } }
    }
}
