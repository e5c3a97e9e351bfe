/*
 * A JzvdStd player that takes its controls from its own layout.
 */
package com.tellerel.core.utils.JzvdVolume

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd
import com.tellerel.core.R

/**
 * The standard player on layout_std_with_volume_button. Layouts name it by its full name,
 * com.tellerel.core.utils.JzvdVolume.JzvdStdVolume.
 */
class JzvdStdVolume : JzvdStd {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * JzvdStd inflates this layout for its controls, so the layout must keep the view ids that
     * JzvdStd looks up.
     */
    override fun getLayoutId(): Int = R.layout.layout_std_with_volume_button
}
