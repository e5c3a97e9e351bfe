/*
 * Passes each onClick call on to the abstract onItemClick, with the same view, which may be null.
 */
package com.tellerel.core.uis

import android.view.View

/**
 * A click listener whose subclasses handle the click in onItemClick.
 */
abstract class ItemClickListener : View.OnClickListener {

    abstract fun onItemClick(v: View?)

    override fun onClick(v: View?) = onItemClick(v)
}
