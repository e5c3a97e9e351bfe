/*
 * Lists listings for one game. onCreate reads the gameId extra, and loadGameList requests the data
 * with loadDdxGameDetail. The callback fills a vertical list with the returned entries. Tapping a
 * row opens KeGameDetailThreeActivity with that row's id under the same gameId key, so the detail
 * screen can load that listing.
 */
package com.tellerel.core.youxiaoke.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.listeners.GameRequestListener
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.http.bean.GameList
import com.tellerel.core.utils.ActivityUtils

class KeGameListActivity : BaseActivity(), GameRequestListener {
    var waitingPay = false
    /**
     * Kept so the request callback, whose receiver is the result, can still pass the activity as a
     * Context.
     */
    var activity: KeGameListActivity = this
    var orderNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_list_ke)
        loadGameList()
    }

    private fun loadGameList() {
        val gameId = intent.getStringExtra("gameId").toString()
        ApiRepository.loadDdxGameDetail(
            gameId
        ) {
            // The adapter is created only when the response arrives, so the list stays empty until
            // then.
            findViewById<RecyclerView>(R.id.gameRv).apply {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                adapter =
                    GameListAdapter(R.layout.item_game_list_ke2, data.list)
            }
        }
    }

    class GameListAdapter(layoutResId: Int, data: ArrayList<GameList>) :
        BaseQuickAdapter<GameList, BaseViewHolder>(
            layoutResId, data
        ) {
        override fun convert(holder: BaseViewHolder, item: GameList) {
            // Each row shows the listing's picture, title, price and district.
            Glide.with(context)
                .load(item.transactionPicture)
                .into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.gameTitle, item.transactionTitle)
                .setText(R.id.gamePrice, item.transactionAmount)
                .setText(R.id.transactionDistrict, item.transactionDistrict)

            // The row's id, not the incoming gameId, is forwarded as the detail screen's gameId
            // extra.
            holder.itemView.setOnClickListener {
                ActivityUtils.startActivity(context,
                    KeGameDetailThreeActivity::class.java,
                    "gameId" to item.id.toString()
                )

            }
        }
    }

}
