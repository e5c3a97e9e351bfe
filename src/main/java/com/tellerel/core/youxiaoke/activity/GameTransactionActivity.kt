/*
 * Shows a game account listing and lets the user start buying it. onCreate sets the layout and
 * calls loadGameDetail, which requests the listing by the "gameId" intent extra. Its callback
 * fills the text fields, a picture banner, an info list and a two-column photo grid, and wires the
 * purchase button. That button sends the user to login or verification first; otherwise it opens
 * the payment dialog, whose callback sets paymentPending and orderId. onResume reads that shared
 * state to ask whether the order was paid and shows the result in a toast.
 */
package com.tellerel.core.youxiaoke.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.listeners.GameRequestListener
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.activities.VerifiedActivity
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.dialogs.showOneMoneyPayDialog
import com.tellerel.core.http.bean.Info
import com.tellerel.core.http.bean.Picture
import com.tellerel.core.utils.ActivityUtils
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.utils.ImageUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.zhpan.bannerview.BannerViewPager

@SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
class GameTransactionActivity : BaseActivity(), GameRequestListener {
    /**
     * Set by the payment dialog callback and read in onResume, so coming back to this screen after
     * paying triggers the paid-status query.
     */
    var paymentPending = false
    /**
     * Holds the activity itself so that code inside lambdas with their own receiver can still pass
     * it as a context.
     */
    var hostActivity = this
    /**
     * Order id returned by the payment dialog; it is only read once paymentPending is true.
     */
    var orderId = ""

    private fun loadGameDetail() {
        val gameId = intent.getStringExtra("gameId").toString()

        // The callback reads the response through data, and every view below is set only inside
        // it, so nothing here is filled until the request answers.
        ApiRepository.loadGameInfo(gameId) {
            findViewById<TextView>(R.id.gameTitle).text = data.transactionTitle
            findViewById<TextView>(R.id.accountDescription).text = data.accountDescription
            findViewById<TextView>(R.id.transactionDistrict).text =
                data.transactionDistrict
            // Puts the yuan sign before the raw amount, so an amount of 99 shows as "￥99".
            findViewById<TextView>(R.id.gamePrice).text = "￥" + data.transactionAmount

            // The banner gets this activity's lifecycle, uses PictureBannerAdapter for its pages
            // and is built from data.pictures by the final create call; setInterval(5000) means
            // five seconds between pages.
            val bannerViewPager = findViewById<BannerViewPager<Picture, PictureBannerHolder>>(R.id.banner)!!
            bannerViewPager.setLifecycleRegistry(lifecycle)
                .setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                    override fun onPageClick(position: Int) {

                    }
                })
                .setAdapter(PictureBannerAdapter())
                .setIndicatorStyle(4)
                .setIndicatorSlideMode(3)
                .setInterval(5000)
                .setPageMargin(ActivityUtils.dip(this@GameTransactionActivity, 10))
                .setRevealWidth(ActivityUtils.dip(this@GameTransactionActivity, 10))
                .setIndicatorMargin(0, 0, 110, 70)
                .setPageStyle(8)
                .create(data.pictures)

