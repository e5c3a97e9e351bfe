/*
 * Builds and shows a bottom-anchored dialog for paying a fixed amount for a game. The dialog view
 * shows the price and title and fills a list of pay types when they load. The buy button creates a
 * pay order and loads the returned payment address in an embedded WebView. The WebView's client
 * hands certain URL schemes to other apps, closes the dialog and passes the order number to the
 * caller's listener. All other URLs are reloaded with a Referer header. The top-level dialog
 * variable is shared: showThreeMoneyPayDialog sets it, and the view's callbacks dismiss it.
 */
package com.tellerel.core.dialogs

import android.annotation.SuppressLint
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
 * Each call to showThreeMoneyPayDialog replaces this value. The close button and URL interception
 * dismiss whichever instance is current when they run.
 */
var dialog: AlertDialog? = null

@SuppressLint("SetJavaScriptEnabled")
private fun Context.createDialogView(
    context: Context,
    gameId: String,
    gameName: String,
    money: String,
    listener: String.() -> Unit
): View {
    val popupView = View.inflate(this, R.layout.dialog_one_money_pay, null)
    val close = popupView.findViewById<ImageView>(R.id.close)
    val payTypeRv = popupView.findViewById<RecyclerView>(R.id.payTypeRv)
    val buyBtn = popupView.findViewById<TextView>(R.id.buyBtn)
    @SuppressLint("SetJavaScriptEnabled")
    val webView = popupView.findViewById<WebView>(R.id.webView)
    val payMoney = popupView.findViewById<TextView>(R.id.payMoney)
    val tvTitle = popupView.findViewById<TextView>(R.id.tvTitle)
    payMoney.text = "￥$money"
    tvTitle.text = "购买账号（$gameName）"
    // The callbacks below capture these locals and update them as pay types load, the user picks a
    // type and the order is created. The buy button reads payType when it is clicked, so it sends
    // 0 if the pay types have not loaded yet.
    var orderNumber = ""
    var paymentAddr = ""
    var payType = 0
    var payTypes = ArrayList<PayTypeBeanItem>()
    ApiRepository.loadPayTypes {
        payTypes = data
        // The first returned entry becomes the payType sent until the user taps another row.
        payType = payTypes[0].payType
        payTypeRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val payTypeAdapter = CoinPayActivity.PayTypeAdapter(
            R.layout.item_pay_type,
            payTypes)
        payTypeRv.adapter = payTypeAdapter
        // Tapping row i records that row's payType. notifyDataSetChanged redraws every row so the
        // adapter can reflect the new selected position.
        payTypeAdapter.setOnItemClickListener { adapter, view, i ->
            payTypeAdapter.setSelectedPosition(i)
            payType = payTypes[i].payType
            payTypeAdapter.notifyDataSetChanged()
        }
    }
    buyBtn.setOnClickListener {
        // tradeType and channel are fixed. payAmount is the money string exactly as passed in, for
        // example "30".
        val params = CommonUtils.buildRequestBody(
            "payType" to payType,
            "tradeType" to 8,
            "payAmount" to money,
            "gameId" to gameId,
            "channel" to "huawei"
        )
        // context must be an Activity here, otherwise the cast throws.
        ApiRepository.createPayOrder(context as Activity, params) {
            paymentAddr = data.paymentAddr
            orderNumber = data.orderNumber
            // In the code shown, this loading dialog is dismissed only when an external-scheme URL
            // is intercepted.
            LoadingDialog.show(context as Activity, "跳转支付页面...")
            val websettings = webView.settings
            websettings.javaScriptEnabled = true  //设置网页内js可用
            websettings.allowFileAccess = true  //设置可以访问文件
            websettings.builtInZoomControls = true  //是否出现缩放工具
            websettings.cacheMode = WebSettings.LOAD_NO_CACHE
            websettings.javaScriptCanOpenWindowsAutomatically = true
            webView.loadUrl(paymentAddr)
            webView.webViewClient = object : WebViewClient() {
                // On API 21 and above, mixed content is allowed for later loads. The load that
                // raised the SSL error is then cancelled.
                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError,
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        websettings.mixedContentMode =
                            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    }
                    handler.cancel()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest,
                ): Boolean {
                    // paymentAddr is overwritten by each navigation, so it ends up holding the
                    // last URL requested.
                    paymentAddr = request.url.toString()
                    try {
                        // The WebView cannot render URLs with these prefixes, so they are sent to
                        // whichever app handles the scheme. For example, "tel:123" would open a
                        // dialer.
                        if (paymentAddr.startsWith("weixin://") //微信
                            || paymentAddr.startsWith("alipays://") //支付宝
                            || paymentAddr.startsWith("alipay://") //支付宝
                            || paymentAddr.startsWith("mailto:") //邮件
                            || paymentAddr.startsWith("tel:") //电话
                        ) {
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(paymentAddr))
                            // This uses the receiver Context, not the context parameter. If the
                            // intent throws, the catch returns false and the WebView handles the
                            // URL itself.
                            startActivity(intent)
                            LoadingDialog.dismiss()
                            dialog?.dismiss()
                            // The order number becomes the listener's receiver, so the caller gets
                            // the order created for this payment.
                            listener.invoke(orderNumber)
                            return true
                        }
                    } catch (e: Exception) {
                        return false
                    }
                    // Any other URL is reloaded with a Referer header from RefererProvider.
                    // Returning true stops the WebView from also loading it without the header.
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    extraHeaders["Referer"] = RefererProvider.getReferer()
                    view.loadUrl(paymentAddr, extraHeaders)
                    return true
                }

                // This String overload repeats the logic above, but it does not update
                // paymentAddr.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("alipay://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:") //电话
                        ) {
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                            LoadingDialog.dismiss()
                            dialog?.dismiss()
                            listener.invoke(orderNumber)
                            return true
                        }
                    } catch (e: Exception) {
                        return false
                    }
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    extraHeaders["Referer"] = RefererProvider.getReferer()
                    view.loadUrl(url, extraHeaders)
                    return true
                }
            }
        }

    }
    // Dismisses the current dialog. Any pay order already created is not cancelled here.
    close.setOnClickListener {
        dialog?.dismiss()
    }
    return popupView
}

@SuppressLint("SetJavaScriptEnabled")
fun Context.showThreeMoneyPayDialog(
    context: Context,
    gameId: String,
    gameName: String,
    money: String,
    listener: String.() -> Unit
) {

    // The view is built before dialog is assigned. Its listeners read dialog only when they fire,
    // so they see this instance.
    dialog =
        AlertDialog.Builder(this, R.style.kyzhLoadingDialog)
            .setView(createDialogView(context, gameId, gameName, money, listener)).create()
    val window = dialog?.window
    // Bottom gravity, zero padding, full width and wrapped height make the dialog a sheet across
    // the bottom of the screen.
    window?.setGravity(Gravity.BOTTOM)
    window?.decorView?.setPadding(0, 0, 0, 0)
    window?.setWindowAnimations(R.style.ballActivityAnim)
    val params = window?.attributes
    params?.width = WindowManager.LayoutParams.MATCH_PARENT
    params?.height = WindowManager.LayoutParams.WRAP_CONTENT
    // The attributes are assigned back to the window so the width and height changes take effect.
    window?.attributes = params
    dialog?.show()
}
