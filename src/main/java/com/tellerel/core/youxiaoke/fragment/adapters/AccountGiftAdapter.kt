/*
 * Binds each GiftList to a row that shows its name and content. The row's copy button puts that
 * gift bag's code on the system clipboard, then shows a toast.
 */
package com.tellerel.core.youxiaoke.fragment.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.http.bean.GiftList

/**
 * The gift bags of one account: name and content of each, and a button that copies its code.
 */
class AccountGiftAdapter(layoutResId: Int, data: MutableList<GiftList>?) :
    BaseQuickAdapter<GiftList, BaseViewHolder>(layoutResId, data) {

    /**
     * Runs for every row that gets bound; item is the GiftList at that row's position.
     */
    override fun convert(holder: BaseViewHolder, item: GiftList) {
        holder.setText(R.id.giftName, item.giftbagName)
            .setText(R.id.giftContent, item.giftbagContent)

        // Set again on every bind so a recycled row copies the code of the item it shows.
        holder.getView<TextView>(R.id.copy_code).setOnClickListener {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Each copy replaces whatever is on the clipboard with this item's code, under the
            // label "data".
            cmb.setPrimaryClip(ClipData.newPlainText("data", item.giftbagCode))
            ToastUtils.show("礼包码已复制,请进入游戏使用")
        }
    }
}
