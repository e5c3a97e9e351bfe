/*
 * Builds a news page from three lists requested through ApiRepository.loadNewsList, differing only
 * in the second argument (4, 5, 6) and the page number. The first two fill a two-column grid and a
 * horizontal strip once; the third fills a vertical list that grows page by page through the
 * SmartRefreshLayout load-more listener. page and totalPage are shared between that first load and
 * each load-more response. All three adapters open KeIntroActivity with the tapped item's id, and
 * the three text buttons open other screens.
 */
package com.tellerel.core.youxiaoke.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.http.bean.IntroductionBean
import com.tellerel.core.uis.ItemClickListener
import com.tellerel.core.utils.ActivityUtils
import com.tellerel.core.youxiaoke.activity.KeIntroActivity
import com.tellerel.core.youxiaoke.activity.KeMainActivity
import com.tellerel.core.youxiaoke.activity.NewsActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class NewsFragment : BaseFragment() {
    lateinit var hostActivity: Activity
    /**
     * Sends two independent page-1 requests; each callback creates a fresh layout manager and
     * adapter, so calling this again replaces the lists rather than appending.
     */
    fun loadHomeLists(){
        ApiRepository.loadNewsList(6,4,1){
            // Skips the update when the response arrives after the view is destroyed, since
            // requireView would throw.
            if (view == null) return@loadNewsList
            requireView().findViewById<RecyclerView>(R.id.hotRv).apply {
                layoutManager = GridLayoutManager(hostActivity,2)
                val adapter = HotAdapter(R.layout.item_introduction_hot, data.list)
                this.adapter = adapter
                adapter.animationEnable = true
                // The empty layout appears whenever the returned list has no items.
                adapter.setEmptyView(R.layout.empty)
            }
        }
        ApiRepository.loadNewsList(6,5,1){
            if (view == null) return@loadNewsList
            requireView().findViewById<RecyclerView>(R.id.newsRv).apply {
                layoutManager = LinearLayoutManager(hostActivity,LinearLayoutManager.HORIZONTAL,false)
                val adapter = NewsAdapter(R.layout.item_introduction_newsx, data.list)
                this.adapter = adapter
                adapter.animationEnable = true
                adapter.setEmptyView(R.layout.empty)
            }
        }
    }

    /**
     * Both fields are overwritten from every response, so they track the server's values rather
     * than the pages requested.
     */
    var page = 1
    var totalPage = 1
    /**
     * The page parameter shadows the field of the same name; only the request uses it. Each call
     * sets a new adapter and registers the load-more listener again, so later appends go into the
     * adapter created by the most recent call.
     */
    fun loadThingList(page:Int){
        ApiRepository.loadNewsList(6,6,page){
            if (view == null) return@loadNewsList
            requireView().findViewById<RecyclerView>(R.id.tingRv).apply {
                layoutManager = LinearLayoutManager(hostActivity,LinearLayoutManager.VERTICAL,false)
                val adapter = ThingAdapter(R.layout.item_introduction_thing_three, data.list)
                this.adapter = adapter
                adapter.animationEnable = true
                adapter.setEmptyView(R.layout.empty)
                // For example, if loadThingList(1) returns page 1 with totalPage 3, two more
                // load-more requests are sent before the end message appears.
                this@NewsFragment.page = data.page
                this@NewsFragment.totalPage = data.totalPage
                requireView().findViewById<SmartRefreshLayout>(R.id.root).setOnLoadMoreListener {
                    // Requests page+1 while page is below totalPage. For example, page 2 of
                    // 3 asks for page 3.
                    if (this@NewsFragment.page<this@NewsFragment.totalPage){
                        // The response's items are appended to the adapter this listener captured,
                        // keeping earlier pages on screen.
                        ApiRepository.loadNewsList(6,6,this@NewsFragment.page+1){
                            if (view == null) return@loadNewsList
                            this@NewsFragment.page = data.page
                            this@NewsFragment.totalPage = data.totalPage
                            adapter.addData(data.list)
                            // Stops the load-more indicator so the next pull can trigger another
                            // request.
                            requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
                        }

                    }else{
                        // Reached once the last page has been loaded. The same finishing
                        // call runs as after a successful append.
                        ToastUtils.show("没有更多了")
                        requireView().findViewById<SmartRefreshLayout>(R.id.root).finishLoadMore()
                    }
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
        return inflater.inflate(R.layout.fragment_news, container,false)
    }

    /**
     * Binds the title and picture for the grid of the first request.
     */
    class HotAdapter(layoutResId: Int, beans: ArrayList<IntroductionBean>) :
        BaseQuickAdapter<IntroductionBean, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item:IntroductionBean) {
            // The listener is set again on every bind, so a recycled holder opens the item it
            // currently shows.
            holder.itemView.setOnClickListener(object : ItemClickListener() {
                override fun onItemClick(v: View?) {
                    ActivityUtils.startActivity(context,KeIntroActivity::class.java, "data" to item.id)
                }
            })
            holder.apply {
                setText(R.id.gameTitle,item.newsConsultationTitle)
            }
            // Glide loads the picture from the item's address into the row's image view.
            Glide.with(context).load(item.newsConsultationPicture).into(holder.getView<ImageView>(R.id.gameImg))
        }
    }
    /**
     * Binds the rows of the paged list, adding the creation time and a summary to the title and
     * picture.
     */
    class ThingAdapter(layoutResId: Int, beans: ArrayList<IntroductionBean>) :
        BaseQuickAdapter<IntroductionBean, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item:IntroductionBean) {
            holder.itemView.setOnClickListener(object : ItemClickListener() {
                override fun onItemClick(v: View?) {
                    ActivityUtils.startActivity(context,KeIntroActivity::class.java, "data" to item.id)
                }
            })
            holder.apply {
                setText(R.id.gameTitle,item.newsConsultationTitle)
                setText(R.id.tv_create_time,item.createTime)
                // Html.fromHtml turns the content's markup into styled text instead of showing the
                // raw tags.
                getView<TextView>(R.id.tv_news_summary).text = Html.fromHtml(item.newsConsultationContent)
            }
            Glide.with(context).load(item.newsConsultationPicture).into(holder.getView<ImageView>(R.id.gameImg))
        }
    }

    /**
     * Binds the horizontal strip, which shows only the picture and no text.
     */
    class NewsAdapter(layoutResId: Int, beans:ArrayList<IntroductionBean>) :
        BaseQuickAdapter<IntroductionBean, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item:IntroductionBean) {
            holder.itemView.setOnClickListener(object : ItemClickListener() {
                override fun onItemClick(v: View?) {
                    ActivityUtils.startActivity(context,KeIntroActivity::class.java, "data" to item.id)
                }
            })
            Glide.with(context).load(item.newsConsultationPicture).into(holder.getView<ImageView>(R.id.gameImg))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadHomeLists()
        // A recreated view starts again from the first page.
        loadThingList(1)
        // tv1 and tv2 both open KeMainActivity with isJoin set to true; they differ only in
        // tabPosition, 2 for tv1 and 1 for tv2.
        requireView().findViewById<TextView>(R.id.tv1).setOnClickListener {
            ActivityUtils.startActivity(requireActivity(),
                KeMainActivity::class.java,
                "isJoin" to true,
                "tabPosition" to 2
            )
        }
        requireView().findViewById<TextView>(R.id.tv2).setOnClickListener {
            ActivityUtils.startActivity(requireActivity(),
                KeMainActivity::class.java,
                "isJoin" to true,
                "tabPosition" to 1
            )
        }
        // Opens NewsActivity without any extras.
        requireView().findViewById<TextView>(R.id.tv3).setOnClickListener {
            ActivityUtils.startActivity(requireActivity(),
                NewsActivity::class.java,
            )
        }
    }

    /**
     * Only calls through to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
