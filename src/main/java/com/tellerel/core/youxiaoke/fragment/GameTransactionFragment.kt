/*
 * Shows a paged, pull-to-refresh list of game account transactions; tapping a row opens
 * GameTransactionItemActivity with that row's fields. Both the first load and each refresh call
 * loadPage(1). Its callback rebuilds the adapter and installs a load-more listener that fetches
 * the next page and appends it. The fields page and totalPage are shared by the first-page
 * callback and the load-more callback, and each response overwrites them with the server's values.
 */
package com.tellerel.core.youxiaoke.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.http.bean.TransaGameBean
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.youxiaoke.activity.GameTransactionItemActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class GameTransactionFragment : BaseFragment() {

    lateinit var hostActivity: Activity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity = requireActivity()
        return inflater.inflate(R.layout.fragment_game_comment_ke, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPage(1)
        // A refresh goes through loadPage(1), and that page's response callback is what calls
        // finishRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.root).setOnRefreshListener {
            loadPage(1)
        }
    }

    /**
     * This holds the page number the server last reported as loaded, not the next page to request.
     * For example, after page 1 of 3 it is 1, so load-more asks for page 2.
     */
    var page = 1
    var totalPage = 1

    /**
     * Each call builds a new layout manager and adapter, so rows appended by earlier load-more
     * calls are dropped and the list restarts from page pageIndex.
     */
    private fun loadPage(pageIndex: Int) {
        ApiRepository.loadTransactionsByGame(pageIndex){
            if (view == null) return@loadTransactionsByGame
            // finishRefresh runs on every first-page response, including the first load, so a
            // refresh in progress ends once its data arrives.
            requireView().findViewById<SmartRefreshLayout>(R.id.root).finishRefresh()
            requireView().findViewById<RecyclerView>(R.id.gameRv).apply {
                layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
                val transactionAdapter = GameTransactionAdapter(R.layout.item_game_tranca,data.list)
                requireView().findViewById<RecyclerView>(R.id.gameRv).adapter = transactionAdapter
                page = data.page
                totalPage = data.totalPage
                // The listener is replaced on each loadPage so that it appends to the newest
                // adapter; it reads page and totalPage when the user pulls, not when the listener
                // is set.
                requireView().findViewById<SmartRefreshLayout>(R.id.root).setOnLoadMoreListener {
                    // With page=2 and totalPage=3, this requests page 3, and the response sets
                    // page to 3, so the next pull takes the else branch.
                    if (page < totalPage) {
                        ApiRepository.loadTransactionsByGame(page + 1) {
                            if (view == null) return@loadTransactionsByGame
                            page = data.page
                            totalPage = data.totalPage
                            // addData appends the new rows after the existing ones instead of
                            // replacing them.
                            transactionAdapter.addData(data.list)
                        requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
                        }
                    } else {
                        // No request is made here, and finishLoadMore is called right away instead of inside a
                        // response callback.
                        ToastUtils.show("没有更多了")
                        requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
                    }
                }

                // The empty layout is shown whenever the adapter's list is empty, including when
                // the first page returns no rows.
                transactionAdapter.setEmptyView(R.layout.empty)
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    class GameTransactionAdapter(layoutResId: Int, beans: ArrayList<TransaGameBean>) :
        BaseQuickAdapter<TransaGameBean, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: TransaGameBean) {
            // setText returns the holder, so the six fields are bound in one chain.
            holder
                .setText(R.id.accountName, item.roleName)
                .setText(R.id.serverName, item.districtName)
                .setText(R.id.accountPay, item.payAmount)
                .setText(R.id.createTime, item.createTime)
                .setText(R.id.roleLevel, item.roleLevel)
                .setText(R.id.buy, item.buyAmount)
            com.bumptech.glide.Glide.with(context).load(item.gameStaticIcon).into(holder.getView<ImageView>(R.id.gameIcon))
            holder.itemView.setOnClickListener {
                // Each extra is keyed by the literal string shown, so the receiving screen has to
                // read those exact keys, including "roalName".
                com.tellerel.core.utils.ActivityUtils.startActivity(
                    context, GameTransactionItemActivity::class.java,
                    "roalName" to item.roleName,
                    "districtName" to item.districtName,
                    "payAmount" to item.payAmount,
                    "roleLevel" to item.roleLevel,
                    "buyAmount" to item.buyAmount,
                    "gameName" to item.gameName,
                    "createTime" to item.createTime,
                    "gameIcon" to item.gameStaticIcon,
                    "thumbnail" to item.thumbnail,
                    "gameId" to item.gameId
                )
            }
        }
    }
}
