/*
 * Shows one game trading listing passed in through the launching Intent and lets the user buy it.
 * initData copies the extras into fields, fills the views and wires two click handlers. The buy
 * handler checks login, then verification, and only then opens the pay dialog. The dialog callback
 * stores the order number and raises paying, which onResume reads to ask the server whether that
 * order was paid.
 */
package com.tellerel.core.youxiaoke.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.gushenge.core.listeners.GameRequestListener
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.activities.VerifiedActivity
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.dialogs.showThreeMoneyPayDialog
import com.tellerel.core.utils.ActivityUtils
import com.tellerel.core.utils.CommonUtils

class GameTransactionItemActivity : BaseActivity(), GameRequestListener {

    /**
     * True from the moment the pay dialog reports an order until a check in onResume returns paid;
     * while it stays true, every resume queries payOrderNo again.
     */
    var paying = false
    var activity: GameTransactionItemActivity = this
    /**
     * Order number handed back by showThreeMoneyPayDialog; it stays empty until the first order is
     * placed.
     */
    var payOrderNo: String = ""

    private var roleName: String = ""
    private var districtName: String = ""
    private var payAmount: String = ""
    private var roleLevel: String = ""
    private var buyAmount: String = ""
    private var gameName: String = ""
    private var createTime: String = ""
    private var gameIcon: String = ""
    private var thumbnail: String = ""
    private var gameId: String = ""

    /**
     * The "roalName", "payAmount" and "gameId" extras are read with !!, so the caller must supply
     * them; every other extra is optional and keeps its empty-string default when absent.
     */
    private fun initData() {
        roleName = intent.getStringExtra("roalName")!!
        payAmount = intent.getStringExtra("payAmount")!!
        if (intent.getStringExtra("roleLevel") != null) {
            roleLevel = intent.getStringExtra("roleLevel")!!
        }
        if (intent.getStringExtra("districtName") != null) {
            districtName = intent.getStringExtra("districtName")!!
        }
        if (intent.getStringExtra("buyAmount") != null) {
            buyAmount = intent.getStringExtra("buyAmount")!!
        }
        if (intent.getStringExtra("gameName") != null) {
            gameName = intent.getStringExtra("gameName")!!
        }
        if (intent.getStringExtra("createTime") != null) {
            createTime = intent.getStringExtra("createTime")!!
        }
        if (intent.getStringExtra("gameIcon") != null) {
            gameIcon = intent.getStringExtra("gameIcon")!!
        }
        if (intent.getStringExtra("thumbnail") != null) {
            thumbnail = intent.getStringExtra("thumbnail")!!
        }
        gameId = intent.getStringExtra("gameId")!!
        findViewById<TextView>(R.id.roleName).text = roleName
        findViewById<TextView>(R.id.transactionDistrict).text = districtName
        findViewById<TextView>(R.id.accountDescription).text = roleLevel
        // Amounts get a ￥ prefix, so a payAmount of "12.5" shows as "￥12.5"; the buy price further
        // down is formatted the same way.
        findViewById<TextView>(R.id.gamePrice).text = "￥$payAmount"
        findViewById<TextView>(R.id.roalcreateTime).text = createTime

        // An empty gameIcon, which includes a missing extra, loads the bundled nullicon drawable
        // in place of a URL.
        if (gameIcon.isEmpty()) {
            Glide.with(activity).load(R.drawable.nullicon)
                .into(findViewById<ImageView>(R.id.icon_img))
        } else {
            Glide.with(activity).load(gameIcon)
                .into(findViewById<ImageView>(R.id.icon_img))
        }

        findViewById<TextView>(R.id.gameNameTv).text = gameName
        Glide.with(activity).load(thumbnail)
            .into(findViewById<ImageView>(R.id.image))

        findViewById<TextView>(R.id.buyPay).text = "￥$buyAmount"

        findViewById<LinearLayout>(R.id.tvComment).setOnClickListener {
            ActivityUtils.startActivity(this@GameTransactionItemActivity, KefuActivity::class.java)
        }
        // Checks run in order: a user who is not logged in is sent to PhoneLoginActivity, a
        // logged-in but unverified user to VerifiedActivity, and only a verified user reaches the
        // pay dialog for gameId at buyAmount.
        findViewById<TextView>(R.id.getAccount).setOnClickListener {
            if (CommonUtils.isLogin()) {
                if (AppConfig.isVerified()) {
                    activity.showThreeMoneyPayDialog(activity, gameId, gameName, buyAmount) {
                        // Inside this callback this is the order number from the dialog; setting
                        // paying makes the next onResume check that order.
                        paying = true
                        payOrderNo = this
                    }
                } else {
                    ActivityUtils.startActivity(this, VerifiedActivity::class.java)
                }
            } else {
                ActivityUtils.startActivity(this, PhoneLoginActivity::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_detail_ke_three)

        initData()

    }

    override fun onResume() {
        super.onResume()
        // After returning from the payment, query whether the order was paid, until it is
        if (paying) {
            ApiRepository.checkOrderPaid(payOrderNo) {
                // A false result leaves paying set, so the failure toast repeats on each return to
                // the screen until the server reports the order paid.
                if (data) {
                    paying = false
                    Toast.makeText(this@GameTransactionItemActivity, "支付成功！", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@GameTransactionItemActivity, "支付失败！", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
