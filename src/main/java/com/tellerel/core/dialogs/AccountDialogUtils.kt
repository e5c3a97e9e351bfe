/*
 * Shows an account string in a dialog titled with the game's name and copies it to the clipboard
 * on request.
 */
package com.tellerel.core.dialogs

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.gushenge.core.ToastUtils

object AccountDialogUtils {

    /**
     * The free channel account for gameName, with a button that copies it.
     */
    fun showAccount(activity: Activity, account: String, gameName: String) {
        AlertDialog.Builder(activity)
            .setTitle(gameName)
            .setMessage(account)
            .setPositiveButton("复制") { _, _ ->
                val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copying replaces the clipboard's primary clip, and the dialog then closes, as it
                // does for any positive button.
                cmb.setPrimaryClip(ClipData.newPlainText("account", account))
                ToastUtils.show("账号已复制")
            }
            .show()
    }
}
