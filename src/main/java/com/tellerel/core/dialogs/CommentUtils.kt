/*
 * Builds dialogs for contacting customer service and for publishing a game comment.
 * showCustomerService builds its list only after the url config reply arrives, so nothing shows
 * until then; the chosen row opens a web page or goes through openQq. showCommentDialog inflates
 * the form and hands its wiring to bindCommentForm. That function is public, so a screen that
 * hosts the same form directly can wire it the same way.
 */
package com.tellerel.core.dialogs

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.gushenge.core.ToastUtils
import com.tellerel.core.api.local.session.AppSession
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.binding.UserCommentBinding
import com.tellerel.core.utils.CommonUtils

object CommentUtils {

    /**
     * The customer-service choices of the url config, as KefuActivity offers them: the online page
     * (left out when customerSwitch is 1) and QQ. With serviceSwitch 1 QQ opens a chat with the
     * number; otherwise the number is copied and QQ is launched. listener runs when the dialog
     * closes.
     */
    fun showCustomerService(activity: Context, context: Context, listener: () -> Unit) {
        ApiRepository.loadUrlConfig {
            val page = data.customerPage
            val qqNumber = data.qqnumber
            val serviceSwitch = data.serviceSwitch
            // Rows are built as a list so the click handler can look up the label by index. With
            // customerSwitch 1 the list holds only QQ, at index 0.
            val rows = ArrayList<String>()
            if (data.customerSwitch != 1) {
                rows.add("在线客服")
            }
            rows.add("QQ客服")
            AlertDialog.Builder(activity)
                .setItems(rows.toTypedArray()) { _, which ->
                    if (rows[which] == "在线客服") {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
                    } else {
                        openQq(context, qqNumber, serviceSwitch)
                    }
                }
                .setOnDismissListener { listener() }
                .show()
        }
    }

    private fun openQq(context: Context, qqNumber: String, serviceSwitch: Int) {
        try {
            if (serviceSwitch == 1) {
                val intent = Intent()
                // With serviceSwitch 1 a chat opens through QQ's mqqwpa scheme; the new-task flag
                // lets a non-Activity context start it.
                intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qqNumber"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("data", qqNumber))
                ToastUtils.show("QQ号码已复制：$qqNumber")
                // getLaunchIntentForPackage returns null when QQ is absent, and the !! then
                // throws. The catch below turns that into the install-QQ toast, after the number
                // has already been copied.
                val launchIntent = context.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")!!
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(launchIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show("您还没有安装QQ，请先安装软件")
        }
    }

    /**
     * The comment form UserCommentActivity shows, in a dialog: the rating and text are published
     * for the current game (AppSession.getGameId()); empty text is refused. listener runs after
     * the comment is published.
     */
    fun showCommentDialog(activity: Activity, context: Activity, listener: () -> Unit) {
        val binding = UserCommentBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .create()
        // The dialog is created before the wiring so both lambdas can dismiss it. On publish it
        // closes first, and then listener runs.
        bindCommentForm(activity, binding, { dialog.dismiss() }) {
            dialog.dismiss()
            listener()
        }
        dialog.show()
    }

    /**
     * Wires the comment form of UserCommentBinding: close runs close; the rating and text are
     * published for the current game (AppSession.getGameId()), then published runs; empty text is
     * refused.
     */
    fun bindCommentForm(activity: Activity, binding: UserCommentBinding, close: () -> Unit, published: () -> Unit) {
        binding.close.setOnClickListener {
            close()
        }
        binding.btCommits.setOnClickListener {
            val content = binding.etContent.text.toString()
            if (content.isEmpty()) {
                ToastUtils.show("请输入评价内容")
                return@setOnClickListener
            }
            val body = CommonUtils.buildRequestBody(
                "gameId" to AppSession.getGameId(),
                "content" to content,
                "score" to binding.scaleRatingBar.rating
            )
            // published runs inside the reply lambda, after the toast, not when the button is
            // tapped.
            ApiRepository.publishContent(activity, body) {
                ToastUtils.show("发表成功")
                published()
            }
        }
    }
}
