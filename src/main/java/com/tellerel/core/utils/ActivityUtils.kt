/*
 * Starts screens with typed extras and turns dp into pixels. dip cuts the fraction off, so 15dp at
 * density 2.625 is 39.375 and becomes 39 px.
 */
package com.tellerel.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

object ActivityUtils {

    /**
     * Starts cls with each pair as an extra: a String, an Int or a Boolean, the types its callers
     * pass, put so the screen reads it back with getStringExtra, getIntExtra or getBooleanExtra.
     * Outside an Activity the start needs FLAG_ACTIVITY_NEW_TASK.
     */
    fun startActivity(context: Context, cls: Class<out Activity>, vararg pairs: Pair<String, Any?>) {
        val intent = Intent(context, cls)
        // A null value, or a value of any other type, adds no extra, so the screen reads its
        // default.
        pairs.forEach { (key, value) ->
            when (value) {
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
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
