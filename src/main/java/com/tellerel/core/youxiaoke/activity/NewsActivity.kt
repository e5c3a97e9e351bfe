/*
 * Shows a paged list of IntroductionBean rows in tingRv, inside the refresh layout named root.
 * loadPage requests a page through ApiRepository. On the reply it records page and totalPage,
 * installs a new IntroAdapter and sets up a load-more handler that appends page + 1 while page <
 * totalPage. Pulling to refresh calls loadPage(1) again, which replaces the adapter and both
 * listeners. Tapping a row starts KeIntroActivity and passes the row's id under the key "data".
 */
package com.tellerel.core.youxiaoke.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.ToastUtils
import com.gushenge.core.listeners.GameRequestListener
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.http.bean.IntroductionBean
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.uis.ItemClickListener
import com.tellerel.core.utils.ActivityUtils
import kotlinx.android.synthetic.main.activity_news.*

class NewsActivity : BaseActivity(), GameRequestListener {

    var activity: NewsActivity = this

    // Holds the page number the server last returned, and load-more asks for page + 1.
    var page = 1

    // Holds the page count from the server. For example, page 3 with totalPage 3 skips the request
    // and shows the no-more toast.
    var totalPage = 1

    class IntroAdapter(layoutResId: Int, beans: ArrayList<IntroductionBean>) :
        BaseQuickAdapter<IntroductionBean, BaseViewHolder>(layoutResId, beans) {

        /**
         * Binds one row: it sets the title text, loads newsConsultationPicture into gameImg with
         * Glide and attaches a click handler that opens KeIntroActivity.
         */
        override fun convert(holder: BaseViewHolder, item: IntroductionBean) {
            holder.itemView.setOnClickListener(object : ItemClickListener() {
                override fun onItemClick(v: View?) {
                    ActivityUtils.startActivity(
                        context, KeIntroActivity::class.java,
                        "data" to item.id
                    )
                }
            })
            holder.setText(R.id.gameTitle, item.newsConsultationTitle)
            Glide.with(context).load(item.newsConsultationPicture).into(holder.getView<ImageView>(R.id.gameImg))
        }
    }

    fun loadPage(page: Int) {
        // This listener is registered again on every call, and a refresh always restarts at page
        // 1, whatever page was passed in.
        root.setOnRefreshListener {
            loadPage(1)
        }
        ApiRepository.loadInterductionList(page) {
            root.finishRefresh()
            // Stores the page the reply reports rather than the page requested, so load-more
            // continues from the server's numbering.
            this@NewsActivity.page = data.page
            this@NewsActivity.totalPage = data.totalPage
            // Each load makes a new adapter that holds only this reply's list, so a refresh drops
            // any pages appended earlier.
            val adapter = IntroAdapter(R.layout.item_introduction_thing, data.list)
            tingRv.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            tingRv.adapter = adapter
            adapter.animationEnable = true
            adapter.setEmptyView(R.layout.empty)

            // The listener closes over this adapter, so appended rows go to the adapter from the
            // latest load. A later loadPage call replaces this listener.
            root.setOnLoadMoreListener {
                if (this@NewsActivity.page < this@NewsActivity.totalPage) {
                    // This reply stops only the load-more spinner, after the new rows are
                    // appended. It does not call finishRefresh.
                    ApiRepository.loadInterductionList(this@NewsActivity.page + 1) {
                        this@NewsActivity.page = data.page
                        this@NewsActivity.totalPage = data.totalPage
                        adapter.addData(data.list)
                        root.finishLoadMore()
                    }
                } else {
                    // When page is not below totalPage, no request is sent, and the spinner is
                    // stopped right away.
                    ToastUtils.show("没有更多了")
                    root.finishLoadMore()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)
        // The refresh and load-more listeners are attached only inside loadPage, so this first
        // call also enables both gestures.
        loadPage(1)
    }
}
