/*
 * Shows game transaction listings in a two-column grid with pull-to-refresh and paged load-more.
 * loadPage fetches a page, builds a new adapter and records page and totalPage from the reply. The
 * load-more listener compares those two fields to decide whether to fetch the next page and append
 * it to the same adapter. Tapping a cell opens GameTransactionItemActivity with the listing's
 * fields as extras.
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
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.http.bean.TransaGameBean
import com.tellerel.core.youxiaoke.activity.GameTransactionItemActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_tranca_list.*
import com.tellerel.core.utils.ActivityUtils

class TransactionListFragment : BaseFragment() {
    lateinit var hostActivity: Activity
    /**
     * Current and last page as reported by the server; both start at 1 and are overwritten by
     * every response.
     */
    var page = 1
    var totalPage = 1

    private fun loadPage(pageIndex: Int) {
        // Registered again on every call. A refresh reloads page 1, which builds a new adapter and
        // drops any pages appended by load-more.
        root.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadPage(1)
            }

        })
        ApiRepository.loadTransactions(pageIndex) {
            if (view == null) return@loadTransactions
            // Stops the refresh indicator once a pull-to-refresh reload has returned.
            root.finishRefresh()
            gameRv.layoutManager= GridLayoutManager(hostActivity,2)
            val adapter = TransactionAdapter(R.layout.item_trancation_gamelist_all,data.list)
            gameRv.adapter=adapter
            page=data.page
            totalPage=data.totalPage
            // The listener captures this adapter, so load-more pages are appended to the list
            // built by the most recent loadPage.
            root.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // Load-more fetches while page is below totalPage. Otherwise it shows a
                    // toast and calls finishLoadMore().
                    if(page<totalPage){
                        // Example: after page 1 of 3 the request asks for 2 and page becomes 2;
                        // once page is 3, the check 3 < 3 fails and the toast path runs.
                        ApiRepository.loadTransactions(page+1) {
                            if (view == null) return@loadTransactions
                            page=data.page
                            totalPage=data.totalPage
                            adapter.addData(data.list)
                            root.finishLoadMore()
                        }
                    }else{
                        ToastUtils.show("没有更多了")
                        root.finishLoadMore()
                    }

                }
            })

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity = requireActivity()
        return inflater.inflate(R.layout.fragment_tranca_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPage(1)
    }

    class TransactionAdapter(layoutResId:Int,beans: ArrayList<TransaGameBean>) : BaseQuickAdapter<TransaGameBean, BaseViewHolder>(layoutResId,beans){
        override fun convert(holder: BaseViewHolder, item: TransaGameBean) {
            Glide.with(context).load(item.thumbnail).into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.gameName,item.gameName)
                .setText(R.id.gamePrice,item.buyAmount)
                .setText(R.id.gameOldPrice,item.payAmount)
            // Original price is shown struck through
            holder.getView<TextView>(R.id.gameOldPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            holder.itemView.setOnClickListener {
                // Extra keys must match what GameTransactionItemActivity reads. The "gameIcon"
                // extra carries gameStaticIcon, while "thumbnail" carries the image shown in this
                // cell.
                ActivityUtils.startActivity(context, GameTransactionItemActivity::class.java,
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
