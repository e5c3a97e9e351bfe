/*
 * Keeps a single Dialog reference so that any caller, ApiCallback included, can close the current
 * loading dialog without holding it.
 */
package com.tellerel.core.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import com.tellerel.core.R

/**
 * One loading dialog at a time: show replaces the one that is up, dismiss closes it if shown.
 */
object LoadingDialog {
    private var dialog: Dialog? = null

    fun show(activity: Activity, text: String) {
        dismiss()
        val view = LayoutInflater.from(activity).inflate(R.layout.kyzh_loading_view, null)
        view.findViewById<TextView>(R.id.tv1).text = text
        dialog = Dialog(activity, R.style.kyzhLoadingDialog).apply {
            setContentView(view)
            show()
        }
    }

    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // The reference is cleared even when the dialog was already hidden, so a second dismiss
        // does nothing.
        dialog = null
    }
}
