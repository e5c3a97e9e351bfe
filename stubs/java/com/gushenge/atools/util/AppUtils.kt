// Stand-in for the com.gushenge.atools library (not served here): AppUtils.getVersionCode, not the
// real library.
package com.gushenge.atools.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object AppUtils {
    /** The version code of the running app, from the package manager. */
    @JvmStatic
    fun getVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(info)
    }
}