            findViewById<RecyclerView>(R.id.infoList).layoutManager =
                LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false)
            val infoAdapter = InfoAdapter(R.layout.item_game_info, data.infos)
            findViewById<RecyclerView>(R.id.infoList).adapter = infoAdapter
            Glide.with(hostActivity).load(data.gameIcon)
                .into(findViewById<ImageView>(R.id.icon_img))
            findViewById<TextView>(R.id.gameName).text = data.gameName
            findViewById<TextView>(R.id.serviceDistrict).text = data.serviceDistrict
            // 设置点击事件
            findViewById<TextView>(R.id.getAccount).setOnClickListener {
                // Login is checked before verification, so only a logged-in, verified user reaches
                // the payment dialog.
                if (!CommonUtils.isLogin()) {
                    ActivityUtils.startActivity(this@GameTransactionActivity, PhoneLoginActivity::class.java)
                } else {
                    if (AppConfig.isVerified()) {
                        // The dialog receives the game name, the amount and the game id as a
                        // string.
                        hostActivity.showOneMoneyPayDialog(
                            hostActivity,
                            data.gameName,
                            data.transactionAmount,
                            data.gameId.toString()
                        ) {
                            paymentPending = true
                            // The receiver of the dialog callback is the order id string, which is
                            // kept here for the check in onResume.
                            orderId = this
                        }
                    } else {
                        ActivityUtils.startActivity(this@GameTransactionActivity, VerifiedActivity::class.java)
                    }
                }

            }

            // 游戏晒图
            findViewById<RecyclerView>(R.id.photoList).layoutManager =
                GridLayoutManager(hostActivity, 2)
            val pictureAdapter = PictureAdapter(R.layout.item_game_photo_info, data.pictures)
            findViewById<RecyclerView>(R.id.photoList).adapter = pictureAdapter
            // Collects the picture addresses in the same order as the grid, so the tapped position
            // picks the matching image in the preview.
            val imgList = ArrayList<String>()
            data.pictures.forEach { imgList.add(it.pictureAddr) }
            pictureAdapter.setOnItemClickListener(object :OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    CommonUtils.previewImages(hostActivity,imgList,position)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before loadGameDetail, because its callback finds every view by
        // id.
        setContentView(R.layout.activity_game_detail_ke_twoo)
        loadGameDetail()
        // Unlike the listing views, this button linking to KefuActivity is wired at once, without
        // waiting for the request.
        findViewById<LinearLayout>(R.id.tvComment).setOnClickListener {
            ActivityUtils.startActivity(this, KefuActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while paymentPending is set. The callback's data is a boolean that
        // chooses between the success and failure toast.
        if (paymentPending) {
            ApiRepository.checkOrderPaid(orderId) {
                if (data)
                    Toast.makeText(this@GameTransactionActivity, "支付成功！", Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(this@GameTransactionActivity, "支付失败！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fills each row of the given layout with one Info's title and content.
     */
    class InfoAdapter(res: Int, list: ArrayList<Info>) :
        BaseQuickAdapter<Info, BaseViewHolder>(res, list) {


        override fun convert(holder: BaseViewHolder, item: Info) {
            holder.setText(R.id.infoTitle, item.infoTitle)
                .setText(R.id.infoContent, item.infoContent)
        }


    }

    /**
     * Every banner page uses item_recom_banner_two, and binding is handed to PictureBannerHolder.
     */
    class PictureBannerAdapter : com.zhpan.bannerview.BaseBannerAdapter<Picture, PictureBannerHolder>() {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_recom_banner_two
        }

        override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): PictureBannerHolder {
            return PictureBannerHolder(itemView)
        }

        override fun onBind(
            holder: PictureBannerHolder,
            data: Picture,
            position: Int,
            pageSize: Int
        ) {
            holder.bindData(data, position, pageSize)
        }

    }

    class PictureBannerHolder(itemView: View) : com.zhpan.bannerview.BaseViewHolder<Picture>(itemView) {
        override fun bindData(record: Picture, position: Int, pageSize: Int) {
            val mImageView = findView<RoundedImageView>(R.id.image)
            // Loads the picture address into the rounded image view of the page.
            ImageUtils.loadImage(mImageView, record.pictureAddr)
        }

    }

    /**
     * Adapter for the photo grid. Each cell loads its picture address into R.id.img with Glide,
     * and R.id.img is also registered as a child click view.
     */
    class PictureAdapter(res: Int, list: ArrayList<Picture>) :
        BaseQuickAdapter<Picture, BaseViewHolder>(res, list) {

        init {
            addChildClickViewIds(R.id.img)
        }

        override fun convert(holder: BaseViewHolder, item: Picture) {
            Glide.with(context).load(item.pictureAddr).into(holder.getView<ImageView>(R.id.img))
        }
    }
}
