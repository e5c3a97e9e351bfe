// Stand-in for the com.gushenge.atools library (not served here): BarUtils.setStatusBarLightMode,
// not the real library.
package com.gushenge.atools.util

import android.app.Activity
import android.os.Build
import android.view.View

object BarUtils {
    /** Light mode draws the status bar's icons dark, for a light bar; off draws them light. */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            var vis = decorView.systemUiVisibility
            vis = if (isLightMode) {
                vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decorView.systemUiVisibility = vis
        }
    }
}
