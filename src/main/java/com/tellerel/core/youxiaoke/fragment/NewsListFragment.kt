/*
 * Shows a paged list of news items under three tabs, with the first tab selected when the view
 * appears. Each tab click reloads page 1 for its own news type and restyles the tab labels. Every
 * load fetches the page through ApiRepository, then replaces the list's adapter and its load-more
 * listener. The fields page and totalPage are shared between the first load and later appends.
 * hostActivity must be set in onCreateView before any load can use it.
 */
package com.tellerel.core.youxiaoke.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.http.bean.IntroductionBean
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.uis.ItemClickListener
import com.tellerel.core.utils.ActivityUtils
import com.tellerel.core.youxiaoke.activity.KeIntroActivity
import kotlinx.android.synthetic.main.fragment_news_list.*

class NewsListFragment : BaseFragment() {

    // Set in onCreateView and used as the layout manager's context, so it must exist before the
    // first load callback runs.
    lateinit var hostActivity: Activity
    // Last page loaded for the current tab; compared with totalPage to decide whether another
    // append is possible.
    var page = 1
    var totalPage = 1
    fun initTabs() {

        // Only pull-up loading is used; refresh stays off.
        root.setEnableRefresh(false)
        // Matches the default load of type 4 in onViewCreated, so the first tab looks selected
        // before any click.
        tingTv.setTextColor(Color.BLUE)
        tingTv.setTypeface(null, Typeface.BOLD)
        tingTv.setOnClickListener {
            // Always restarts at page 1; the new adapter from loadNews replaces the list that was
            // shown for the previous tab.
            loadNews(5, 4, 1)
            tingTv.setTextColor(Color.BLUE)
            tingTv.setTypeface(null, Typeface.BOLD)
            tuijianTv.setTextColor(Color.BLACK)
            tuijianTv.setTypeface(null, Typeface.NORMAL)
            newsTv.setTextColor(Color.BLACK)
            newsTv.setTypeface(null, Typeface.NORMAL)
        }
        tuijianTv.setOnClickListener {
            loadNews(5, 5, 1)
            tingTv.setTextColor(Color.BLACK)
            tingTv.setTypeface(null, Typeface.NORMAL)
            tuijianTv.setTextColor(Color.BLUE)
            tuijianTv.setTypeface(null, Typeface.BOLD)
            newsTv.setTextColor(Color.BLACK)
            newsTv.setTypeface(null, Typeface.NORMAL)
        }
        newsTv.setOnClickListener {
            loadNews(5, 6, 1)
            tingTv.setTextColor(Color.BLACK)
            tingTv.setTypeface(null, Typeface.NORMAL)
            tuijianTv.setTextColor(Color.BLACK)
            tuijianTv.setTypeface(null, Typeface.NORMAL)
            newsTv.setTextColor(Color.BLUE)
            newsTv.setTypeface(null, Typeface.BOLD)
        }
    }

    fun loadNews(limit: Int, newsTypes: Int, page: Int) {
        ApiRepository.loadNewsList(limit, newsTypes, page) {
            // The response can arrive after the view is destroyed, when the synthetic view
            // references would be null.
            if (view == null) return@loadNewsList
            newsRv.layoutManager = LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false)
            // A new adapter is built for each first-page load, so switching tabs never mixes items
            // from two types.
            val adapter = NewsAdapter(R.layout.item_introduction_thing_two, data.list)
            newsRv.adapter = adapter
            adapter.animationEnable = true
            adapter.setEmptyView(R.layout.empty)
            // The parameter page shadows the field, so the qualified name is needed to update the
            // field.
            this@NewsListFragment.page = data.page
            this@NewsListFragment.totalPage = data.totalPage
            // Pulling up appends the next page while one is left
            root.setOnLoadMoreListener {
                // Example: with page 1 of totalPage 3, a pull requests page 2; once page reaches
                // 3, the else branch runs instead.
                if (this@NewsListFragment.page < this@NewsListFragment.totalPage) {
                    ApiRepository.loadNewsList(limit, newsTypes, this@NewsListFragment.page + 1) {
                        if (view == null) return@loadNewsList
                        this@NewsListFragment.page = data.page
                        this@NewsListFragment.totalPage = data.totalPage
                        adapter.addData(data.list)
                        // Both branches end the load-more state so the footer spinner stops.
                        root.finishLoadMore()
                    }
                } else {
                    ToastUtils.show("没有更多了")
                    root.finishLoadMore()
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity = requireActivity()
        return inflater.inflate(R.layout.fragment_news_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabs()
        // Runs after initTabs, so the listeners exist before the first data arrives.
        loadNews(5, 4, 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class NewsAdapter(layoutResId: Int, beans: java.util.ArrayList<IntroductionBean>) :
        BaseQuickAdapter<IntroductionBean, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: IntroductionBean) {
            // Sets the listener again each time a holder is bound, so a reused row opens its
            // current item.
            holder.itemView.setOnClickListener(object : ItemClickListener() {
                override fun onItemClick(v: View?) {
                    // Passes the item's id under the key "data".
                    ActivityUtils.startActivity(
                        context,
                        KeIntroActivity::class.java,
                        "data" to item.id
                    )
                }
            })
            holder.setText(R.id.gameTitle, item.newsConsultationTitle)
            Glide.with(context).load(item.newsConsultationPicture)
                .into(holder.getView<ImageView>(R.id.gameImg))
        }
    }

}
