/*
 * The activity hosts four pages in one container and switches between them with a bottom
 * navigation bar. showTab is the only path that changes pages. It marks the menu item and hides
 * every page already created. It then adds the chosen page on its first visit, or shows the
 * existing instance, and commits. onCreate builds the menu, which shows page 0, then reads intent
 * extras that may jump to another page, then asks the server about a newer version. Back returns
 * to the first page before a second press within 1500 ms finishes the activity, and videos are
 * released on tab changes and on pause.
 */
package com.tellerel.core.youxiaoke.activity

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import cn.jzvd.Jzvd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gushenge.atools.util.AppUtils
import com.gushenge.atools.util.BarUtils
import com.gushenge.core.ToastUtils
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.dialogs.showUpdateDialog
import com.tellerel.core.youxiaoke.fragment.MeFragment
import com.tellerel.core.youxiaoke.fragment.NewsFragment
import com.tellerel.core.youxiaoke.fragment.TransactionFragment
import com.tellerel.core.youxiaoke.fragment.TransactionListFragment
import kotlinx.android.synthetic.main.activity_main_ke.*

class KeMainActivityVIVOOPPO : BaseActivity() {
    // Each page field stays null until its tab is first shown; after that, the same instance is
    // only hidden and shown again.
    private var homeFragment: NewsFragment? = null
    private var gameFragment: TransactionFragment? = null
    private var exerciseFragment: TransactionListFragment? = null
    private var meFragment: MeFragment? = null
    // Set from the "isJoin" extra; only when it is true does tabPosition choose the starting page.
    var isJoin = false
    // 从 intent 读取的 tab 位置
    var tabPosition = 0
    // 记录返回键最后一次点击的时间（用于双击退出应用）
    private var lastBackPressTime = System.currentTimeMillis()

    private fun initBottomNavigation() {
        // Clearing first leaves the bar holding only the items from navigation_vivo, whatever menu
        // it had before.
        navigation.menu.clear()
        navigation.inflateMenu(R.menu.navigation_vivo)
        // This must follow inflateMenu, because showTab reads menu.getItem(index), which needs the
        // items to exist.
        showTab(0)
        // A null tint list lets each icon draw in its own colors rather than one tint.
        navigation?.itemIconTintList = null

        /**
         * 底部菜单点击事件
         */
        navigation.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(it: MenuItem): Boolean {
                // Any playing video is stopped before the page changes.
                Jzvd.releaseAllVideos()
                when (it.itemId) {
                    R.id.home -> showTab(0)
                    R.id.game -> showTab(1)
                    R.id.exercise -> showTab(2)
                    R.id.me -> showTab(3)
                }
                // Returning false stops the bar from selecting the item itself; showTab has
                // already set isChecked on it.
                return false
            }
        })

    }

    private fun readIntentExtras() {
        isJoin = intent.getBooleanExtra("isJoin",false)
        tabPosition = intent.getIntExtra("tabPosition",0)
        // For example, isJoin true with tabPosition 2 shows page 2, while page 0, added by
        // initBottomNavigation, stays added but hidden.
        if (isJoin) showTab(tabPosition)
    }

    private fun checkUpdate() {
        // The installed version code is sent, and the callback reads data from its receiver; the
        // dialog opens only when data.newest is true.
        ApiRepository.checkAppUpdate(1, 2, AppUtils.getVersionCode(this).toInt()) {
            if (data.newest) {
                showUpdateDialog(this@KeMainActivityVIVOOPPO, data)
            }
        }
    }

    // 显示指定的 tab 页面
    fun showTab(index: Int) {
        // 更新底部菜单选中状态
        navigation.menu.getItem(index).isChecked = true
        // 开启 Fragment 事务
        val transaction = supportFragmentManager.beginTransaction()
        // 隐藏所有
        hideFragments(transaction)

        // 根据点击的tab位置来切换Fragment和相关设置
        when (index) {
            // All four branches apply the same light status bar and white bar colors; they differ
            // only in which page field they create or show.
            0 -> { // 首页
                BarUtils.setStatusBarLightMode(this, true)
                navigation.setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                // On a first visit the page is added to R.id.content in this transaction, and
                // apply hands back that same instance to store in the field.
                if (homeFragment == null) {
                    homeFragment =
                        NewsFragment().apply { transaction.add(R.id.content, this) }
                } else {
                    transaction.show(homeFragment ?: return)
                }
            }

            1 -> { // 游戏页（交易）
                BarUtils.setStatusBarLightMode(this, true)
                navigation.setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                if (gameFragment == null) {
                    gameFragment =
                        TransactionFragment().apply { transaction.add(R.id.content, this) }
                } else {
                    transaction.show(gameFragment ?: return)
                }
            }

            2 -> { // 练习页
                BarUtils.setStatusBarLightMode(this, true)
                navigation.setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                if (exerciseFragment == null) {
                    exerciseFragment =
                        TransactionListFragment().apply { transaction.add(R.id.content, this) }
                } else {
                    transaction.show(exerciseFragment ?: return)
                }
            }

            3 -> { // 我的页
                BarUtils.setStatusBarLightMode(this, true)
                navigation.setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE
                if (meFragment == null) {
                    meFragment =
                        MeFragment().apply { transaction.add(R.id.content, this) }
                } else {
                    transaction.show(meFragment ?: return)
                }
            }
        }
        // The hides and the add or show are committed together, so the switch takes effect as one
        // step.
        transaction.commit()
    }

    // Pages never created are skipped, so the first showTab(0) has nothing to hide.
    private fun hideFragments(transaction: FragmentTransaction){
        homeFragment?.let { transaction.hide(it) }
        gameFragment?.let { transaction.hide(it) }
        exerciseFragment?.let { transaction.hide(it) }
        meFragment?.let { transaction.hide(it) }
    }

    public override fun onBackPressed() {
        // When Jzvd.backPress() returns true the press is consumed here and neither the tab switch nor the
        // exit check runs.
        if (Jzvd.backPress()) return

        // If no home page exists, showTab(0) creates one, and the check below then runs on that
        // new instance in the same press.
        homeFragment ?: run {
            showTab(0)
        }
        homeFragment?.let {
            // From any other page, back first returns to the home page.
            if (it.isHidden) {
                showTab(0)
            } else {
                val currentTime = System.currentTimeMillis()
                // For example, a press at 10,000 ms stores the time and shows the toast; a press
                // at 11,200 ms (1,200 apart) finishes; one at 12,000 ms would only restart the
                // window.
                if (currentTime - lastBackPressTime < 1500) {
                    finish()
                } else {
                    lastBackPressTime = currentTime
                    ToastUtils.show("再按一次退出程序")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragments are added anew below, so none are restored from a saved state: a
        // recreated screen would otherwise hold each page twice. The bottom bar saves no
        // selection either (saveEnabled is false), so it marks the page that is shown.
        super.onCreate(null)
        setContentView(R.layout.activity_main_ke)
        // 初始化底部导航
        initBottomNavigation()
        // This runs after initBottomNavigation because showTab needs the inflated menu, and it
        // replaces the page 0 selection.
        readIntentExtras()
        checkUpdate()
     }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Videos are released so none keep playing once the activity leaves the foreground.
        Jzvd.releaseAllVideos()
    }
}
