// Stand-in for the com.gushenge.atools library (not served here): AutoHeightImage as a plain
// ImageView, not the real library.
package com.gushenge.atools.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class AutoHeightImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr)
