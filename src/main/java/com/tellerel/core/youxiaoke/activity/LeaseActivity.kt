/*
 * Shows a rental screen for one game and sells a chosen play duration through a payment dialog.
 * Intent extras supply the game id, name and banner, and the radio group sets the shown amount and
 * the price. The pay button opens the dialog, whose callback stores the order id and marks the
 * payment as pending. On each later onResume the order is queried. A paid result records the
 * purchase in AppConfig and finishes; otherwise a failure toast appears and the pending flag stays
 * set, so the next resume checks again.
 */
package com.tellerel.core.youxiaoke.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.gushenge.core.listeners.GameRequestListener
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.dialogs.showOneMoneyPayDialog
import com.tellerel.core.utils.ActivityUtils

class LeaseActivity : BaseActivity(), GameRequestListener {
    var gameId = ""
    private lateinit var tvAmount: TextView
    /**
     * The starting value equals the rb_1h choice; for example, picking rb_10h sets price to 0.5
     * and the label to "0.5元".
     */
    var price: Double = 0.06
    private lateinit var rgTime: RadioGroup
    var gameName = ""
    var bannerUrl = ""
    var orderId: String = ""
    var isPaid = false// 是否已支付
    var isPayPending = false// 是否正在支付

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lease)

        // toString on a missing extra gives the text "null", so these fields are never null.
        gameId = intent.getStringExtra("gameId").toString()
        bannerUrl = intent.getStringExtra("bannerImg").toString()
        gameName = intent.getStringExtra("gameName").toString()
        tvAmount = findViewById(R.id.tv_amount)
        rgTime = findViewById<RadioGroup>(R.id.rg_time)

        Glide.with(this).load(bannerUrl).into(findViewById<ImageView>(R.id.img))

        rgTime.setOnCheckedChangeListener { _, i ->
            if (i == R.id.rb_1h) {
                tvAmount.text = "0.06元"
                price = 0.06
            } else if (i == R.id.rb_10h) {
                tvAmount.text = "0.5元"
                price = 0.5
            } else if (i == R.id.rb_24h) {
                tvAmount.text = "0.7元"
                price = 0.7
            }
        }

        findViewById<Button>(R.id.goPay).setOnClickListener {
            // isPaid becomes true only in onResume's paid branch, just before finish.
            if(isPaid){
                // 支付成功后跳转
                ActivityUtils.startActivity(this, KeAccountActivity::class.java)
            }else{
                // 未支付时进行支付
                showOneMoneyPayDialog(this, gameName, price.toString(), gameId) {
                    isPayPending = true// 设置正在支付标志
                    // Inside this callback, this is the order id string passed by the dialog, not
                    // the activity.
                    orderId = this// 保存订单id
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        if (isPayPending){
            // 返回页面时查询订单支付状态
            ApiRepository.checkOrderPaid(orderId) {
                if (data) {
                    Toast.makeText(this@LeaseActivity, "支付成功！", Toast.LENGTH_SHORT).show()
                    AppConfig.hasPurchased = true
                    findViewById<Button>(R.id.goPay).text = "查看已购账号"
                    isPaid = true
                    // The activity finishes right after the button text changes, so the new label
                    // shows only briefly.
                    finish()// 关闭页面
                } else {
                    Toast.makeText(this@LeaseActivity, "支付失败！", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
