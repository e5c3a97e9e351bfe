/*
 * Shows the stored profile and offers the privacy policy, the user agreement and log-out. Profile
 * values come from UserSession. The two documents open in BrowserActivity at addresses built on
 * ApiService.HOST, and log-out goes through a confirm dialog.
 */
package com.tellerel.core.activities

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.tellerel.core.api.session.user.UserSession
import com.tellerel.core.binding.LogoutDialogBinding
import com.tellerel.core.binding.UserDataBinding
import com.gushenge.core.net.base.ApiService
import com.tellerel.core.utils.ActivityUtils

class UserDataActivity : BaseActivity() {
    private lateinit var binding: UserDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Values are read once here, so the screen shows what was stored at creation; with nothing
        // stored, each read is an empty string.
        binding.userName.text = UserSession.nickName()
        // The label is the fixed prefix "账号：" followed by the account stored at login.
        binding.userId.text = "账号：" + UserSession.account()
        Glide.with(this).load(UserSession.avatarUrl()).into(binding.ivIcon)

        // Same title and address extras as the rows of MeFragment.
        binding.privacyPolicy.setOnClickListener {
            // Example address: HOST followed by "/api/web/privacyPolicy?channel=21"; the agreement
            // row differs only in the path.
            ActivityUtils.startActivity(
                this,
                BrowserActivity::class.java,
                UserSession.titleExtraKey() to "《隐私政策》", UserSession.urlExtraKey() to ApiService.HOST + "/api/web/privacyPolicy?channel=21"
            )
        }
        binding.userAgreement.setOnClickListener {
            ActivityUtils.startActivity(
                this,
                BrowserActivity::class.java,
                UserSession.titleExtraKey() to "《注册协议》", UserSession.urlExtraKey() to ApiService.HOST + "/api/web/userAgreement?channel=21"
            )
        }
        binding.logOut.setOnClickListener {
            showLogoutDialog()
        }
    }

    /**
     * outBtn clears the session (the token, so CommonUtils.isLogin() turns false, and the stored
     * profile), then closes this screen. ivClose only closes the dialog.
     */
    private fun showLogoutDialog() {
        val dialogBinding = LogoutDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        dialogBinding.outButton.setOnClickListener {
            // The session is cleared before the dialog closes and the screen finishes, so nothing
            // after this reads the old token.
            UserSession.clear()
            dialog.dismiss()
            finish()
        }
        dialogBinding.closeIcon.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
