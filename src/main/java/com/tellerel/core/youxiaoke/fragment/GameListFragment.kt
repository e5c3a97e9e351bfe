/*
 * Shows a four-column grid of games that is fetched once, and tapping a cell opens
 * KeGameListActivity for that game. onCreateView stores the host activity and inflates the layout,
 * and onViewCreated starts the request. The request's callback then builds the grid's layout
 * manager and adapter, but only while the fragment still has a view.
 */
package com.tellerel.core.youxiaoke.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tellerel.core.R
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.http.bean.GameDetailBean
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.uis.ItemClickListener
import com.tellerel.core.utils.ActivityUtils
import com.tellerel.core.youxiaoke.activity.KeGameListActivity

class GameListFragment : BaseFragment() {

    /**
     * This is assigned in onCreateView, which runs before the request is started, so the callback
     * can use it as the layout manager's context; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hostActivity: Activity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity = requireActivity()
        return inflater.inflate(R.layout.fragment_game_two, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadGames()
    }

    private fun loadGames() {
        ApiRepository.loadGameDetailList {
            // The response can arrive after onDestroyView, and requireView would then throw, so
            // the callback stops here instead.
            if (view == null) return@loadGameDetailList
            requireView().findViewById<RecyclerView>(R.id.gameList).apply {
                // With four spans, ten games fill three rows laid out as 4, 4 and 2.
                layoutManager = GridLayoutManager(hostActivity, 4)
                val gameAdapter = GameListAdapter(R.layout.item_good_game_child, data)
                requireView().findViewById<RecyclerView>(R.id.gameList).adapter = gameAdapter
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class GameListAdapter(layoutResId: Int, beans: ArrayList<GameDetailBean>) :
        BaseQuickAdapter<GameDetailBean, BaseViewHolder>(layoutResId, beans) {
        /**
         * Holders are recycled, so the click listener is set again on every bind, so that a tap
         * opens the item currently shown rather than an earlier one.
         */
        override fun convert(holder: BaseViewHolder, item: GameDetailBean) {
            holder.itemView.setOnClickListener(object : ItemClickListener(){
                override fun onItemClick(v: View?) {
                    // The id is converted to a String and sent under the key "gameId".
                    ActivityUtils.startActivity(context,
                        KeGameListActivity::class.java,
                        "gameId" to item.id.toString()
                    )
                }
            })
            com.bumptech.glide.Glide.with(context).load(item.gameIcon).into(holder.getView<ImageView>(R.id.gameIcon))
            holder.setText(R.id.gameName, item.gameName)
        }
    }
}
