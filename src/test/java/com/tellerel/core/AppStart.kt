/*
 * Launches each main screen under Robolectric and waits until one of its lists has rows from the
 * server. It then prints every visible, non-blank text on the screen. Reading TestServer.server
 * first starts the local server and sets the host property before any screen sends a request.
 */
package com.tellerel.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.youxiaoke.activity.KeMainActivity
import com.tellerel.core.youxiaoke.activity.KeMainActivityVIVOOPPO
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not part of the test suite): starts the server stand-in, points
 * ApiService.HOST at it, launches both main screens under Robolectric and prints what each shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("server stand-in: " + TestServer.server.baseUrl)
        show(KeMainActivity::class.java)
        show(KeMainActivityVIVOOPPO::class.java)
    }

    private fun show(screen: Class<out Activity>) {
        val activity = Robolectric.buildActivity(screen).setup().get()
        // Fails with a timeout after ten seconds if no RecyclerView on the screen gets a row.
        waitUntil { lists(activity.window.decorView).any { (it.adapter?.itemCount ?: 0) > 0 } }
        println("== ${screen.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * A RecyclerView is returned without searching inside it; other groups are searched one child
     * at a time.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so hidden branches print
        // nothing.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
