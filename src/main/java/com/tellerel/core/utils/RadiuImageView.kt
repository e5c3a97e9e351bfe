/*
 * Clips the image view to a rectangle with 8dp rounded corners, using its outline.
 */
package com.tellerel.core.utils

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose picture is clipped to rounded corners.
 */
class RadiuImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * Converted once, at construction, with the density of the screen at that time.
     */
    private val radius = ActivityUtils.dip(context, 8).toFloat()

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Reads width and height on every call, so the rounded rectangle follows the
                // view's current size.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without this, the outline only shapes shadows and the drawing is not clipped.
        clipToOutline = true
    }
}
