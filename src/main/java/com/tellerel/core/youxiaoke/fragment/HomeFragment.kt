/*
 * Shows a vertical list of recommended games with pull-to-refresh. onCreateView keeps the host
 * activity and inflates the layout, and onViewCreated runs the first load and routes every pull to
 * the same load. Each load ends the refresh indicator and installs a new layout manager and
 * adapter, built from the first recommend group's games. Tapping a row opens that game's details
 * by its id.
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
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.http.bean.GameDetailBean
import com.tellerel.core.uis.ItemClickListener
import com.tellerel.core.utils.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.util.ArrayList

class HomeFragment : BaseFragment() {

    private fun loadHomeRecommend() {
        ApiRepository.loadHomeRecommend(1) {
            // The reply can arrive after the view is destroyed, when requireView would throw, so
            // the callback stops early.
            if (view == null) return@loadHomeRecommend
            val root = requireView()
            val smartRefreshLayout = root.findViewById<SmartRefreshLayout>(R.id.root)
            // Called on every reply, so both the first load and a pull end any running refresh
            // indicator.
            smartRefreshLayout.finishRefresh()
            // Only the first recommend group is shown. An empty gameRecommends shows an empty list.
            val listData = data.gameRecommends
            val rv=requireView().findViewById<RecyclerView>(R.id.homeRv)
            // Each load replaces the layout manager and the adapter with new ones rather than
            // updating the existing adapter.
            rv.layoutManager=LinearLayoutManager(hostActivity, RecyclerView.VERTICAL,false)
            val gameAdapter = GameAdapter(R.layout.item_sell_account,
                listData.firstOrNull()?.games ?: ArrayList()
            )
            requireView().findViewById<RecyclerView>(R.id.homeRv).adapter=gameAdapter

        }
    }

    /**
     * Assigned in onCreateView, and the load callback needs it for the layout manager.
     */
    lateinit var hostActivity: Activity
    class GameAdapter(layoutId: Int, beans: ArrayList<GameDetailBean>):BaseQuickAdapter<GameDetailBean, BaseViewHolder>(layoutId,beans){
        override fun convert(helper: BaseViewHolder, item: GameDetailBean) {
            helper.setText(R.id.gameName, item.gameName)
            item.run {
                Glide.with(context).load(this.thumbnail).into(helper.getView<ImageView>(R.id.img))
                Glide.with(context).load(this.gameStaticIcon).into(helper.getView<ImageView>(R.id.imageView2))
                // A new listener is set on every bind, so a recycled row opens the game it now
                // shows.
                helper.itemView.setOnClickListener(object : ItemClickListener() {
                    override fun onItemClick(v: View?) {
                        CommonUtils.openGameDetail(context, this@run.id)
                    }
                })
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        hostActivity= requireActivity()
        return inflater.inflate(R.layout.fragment_ke_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load starts before the refresh listener is attached, and both go through the
        // same method.
        loadHomeRecommend()
        val root = requireView()
        root.findViewById<SmartRefreshLayout>(R.id.root).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadHomeRecommend()
            }
        })
    }
}
