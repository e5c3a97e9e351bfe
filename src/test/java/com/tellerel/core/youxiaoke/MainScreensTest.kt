package com.tellerel.core.youxiaoke

import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.R
import com.tellerel.core.TestServer
import com.tellerel.core.waitUntil
import com.tellerel.core.youxiaoke.activity.KeMainActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    @Before
    fun server() {
        TestServer.server
    }

    @Test
    fun mainScreenShowsListings() {
        val activity = Robolectric.buildActivity(KeMainActivity::class.java).setup().get()
        waitUntil { (activity.findViewById<RecyclerView>(R.id.gameRv)?.adapter?.itemCount ?: 0) > 0 }
        assertTrue(activity.findViewById<RecyclerView>(R.id.gameRv).adapter!!.itemCount > 0)
    }
}
