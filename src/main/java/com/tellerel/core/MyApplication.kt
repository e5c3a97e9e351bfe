/*
 * Runs app-wide setup once per process, before any activity, and holds one shared video cache
 * proxy.
 */
package com.tellerel.core

import android.app.Application
import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.gushenge.core.ToastUtils
import com.liulishuo.filedownloader.FileDownloader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.api.local.session.AppSession
import org.litepal.LitePal

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        // AppSession, UserSession and AppConfig keep their values through this context.
        AppSession.init(this)
        LitePal.initialize(this)
        FileDownloader.setup(this)
        // These default creators apply to every SmartRefreshLayout that sets no header or footer
        // of its own, so they are set here before any screen exists.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    companion object {
        private var proxy: HttpProxyCacheServer? = null

        /**
         * The one video cache proxy of the app, made on first use.
         */
        fun createProxy(context: Context): HttpProxyCacheServer? {
            if (proxy == null) {
                // Only the application context is kept, so passing an Activity does not tie the
                // proxy to that Activity.
                proxy = HttpProxyCacheServer(context.applicationContext)
            }
            return proxy
        }
    }
}
