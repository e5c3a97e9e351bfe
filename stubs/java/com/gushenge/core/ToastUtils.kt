// Stand-in for the com.gushenge.core library (not served here): ToastUtils.init and show, not the
// real library.
package com.gushenge.core

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

/** Shows short toasts through the application context given to init. */
object ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private lateinit var appContext: Context

    /** Called once by the application before any toast. */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun show(message: String) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
    }
}
