// Stand-in for AutoLinkTextView (io.github.armcha:AutoLinkTextView, not served here): a plain
// TextView that finds no links, not the real library.
package io.github.armcha.autolink

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class AutoLinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr)
