/*
 * Hosts VoucherFragment in voucherContainer and defines VoucherAdapter, which binds one voucher
 * per row. Each row shows the name, end time, amount and minimum-spend line, plus a claim button
 * whose text, clickability and background follow item.received.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.http.bean.VoucherItem
import com.tellerel.core.youxiaoke.fragment.VoucherFragment

/**
 * Shows the current game's vouchers through VoucherFragment.
 */
class VoucherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment is added anew below, so none is restored from a saved state: a recreated
        // screen would otherwise hold the list twice.
        super.onCreate(null)
        setContentView(R.layout.activity_voucher)
        // commit() schedules the add, so the fragment attaches after onCreate returns rather than
        // inside it.
        supportFragmentManager.beginTransaction()
            .add(R.id.voucherContainer, VoucherFragment())
            .commit()
    }

    /**
     * Rows of item_vouchers_ke. get_vouch is a child-click view, so VoucherFragment's
     * ClaimClickListener gets its taps; a voucher already claimed shows "已领取" and takes none.
     */
    class VoucherAdapter(layoutResId: Int, data: ArrayList<VoucherItem>) :
        BaseQuickAdapter<VoucherItem, BaseViewHolder>(layoutResId, data) {

        init {
            // Registered in init so that every adapter instance has get_vouch as a child-click
            // view before any row is bound.
            addChildClickViewIds(R.id.get_vouch)
        }

        override fun convert(holder: BaseViewHolder, item: VoucherItem) {
            // The text setters chain because each one returns the holder.
            holder.setText(R.id.vouch_name, item.voucherName)
                .setText(R.id.vouch_time, item.endTime)
                .setText(R.id.moneyv, item.voucherAmount)
                .setText(R.id.money_use, "满" + item.fullAmount + "可用")
            // Both branches set the button, since a recycled row may come from the other state.
            val getVouch = holder.getView<TextView>(R.id.get_vouch)
            if (item.received) {
                getVouch.text = "已领取"
                getVouch.isClickable = false
                getVouch.setBackgroundResource(R.drawable.bg_ovechers_jianbian_gray)
            } else {
                getVouch.text = "领取"
                getVouch.isClickable = true
                // Resource 0 removes the background entirely, including any set by the layout
                // itself.
                getVouch.setBackgroundResource(0)
            }
        }
    }
}
