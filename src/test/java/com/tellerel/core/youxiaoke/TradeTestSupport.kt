/*
 * Helpers shared by trade tests that open a screen with String extras and complete a purchase in
 * the pay dialog. buyInPayDialog needs that dialog to be the one shown last. It fetches the page
 * loaded into the dialog's WebView over HTTP and passes the page's first link to follow. follow
 * calls the WebView's client directly, as a tapped link would.
 */
package com.tellerel.core.youxiaoke

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.R
import com.tellerel.core.TestServer
import com.tellerel.core.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import java.net.URL

/**
 * setup() takes the activity through create, start, resume and visible. Every extra is a String,
 * so a screen that reads one with getIntExtra gets its default.
 */
fun <T : Activity> start(screen: Class<T>, vararg extras: Pair<String, String>): ActivityController<T> =
    Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen).apply {
        extras.forEach { putExtra(it.first, it.second) }
    }).setup()

/** The extras TransactionListFragment's row passes for the server's first role trade. */
fun firstTrade() = arrayOf(
    "roalName" to "星辰之主", "districtName" to "安卓2区", "payAmount" to "120", "roleLevel" to "88级",
    "buyAmount" to "80", "gameName" to "星河战纪", "createTime" to "2024-06-01 12:00:00",
    "gameIcon" to TestServer.server.baseUrl + "static/img/game1_static.png",
    "thumbnail" to TestServer.server.baseUrl + "static/img/trade1.png", "gameId" to "1"
)

/**
 * On the open pay dialog: waits for the pay types, taps buy, and does the WebView's part: reads the
 * payment page the dialog loaded and follows its app-scheme link. Returns the dialog.
 */
fun buyInPayDialog(beforeBuy: (RecyclerView) -> Unit = {}): Dialog {
    val dialog = ShadowDialog.getLatestDialog()
    val payTypes = dialog.findViewById<RecyclerView>(R.id.payTypeRv)
    waitUntil { (payTypes.adapter?.itemCount ?: 0) > 0 }
    beforeBuy(payTypes)
    dialog.findViewById<View>(R.id.buyBtn).performClick()
    val webView = dialog.findViewById<WebView>(R.id.webView)
    val shadowWebView = Shadow.extract<ShadowWebView>(webView)
    waitUntil { shadowWebView.lastLoadedUrl != null }
    // The page is fetched again over HTTP because the shadow WebView only records the URL and
    // renders nothing.
    val page = URL(shadowWebView.lastLoadedUrl).readText()
    // The first double-quoted href value is taken; a page with no such link throws here.
    val link = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
    webView.follow(link)
    return dialog
}

/** Navigates to [link] as a tap on a link of the loaded page does. */
fun WebView.follow(link: String) {
    // The request claims a main-frame GET from a user gesture, not a redirect. The client's return
    // value is ignored.
    webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })
}
