/*
 * Lists the user's game accounts fetched from the server, one row per account with icon, name,
 * account, password, labels, gift bags and copy buttons. onCreate starts the list request, wires
 * the customer service button and then requests feature switches for this app's channel, whose
 * handler writes them into AppConfig. The two requests do not wait on each other. Rows read
 * AppConfig.isCopyUrlVisible each time they are bound, so a row reflects whatever the flag holds
 * at that moment.
 */
package com.tellerel.core.youxiaoke.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.adapters.GameLabelsAdapter
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.dialogs.CommentUtils
import com.tellerel.core.http.bean.AccountListBeanItem
import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.SystemSwitchBean
import com.tellerel.core.uis.ItemClickListener
import com.tellerel.core.youxiaoke.fragment.adapters.AccountGiftAdapter

class KeAccountActivity : BaseActivity() {
    /**
     * Returns the named string from the application's meta-data bundle; when the package lookup
     * throws NameNotFoundException, the stack trace is printed and an empty string is returned.
     */
    private fun readMetaData(name: String): String {
        var result = ""
        try {
            val appInfo: ApplicationInfo = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            result = appInfo.metaData.getString(name)!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_ke)
        loadAccounts()


        findViewById<ImageView>(R.id.customerService).setOnClickListener {
            CommentUtils.showCustomerService(this, this, {})
        }

        // The channel read from the manifest meta-data is passed to loadSystemSwitch along with
        // the fixed argument 17, and SystemSwitchHandler receives the result.
        val channel = readMetaData("UMENG_CHANNEL")
        ApiRepository.loadSystemSwitch(17, channel, SystemSwitchHandler)
    }

    // Applies the feature switches returned by the server
    private object SystemSwitchHandler : (Code<SystemSwitchBean>) -> Unit {
        /**
         * Each flag is set true for any server value other than 1: a buyMode of 1 gives
         * setBuyMode(false), while 0 or 2 gives setBuyMode(true). The same rule holds for
         * protogenesis and showDownload.
         */
        override fun invoke(c: Code<SystemSwitchBean>) {
            AppConfig.apply {
                setBuyMode(c.data.buyMode != 1)
                setProtogenesis(c.data.protogenesis != 1)
                setShowDownload(c.data.showDownload != 1)
            }
        }
    }

    /**
     * The RecyclerView and its adapter are set up inside the response callback, so the list has no
     * adapter until the server answers; data is the account list from that response.
     */
    private fun loadAccounts() {
        ApiRepository.loadAccountList {
            findViewById<RecyclerView>(R.id.accRv).layoutManager = LinearLayoutManager(this@KeAccountActivity, RecyclerView.VERTICAL, false)
            accountAdapter = AccountAdapter(R.layout.item_account_list_hw, data)
            findViewById<RecyclerView>(R.id.accRv).adapter = accountAdapter
            accountAdapter.animationEnable = true
            // The empty layout is shown when the returned list has no items.
            accountAdapter.setEmptyView(R.layout.empty)
        }
    }

    /**
     * Assigned only in the loadAccounts callback; reading it before the response arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountAdapter: AccountAdapter

    /**
     * Binds each AccountListBeanItem to a row of item_account_list_hw. Rows are recycled, so
     * convert sets every view and visibility on each bind instead of relying on what a previous
     * item left behind.
     */
    class AccountAdapter(layoutResId: Int, data: ArrayList<AccountListBeanItem>) :
        BaseQuickAdapter<AccountListBeanItem, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: AccountListBeanItem) {
            holder.setText(R.id.game_name, item.gameName)
            Glide.with(context)
                .load(item.gameIcon)
                .into(holder.getView<ImageView>(R.id.icon_img))

            // The account goes into the gamename view and the password into adminname, matching
            // the layout ids as they stand.
            holder.setText(R.id.gamename, item.account)
            holder.setText(R.id.adminname, item.password)
            // The label list is attached only when the item has labels. A null or empty list
            // clears bqRv, so a recycled row drops the labels of the item it showed before.
            if (!item.gameLabels.isNullOrEmpty()) {
                val bqAdapter = GameLabelsAdapter(R.layout.item_game_labels, item.gameLabels)
                holder.getView<RecyclerView>(R.id.bqRv)
                        .adapter = bqAdapter
            } else {
                holder.getView<RecyclerView>(R.id.bqRv).adapter = null
            }

            holder.getView<RecyclerView>(R.id.giftRv)
                    .layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val giftAdapter =
                    AccountGiftAdapter(R.layout.item_account_gift, item.giftbags)

            // An item with no gift bags hides giftRv instead of attaching an empty adapter; one
            // with gift bags shows it again, since rows are reused.
            if (item.giftbags.isNotEmpty()) {
                holder.getView<RecyclerView>(R.id.giftRv)
                        .adapter = giftAdapter
                holder.getView<RecyclerView>(R.id.giftRv).visibility = View.VISIBLE
            } else {
                holder.getView<RecyclerView>(R.id.giftRv).visibility = View.GONE
            }

            // Read from AppConfig at bind time, so rows bound after the flag changes follow the
            // new value, while rows already bound keep the old one until they are rebound.
            if (AppConfig.isCopyUrlVisible()) {
                holder.getView<LinearLayout>(R.id.copyurl).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.msg).visibility = View.VISIBLE
            } else {
                holder.getView<LinearLayout>(R.id.copyurl).visibility = View.GONE
                holder.getView<TextView>(R.id.msg).visibility = View.GONE
            }

            // Each listener is replaced on every bind and captures the current item, so a recycled
            // row copies the values of the item it now shows. This button puts item.androidPath on
            // the clipboard.
            holder.getView<LinearLayout>(R.id.copyurl)
                    .setOnClickListener(object: ItemClickListener() {
                        override fun onItemClick(v: View?) {
                            val cmb =
                                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("androidPath", item.androidPath)
                            cmb.setPrimaryClip(clip)
                            ToastUtils.show("已复制请到浏览器安装游戏")
                        }
                    })
            // copy1 puts item.account on the clipboard and copy2 below puts item.password, each as
            // plain text.
            holder.getView<TextView>(R.id.copy1)
                    .setOnClickListener(object: ItemClickListener() {
                        override fun onItemClick(v: View?) {
                            val cmb =
                                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("account", item.account)
                            cmb.setPrimaryClip(clip)
                            ToastUtils.show("已复制请到浏览器安装游戏")
                        }
                    })

            holder.getView<TextView>(R.id.copy2)
                    .setOnClickListener(object: ItemClickListener() {
                        override fun onItemClick(v: View?) {
                            val cmb =
                                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("account", item.password)
                            cmb.setPrimaryClip(clip)
                            ToastUtils.show("已复制请到浏览器安装游戏")
                        }
                    })
        }
    }

}
