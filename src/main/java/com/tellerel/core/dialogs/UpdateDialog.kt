/*
 * Builds and shows an app-update dialog from an UpdateAppBean, with HTML release notes in a
 * scrollable text view, an optional cancel button and a progress-style download button.
 * showUpdateDialog creates the dialog and stores it in the top-level updateDialog, which the
 * cancel button dismisses, and it ties cancelability to updateConstraint. On Android 8.0 and
 * above, pressing update first checks the permission to install unknown apps and opens its
 * settings screen when it is missing. Otherwise AnimButtonState downloads installPackage and
 * drives the button's progress.
 */
package com.tellerel.core.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gushenge.atools.ui.ArcButton
import com.gushenge.core.net.base.ApiService
import com.tellerel.core.R
import com.tellerel.core.download.AnimButtonState
import com.tellerel.core.download.AnimDownloadProgressButton
import com.tellerel.core.http.bean.UpdateAppBean
import com.tellerel.core.utils.ActivityUtils

/**
 * showUpdateDialog assigns this before calling show, so the cancel click handler reaches the
 * current dialog.
 */
var updateDialog: AlertDialog? = null

@SuppressLint("ClickableViewAccessibility")
private fun createUpdateView(activity: Activity, context: Context, data: UpdateAppBean): View {
    val updateView =
        LayoutInflater.from(activity).inflate(R.layout.dialog_update, null)
    val desc = updateView.findViewById<TextView>(R.id.tvDesc)
    val cancel = updateView.findViewById<ArcButton>(R.id.tvCancel)
    val update = updateView.findViewById<AnimDownloadProgressButton>(R.id.tvUpdate)

    // The 14 dp value is converted by ActivityUtils.dip before it is set as the button's text
    // size.
    update.textSize = ActivityUtils.dip(activity, 14).toFloat()
    desc.text = Html.fromHtml(data.versionDescribe)

    desc.isVerticalScrollBarEnabled = true
    desc.movementMethod = ScrollingMovementMethod.getInstance()
    cancel.setOnClickListener { updateDialog?.dismiss() }
    // A value of 2 hides cancel, and showUpdateDialog also makes the dialog non-cancelable,
    // because only a value of 1 enables cancelation.
    if (data.updateConstraint == 2) {
        cancel.visibility = View.GONE
    }
    val buttonState = AnimButtonState()
    buttonState.checkState(context, data.installPackage, update)
    update.setCurrentText("立即更新")
    update.setOnClickListener {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without the permission no download starts; the user lands in settings, and the
            // result returns to the activity under request code 10086, so update must be tapped
            // again.
            if (!activity.packageManager.canRequestPackageInstalls()) {
                val packageURI: Uri = Uri.parse("package:${activity.packageName}")
                //注意这个是8.0新API
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                activity.startActivityForResult(intent, 10086)
            } else {
                // A fresh AnimButtonState drives the download, separate from the instance used for
                // checkState.
                AnimButtonState().startDownload(
                    activity,
                    data.installPackage,
                    "${data.version}",
                    "${ApiService.HOST}/static/logo.png",
                    update
                )
            }
        } else {
            // Below Android 8.0 there is no per-app install permission, so the download starts
            // directly.
            AnimButtonState().startDownload(
                activity,
                data.installPackage,
                "${data.version}",
                "${ApiService.HOST}/static/logo.png",
                update
            )
        }
    }

    return updateView
}

fun Activity.showUpdateDialog(context: Context, data: UpdateAppBean) {
    AlertDialog.Builder(this, R.style.updateDialog)
        .setView(
            createUpdateView(this, context, data)
        )
        .setCancelable(data.updateConstraint == 1)
        .create()
        .also {
            updateDialog = it
        }

    updateDialog?.show()
}
