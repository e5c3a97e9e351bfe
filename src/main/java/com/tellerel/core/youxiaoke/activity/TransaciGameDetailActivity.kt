/*
 * Shows one game's detail screen, with detail, trade and gift tabs, a favourite toggle and a
 * download button. onCreate starts loadDetail, whose callback stores the bean and status, builds
 * the views and tabs, and copies the download fields when downloading is enabled.
 * checkInstallState and onResume look the download URL up in the LitePal Game table, then check
 * whether the recorded package is installed. That result goes into `installed`, which decides
 * whether a tap on the download button opens the app or starts a download through AnimButtonState.
 * Fragments can register a ViewPagerCallback and get the pager through notifyPager.
 */
package com.tellerel.core.youxiaoke.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.gushenge.core.ToastUtils
import com.gushenge.core.beans.Game
import com.gushenge.core.listeners.GameRequestListener
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.activities.UserCommentActivity
import com.tellerel.core.adapters.DetailPagerAdapter
import com.tellerel.core.download.AnimButtonState
import com.tellerel.core.download.AnimDownloadProgressButton
import com.tellerel.core.fragments.v3.GameDetailFragment
import com.tellerel.core.http.bean.GameDetailBean
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.utils.ActivityUtils
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.youxiaoke.fragment.GameTransactionFragment
import com.tellerel.core.youxiaoke.fragment.GiftFragment

import kotlinx.android.synthetic.main.activity_game_detail.*

import org.litepal.LitePal

class TransaciGameDetailActivity : BaseActivity(),GameRequestListener{

    /**
     * Written by checkInstallState and onResume and read by the download click handler: true only
     * when a stored Game row exists for url and its package is found on the device.
     */
    var installed: Boolean = false
    lateinit var bean: GameDetailBean
    private var listener: ViewPagerCallback? = null
    var collected: Boolean = false
    /**
     * Starts at 1 and is replaced by the loaded gameStatus before setupViews reads it.
     */
    var status:Int = 1
    private val tabTitles = ArrayList<String>()


