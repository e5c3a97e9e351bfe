/*
 * Builds a title bar in code, in a horizontal row: a 48dp back button that finishes the Activity
 * holding the bar, then the title text, which takes the rest of the width. The title is read once,
 * at construction, from the layout's android:text.
 */
package com.tellerel.core.uis

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.tellerel.core.R
import com.tellerel.core.utils.ActivityUtils

/**
 * A title bar: a back arrow that finishes the activity the bar is in, and the title given by the
 * layout's android:text.
 */
class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val back = AppCompatImageView(context)
        back.setImageResource(R.drawable.abc_ic_ab_back_material)
        back.scaleType = ImageView.ScaleType.CENTER
        back.setOnClickListener {
            findActivity(context)?.finish()
        }
        // The button is square, so at density 3.0 both sides are 144 px.
        val size = ActivityUtils.dip(context, 48)
        addView(back, LayoutParams(size, size))

        val title = TextView(context)
        title.textSize = 17f
        // Only android:text is asked for, so index 0 is that attribute; when the layout sets none,
        // the title stays empty.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        title.text = a.getText(0)
        a.recycle()
        // A width of zero with weight 1 gives the title all the width left after the back button.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        // Follows the baseContext links, for example through a ContextThemeWrapper, until an
        // Activity turns up; with none, the back click does nothing.
        while (c is ContextWrapper) {
            if (c is Activity) {
                return c
            }
            c = c.baseContext
        }
        return null
    }
}
