/*
 * Shows the user's game orders for one pay status as a list and runs a pay-then-verify loop for
 * unpaid ones. newInstance stores the status in the arguments, onCreate reads it back, and
 * onViewCreated fetches the orders into an OrderAdapter and applies server switches to AppConfig.
 * Tapping the pay button on an unpaid row opens the pay dialog. Its callback records the order
 * number and sets paymentPending. The next onResume reads that shared state, asks the server
 * whether the order was paid and shows a toast.
 */
package com.tellerel.core.youxiaoke.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.dialogs.CommentUtils
import com.tellerel.core.dialogs.showOneMoneyPayDialog
import com.tellerel.core.http.bean.GameOrderBeanItem
import kotlinx.android.synthetic.main.fragment_game_order.*

class GameOrderFragment : BaseFragment() {
    companion object {

        @JvmStatic
        fun newInstance(payStatus:String):GameOrderFragment{
            val fragment =
                GameOrderFragment()
            fragment.arguments = bundleOf(
                "data" to payStatus
            )
            return fragment
        }
    }
    // Null when the fragment is built without newInstance; loadOrders passes it to loadGameOrders
    // as text.
    private var payStatus: String? = null
    // Assigned in onCreateView; readMetaData and the list callbacks use it, so they must only run
    // after the view has been created.
    lateinit var hostActivity: Activity
    // Set once the pay dialog has returned an order number; checked again in onResume
    var paymentPending : Boolean = false
    // Order number returned by the last pay dialog; onResume reads it only while paymentPending is
    // true.
    var orderNo : String = ""
     // Reads a string from the application's manifest meta-data through the package manager. Only
     // NameNotFoundException is caught, and in that case the initial value is returned.
     private fun readMetaData(mdataName: String): String {
         var metaData: String = ""
         try {
             val am = hostActivity.packageManager
             val info = am.getApplicationInfo(
                 hostActivity.packageName,
                 PackageManager.GET_META_DATA
             )
             metaData = info.metaData.getString(mdataName)!!
         } catch (e1: PackageManager.NameNotFoundException) {
             e1.printStackTrace()
         }
         return metaData
     }

