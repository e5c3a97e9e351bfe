/*
 * Robolectric tests for the KeMainActivity news tab, the NewsActivity list and the KeIntroActivity
 * article, with TestServer read before each test. Each test builds its screen and uses waitUntil
 * to poll until the asynchronously loaded adapters fill, then reads their items through news.
 * Paging is driven by pull on the SmartRefreshLayout, and a toast marks the end of the data. The
 * screen each tap starts is read through nextStarted, one intent per tap.
 */
package com.tellerel.core.youxiaoke

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.R
import com.tellerel.core.TestServer
import com.tellerel.core.pull
import com.tellerel.core.row
import com.tellerel.core.http.bean.IntroductionBean
import com.tellerel.core.waitUntil
import com.tellerel.core.youxiaoke.activity.KeIntroActivity
import com.tellerel.core.youxiaoke.activity.KeMainActivity
import com.tellerel.core.youxiaoke.activity.NewsActivity
import com.tellerel.core.youxiaoke.fragment.NewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The news tab, the news list and the article. */
@RunWith(RobolectricTestRunner::class)
class NewsScreensTest {
    /**
     * Reading TestServer.server here ensures whatever its initialization sets up is ready before
     * any screen is built.
     */
    @Before
    fun server() {
        TestServer.server
    }

    /**
     * The cast is unchecked. An adapter of another class throws ClassCastException, and a missing
     * adapter gives an empty list. Item types are only checked when the items are used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun news(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<IntroductionBean, *>?)?.data.orEmpty()

    /**
     * Each call takes the next intent the application recorded. The non-null return type makes the
     * call throw when no activity was started.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun newsTabShowsItsThreeListsLoadsMoreAndOpensItsLinks() {
        val main = Robolectric.buildActivity(KeMainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.news
        // Running the main looper's pending tasks lets the tab switch add NewsFragment before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val view = main.supportFragmentManager.fragments.first { it is NewsFragment }.requireView()
        val (hot, strip, list) = listOf(R.id.hotRv, R.id.newsRv, R.id.tingRv).map { view.findViewById<RecyclerView>(it) }
        waitUntil { news(hot).isNotEmpty() && news(strip).isNotEmpty() && news(list).isNotEmpty() }
        assertEquals(setOf(4), news(hot).map { it.newsType }.toSet())
        assertEquals(setOf(5), news(strip).map { it.newsType }.toSet())
        assertEquals(6, news(list).size)

        // The next page has the first page's limit and type: the two type-6 items left, no repeats.
        view.findViewById<SmartRefreshLayout>(R.id.root).pull(loadMore = true)
        waitUntil { news(list).size > 6 }
        // The first page holds ids 7 to 12, and the next page adds 13 and 14. Eight items in this
        // order show that nothing was loaded twice.
        assertEquals((7..14).map { it.toString() }, news(list).map { it.id })
        assertEquals(setOf(6), news(list).map { it.newsType }.toSet())
        view.findViewById<SmartRefreshLayout>(R.id.root).pull(loadMore = true)
        assertEquals("没有更多了" to 8, ShadowToast.getTextOfLatestToast() to news(list).size)

        list.row(7).performClick()
        assertEquals("14", nextStarted().getStringExtra("data"))
        hot.row(0).performClick()
        assertEquals(KeIntroActivity::class.java.name, nextStarted().component!!.className)
        // The getters' defaults, false and 0, make a missing extra fail the check. tv1 must carry
        // tab 2 and tv2 tab 1, both with isJoin true.
        for ((id, tab) in listOf(R.id.tv1 to 2, R.id.tv2 to 1)) {
            view.findViewById<TextView>(id).performClick()
            val intent = nextStarted()
            assertEquals(KeMainActivity::class.java.name, intent.component!!.className)
            assertEquals(true to tab, intent.getBooleanExtra("isJoin", false) to intent.getIntExtra("tabPosition", 0))
        }
        view.findViewById<TextView>(R.id.tv3).performClick()
        assertEquals(NewsActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun newsListPagesRefreshesAndOpensAnArticle() {
        val activity = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.tingRv)
        waitUntil { news(list).isNotEmpty() }
        assertEquals(listOf("1", "2", "3", "4"), news(list).map { it.id })

        val root = activity.findViewById<SmartRefreshLayout>(R.id.root)
        root.pull(loadMore = true)
        waitUntil { news(list).size > 4 }
        // Load-more appends the next four items, ids 5 to 8, after the first page.
        assertEquals((1..8).map { it.toString() }, news(list).map { it.id })

        root.pull(loadMore = false)
        // A refresh replaces the list with the first page again, bringing it back to four items.
        waitUntil { news(list).size == 4 }
        // After a refresh, load-more goes on from page 1 again, to the last page, then stops.
        repeat(3) { root.pull(loadMore = true) }
        // Three more pages, of 4, 4 and 2 items, take the list from 4 to 14.
        assertEquals((1..14).map { it.toString() }, news(list).map { it.id })
        root.pull(loadMore = true)
        assertEquals("没有更多了" to 14, ShadowToast.getTextOfLatestToast() to news(list).size)
        list.row(2).performClick()
        val intent = nextStarted()
        assertEquals(KeIntroActivity::class.java.name, intent.component!!.className)
        assertEquals("3", intent.getStringExtra("data"))
    }

    @Test
    fun articleShowsTitleTimeContentAndRecommendations() {
        val intent = Intent(RuntimeEnvironment.getApplication(), KeIntroActivity::class.java).putExtra("data", "7")
        val activity = Robolectric.buildActivity(KeIntroActivity::class.java, intent).setup().get()
        val recommended = activity.findViewById<RecyclerView>(R.id.newsRv)
        waitUntil { activity.findViewById<TextView>(R.id.gameTitle).text.isNotEmpty() && news(recommended).isNotEmpty() }
        assertEquals("星河战纪新手攻略", activity.findViewById<TextView>(R.id.gameTitle).text.toString())
        assertEquals("发布：2024-05-07 09:30:00", activity.findViewById<TextView>(R.id.gameTime).text.toString())
        val page = shadowOf(activity.findViewById<WebView>(R.id.newsConsultationContent)).lastLoadData
        // Only the HTML before the first <img is compared, so nothing the page holds from there on
        // is checked.
        assertEquals("<p>星河战纪新手攻略</p><p>这是第7篇资讯的正文，介绍玩法要点与活动时间。</p>", page.data.substringBefore("<img"))
        assertEquals(setOf(6), news(recommended).map { it.newsType }.toSet())
    }
}
