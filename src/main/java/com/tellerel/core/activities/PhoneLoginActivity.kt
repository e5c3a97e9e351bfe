/*
 * Logs the user in with a phone number and an SMS code. Both buttons read the phone field at tap
 * time and stop with a toast when it is empty. Login posts the phone and the code through
 * ApiRepository.loginByMobile.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.api.local.session.AppSession
import com.tellerel.core.api.session.user.UserSession
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.utils.CommonUtils

class PhoneLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login)

        findViewById<TextView>(R.id.tvSendCode).setOnClickListener {
            val phone = findViewById<EditText>(R.id.etPhone).text.toString()
            // Only an empty string is rejected; a field of spaces passes and is sent as is.
            if (phone.isEmpty()) {
                ToastUtils.show("请输入手机号")
                return@setOnClickListener
            }
            ApiRepository.sendVerificationCode(phone) {
                ToastUtils.show("验证码已发送")
            }
        }

        findViewById<TextView>(R.id.btLogin).setOnClickListener {
            val phone = findViewById<EditText>(R.id.etPhone).text.toString()
            if (phone.isEmpty()) {
                ToastUtils.show("请输入手机号")
                return@setOnClickListener
            }
            // The body carries the keys phone and code, with the code taken from etCode as typed.
            val body = CommonUtils.buildRequestBody(
                "phone" to phone,
                "code" to findViewById<EditText>(R.id.etCode).text.toString()
            )
            // The stored token is what CommonUtils.isLogin() checks, and the phone number is the
            // account MeFragment shows.
            ApiRepository.loginByMobile(body) {
                AppSession.setToken(data.token)
                UserSession.setAccount(phone)
                // The screen closes only inside the login callback, after the token and the
                // account are stored.
                finish()
            }
        }
    }
}
