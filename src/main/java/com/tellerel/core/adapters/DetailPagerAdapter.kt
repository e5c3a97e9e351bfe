/*
 * Serves a fixed list of fragments and titles to a ViewPager. getCount uses fragments.size while
 * titles is indexed by the same position, so titles must be at least as long or getPageTitle
 * throws.
 */
package com.tellerel.core.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages over fragments, with titles[i] as the tab title of fragments[i]; only the page on screen
 * is resumed.
 */
class DetailPagerAdapter(
    fm: FragmentManager,
    private val fragments: ArrayList<Fragment>,
    private val titles: ArrayList<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
