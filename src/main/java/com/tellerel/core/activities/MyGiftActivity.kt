/*
 * Lists the user's gift bags in a vertical RecyclerView with pull-to-refresh, loading once in
 * onCreate and again on every pull.
 */
package com.tellerel.core.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellerel.core.R
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.binding.ActivityGiftBinding
import com.tellerel.core.youxiaoke.fragment.GiftFragment

class MyGiftActivity : BaseActivity() {
    private lateinit var binding: ActivityGiftBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.giftRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // A pull reruns the same load as the first display.
        binding.refreshLayout.setOnRefreshListener {
            loadGifts()
        }
        loadGifts()
    }

    /**
     * The user's gift bags, shown with the rows GiftFragment uses. Each load replaces the adapter.
     */
    private fun loadGifts() {
        ApiRepository.loadGiftList {
            val giftAdapter = GiftFragment.GiftAdapter(R.layout.item_gift_ke, data.list)
            binding.giftRv.adapter = giftAdapter
            // The empty view goes on the new adapter each time, because the old adapter and its
            // empty view are replaced.
            giftAdapter.setEmptyView(R.layout.empty)
            // The refresh spinner is stopped only inside this callback.
            binding.refreshLayout.finishRefresh()
        }
    }
}
