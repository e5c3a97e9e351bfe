// Stand-in for the com.gushenge.atools library (not served here): ArcButton as a plain TextView,
// not the real library.
package com.gushenge.atools.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class ArcButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr)
