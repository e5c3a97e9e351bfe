/*
 * Shows two grids of games: a paged two-column list of traded game listings with pull-to-refresh
 * and load-more, and a four-column list filled from loadGameDetailList. onCreateView stores the
 * activity, then onViewCreated calls loadPage(1), which registers the refresh listener and fires
 * both requests. The page and totalPage fields are shared between the first-page callback and the
 * load-more listener it installs.
 */
package com.tellerel.core.youxiaoke.fragment

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.http.bean.GameList
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.utils.ActivityUtils
import com.tellerel.core.youxiaoke.activity.GameTransactionActivity
import kotlinx.android.synthetic.main.fragment_transaction_ke.*

class TransactionFragment : BaseFragment() {

    // Set in onCreateView and used as the context for both grid layout managers, so it must be
    // assigned before loadPage runs.
    lateinit var activityContext: Activity
    // Updated from each response; for example, with page 2 of totalPage 3, load-more requests page
    // 3, and at 3 of 3 it only shows the toast.
    var page=1
    var totalPage = 1


    private fun loadPage(page: Int) {
        // Registered again on every call; a refresh reloads from page 1.
        roots.setOnRefreshListener {
            loadPage(1)
        }
        ApiRepository.loadDdxGames(
            page
        ) {
            // The response can arrive after the view is destroyed, and the synthetic view lookups
            // need a live view, so the callback returns early.
            if (view == null) return@loadDdxGames
            roots.finishRefresh()
            // Every first-page response replaces the layout manager and adapter, so a refresh
            // drops any pages appended earlier.
            gameRv.layoutManager = GridLayoutManager(activityContext, 2)
            val adapter = GameAdapter(R.layout.item_game_list_ke_2, data.list)
            gameRv.adapter = adapter
            this@TransactionFragment.page = data.page
            this@TransactionFragment.totalPage = data.totalPage
            // Load the next page on pull-up until the last page has been reached
            roots.setOnLoadMoreListener {
                if (this@TransactionFragment.page < this@TransactionFragment.totalPage) {
                    ApiRepository.loadDdxGames(this@TransactionFragment.page + 1) {
                        if (view == null) return@loadDdxGames
                        this@TransactionFragment.page = data.page
                        this@TransactionFragment.totalPage = data.totalPage
                        // Appends to the adapter captured by the most recent first-page load.
                        adapter.addData(data.list)
                        roots.finishLoadMore()
                    }
                } else {
                    ToastUtils.show("没有更多了")
                    roots.finishLoadMore()
                }
            }
        }

        ApiRepository.loadGameDetailList {
            if (view == null) return@loadGameDetailList
            gameList.layoutManager = GridLayoutManager(activityContext, 4)
            // Reuses the adapter nested in GameListFragment.
            val gameAdapter = GameListFragment.GameListAdapter(R.layout.item_good_game_child_two, data)
            gameList.adapter = gameAdapter
        }


    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activityContext = requireActivity()
        return inflater.inflate(R.layout.fragment_transaction_ke, container, false)
    }

    // Binds one listing: its picture, name, price prefixed with ￥, and title. Tapping the item
    // opens GameTransactionActivity with the id passed as the string extra "gameId".
    internal class GameAdapter(layoutResId: Int, beans: ArrayList<GameList>) : BaseQuickAdapter<GameList, BaseViewHolder>(layoutResId, beans) {


        override fun convert(holder: BaseViewHolder, item: GameList) {
            Glide.with(context).load(item.transactionPicture).into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.gameName, item.gameName)
                .setText(R.id.gamePrice, "￥" + item.transactionAmount)
                .setText(R.id.title_1, item.transactionTitle)
            holder.getView<TextView>(R.id.gameOldPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            holder.itemView.setOnClickListener {
                ActivityUtils.startActivity(context, GameTransactionActivity::class.java, "gameId" to item.id.toString())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView because the callbacks look up the inflated
        // views.
        loadPage(1)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


}
