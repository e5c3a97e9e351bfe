/*
 * Hosts the app's five main pages as fragments in one container, switched by a bottom navigation
 * bar, and also handles exiting, stopping video and server-driven settings. Each page fragment is
 * created the first time its tab is shown and after that is only hidden and shown, so its state
 * survives tab switches. showTab is the single path for this and also checks the matching menu
 * item. onCreate builds the bar and opens tab 0, may jump to a tab requested by the launching
 * intent, then checks for an app update. Every resume refreshes feature flags into AppConfig, and
 * every pause stops any playing video.
 */
package com.tellerel.core.youxiaoke.activity

import android.content.pm.PackageManager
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
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.dialogs.showUpdateDialog
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.youxiaoke.fragment.TransactionListFragment
import com.tellerel.core.youxiaoke.fragment.HomeFragment
import com.tellerel.core.youxiaoke.fragment.MeFragment
import com.tellerel.core.youxiaoke.fragment.NewsFragment
import com.tellerel.core.youxiaoke.fragment.TransactionFragment

class KeMainActivity : BaseActivity() {

    /**
     * Each field stays null until its tab is first shown; hideAllFragments and onBackPressed treat
     * null as a page not yet added.
     */
    private var homeFragment: HomeFragment? = null
    private var gameFragment: TransactionFragment? = null
    private var meFragment: MeFragment? = null
    private var exerciseFragment: TransactionListFragment?=null
    private var newsFragment: NewsFragment?=null

    var isJoin: Boolean = false
    var tabPosition: Int = 0

    /**
     * Starts at creation time, so the first back press is measured against launch rather than
     * against an earlier press.
     */
    private var lastBackPressTime: Long = System.currentTimeMillis()


  /**
   * Reads a string from the application's manifest meta-data. Only a NameNotFoundException falls
   * back to an empty string.
   */
  private fun getMetaDataString(name: String): String {
    var value: String
    try {
      val appInfo = packageManager
        .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
      value = appInfo.metaData.getString(name)!!
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
      value = ""
    }
    return value
  }

  /**
   * Hides every page already added, so the one page that showTab then shows or adds is the only
   * visible one.
   */
  private fun hideAllFragments(transaction: FragmentTransaction) {
        with(transaction) {
            homeFragment?.let { hide(it) }
            exerciseFragment?.let { hide(it) }
            gameFragment?.let { hide(it) }
            meFragment?.let { hide(it) }
            newsFragment?.let { hide(it) }
        }
    }

    private fun checkAppUpdate() {
        // The installed version code is narrowed to Int for the request, and the dialog appears
        // only when the response's newest flag is true.
        ApiRepository.checkAppUpdate(1, 2, AppUtils.getVersionCode(this).toInt()) {
            if (data.newest)
                showUpdateDialog(this@KeMainActivity, data)
        }
    }

