/*
 * Draws the progress bar itself in onDraw and leaves text layout to AppCompatTextView, so
 * AnimButtonState only sets progress and text.
 */
package com.tellerel.core.download

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A download button: its text (setCurrentText) over a bar filled to progress percent.
 */
class AnimDownloadProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val progressPaint = Paint().apply {
        // A translucent black, painted beneath the text.
        color = Color.argb(0x66, 0x00, 0x00, 0x00)
    }

    /**
     * Download progress, 0 to 100.
     */
    var progress: Float = 0f
        set(value) {
            // invalidate makes each change of progress redraw the bar.
            field = value
            invalidate()
        }

    init {
        gravity = Gravity.CENTER
    }

    fun setCurrentText(text: CharSequence) {
        this.text = text
    }

    /**
     * The size is in pixels, as callers compute it.
     */
    override fun setTextSize(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    override fun onDraw(canvas: Canvas) {
        if (progress > 0f) {
            // The bar width is a share of the view width: progress 25 on a 200 px button fills 50
            // px. It is drawn before super.onDraw so the text lands on top.
            canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), progressPaint)
        }
        super.onDraw(canvas)
    }
}
