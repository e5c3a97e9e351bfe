/*
 * Lists the vouchers of the game whose id AppSession holds, loading once when the view is created
 * since pull-to-refresh is turned off. The reply builds VoucherActivity's adapter, which shows an
 * empty layout when there are no vouchers. The same reply goes to ClaimClickListener, so claim
 * taps index the list the rows show.
 */
package com.tellerel.core.youxiaoke.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.R
import com.tellerel.core.activities.VoucherActivity
import com.tellerel.core.api.local.session.AppSession
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.base.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class VoucherFragment : BaseFragment() {
    private fun loadVouchers() {
        ApiRepository.loadGameVouchers(hostActivity, AppSession.getGameId()) {
            // Skips the update if the view is gone by the time the reply arrives, since
            // requireView would throw.
            if (view == null) return@loadGameVouchers
            requireView().findViewById<RecyclerView>(R.id.vouRv).layoutManager=LinearLayoutManager(hostActivity,RecyclerView.VERTICAL,false)
            val voucherApt = VoucherActivity.VoucherAdapter(R.layout.item_vouchers_ke,data.list)
            requireView().findViewById<RecyclerView>(R.id.vouRv).adapter= voucherApt
            voucherApt.run {
                this.animationEnable = true
                this.setEmptyView(R.layout.empty)
                this.setOnItemChildClickListener(ClaimClickListener(this@loadGameVouchers))
            }
        }
    }


    /**
     * Set in onCreateView, before the load that passes it to ApiRepository.
     */
    lateinit var hostActivity:Activity
    var page = 1
    var pageSize = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity= requireActivity()
        return inflater.inflate(R.layout.
        fragment_voucher_ke, container, false)
    }
    override fun onHiddenChanged(hidden: Boolean) {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With refresh off and onResume not reloading, this is the only load for each created
        // view.
        requireView().findViewById<SmartRefreshLayout>(R.id.root).setEnableRefresh(false)

        loadVouchers()

    }
}
