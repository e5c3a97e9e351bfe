/*
 * Handles taps on a voucher row's claim button: it sends that voucher's id to the server and, when
 * the call's callback runs, relabels the button as claimed, makes it unclickable and greys its
 * background.
 */
package com.tellerel.core.youxiaoke.fragment

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.tellerel.core.R
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.VoucherListBean

class ClaimClickListener(private val code:Code<VoucherListBean>):OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id== R.id.get_vouch){
            // position indexes code.data.list directly, so the adapter's rows must keep that
            // list's order.
            ApiRepository.exchangeVoucher(code.data.list[position].id) {
                view.findViewById<TextView>(R.id.get_vouch).setText("已领取")
                view.findViewById<TextView>(R.id.get_vouch).setClickable(false)
                view.findViewById<TextView>(R.id.get_vouch).setBackgroundResource(R.drawable.bg_ovechers_jianbian_gray)

            }
        }
    }
}
