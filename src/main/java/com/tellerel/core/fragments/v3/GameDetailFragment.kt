/*
 * Shows a GameDetailBean passed in through its arguments. newInstance puts the bean into a Bundle,
 * and onViewCreated reads it back to fill the abstract text and a horizontal list of screenshots.
 */
package com.tellerel.core.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.R
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.http.bean.GameDetailBean
import com.tellerel.core.youxiaoke.activity.KeGameDetailActivity

/**
 * The 详情 tab of TransaciGameDetailActivity: the game's introduction and its screenshots.
 */
class GameDetailFragment : BaseFragment() {

    companion object {
        fun newInstance(bean: GameDetailBean): GameDetailFragment {
            val fragment = GameDetailFragment()
            val args = Bundle()
            // The bean is kept as a Serializable in the arguments, so a fragment the system
            // recreates gets the same bean back.
            args.putSerializable("bean", bean)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_game_detail_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was built without arguments, and the cast needs
        // the bean that newInstance stored.
        val bean = requireArguments().getSerializable("bean") as GameDetailBean
        requireView().findViewById<TextView>(R.id.gameAbstract).text = bean.gameAbstract

        // Picture screenshots only (screenshotType 1), as the other detail screen shows them.
        val images = ArrayList<String>()
        bean.gameScreenshots.forEach {
            if (it.screenshotType == 1) {
                images.add(it.screenshotAddr)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.screenshotRv).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter from KeGameDetailActivity gets only the picture addresses; an empty list
            // shows no items.
            adapter = KeGameDetailActivity.GameBannerAdapter(R.layout.game_detail_banner_item, images)
        }
    }
}
