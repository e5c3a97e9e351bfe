/*
 * Shows a game's introduction and its welfare text together in one plain dialog.
 */
package com.tellerel.core.dialogs

import android.app.Activity
import android.text.Html
import android.text.SpannableStringBuilder
import androidx.appcompat.app.AlertDialog

object ShareUtils {

    /**
     * The game's introduction followed by its welfare text, which may hold HTML. tag is not
     * shown.
     */
    fun showIntroductionDialog(activity: Activity, introduction: String, welfare: String, tag: String) {
        // Html.fromHtml turns the welfare markup into spans, and the SpannableStringBuilder keeps
        // them after the plain introduction and a blank line.
        val message = SpannableStringBuilder(introduction)
            .append("\n\n")
            .append(Html.fromHtml(welfare))
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton("确定", null)
            .show()
    }
}
