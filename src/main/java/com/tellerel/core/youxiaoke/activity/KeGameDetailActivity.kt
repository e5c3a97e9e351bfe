/*
 * Shows a game's detail screen and its account-rental button. On creation it requests the game
 * detail; the callback stores the bean and binds the video player, the texts and a horizontal
 * screenshot strip. When the user is logged in, the button's label and isRented come from a
 * check-status request, both at creation and on every resume. A tap on the button chooses among an
 * account dialog and several activities, based on login, channel, isRented and the lease switch.
 * Video playback is released on pause, and back presses go to the player first.
 */
package com.tellerel.core.youxiaoke.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.listeners.GameRequestListener
import com.tellerel.core.MyApplication
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.activities.VerifiedActivity
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.widget.GameDialog
import com.tellerel.core.dialogs.AccountDialogUtils
import com.tellerel.core.dialogs.CommentUtils
import com.tellerel.core.dialogs.ShareUtils
import com.tellerel.core.http.bean.GameDetailBean
import com.tellerel.core.utils.ActivityUtils
import com.tellerel.core.utils.CommonUtils
import kotlinx.android.synthetic.main.activity_game_detail_ke1.*

class KeGameDetailActivity : BaseActivity(), GameRequestListener {
    // Assigned only in the detail-load callback. The lease branch of the account button reads id,
    // thumbnail and gameName from it, so until the load completes that branch does nothing.
    lateinit var bean: GameDetailBean
    private val imageList = ArrayList<String>()
    var activity: KeGameDetailActivity = this
    var sourceTag = ""
    var gameName: String = ""
    var dialog: GameDialog? = null

