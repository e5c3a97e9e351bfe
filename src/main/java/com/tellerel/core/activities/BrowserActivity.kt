/*
 * Fills a title bar and a WebView from the launching intent once, at creation.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.tellerel.core.R
import com.tellerel.core.api.session.user.UserSession

/**
 * Shows one web page. The caller passes the page title under the key
 * UserSession.titleExtraKey() and its address under the key UserSession.urlExtraKey().
 */
class BrowserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must hold tvTitle and webView, because the findViewById results below are
        // used without null checks.
        setContentView(R.layout.activity_browser)

        // A missing title extra gives null, which the TextView shows as empty text.
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra(UserSession.titleExtraKey())
        val url = intent.getStringExtra(UserSession.urlExtraKey())
        findViewById<WebView>(R.id.webView).run {
            // Links inside the page open here too, not in an outside browser.
            webViewClient = WebViewClient()
            // Without a url extra nothing is loaded and the WebView stays blank.
            if (url != null) {
                loadUrl(url)
            }
        }
    }
}
