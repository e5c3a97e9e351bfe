/*
 * Submits the user's real name and ID number. The fields are checked in order, name first, so with
 * both empty only the name prompt shows. On success, the verified flag and both values are stored
 * and the screen closes.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api.session.user.UserSession
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.utils.CommonUtils

class VerifiedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verified)

        findViewById<TextView>(R.id.btSubmit).setOnClickListener {
            val realName = findViewById<EditText>(R.id.etRealName).text.toString()
            val idCard = findViewById<EditText>(R.id.etIdCard).text.toString()
            if (realName.isEmpty()) {
                ToastUtils.show("请输入真实姓名")
                return@setOnClickListener
            }
            if (idCard.isEmpty()) {
                ToastUtils.show("请输入身份证号")
                return@setOnClickListener
            }
            // The request body uses the keys realName and idCard, with values taken unchanged from
            // the fields.
            val body = CommonUtils.buildRequestBody(
                "realName" to realName,
                "idCard" to idCard
            )
            // AppConfig.isVerified() is what the pay flows check before letting the user buy.
            ApiRepository.submitForm(this, body) {
                // The verified flag, real name and ID number are each written with apply(), so
                // they are visible in memory at once, before finish().
                AppConfig.setVerified(true)
                UserSession.setRealName(realName)
                UserSession.setIdCard(idCard)
                finish()
            }
        }
    }
}