    // Looks up a string under key in this app's own manifest meta-data; only NameNotFoundException
    // is caught, and it yields an empty string.
    private fun readMetaData(key: String): String {
        return try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                .metaData.getString(key)!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    // The request is asynchronous, so bean, gameName and the bound views are filled only once the
    // callback runs.
    private fun loadGameDetail() {
        ApiRepository.loadGameDetail(this) {
            bean = data
            gameName = data.gameName
            bindViews(data)
        }
    }

    private fun bindViews(detail: GameDetailBean) {
        // The player gets the URL that the proxy from MyApplication.createProxy builds for
        // detail.gameVideo, not the raw video address.
        val videoUrl = MyApplication.createProxy(activity)!!
            .getProxyUrl(detail.gameVideo)

        Glide.with(activity)
            .asDrawable()
            .load(detail.thumbnail)
            .into(jzvideo.posterImageView)

        jzvideo.setUp(videoUrl, "", Jzvd.SCREEN_NORMAL)

        // A fixed three-paragraph HTML notice, rendered through Html.fromHtml; it does not depend
        // on the loaded detail.
        gamePathTv.text = Html.fromHtml("<p>1、租赁账号后，你将直接获得拥有该商品信息的账号密码。</p>" +
                "<p>2、租赁完成后，可在消息页面查收游戏账号密码。可通过游戏所属平台下载该游戏。</p>" +
                "<p>3、根据国家法律规定，未成年人不能参与虚拟物品交易</p>")

        gameTitle.text = detail.gameAbbreviation

        // The listener captures this detail, so the dialog shows the introduction texts from the
        // load that bound it.
        welfareIntroduction.setOnClickListener {
            ShareUtils.showIntroductionDialog(
                activity,
                detail.gameGeneralize.toString(),
                detail.welfareIntroduction.toString(),
                "sdf"
            )
        }
        gameNameTv.text = detail.gameName
        // The two genre names are joined with a single space.
        desc.text = detail.genreNameFirst + " " + detail.genreNameSencord

        // Only screenshots with screenshotType 1 are kept, in their original order; types [1, 2,
        // 1] give two images.
        val data = ArrayList<String>()
        detail.gameScreenshots.forEach {
            if (it.screenshotType == 1) {
                data.add(it.screenshotAddr)
            }
        }

        gamePhotoRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        gamePhotoRv.adapter = GameBannerAdapter(R.layout.game_detail_banner_item, data)
    }

    // A tap passes the adapter's own list and the tapped position to CommonUtils.previewImages.
    class GameBannerAdapter(layoutResId: Int, data: ArrayList<String>) :
            BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: String) {
            Glide.with(context)
                    .load(item)
                    .into(holder.getView<ImageView>(R.id.image))
            holder.getView<ImageView>(R.id.image).setOnClickListener {
                // A copy of the adapter's current list is passed, along with the holder's position
                // at the time of the tap.
                CommonUtils.previewImages(context, ArrayList(data), holder.adapterPosition)
            }
        }
    }

    // Written by the check-status callbacks and read by the account button to pick between the
    // account page and the lease or verification path.
    var isRented = false
    var isLoaded = false

    override fun onBackPressed() {
        // The activity handles back itself only when the player does not consume the press.
        if (!Jzvd.backPress()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the next calls, because both use synthetic view references
        // from it.
        setContentView(R.layout.activity_game_detail_ke1)
        loadGameDetail()

        setupAccountButton()

        tvComment.setOnClickListener {
            // The activity is passed as both arguments, and the completion callback is empty.
            CommentUtils.showCommentDialog(
                activity,
                activity
            ){

            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Releasing every player on pause stops playback once the screen is no longer in the
        // foreground.
        Jzvd.releaseAllVideos()
    }

    fun setupAccountButton() {
        // Button text depends on whether an account is already rented
        if(CommonUtils.isLogin()){
            // This is the same label update that onResume runs; without login no request is made
            // and the label keeps its layout default.
            ApiRepository.loadCheckStatus {
                if (data) {
                    getAccount.text = "查看租赁账号"
                    isRented = true
                } else {
                    getAccount.text = "立即租赁"
                    isRented = false
                }
            }
        }

        getAccount.setOnClickListener {
            if (CommonUtils.isLogin()) {
                // The channel check comes before isRented, so such users always get the dialog
                // from the channel-17 list; gameName is still "" if the detail has not loaded yet.
                if (AppConfig.isRongyaoUser()) {
                    ApiRepository.loadAccountListByChannel(17, "rongyao") {
                        AccountDialogUtils.showAccount(this@KeGameDetailActivity, data.account, gameName)
                    }
                } else if (isRented) {
                    // Only a rented state recorded by a finished check-status call leads here.
                    ActivityUtils.startActivity(this, KeAccountActivity::class.java)
                } else {
                    if (AppConfig.isLeaseEnabled()) {
                        if (!::bean.isInitialized) return@setOnClickListener
                        ActivityUtils.startActivity(
                            this,
                            LeaseActivity::class.java,
                            "gameId" to bean.id,
                            "bannerImg" to bean.thumbnail,
                            "gameName" to bean.gameName
                        )
                    } else {
                        ActivityUtils.startActivity(this, VerifiedActivity::class.java)
                    }
                }
            } else {
                // Any tap while logged out goes to phone login, whatever the other flags are.
                ActivityUtils.startActivity(this, PhoneLoginActivity::class.java)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if(CommonUtils.isLogin()){
            // Repeating the check on resume lets the label reflect a rental made on another
            // screen, for example after returning from LeaseActivity.
            ApiRepository.loadCheckStatus {
                if (data) {
                    getAccount.text = "查看租赁账号"
                    isRented = true
                } else {
                    getAccount.text = "立即租赁"
                    isRented = false
                }
            }
        }
    }

    // This override and the other listener callbacks below only delegate to the super
    // implementations.
    override fun onSuccess(bean: Any, page: Int, count: Int) {
        super.onSuccess(bean, page, count)
    }

    override fun onRequestStart() {
        super.onRequestStart()
    }

    override fun onSuccessWithMessage(bean: Any, page: Int, count: Int, message: String) {
        super.onSuccessWithMessage(bean, page, count, message)
    }

    override fun onBean(bean: Any) {
        super.onBean(bean)
    }

    override fun onFinish() {
        super.onFinish()
    }

    override fun onError(error: String) {
        super.onError(error)
    }

    override fun onFailure(bean: Any, error: String) {
        super.onFailure(bean, error)
    }
}
