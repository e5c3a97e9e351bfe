/*
 * Holds the shared helpers. isLogin reads the stored token, and openGameDetail records the game in
 * AppSession before it starts one of two detail screens. previewImages builds a full-screen dialog
 * that holds a ViewPager of ImageViews, each filled by Glide. buildRequestBody turns pairs into a
 * JSON body: "payType" to 1 and "payAmount" to "0.06" give an object where payType is the number 1
 * and payAmount is the string "0.06". When a key repeats, the last pair wins.
 */
package com.tellerel.core.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api.local.session.AppSession
import com.tellerel.core.youxiaoke.activity.KeGameDetailActivity
import com.tellerel.core.youxiaoke.activity.TransaciGameDetailActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object CommonUtils {

    /**
     * Logged in while a token is stored.
     */
    fun isLogin(): Boolean = AppSession.getToken().isNotEmpty()

    /**
     * The switches request sends the token, so it is made for a logged-in user only.
     */
    fun shouldLoadSwitches(): Boolean = isLogin()

    /**
     * A JSON object of the pairs, sent as application/json.
     */
    fun buildRequestBody(vararg pairs: Pair<String, Any>): RequestBody =
        JSONObject(mapOf(*pairs)).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    /**
     * Makes gameId the current game, which the detail screens and their game-scoped requests read
     * through AppSession.getGameId(), and opens the full detail screen when the protogenesis
     * switch is on, the lease detail screen when it is off.
     */
    fun openGameDetail(context: Context, gameId: String) {
        // The game is stored before the start, so the new screen finds it when it reads
        // AppSession.getGameId().
        AppSession.setGameId(gameId)
        if (AppConfig.isProtogenesis()) {
            ActivityUtils.startActivity(context, TransaciGameDetailActivity::class.java)
        } else {
            ActivityUtils.startActivity(context, KeGameDetailActivity::class.java)
        }
    }

    /**
     * Shows the images full screen, one page each, starting at position; a tap on an image closes
     * the preview.
     */
    fun previewImages(context: Context, images: ArrayList<String>, position: Int) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager(context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = images.size

            // instantiateItem returns the ImageView itself as the page key, so a page matches its
            // key only when they are the same object.
            override fun isViewFromObject(view: View, item: Any): Boolean = view === item

            override fun instantiateItem(container: ViewGroup, index: Int): Any {
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                image.setOnClickListener { dialog.dismiss() }
                // Glide loads the image asynchronously, and the page stays blank until it arrives.
                Glide.with(container.context).load(images[index]).into(image)
                container.addView(image)
                return image
            }

            // Removes a page once ViewPager drops it from its offscreen range, so the pager never
            // holds a view for every image at once.
            override fun destroyItem(container: ViewGroup, index: Int, item: Any) {
                container.removeView(item as View)
            }
        }
        // This is set after the adapter, so the pager opens on the tapped image; position 2 shows
        // the third image.
        pager.currentItem = position
        dialog.setContentView(pager)
        dialog.show()
    }
}