    private fun setupBottomNavigation() {
        // Tab 0 is shown before the listener is attached, so the first page appears without a
        // selection event.
        showTab(0)
        findViewById<BottomNavigationView>(R.id.navigation)?.let {
            it.itemIconTintList = null
        }
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener(
            object : BottomNavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    // Stops any video before switching, so it does not keep playing in a hidden
                    // page.
                    Jzvd.releaseAllVideos()
                    when (item.itemId) {
                        R.id.game -> showTab(0)
                        R.id.news -> showTab(1)
                        R.id.exercise-> showTab(2)
                        R.id.home -> showTab(3)
                        R.id.me -> showTab(4)
                    }
                    // Returning false keeps the bar from marking the item by itself. showTab
                    // checks the item instead, so the selection follows the page that is actually
                    // shown.
                    return false
                }
            }
        )
    }

    /**
     * The requested tab is applied only when isJoin is true. Otherwise tabPosition is stored, but
     * tab 0 from setupBottomNavigation stays in place.
     */
    private fun readIntentExtras() {
        isJoin = intent.getBooleanExtra("isJoin", false)
        tabPosition = intent.getIntExtra("tabPosition", 0)
        if (isJoin) {
            showTab(tabPosition)
        }
    }

    fun showTab(index: Int) {
        // index picks both the menu item by position and the page branch below, so the menu order
        // must match the listener's mapping: 0 game, 1 news, 2 exercise, 3 home, 4 me.
        val item = findViewById<BottomNavigationView>(R.id.navigation).menu.getItem(index)
        item.isChecked = true
        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragments(transaction)

        when (index) {
            0 -> {
                BarUtils.setStatusBarLightMode(this, true)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE

                // The first visit adds a new fragment to R.id.content and keeps it in the field.
                // Later visits only show it, so no page is ever removed.
                gameFragment?.let {
                    transaction.show(it)
                } ?: run {
                  TransactionFragment().also { gameFragment = it }.let {
                    transaction.add(R.id.content, it)
                  }
                }

            }
            1 -> {
                BarUtils.setStatusBarLightMode(this, true)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE

                newsFragment?.let {
                    transaction.show(it)
                } ?: run {
                    newsFragment = NewsFragment()
                    transaction.add(R.id.content, newsFragment!!)
                }
            }
            2 -> {
                BarUtils.setStatusBarLightMode(this, true)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE

                exerciseFragment?.let {
                    transaction.show(it)
                } ?: run {
                    exerciseFragment = TransactionListFragment()
                    transaction.add(R.id.content, exerciseFragment!!)
                }
            }
            3 -> {
                BarUtils.setStatusBarLightMode(this, true)
                findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
                window.navigationBarColor = Color.WHITE

                homeFragment?.let {
                    transaction.show(it)
                } ?: run {
                    homeFragment = HomeFragment()
                    transaction.add(R.id.content, homeFragment!!)
                }
            }
            4 -> {

              BarUtils.setStatusBarLightMode(this, true)
              findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(Color.WHITE)
              window.navigationBarColor = Color.WHITE

                meFragment?.let {
                    transaction.show(it)
                } ?: run {
                    meFragment = MeFragment()
                    transaction.add(R.id.content, meFragment!!)
                }
            }
        }
        // commit is asynchronous, so the fragments are attached after this method returns rather
        // than at the add call.
        transaction.commit()
    }

    override fun onBackPressed() {
        // When the video player handles back itself, nothing else happens.
        if (Jzvd.backPress()) return

        // With no game page yet, showTab(0) adds it. The block below then finds it not hidden and
        // goes on to the double-press check.
        if (gameFragment==null)
        {
            showTab(0)
        }

        gameFragment?.apply {
            // Back from any other tab returns to tab 0 instead of exiting.
            if (this.isHidden){
                showTab(0)
            }else{
                val nowTime = System.currentTimeMillis()
                // Two presses within 1500 ms exit. A press at 10,000 ms followed by one at 11,200
                // ms gives a gap of 1,200, which is under 1,500, so the screen finishes. A 2,000
                // ms gap only resets the time and shows the hint again.
                if (nowTime - lastBackPressTime < 1500) {
                    finish()
                    return
                }
                lastBackPressTime = nowTime
                ToastUtils.show("再按一次退出程序")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragments are added anew below, so none are restored from a saved state: a
        // recreated screen would otherwise hold each page twice. The bottom bar saves no
        // selection either (saveEnabled is false), so it marks the page that is shown.
        super.onCreate(null)
        setContentView(R.layout.activity_main_ke)
        setupBottomNavigation()
        readIntentExtras()
        checkAppUpdate()
    }

  override fun onPause() {
    super.onPause()
    // Releasing all videos on pause keeps none playing while the screen is in the background.
    Jzvd.releaseAllVideos()
  }

  override fun onResume() {
    super.onResume()
    // Switches are reloaded only when CommonUtils.shouldLoadSwitches allows it, and the callback
    // ignores the result.
    if (CommonUtils.shouldLoadSwitches())
      ApiRepository.loadSwitches { }
    // The channel comes from the UMENG_CHANNEL meta-data entry and is empty if the package lookup
    // fails. Each flag is inverted from the server value: buyMode 1 stores false and any other
    // number stores true, and protogenesis and showDownload work the same way.
    ApiRepository.loadSystemSwitch(17, getMetaDataString("UMENG_CHANNEL"), {
      AppConfig.setBuyMode(data.buyMode != 1)
      AppConfig.setProtogenesis(data.protogenesis != 1)
      AppConfig.setShowDownload(data.showDownload != 1)
    })
  }
}
