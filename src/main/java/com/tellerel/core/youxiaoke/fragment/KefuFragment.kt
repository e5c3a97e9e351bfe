/*
 * Shows customer-service contact actions whose behaviour comes from a remotely loaded URL config.
 * onCreateView keeps the host activity and inflates the layout; onViewCreated then requests the
 * config, and its callback uses two switch values to decide whether tv2 is shown and which action
 * tv3 runs. Every click listener launches through hostActivity, so onCreateView must run before
 * any of them fires.
 */
package com.tellerel.core.youxiaoke.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.base.BaseFragment

class KefuFragment:BaseFragment() {
    /**
     * Assigned in onCreateView and read only inside click listeners; reading it earlier would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var hostActivity: Activity
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity = requireActivity()
        return inflater.inflate(R.layout.fragment_kefu, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ApiRepository.loadUrlConfig {
            // The config callback can arrive after the view is destroyed, when requireView would
            // throw IllegalStateException, so it stops here.
            if (this@KefuFragment.view == null) return@loadUrlConfig
            // A customerSwitch of 1 hides tv2; any other value shows it and makes it open the
            // configured customer page.
            if (data.customerSwitch==1){
                requireView().findViewById<TextView>(R.id.tv2).visibility = View.GONE
            }else{
                requireView().findViewById<TextView>(R.id.tv2).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv2).setOnClickListener {
                    // ACTION_VIEW lets the system pick whatever app handles the URI parsed from
                    // customerPage.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.customerPage))
                    hostActivity.startActivity(intent)
                }
            }
            // Stored in AppConfig so both listeners read the number when tapped, not when wired.
            AppConfig.qqNumber = data.qqnumber
            // A serviceSwitch of 1 makes tv3 open a chat URI directly; any other value makes it
            // copy the number and launch an app by package name.
            if (data.serviceSwitch==1){
                requireView().findViewById<TextView>(R.id.tv3).setOnClickListener {
                    try {
                        val url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AppConfig.qqNumber  //uin是发送过去的qq号码
                        val intent = Intent()
                        intent.data = Uri.parse(url)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        hostActivity.startActivity(intent)
                    } catch (e:Exception){
                        e.printStackTrace()
                        ToastUtils.show("您还没有安装QQ，请先安装软件")
                    }
                }
            }else{
                requireView().findViewById<TextView>(R.id.tv3).setOnClickListener {
                    try {
                        val cm: ClipboardManager = hostActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData = ClipData.newPlainText("data", AppConfig.qqNumber)
                        cm.setPrimaryClip(clipData)
                        val toast: Toast = Toast.makeText(hostActivity, "QQ号码已复制：" + AppConfig.qqNumber, Toast.LENGTH_LONG)
                        toast.setGravity(Gravity.CENTER, 0, 0) //setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
                        toast.show()
                        // getLaunchIntentForPackage returns null when the package is absent, so !!
                        // throws and the catch below runs; the number has already been copied and
                        // its toast shown by then.
                        val launchIntent: Intent = hostActivity.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")!!
                        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        hostActivity.startActivity(launchIntent)
                    } catch (e:Exception){
                        e.printStackTrace()
                        ToastUtils.show("您还没有安装QQ，请先安装软件")
                    }
                }
            }
        }
    }

    /**
     * Only calls through to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
