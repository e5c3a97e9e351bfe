/*
 * Builds a customer-service screen whose two text entries are set up from a URL config fetched
 * from the server. When the config arrives, customerSwitch decides whether tv2 is hidden or opens
 * data.customerPage with ACTION_VIEW, and the QQ number is stored in AppConfig. serviceSwitch then
 * decides whether tv3 opens a chat URI with that number, or copies the number to the clipboard and
 * launches the chat app's package. Both tv3 paths catch any exception and show the same install
 * prompt.
 */
package com.tellerel.core.youxiaoke.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.gushenge.core.ToastUtils
import com.gushenge.core.listeners.GameRequestListener
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api2.ApiRepository

class KefuActivity : BaseActivity(), GameRequestListener {
    /**
     * Holds the activity, so listeners nested in the callback can reach it without a qualified
     * this.
     */
    var self = this

    private val items = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_kefu)
        // Neither tv2 nor tv3 gets a click listener from this class until the config callback
        // runs.
        ApiRepository.loadUrlConfig {
            // A value of 1 hides tv2; any other value shows it and makes it open the customer
            // page.
            if (data.customerSwitch == 1) {
                findViewById<TextView>(R.id.tv2).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv2).setOnClickListener {
                    self.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(data.customerPage))
                    )
                }
            }
            // The listeners read AppConfig.qqNumber at tap time, not the captured data, so they
            // use whatever value the field holds then.
            AppConfig.qqNumber = data.qqnumber //客服QQ填写接口所返回的qqnumber字段值
            // A value of 1 opens the chat by URI; any other value copies the number and launches
            // the app instead.
            if (data.serviceSwitch == 1) {
                findViewById<TextView>(R.id.tv3).setOnClickListener {
                    try {
                        val url =
                            "mqqwpa://im/chat?chat_type=wpa&uin=" + AppConfig.qqNumber
                        val intent = Intent()
                        intent.setData(Uri.parse(url))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // When no app handles the scheme, startActivity throws
                        // ActivityNotFoundException, which is caught below.
                        self.startActivity(intent)
                    } catch (e: Exception) { // 发现本地未安装手Q
                        e.printStackTrace()
                        ToastUtils.show("您还没有安装QQ，请先安装软件")
                    }

                }
            } else {
                findViewById<TextView>(R.id.tv3).setOnClickListener {
                    try {
                        val intent = Intent()
                        val myClipboard: ClipboardManager =
                            self.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val myClip = ClipData.newPlainText("data", AppConfig.qqNumber)
                        myClipboard.setPrimaryClip(myClip)
                        val mToast = Toast.makeText(
                            self,
                            "QQ号码已复制：" + AppConfig.qqNumber,
                            Toast.LENGTH_LONG
                        )
                        mToast.setGravity(Gravity.CENTER, 0, 0)
                        mToast.show()
                        // The number is already copied and its toast shown; a missing package
                        // makes the launch intent null, !! then throws, and the catch shows the
                        // install prompt.
                        val launchIntent = self.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")!!
                        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        self.startActivity(launchIntent)
                    } catch (e: Exception) { // 发现本地未安装手Q
                        e.printStackTrace()
                        ToastUtils.show("您还没有安装QQ，请先安装软件")
                    }
                }
            }
        }

    }
}
