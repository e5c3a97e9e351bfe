/*
 * Declares PayTypeAdapter, which lists pay types and checks the box of the row at the selected
 * position.
 */
package com.tellerel.core.activities

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.http.bean.PayTypeBeanItem

/**
 * Never started; the pay dialogs use its PayTypeAdapter.
 */
class CoinPayActivity : BaseActivity() {

    /**
     * Rows of item_pay_type with the selected pay type checked. The first one is selected until
     * setSelectedPosition is called; the caller redraws the list after that.
     */
    class PayTypeAdapter(layoutResId: Int, data: ArrayList<PayTypeBeanItem>) :
        BaseQuickAdapter<PayTypeBeanItem, BaseViewHolder>(layoutResId, data) {

        /**
         * A row index in layout terms, compared against each holder's layoutPosition during
         * binding.
         */
        private var selectedPosition = 0

        fun setSelectedPosition(i: Int) {
            selectedPosition = i
        }

        override fun convert(holder: BaseViewHolder, item: PayTypeBeanItem) {
            holder.setText(R.id.payTitle, item.payName)
            // Every row sets its box, checked or not, so a recycled row never keeps an old check.
            // With selectedPosition 2, only the third row is checked.
            holder.getView<CheckBox>(R.id.check_box_ali).isChecked =
                holder.layoutPosition == selectedPosition
        }
    }
}
