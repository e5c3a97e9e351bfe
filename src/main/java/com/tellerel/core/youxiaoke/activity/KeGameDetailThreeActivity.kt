/*
 * Shows one listing for sale. onCreate reads the gameId extra, and loadGameDetail fetches the
 * listing. Its callback fills the text fields, the banner, the info list and the photo list, and
 * wires the buy button. The buy button checks login, then verification, then opens the pay dialog.
 * When that dialog returns an order number, the number is stored with waitingPay so that onResume
 * can query checkOrderPaid after the user comes back. The nested adapters and the banner holder
 * only render Info and Picture items.
 */
package com.tellerel.core.youxiaoke.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.listeners.GameRequestListener
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.activities.PhoneLoginActivity
import com.tellerel.core.activities.VerifiedActivity
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api.local.session.AppSession
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.dialogs.CommentUtils
import com.tellerel.core.dialogs.showOneMoneyPayDialog
import com.tellerel.core.http.bean.Info
import com.tellerel.core.http.bean.Picture
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.utils.ActivityUtils
import com.tellerel.core.utils.ImageUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

class KeGameDetailThreeActivity : BaseActivity(), GameRequestListener {
    // Set once a purchase order was created; the payment result is checked in onResume
    var waitingPay = false
    /**
     * Kept so that code inside callbacks can still reach the activity as a Context, because there
     * the receiver is the loaded result or the order number.
     */
    var activity: KeGameDetailThreeActivity = this
    /**
     * Stays empty until the pay dialog's callback stores an order number. onResume reads it only
     * while waitingPay is true.
     */
    var orderNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_detail_ke_four)
        loadGameDetail()
        // Attached in onCreate, independently of the listing request. The comment dialog receives
        // this activity in both argument positions.
        findViewById<LinearLayout>(R.id.tvComment).setOnClickListener {
            CommentUtils.showCommentDialog(activity, activity) { }
        }
    }

    private fun loadGameDetail() {
        // KeGameListActivity puts the tapped row's id under this key.
        val gameId = intent.getStringExtra("gameId").toString()
        ApiRepository.loadGameInfo(
            gameId
        ) {
            // The callback runs with the loaded result as its receiver, so `data` here is that
            // result's payload.
            // The listing's game is the current game, which the comment form sends.
            AppSession.setGameId(data.gameId.toString())
            findViewById<TextView>(R.id.gameTitle).text = data.transactionTitle
            findViewById<TextView>(R.id.accountDescription).text = data.accountDescription
            findViewById<TextView>(R.id.transactionDistrict).text = data.transactionDistrict
            findViewById<TextView>(R.id.gamePrice).text = data.transactionAmount
            // The banner is tied to this activity's lifecycle and advances every 5000 ms. Its page
            // margin and reveal width are 10 dp, converted to pixels by ActivityUtils.dip. The
            // picture list passed to create is the same list the photo list below uses.
            findViewById<BannerViewPager<Picture, BannerHolder>>(R.id.banner)
                .setLifecycleRegistry(lifecycle)
                .setOnPageClickListener { }
                .setAdapter(BannerAdapter())
                .setIndicatorStyle(4)
                .setIndicatorSlideMode(3)
                .setInterval(5000)
                .setPageMargin(ActivityUtils.dip(activity, 10))
                .setRevealWidth(ActivityUtils.dip(activity, 10))
                .setIndicatorMargin(0, 0, 110, 70)
                .setPageStyle(8)
                .create(data.pictures)
            findViewById<RecyclerView>(R.id.infoList).apply {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                adapter =
                    InfoAdapter(R.layout.item_game_info, data.infos)
            }
            // Chooses the first gate that fails. A logged-out user goes to PhoneLoginActivity. A
            // logged-in user who is not verified goes to VerifiedActivity. Only a user who passes
            // both checks gets the pay dialog, priced with transactionAmount.
            findViewById<TextView>(R.id.getAccount).setOnClickListener {
                if (CommonUtils.isLogin()) {
                    if (AppConfig.isVerified()) {
                        // In the trailing callback the receiver is the created order number, which
                        // is why it is assigned straight into orderNo.
                        activity.showOneMoneyPayDialog(
                            activity,
                            data.gameName,
                            data.transactionAmount,
                            data.gameId.toString()
                        ) {
                            waitingPay = true
                            orderNo = this
                        }
                    } else {
                        ActivityUtils.startActivity(activity, VerifiedActivity::class.java)
                    }
                } else {
                    ActivityUtils.startActivity(activity, PhoneLoginActivity::class.java)
                }
            }
            // Built from the same pictures as the banner, so each picture is shown in both places.
            findViewById<RecyclerView>(R.id.photoList).apply {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                adapter =
                    PictureAdapter(R.layout.item_game_photo_info, data.pictures)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped until a purchase was started, so resuming without an order sends no query; once
        // paid, the order is not queried again.
        if (waitingPay) {
            // The callback's data is a Boolean. True clears waitingPay. False leaves it set, so
            // each later resume queries the same orderNo again and shows the failure toast until
            // the order reports paid.
            ApiRepository.checkOrderPaid(orderNo) {
                if (data) {
                    waitingPay = false
                    Toast.makeText(this@KeGameDetailThreeActivity, "支付成功！", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@KeGameDetailThreeActivity, "支付失败！", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    class InfoAdapter(layoutResId: Int, data: ArrayList<Info>) :
        BaseQuickAdapter<Info, BaseViewHolder>(
            layoutResId, data
        ) {
        /**
         * Each Info row shows its title and content in two text views, chained on the same holder.
         */
        override fun convert(holder: BaseViewHolder, item: Info) {
            holder
                .setText(R.id.infoTitle, item.infoTitle)
                .setText(R.id.infoContent, item.infoContent)
        }
    }

    class PictureAdapter(layoutResId: Int, data: ArrayList<Picture>) :
        BaseQuickAdapter<Picture, BaseViewHolder>(
            layoutResId, data
        ) {
        /**
         * Loads pictureAddr into the row's image with Glide, using the adapter's context, every
         * time the row is bound.
         */
        override fun convert(holder: BaseViewHolder, item: Picture) {
            Glide.with(context)
                .load(item.pictureAddr)
                .into(holder.getView<ImageView>(R.id.img))
        }
    }

    class BannerAdapter : BaseBannerAdapter<Picture, BannerHolder>() {
        /**
         * Every page uses this one layout, whatever the viewType.
         */
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_recom_banner_two
        }

        override fun createViewHolder(

            parent: ViewGroup,
            itemView: View,

            viewType: Int
        ): BannerHolder {
            return BannerHolder(itemView)
        }

        override fun onBind(
            holder: BannerHolder,
            data: Picture,

            position: Int,
            pageSize: Int
        ) {
            // Rendering is delegated to the holder, which receives the position and page count
            // unused.
            holder.bindData(data, position, pageSize)
        }
    }

    class BannerHolder(itemView: View) :
        com.zhpan.bannerview.BaseViewHolder<Picture>(itemView) {

        /**
         * Looks up the rounded image view on each bind and loads the picture through ImageUtils
         * rather than Glide.
         */
        override fun bindData(data: Picture, position: Int, pageSize: Int) {
            val image: RoundedImageView = findView(R.id.image)
            ImageUtils.loadImage(image, data.pictureAddr)
        }
    }
}