    private fun loadDetail() {
        ApiRepository.loadGameDetail(this) {
            bean = data
            // Status and bean must be set before setupViews, because setupViews picks the button
            // label from status.
            status = data.gameStatus
            setupViews(data)

            // This runs after setupViews, so for games without downloads the reservation label
            // replaces whatever label setupViews chose from status.
            if(data.gameDownload == 1){
                url = data.androidPath
                gameName = data.gameName
                gameIcon = data.gameIcon
                // Runs again here because the call from onCreate happens while url still holds its
                // empty initial value.
                checkInstallState()
            }else{
                download.setCurrentText("预约")
            }
        }
    }
    /**
     * Stays empty unless the loaded game has gameDownload == 1, and an empty url makes the
     * download tap show a toast instead of downloading.
     */
    var url: String = ""
    var gameName: String = ""
    var gameIcon: String = ""
    private fun setupViews(bean: GameDetailBean) {

            // 1 shows the game size and makes the button clickable, 4 shows a new-game reservation
            // label and blocks clicks, and any other value shows the closed-server label without
            // changing clickability.
            if (status == 1) {
                download?.setCurrentText("(${bean.gameSize})")//设置游戏大小
                download.isClickable = true
            } else if (status == 4) {
                download?.setCurrentText("新游预约")
                download.isClickable = false
            } else {
                download?.setCurrentText("游戏关服")
            }



        close.setOnClickListener {
            finish()
        }

        collected = bean.gameCollect
        if (collected) {
            Glide.with(this).load(R.drawable.game_detail_favorite).into(collentImg)//已经收藏
        } else {
            Glide.with(this).load(R.drawable.game_detail_favorite_default).into(collentImg)//未收藏
        }

        // The collected flag and the icon change only inside the API success callbacks, so a
        // failed request leaves both as they were.
        tvCollect.setOnClickListener {
            if (CommonUtils.isLogin()) {
                if (collected) {//取消收藏
                    ApiRepository.cancelCollectGame {
                        ToastUtils.show("取消收藏")
                        Glide.with(this@TransaciGameDetailActivity).load(R.drawable.game_detail_favorite_default).into(collentImg)
                        collected = false
                    }
                } else {//收藏
                    ApiRepository.collectGame {
                        ToastUtils.show("收藏成功")
                        Glide.with(this@TransaciGameDetailActivity).load(R.drawable.game_detail_favorite).into(collentImg)
                        collected = true
                    }
                }
            } else {
                ActivityUtils.startActivity(this, PhoneLoginActivity::class.java)
            }
        }

        tabTitles.add("详情")
        tabTitles.add("交易")
        tabTitles.add("礼包")


        val titleView = View.inflate(this, R.layout.tab_text_home, null) as TextView
        titleView.text = tabLayout.getTabAt(0)?.text
        tabLayout.getTabAt(0)?.customView = titleView

        // Only the selected tab carries an inflated tab_text_home TextView, since unselected tabs
        // have their custom view removed, which gives the selected title its own styling.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {


            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabTitleView = View.inflate(this@TransaciGameDetailActivity, R.layout.tab_text_home, null) as TextView
                tabTitleView.text = tab?.text
                tab?.customView = tabTitleView
            }
        })

        // The order of these fragments must match the order of tabTitles, because the adapter
        // pairs them by index.
        val fragments = arrayListOf<Fragment>(//设置viewPager的view
                GameDetailFragment.newInstance(bean),
                GameTransactionFragment(),
                GiftFragment())
        viewpager.adapter = DetailPagerAdapter(supportFragmentManager, fragments, tabTitles)//设置适配器
        tabLayout?.setupWithViewPager(viewpager)//关联tabLayout
        viewpager.addOnPageChangeListener(PageChangeListener())
        viewpager.currentItem = 0
        // With three pages and a limit of 3, every fragment stays alive while the user swipes
        // between tabs.
        viewpager.offscreenPageLimit = 3
    }

    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


        }

        override fun onPageSelected(position: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    interface ViewPagerCallback {
        fun bindPager(viewPager: ViewPager?)
    }

    /**
     * Sets the button label and installed, and installs the click handler. With a Game row whose
     * package is installed, the label becomes the open label and installed is true. Otherwise
     * AnimButtonState.checkState chooses the label from the download state. getPackageInfo throws
     * when the package is missing, so the catch block is the usual not-installed path.
     */
    private fun checkInstallState() {
        var opened = false
        // Only the first matching row is used, so if several rows share one URL, the others are
        // ignored.
        val games = LitePal.where("aurl = ?",url).find(Game::class.java)
        if(!games.isEmpty()){
            try {
                if (packageManager.getPackageInfo(games[0].packageName, 0) == null){
                    val animButtonState = AnimButtonState()
                    animButtonState.checkState(this, url, download)
                }else{
                    download.setCurrentText("打开")
                    opened = true
                }
            } catch (e : Exception) {//如果数据库有数据，但是app没有安装过
                val animButtonState = AnimButtonState()
                animButtonState.checkState(this, url, download)
            }
            installed = opened
        }else{//如果没有数据库中没有数据，即没有下载过直接判断下载状态
            val animButtonState = AnimButtonState()
            animButtonState.checkState(this,url,download)
            installed = false
        }

        // Each call replaces the previous listener, so the handler set by the last call decides
        // the behaviour.
        download.setOnClickListener {

            if(CommonUtils.isLogin()){
                if (url.isEmpty()){
                    Toast.makeText(this, "当前游戏不支持,请联系客服添加游戏包", Toast.LENGTH_SHORT).show()
                }else{
                    // Uses the installed value from the most recent check, meaning this method or
                    // onResume, not a fresh check.
                    if (installed) {//应用已经安装,并且获取到了包名信息,直接打开app就可以了
                        // Read at the tap, as the package may have been recorded after this handler was set.
                        val installedGame = LitePal.where("aurl = ?",url).find(Game::class.java)[0]
                        val launchIntent : Intent? = packageManager.getLaunchIntentForPackage(installedGame.packageName)
                        // If the package has no launcher activity, the tap does nothing.
                        if (launchIntent != null) {
                            launchIntent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(launchIntent)
                        }
                    } else {//没有安装过/或者apk被删除
                        if (CommonUtils.isLogin()){
                            val animButtonState = AnimButtonState()
                            animButtonState.startDownload(this,url,gameName,gameIcon,download)
                        }else{
                            ActivityUtils.startActivity(this, PhoneLoginActivity::class.java)
                        }
                    }
                }
            }else{
                ActivityUtils.startActivity(this, PhoneLoginActivity::class.java)
            }
        }

    }

    override fun onBackPressed() {
        if (Jzvd.backPress()) {//视频全屏时,退出
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_detail)
        loadDetail()
        checkInstallState()
        tvComment.setOnClickListener {
            if(CommonUtils.isLogin()){
                ActivityUtils.startActivity(this,UserCommentActivity::class.java)
            }else{
                ActivityUtils.startActivity(this,PhoneLoginActivity::class.java)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    /**
     * Repeats the install check on every return to the screen, for example after an install or
     * uninstall. Instead of catching an exception, it counts matches in the installed-package
     * list, where a count of 0 means not installed. The click listener is left as it was.
     */
    override fun onResume() {
        super.onResume()
        var opened = false
        val games = LitePal.where("aurl = ?",url).find(Game::class.java)
        if(!games.isEmpty()){
            val pms: List<PackageInfo> = packageManager.getInstalledPackages(0)
            var matchCount = 0
            for (info in pms) {
                if (info.packageName == games[0].packageName) {
                    matchCount++
                }
            }
            if (matchCount == 0){
                val animButtonState = AnimButtonState()
                animButtonState.checkState(this, url, download)
            }else{
                download.setCurrentText("打开")
                opened = true
            }
            installed = opened
        }else{
            val animButtonState = AnimButtonState()
            animButtonState.checkState(this,url,download)
            installed = false
        }
    }


    /**
     * Does nothing until a callback has been registered.
     */
    fun notifyPager() {
        listener?.bindPager(viewpager)
    }

    // 由页面中的 Fragment 注册，notifyPager 时回调
    fun setViewPagerCallback(callback: ViewPagerCallback?) {
        // The !! makes a null argument throw a NullPointerException instead of clearing the
        // listener.
        listener = callback!!
    }

}
