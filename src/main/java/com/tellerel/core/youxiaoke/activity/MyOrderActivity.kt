/*
 * Builds a four-tab order screen. setupTabs fills titles and creates one GameOrderFragment per
 * tab, then gives both lists to DetailPagerAdapter and links tabLayout to viewPager. The selected
 * tab is drawn with an inflated tab_text_me TextView, and that custom view is removed again when
 * the tab is deselected. onCreate must call setContentView with activity_order before setupTabs,
 * because the synthetic tabLayout and viewPager lookups need that layout.
 */
package com.tellerel.core.youxiaoke.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.gushenge.core.listeners.GameRequestListener
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.adapters.DetailPagerAdapter
import com.tellerel.core.youxiaoke.fragment.GameOrderFragment
import kotlinx.android.synthetic.main.activity_order.*

class MyOrderActivity : BaseActivity(), GameRequestListener {
    var activity: MyOrderActivity = this
    private val titles = ArrayList<String>()

    private fun setupTabs() {
        titles.add("全部")
        titles.add("待付款")
        titles.add("已完成")
        titles.add("已取消")
        // The selected tab shows its title in a custom view
        val view = View.inflate(activity, R.layout.tab_text_me, null) as TextView
        // If the layout declares no tab at this point, getTabAt(0) returns null and the safe calls
        // make these two lines do nothing.
        view.text = tabLayout.getTabAt(0)?.text
        tabLayout.getTabAt(0)?.setCustomView(view)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A new TextView is inflated on each selection, so a tab never shares its custom
                // view with another tab.
                val view = View.inflate(activity, R.layout.tab_text_me, null) as TextView
                view.text = tab?.text
                tab?.setCustomView(view)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // With the custom view removed, the deselected tab falls back to the TabLayout's
                // default rendering of its text.
                tab?.setCustomView(null)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // Listed in the same order as titles. The first tab gets a single-space argument and the
        // others get "2", "3" and "4".
        val fragments = arrayListOf<Fragment>(
            GameOrderFragment.newInstance(" "),
            GameOrderFragment.newInstance("2"),
            GameOrderFragment.newInstance("3"),
            GameOrderFragment.newInstance("4")
        )
        viewPager.adapter = DetailPagerAdapter(supportFragmentManager, fragments, titles)
        tabLayout?.setupWithViewPager(viewPager)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        setupTabs()
    }

}
