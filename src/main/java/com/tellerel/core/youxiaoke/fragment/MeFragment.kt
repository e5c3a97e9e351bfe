/*
 * Shows the user's profile header and a menu of entry points. refreshUserInfo fills the header.
 * When logged in it fetches user info from the server, writes it into the views and copies its
 * fields into UserSession; otherwise it shows logged-out labels. It runs on view creation, on
 * resume and on every hide or show change. The menu taps are wired once in onViewCreated and check
 * login state at tap time, and every entry except the two document links sends logged-out users to
 * phone login.
 */
package com.tellerel.core.youxiaoke.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tellerel.core.R
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.MyGiftActivity
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.activities.UserDataActivity
import com.tellerel.core.api.session.user.UserSession
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.base.BaseFragment
import com.tellerel.core.uis.ItemClickListener
import com.tellerel.core.utils.ActivityUtils
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.youxiaoke.activity.KeAccountActivity
import com.tellerel.core.youxiaoke.activity.KefuActivity
import com.tellerel.core.youxiaoke.activity.MyOrderActivity
import com.gushenge.core.net.base.ApiService
import com.makeramen.roundedimageview.RoundedImageView

class MeFragment : BaseFragment() {
    /**
     * Fills the header from the server when logged in, else shows the logged-out labels, hides the
     * VIP badge and loads the default icon. Runs from onViewCreated, onResume and onHiddenChanged,
     * so the first show calls it twice.
     */
    private fun refreshUserInfo() {
        // Login state is read on each call, so logging in or out elsewhere shows up on the next
        // resume or visibility change.
        if (CommonUtils.isLogin()) {
            ApiRepository.loadUserInfo {
                // The callback's receiver is the loaded user info, and naming it keeps the info
                // apart from the fragment in the lines below.
                val userInfo = this
                requireView().findViewById<TextView>(R.id.userName).text = userInfo.nickName
                // The account shown comes from UserSession, not from the fetched info.
                requireView().findViewById<TextView>(R.id.userId).text =
                    "账号：" + UserSession.account()
                UserSession.setAvatar(userInfo.avatar)
                // The fragment's context is null once it is detached, and the avatar load is then
                // skipped.
                val context = this@MeFragment.context
                if (context != null) {
                    // Loads the URL read from UserSession after setAvatar has stored the new
                    // avatar.
                    Glide.with(context).load(UserSession.avatarUrl())
                        .into(requireView().findViewById<RoundedImageView>(R.id.ivIcon))
                }
                /**
                 * 平台币使用量   代金卷使用量
                 */
                requireView().findViewById<TextView>(R.id.pingtaibiUse).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.daijinquanUse).visibility = View.GONE
                // These session values are written only on the logged-in path, and the logged-out
                // branch leaves them untouched.
                UserSession.setIntegral(userInfo.userIntegral)
                UserSession.setNickName(userInfo.nickName)
                UserSession.setSuperMember(userInfo.superMember)
                // The badge follows UserSession.isVip(), which is read after setSuperMember has
                // stored the fetched value.
                if (UserSession.isVip()) {
                    requireView().findViewById<ImageView>(R.id.isVipImg).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.isVipImg).visibility = View.GONE
                }
                // expireTime can be null, and the stored expire time is then left as it was.
                userInfo.expireTime?.run { UserSession.setExpireTime(this.toString()) }
                UserSession.setDrawAmount(userInfo.drawAmount.toString())
                // An identityVerify of 1 stores false. Any other value stores true and also saves
                // realName and idCard, which the first case does not clear.
                if (userInfo.identityVerify == 1) {
                    UserSession.setIdentityVerify(false)
                } else {
                    UserSession.setIdentityVerify(true)
                    UserSession.setRealName(userInfo.realName)
                    UserSession.setIdCard(userInfo.idCard)
                }

            }
        } else {
            // Resets each header view that the logged-in branch changes, so nothing from a
            // previous account stays on screen.
            requireView().findViewById<TextView>(R.id.userName).text = "未登录"
            requireView().findViewById<TextView>(R.id.userId).text = "登录解锁更多精彩内容"
            requireView().findViewById<TextView>(R.id.daijinquanUse).text = "登录后查看"
            requireView().findViewById<TextView>(R.id.pingtaibiUse).text = "登录后查看"
            // Makes the two usage labels visible again, since the logged-in branch hides them.
            requireView().findViewById<TextView>(R.id.daijinquanUse).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.pingtaibiUse).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.isVipImg).visibility = View.GONE
            val context = this.context
            if (context != null) {
                Glide.with(context).load(R.drawable.jinbi_xuanzhong)
                    .into(requireView().findViewById<RoundedImageView>(R.id.ivIcon))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_me_ke, container, false)
    }

    /**
     * The hidden flag is not checked, so the header reloads both when the fragment is hidden and
     * when it is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUserInfo()
        // Listeners are set once per view and read login state only when tapped.
        setClickListeners()
    }

    private fun setClickListeners() {
        // When logged in this opens UserDataActivity, otherwise PhoneLoginActivity, and nothing
        // starts if the fragment has lost its context.
        requireView().findViewById<RoundedImageView>(R.id.ivIcon).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (CommonUtils.isLogin()) {
                    val context = this@MeFragment.context
                    if (context != null) {
                        ActivityUtils.startActivity(
                            context,
                            UserDataActivity::class.java
                        )
                    }
                } else {
                    val context = this@MeFragment.context
                    if (context != null) {
                        ActivityUtils.startActivity(
                            context,
                            PhoneLoginActivity::class.java
                        )
                    }
                }
            }
        })

        // Same routing as the avatar, but through requireActivity, which throws instead of
        // skipping when the fragment is detached.
        requireView().findViewById<LinearLayout>(R.id.setBtn).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtils.isLogin()) {
                    ActivityUtils.startActivity(
                        this@MeFragment.requireActivity(),
                        UserDataActivity::class.java
                    )
                } else {
                    ActivityUtils.startActivity(
                        this@MeFragment.requireActivity(),
                        PhoneLoginActivity::class.java
                    )
                }
            }
        })
        // Opens the privacy policy in BrowserActivity whatever the login state.
        requireView().findViewById<LinearLayout>(R.id.monthVip).setOnClickListener(object : ItemClickListener() {
            override fun onItemClick(v: View?) {
                // Passes two pairs keyed by titleExtraKey() and urlExtraKey(): a page title and the
                // page address.
                ActivityUtils.startActivity(
                    this@MeFragment.requireActivity(),
                    BrowserActivity::class.java,
                    UserSession.titleExtraKey() to "《隐私政策》" ,UserSession.urlExtraKey() to ApiService.HOST + "/api/web/privacyPolicy?channel=21"
                )
            }
        })
        // Opens the registration agreement the same way, with the same two extra keys and
        // channel=21 in the query.
        requireView().findViewById<LinearLayout>(R.id.rechargeBtn).setOnClickListener(object : ItemClickListener(){
            override fun onItemClick(v: View?) {
                ActivityUtils.startActivity(
                    this@MeFragment.requireActivity(),
                    BrowserActivity::class.java, UserSession.titleExtraKey() to "《注册协议》"  ,UserSession.urlExtraKey() to ApiService.HOST + "/api/web/userAgreement?channel=21"
                )
            }
        })
        //account manager
        requireView().findViewById<LinearLayout>(R.id.accountManager).setOnClickListener(object: ItemClickListener(){
            // Logged-out users go to phone login. Logged-in users go to KeAccountActivity when
            // UserSession.hasKeAccount() is true, otherwise to MyOrderActivity.
            override fun onItemClick(v: View?) {
                if (!CommonUtils.isLogin()) {
                    ActivityUtils.startActivity(
                        this@MeFragment.requireActivity(),
                        PhoneLoginActivity::class.java
                    )
                } else {
                    if (UserSession.hasKeAccount()){
                        ActivityUtils.startActivity(
                            this@MeFragment.requireActivity(),
                            KeAccountActivity::class.java
                        )
                    }else{
                        ActivityUtils.startActivity(
                            this@MeFragment.requireActivity(),
                            MyOrderActivity::class.java
                        )
                    }

                }
            }
        })
        // Opens KefuActivity for logged-in users and phone login otherwise.
        requireView().findViewById<LinearLayout>(R.id.ptCoin).setOnClickListener(object :ItemClickListener(){
            override fun onItemClick(v: View?) {
                if (CommonUtils.isLogin()){
                    ActivityUtils.startActivity(
                        this@MeFragment.requireActivity(),
                        KefuActivity::class.java
                    )
                }else{
                    ActivityUtils.startActivity(
                        this@MeFragment.requireActivity(),
                        PhoneLoginActivity::class.java
                    )
                }
            }

        })
        // Opens MyGiftActivity for logged-in users and phone login otherwise.
        requireView().findViewById<LinearLayout>(R.id.llDaiJinQuan).setOnClickListener(object : ItemClickListener() {
            override fun onItemClick(v: View?) {
                if (CommonUtils.isLogin()){
                    ActivityUtils.startActivity(this@MeFragment.requireActivity(),MyGiftActivity::class.java)
                }else{
                    ActivityUtils.startActivity(this@MeFragment.requireActivity(),PhoneLoginActivity::class.java)
                }
            }
        })
    }
}
