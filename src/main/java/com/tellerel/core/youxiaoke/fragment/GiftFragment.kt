/*
 * Shows a paged list of gift packs with load-more but no pull-to-refresh. Each row can copy its
 * gift code to the clipboard or open the gift through GiftHelper. Here page holds the next page to
 * request, starting at 1. The first response builds the adapter and installs a load-more listener,
 * and that listener appends later pages and moves page and totalPage forward.
 */
package com.tellerel.core.youxiaoke.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.common.GiftHelper
import com.tellerel.core.http.bean.GiftList
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.uis.ItemClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class GiftFragment : BaseFragment() {

    lateinit var hostActivity: Activity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity = requireActivity()
        return inflater.inflate(R.layout.fragment_gift_ke, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadGifts()
        // Refresh is turned off, so the list loads only in onViewCreated; load-more is the only
        // gesture left. This runs right after the request starts, before its response arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.root).setEnableRefresh(false)
    }

    // next page to request
    var page = 1
    var totalPage = 1

    private fun loadGifts() {
        ApiRepository.loadGiftsPaged(page){
            // If the view was destroyed before the response arrived, the callback returns so that
            // requireView does not throw.
            if (view == null) return@loadGiftsPaged
            requireView().findViewById<RecyclerView>(R.id.giftRv).apply {
                layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
                val giftAdapter = GiftAdapter(R.layout.item_gift_ke,data.list)
                requireView().findViewById<RecyclerView>(R.id.giftRv).adapter = giftAdapter
                // With animationEnable on, rows animate as they first appear.
                giftAdapter.animationEnable = true
                giftAdapter.setEmptyView(R.layout.empty)
                // page is stored as the next page number; when the server reports page 1, page
                // becomes 2.
                page = data.page + 1
                totalPage = data.totalPage
                requireView().findViewById<SmartRefreshLayout>(R.id.root).setOnLoadMoreListener {
                    // The test uses <= because page is the next page to fetch. With totalPage=3,
                    // loading page 3 sets page to 4, and the next pull shows the toast instead of
                    // making a request.
                    if (page <= totalPage) {
                        ApiRepository.loadGiftsPaged(page) {
                            if (view == null) return@loadGiftsPaged
                            page = data.page + 1
                            totalPage = data.totalPage
                            giftAdapter.addData(data.list)
                            requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
                        }
                    } else {
                        ToastUtils.show("没有更多了")
                        // With no request to wait for, the loading indicator is stopped here
                        // straight away.
                        requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class GiftAdapter(layoutResId: Int, beans: ArrayList<GiftList>) :
        BaseQuickAdapter<GiftList, BaseViewHolder>(layoutResId, beans) {

        init {
            // Registering get_gift sends taps on that view to the adapter's item-child click
            // listener, if one is set, instead of the row's own click.
            addChildClickViewIds(R.id.get_gift)
        }

        override fun convert(holder: BaseViewHolder, item: GiftList) {
            holder.setText(R.id.giftName, item.giftbagName)
                .setText(R.id.giftContent, item.giftbagContent)

            holder.getView<TextView>(R.id.copy_code)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The clipboard service comes from the adapter's context, and the code is
                        // stored as plain text labelled "data".
                        val cmb: ClipboardManager =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cmb.setPrimaryClip(ClipData.newPlainText("data", item.giftbagCode))
                        ToastUtils.show("礼包码已复制,请进入游戏使用")
                    }
                })

            holder.itemView.setOnClickListener(object : ItemClickListener() {

                override fun onItemClick(v: View?) {
                    // The adapter context is passed as both of the first two arguments, followed
                    // by the row's item and false. The trailing callback is empty, so nothing more
                    // happens here after openGift.
                    GiftHelper.openGift(
                        context,
                        context,
                        item,false
                    ) {

                    }
                }
            })
        }
    }

}
