/*
 * Shows one article, fetched by the id passed in the "data" extra, as a title, a publish time and
 * an HTML body in a WebView, with a list of recommended articles below it. onCreate reads the id
 * and calls loadIntroduction, which sends two independent requests whose callbacks fill the views.
 * Once the WebView finishes loading, injected scripts fit the images to the page width and send
 * image taps through the ImageJsInterface bridge, registered under the name "imagelistner".
 * Tapping a recommendation opens a new instance of this same screen with that item's id.
 */
package com.tellerel.core.youxiaoke.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.api2.ApiRepository
import com.tellerel.core.http.bean.IntroductionBean
import com.tellerel.core.uis.ItemClickListener
import com.tellerel.core.utils.ActivityUtils

class KeIntroActivity : BaseActivity() {

    val htmlStyle = "<style> {font-size:12px;line-height:20px;}p {color:#FFFFFF;}</style>"
    var dataId=""

    /**
     * Binds each recommended item to the title, time and image views of the given row layout. The
     * click listener is set in convert, so every rebind replaces it with one that carries the
     * current item's id under the same "data" key that onCreate reads.
     */
    class IntroductionAdapter(layoutId: Int, beans: ArrayList<IntroductionBean>) :
        BaseQuickAdapter<IntroductionBean, BaseViewHolder>(layoutId, beans) {


        override fun convert(holder: BaseViewHolder, item: IntroductionBean) {
            holder.itemView.setOnClickListener(object : ItemClickListener() {
                override fun onItemClick(v: View?) {
                    ActivityUtils.startActivity(
                        context,
                        KeIntroActivity::class.java,
                        "data" to item.id
                    )
                }
            })
            holder.setText(R.id.gameTitle,item.newsConsultationTitle)
                .setText(R.id.createTime,"发布："+item.createTime)
            Glide.with(context).load(item.newsConsultationPicture).into(holder.getView<ImageView>(R.id.gameImg))
        }

    }

  class ImageJsInterface(private val context: Context) {

    @JavascriptInterface
    fun openImage(img: String?) {
      val intent = Intent()
      intent.putExtra("image", img)
      intent.setClass(context, KeIntroActivity::class.java)
      context.startActivity(intent)
    }

  }

  /**
   * Walks every img element and gives each a handler that passes its src to the bridge, so the
   * interface must already be added under exactly that name.
   */
  private fun injectImageClickScript() {
    findViewById<WebView>(R.id.newsConsultationContent).loadUrl("javascript:(function(){" +
        "var objs = document.getElementsByTagName(\"img\"); " +
        "for(var i=0;i<objs.length;i++)  " +
        "{" +
        "    objs[i].\u03bfnclick=function()  " +
        "    {  " +
        "        window.imagelistner.openImage(this.src);  " +
        "    }  " +
        "}" +
        "})()")
  }

  /**
   * 图片自适应
   */
  private fun injectImageScaleScript() {
    // Limits each image to the WebView's width and lets the height follow, so the aspect ratio is
    // kept.
    findViewById<WebView>(R.id.newsConsultationContent).loadUrl("javascript:(function(){" +
        "var objs = document.getElementsByTagName('img'); " +
        "for(var i=0;i<objs.length;i++)  " +
        "{" +
        "var img = objs[i];   " +
        "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
        "}" +
        "})()")
  }

    private fun loadIntroduction(){
        //详情
        ApiRepository.loadGameIntro(dataId){
            findViewById<TextView>(R.id.gameTitle).text=data.newsConsultationTitle
            findViewById<TextView>(R.id.gameTime).text="发布："+data.createTime
            (findViewById<WebView>(R.id.newsConsultationContent)).run {
              // The scripts run in onPageFinished because the img elements only exist once
              // loadData's HTML has been parsed. The last script forces black 12px body text after
              // the other two have run.
              webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                  super.onPageFinished(view, url)
                  injectImageScaleScript()
                  injectImageClickScript()
                  view?.loadUrl("javascript:(function(){document.body.style.color='black';" +
                      "document.body.style.fontSize='12px'})()")
                }
              }
              // Added before loadData, so the bridge is already present when the page and the
              // later click script use it.
              addJavascriptInterface(ImageJsInterface(this@KeIntroActivity), "imagelistner")

              settings.run {
                layoutAlgorithm =
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // JavaScript must be enabled for both the injected scripts and the bridge calls to
                // run.
                javaScriptEnabled = true
                builtInZoomControls = true
                setSupportZoom(true)
              }
              loadData(
                data.newsConsultationContent,
                "text/html; charset=UTF-8", null
              )
            }
        }
        //推荐列表
        ApiRepository.loadNewsList(6,6,1){
            findViewById<RecyclerView>(R.id.newsRv).run {
                layoutManager = LinearLayoutManager(this@KeIntroActivity,LinearLayoutManager.VERTICAL,false)
                adapter = IntroductionAdapter(R.layout.item_introduction_ke,data.list)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_introduction_ke)

        // dataId has to be set before loadIntroduction, which passes it to the detail request.
        dataId=intent.getStringExtra("data").toString()

        loadIntroduction()
    }
}
