/*
 * Shows a bottom-anchored purchase dialog that lists payment types, creates a pay order for a
 * game, and opens the returned payment address in an embedded WebView. showOneMoneyPayDialog
 * builds the view through createPayView and stores the dialog in the top-level payDialog, which
 * both the close button and the WebView client use to dismiss it. Payment types load
 * asynchronously, and the buy button sends whichever payType is current when it is tapped. When
 * the page navigates to an external app scheme, an ACTION_VIEW intent hands the URL to the system,
 * the dialog closes, and the listener receives the order number as its receiver.
 */
package com.tellerel.core.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.R
import com.tellerel.core.activities.CoinPayActivity
import com.tellerel.core.api.config.RefererProvider
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.http.bean.PayTypeBeanItem
import com.tellerel.core.utils.CommonUtils

/**
 * A file-level handle lets nested callbacks dismiss the dialog; each call to showOneMoneyPayDialog
 * overwrites it with the newest dialog.
 */
var payDialog: AlertDialog? = null

/**
 * The receiver context starts the external intents, while the context parameter is cast to
 * Activity for the order request and the loading dialog, so it must be an Activity.
 */
private fun Context.createPayView(
    context: Context,
    gameName: String,
    money: String,
    gameId: String,
    listener: String.() -> Unit
): View {
    val view = View.inflate(this, R.layout.dialog_one_money_pay, null)
    val close = view.findViewById<ImageView>(R.id.close)
    val payTypeRv = view.findViewById<RecyclerView>(R.id.payTypeRv)
    val buyBtn = view.findViewById<TextView>(R.id.buyBtn)
    val webView = view.findViewById<WebView>(R.id.webView)
    val payMoney = view.findViewById<TextView>(R.id.payMoney)
    val tv_title = view.findViewById<TextView>(R.id.tvTitle)
    payMoney.text = "￥$money"
    tv_title.text = "购买账号（$gameName）"

    // The callbacks below capture these locals and update them after this function has returned,
    // so they must stay mutable.
    var payUrl = ""
    var orderNumber = ""
    var payType = 0
    var payTypes: ArrayList<PayTypeBeanItem> = arrayListOf()

    // The list loads asynchronously, so a tap on buy before it arrives sends payType 0; once it
    // arrives, the first returned item becomes the default selection.
    ApiRepository.loadPayTypes {
        payTypes = data
        payType = payTypes[0].payType
        payTypeRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val payTypeAdapter = CoinPayActivity.PayTypeAdapter(R.layout.item_pay_type, payTypes)
        payTypeRv.adapter = payTypeAdapter
        // Tapping a row marks it selected and copies its payType; notifyDataSetChanged redraws
        // every row so the previous highlight clears.
        payTypeAdapter.setOnItemClickListener { adapter, view, position ->
            payTypeAdapter.setSelectedPosition(position)
            payType = payTypes[position].payType
            payTypeAdapter.notifyDataSetChanged()
        }
    }

    // Each tap creates a new order with tradeType 8 and the amount string exactly as given, for
    // example "6.00", and reuses the same WebView.
    buyBtn.setOnClickListener {
        val requestBody = CommonUtils.buildRequestBody(
            "payType" to payType,
            "tradeType" to 8,
            "payAmount" to money,
            "gameId" to gameId,
            "channel" to "huawei"
        )
        ApiRepository.createPayOrder(context as Activity, requestBody) {
            payUrl = data.paymentAddr
            orderNumber = data.orderNumber
            // In this file the loading dialog is dismissed only when an external app scheme is
            // intercepted.
            LoadingDialog.show(context as Activity, "跳转支付页面...")
            val setting = webView.settings
            with(setting) {
                javaScriptEnabled = true
                //是否可以访问本地文件
                allowFileAccess = true
                //设置支持缩放
                builtInZoomControls = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptCanOpenWindowsAutomatically = true
            }
            webView.loadUrl(payUrl)
            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        setting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    }
                    handler.cancel()
                }

                // The WebView calls this overload from API 24; the String overload below applies
                // the same rules, so both must change together.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // Each navigation reassigns payUrl, so it holds the latest page URL rather
                    // than the first payment address.
                    payUrl = request.url.toString()
                    try {
                        // A custom-scheme URL like these cannot render in the WebView, so it goes
                        // to the system; both dialogs then close, and the listener gets the order
                        // number so the caller can follow up on the payment.
                        if (payUrl.startsWith("weixin://") //微信
                            || payUrl.startsWith("alipays://") //支付宝
                            || payUrl.startsWith("alipay://")
                            || payUrl.startsWith("mailto:") //邮件
                            || payUrl.startsWith("tel:")  //电话
                        ) {
                            val intent = Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    payUrl
                                )
                            )
                            this@createPayView.startActivity(intent)
                            LoadingDialog.dismiss()
                            payDialog?.dismiss()
                            listener.invoke(orderNumber)
                            return true
                        }
                    } catch (e: Exception) {
                        return false
                    }
                    // Every other URL is reloaded in the same WebView with a Referer header from
                    // RefererProvider; returning true stops the WebView from also loading it
                    // without that header.
                    val extraHeaders = HashMap<String, String>()
                    extraHeaders["Referer"] =
                        RefererProvider.getReferer()
                    view.loadUrl(payUrl, extraHeaders)
                    return true
                }

                // The WebView calls this String form where the request overload is not used; its
                // checks mirror those above.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("alipay://")
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:")  //电话
                        ) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            this@createPayView.startActivity(intent)
                            LoadingDialog.dismiss()
                            payDialog?.dismiss()
                            listener.invoke(orderNumber)
                            return true
                        }
                    } catch (e: Exception) {
                        return false
                    }
                    val extraHeaders = HashMap<String, String>()
                    extraHeaders["Referer"] =
                        RefererProvider.getReferer()
                    view.loadUrl(url, extraHeaders)
                    return true
                }
            }
        }
    }
    close.setOnClickListener {
        payDialog?.dismiss()
    }
    return view
}

fun Context.showOneMoneyPayDialog(
    context: Context, gameName: String,
    money: String,
    gameId: String,
    listener: String.() -> Unit
) {
    // The dialog is built on the receiver context, while createPayView receives the separate
    // context parameter for its Activity casts.
    payDialog = AlertDialog.Builder(this, R.style.kyzhLoadingDialog)
        .setView(
            createPayView(context, gameName, money, gameId, listener)
        )
        .create()
        .also {
            // Pinning the window to the bottom, clearing the decor padding and matching the parent
            // width make the layout span the screen edge to edge.
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.decorView?.setPadding(0, 0, 0, 0)
            it.window?.setWindowAnimations(R.style.ballActivityAnim)
            // The attributes are read, edited and assigned back to the window, so the width and
            // height changes reach it.
            val params = it.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.window?.attributes = params
        }
    payDialog?.show()
}
