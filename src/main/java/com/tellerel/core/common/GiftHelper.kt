/*
 * Claims a gift bag through ApiRepository and shows the code from the reply in a dialog with a
 * copy button.
 */
package com.tellerel.core.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.gushenge.core.ToastUtils
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.http.bean.GiftList

object GiftHelper {

    /**
     * Claims the gift bag, then shows the code the reply carries with a button that copies it, and
     * calls listener. flag is not read here.
     */
    fun openGift(context: Context, context2: Context, item: GiftList, flag: Boolean, listener: () -> Unit) {
        ApiRepository.drawGiftBag(item.id) {
            val code = data
            AlertDialog.Builder(context)
                .setTitle(item.giftbagName)
                .setMessage(code)
                .setPositiveButton("复制") { _, _ ->
                    val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip label is "data"; only the text, which is the code, is pasted.
                    cmb.setPrimaryClip(ClipData.newPlainText("data", code))
                    ToastUtils.show("礼包码已复制,请进入游戏使用")
                }
                .show()
            // listener runs right after show(), while the dialog is still open, not when it
            // closes.
            listener()
        }
    }
}