    // Each time the result arrives it builds a fresh layout manager and adapter, so calling this
    // again replaces the list rather than appending to it.
    private fun loadOrders(){
        ApiRepository.loadGameOrders(payStatus.toString()) {
            // The reply can arrive after the view is destroyed, when the synthetic orderRv is no
            // longer available, so the callback stops there.
            if (view == null) return@loadGameOrders
            orderRv.layoutManager=LinearLayoutManager(hostActivity,LinearLayoutManager.VERTICAL,false)
            val adapter = OrderAdapter(R.layout.item_game_order,this.data)
            // The adapter is attached before it is configured
            orderRv.adapter = adapter
            adapter.apply {
                animationEnable = true
                // Shown when the server returns no orders for this status.
                setEmptyView(R.layout.empty)
                setOnItemChildClickListener(object : OnItemChildClickListener {
                    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        when(view.id){
                            R.id.getAccount -> {
                                // position indexes the same list that was handed to the adapter,
                                // so the dialog receives the tapped row's name, amount and game
                                // id.
                                hostActivity.showOneMoneyPayDialog(
                                    hostActivity,
                                    this@loadGameOrders.data[position].gameName,
                                    this@loadGameOrders.data[position].payAmount,
                                    this@loadGameOrders.data[position].gameId.toString()
                                ){
                                    // The lambda receiver is the order number produced by the
                                    // dialog; onResume checks it the next time the fragment
                                    // resumes.
                                    paymentPending = true
                                    orderNo = this
                                }
                            }
                        }
                    }

                })

            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       // Must run before onViewCreated calls loadOrders, which reads payStatus.
       payStatus = arguments?.getString("data")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hostActivity = requireActivity()
        return inflater.inflate(R.layout.fragment_game_order, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Nothing is queried until a payment dialog has returned. The boolean from checkOrderPaid
        // chooses the success or failure toast; once paid, the order is not queried again.
        if(paymentPending){
            ApiRepository.checkOrderPaid(orderNo){
                // Also protects requireActivity below, which throws once the fragment is detached.
                if (view == null) return@checkOrderPaid
                if(this.data){
                    paymentPending = false
                    Toast.makeText(requireActivity(), "支付成功！", Toast.LENGTH_SHORT).show()
                }else{
                    // On failure paymentPending stays true, so every later resume queries the same
                    // order again until it reports paid.
                    Toast.makeText(requireActivity(), "支付失败！", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadOrders()
        // Channel name from the UMENG_CHANNEL meta-data entry; it is sent along with switch
        // request 17.
        val appChannel = readMetaData("UMENG_CHANNEL").toString()
        ApiRepository.loadSystemSwitch(17, appChannel){
            // Each flag is inverted: buyMode 1 stores setBuyMode(false), and buyMode 0 or any
            // other value stores true. These writes run without a view check because they touch
            // only AppConfig.
            AppConfig.setBuyMode(!(this.data.buyMode==1))
            AppConfig.setProtogenesis(!(this.data.protogenesis==1))
            AppConfig.setShowDownload(!(this.data.showDownload==1))
        }
    }
    // Binds one order per row. Only getAccount is registered as a child click target, and those
    // taps reach the fragment's OnItemChildClickListener.
    class OrderAdapter(layoutResId:Int, beans:ArrayList<GameOrderBeanItem>):BaseQuickAdapter<GameOrderBeanItem,BaseViewHolder>(layoutResId,beans){
        init {
            addChildClickViewIds(R.id.getAccount)
        }
        override fun convert(holder: BaseViewHolder, item:GameOrderBeanItem) {
            Glide.with(context).load(item.gameIcon).into(holder.getView<ImageView>(R.id.gameIcon))
            holder.setText(R.id.gameName,item.gameName)
                .setText(R.id.orderNum,item.orderNumber)
                .setText(R.id.orderTime,item.createTime)
                .setText(R.id.gamePrice,item.payAmount)
            holder.setText(R.id.orderAccount,item.account)
                .setText(R.id.orderPwd,item.password)
            // Every branch sets all five toggled views because holders are recycled. Without this,
            // a row last bound as completed could keep its account fields when rebound as unpaid.
            when{
                // 1 and 2: not paid yet
                item.payStatus == 1 || item.payStatus==2 -> {
                    holder.setText(R.id.orderStatus,"待付款")
                    holder.getView<TextView>(R.id.getAccount).visibility=View.VISIBLE
                    holder.getView<TextView>(R.id.getKefu).visibility=View.GONE
                    holder.getView<LinearLayout>(R.id.copyurl).visibility=View.GONE
                    holder.getView<LinearLayout>(R.id.accountLin).visibility=View.GONE
                    holder.getView<LinearLayout>(R.id.pwdLin).visibility=View.GONE
                }
                item.payStatus == 3 ->{
                    holder.setText(R.id.orderStatus,"已完成")
                    holder.getView<TextView>(R.id.getAccount).visibility=View.GONE
                    holder.getView<TextView>(R.id.getKefu).visibility=View.VISIBLE
                    // Account, password and the copy row appear only for completed orders, and
                    // only while isCopyUrlVisible() is true.
                    val isOpen = AppConfig.isCopyUrlVisible()
                    if (isOpen){
                        holder.getView<LinearLayout>(R.id.copyurl).visibility=View.VISIBLE
                        holder.getView<LinearLayout>(R.id.accountLin).visibility=View.VISIBLE
                        holder.getView<LinearLayout>(R.id.pwdLin).visibility=View.VISIBLE
                        holder.getView<LinearLayout>(R.id.copyurl).setOnClickListener {
                            val cmd = context.getSystemService(Context.CLIPBOARD_SERVICE)as ClipboardManager
                            // The lambda captures this item at bind time, so each row copies its
                            // own androidPath.
                            cmd.setPrimaryClip(ClipData.newPlainText("androidPath",item.androidPath))
                            ToastUtils.show("已复制请到浏览器安装游戏")
                        }
                    }else{
                        holder.getView<LinearLayout>(R.id.copyurl).visibility=View.GONE
                        holder.getView<LinearLayout>(R.id.accountLin).visibility=View.GONE
                        holder.getView<LinearLayout>(R.id.pwdLin).visibility=View.GONE
                    }

                }
                item.payStatus == 4 ->{
                    holder.setText(R.id.orderStatus,"已取消")
                    holder.getView<TextView>(R.id.getAccount).visibility=View.GONE
                    holder.getView<TextView>(R.id.getKefu).visibility=View.GONE
                    holder.getView<LinearLayout>(R.id.copyurl).visibility=View.GONE
                    holder.getView<LinearLayout>(R.id.accountLin).visibility=View.GONE
                    holder.getView<LinearLayout>(R.id.pwdLin).visibility=View.GONE
                }
            }
            // Bound on every row whatever the status, though getKefu is only visible for completed
            // orders.
            holder.getView<TextView>(R.id.getKefu).setOnClickListener {
                CommentUtils.showCustomerService(context,context) {}
            }
        }
    }
}
