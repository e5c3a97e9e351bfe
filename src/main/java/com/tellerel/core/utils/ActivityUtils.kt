package com.tellerel.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

object ActivityUtils {

    /**
     * Starts cls with each pair as an extra, put by the value's type so the screen reads it back
     * with the matching getter (a String with getStringExtra, an Int with getIntExtra, and so on).
     * Outside an Activity the start needs FLAG_ACTIVITY_NEW_TASK.
     */
    fun startActivity(context: Context, cls: Class<out Activity>, vararg pairs: Pair<String, Any?>) {
        val intent = Intent(context, cls)
        pairs.forEach { (key, value) ->
            when (value) {
                null -> intent.putExtra(key, null as String?)
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Extra $key has unsupported type ${value.javaClass.name}")
            }
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * dp in pixels on this screen.
     */
    fun dip(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).toInt()
}
