/*
 * Turns Retrofit replies into calls of a listener that takes the reply body as its receiver.
 * ApiCallback checks the HTTP result first and the status in a Code, CodeList or CodeMsg body
 * second, and only a body that passes both reaches the listener. Every path starts by closing
 * LoadingDialog, so a screen that showed it before the request never has to close it itself.
 * DataCallback narrows the listener to the data field of a Code body. The typealiases name one
 * callback type per request, so a lambda passed for a request is typed to that request's reply.
 */
package com.tellerel.core.api2

import com.gushenge.core.ToastUtils
import com.tellerel.core.dialogs.LoadingDialog
import com.tellerel.core.http.bean.AccountListBeanItem
import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.CodeList
import com.tellerel.core.http.bean.CodeMsg
import com.tellerel.core.http.bean.DdxGameListBean
import com.tellerel.core.http.bean.GameActivityBean
import com.tellerel.core.http.bean.GameCommentBean
import com.tellerel.core.http.bean.GameDetailBean
import com.tellerel.core.http.bean.GameHotBeanItem
import com.tellerel.core.http.bean.GameInfoBean
import com.tellerel.core.http.bean.GameLeftBeanItem
import com.tellerel.core.http.bean.GameOrderBeanItem
import com.tellerel.core.http.bean.GameRebateBeanItem
import com.tellerel.core.http.bean.GameRightBean
import com.tellerel.core.http.bean.GiftBean
import com.tellerel.core.http.bean.HomeDetailBean
import com.tellerel.core.http.bean.HomeRecomBean
import com.tellerel.core.http.bean.HomeTopBeanItem
import com.tellerel.core.http.bean.InterductionBean
import com.tellerel.core.http.bean.IntroContent
import com.tellerel.core.http.bean.LaunchBean
import com.tellerel.core.http.bean.NewTaskBean
import com.tellerel.core.http.bean.NotifyBeanItem
import com.tellerel.core.http.bean.PayOrderBean
import com.tellerel.core.http.bean.PayTypeBeanItem
import com.tellerel.core.http.bean.PointMallBean
import com.tellerel.core.http.bean.RebateDetailBean
import com.tellerel.core.http.bean.ServerListBeanItem
import com.tellerel.core.http.bean.SmallAccountBeanItem
import com.tellerel.core.http.bean.SystemSwitchBean
import com.tellerel.core.http.bean.TransationBean
import com.tellerel.core.http.bean.UpdateAppBean
import com.tellerel.core.http.bean.UrlBean
import com.tellerel.core.http.bean.UserBean
import com.tellerel.core.http.bean.UserCommentContentBean
import com.tellerel.core.http.bean.UserInfo
import com.tellerel.core.http.bean.VipSignBeanItem
import com.tellerel.core.http.bean.VipTypeBeanItem
import com.tellerel.core.http.bean.VoucherListBean
import com.tellerel.core.http.bean.WelfCenterListBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The code the server sends in a reply that succeeded.
 */
const val SUCCESS_CODE = 200

/**
 * Closes the loading dialog, then hands a reply whose code is SUCCESS_CODE to the listener. A
 * failed call, an HTTP error or another code shows the message as a toast instead, and the listener
 * is not called. ApiClient runs these methods on the main thread.
 */
open class ApiCallback<R : Any>(private val listener: R.() -> Unit) : Callback<R> {
    /**
     * The dialog is closed before any early return, so an HTTP error, a missing body and a refused
     * code all leave the screen without it.
     */
    override fun onResponse(call: Call<R>, response: Response<R>) {
        LoadingDialog.dismiss()
        // Retrofit gives no body for a non-2xx reply, and the body can be null for an empty
        // success reply too; both cases end in a toast of the HTTP status message.
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            ToastUtils.show(response.message())
            return
        }
        // statusOf gives SUCCESS_CODE for a body of any other type, so such a body always passes.
        // A null code fails because null differs from 200. For example, a Code with code 500 and
        // msg null toasts an empty string and skips the listener.
        val (code, msg) = statusOf(body)
        if (code != SUCCESS_CODE) {
            ToastUtils.show(msg ?: "")
            return
        }
        // The body is the receiver, so the listener reads code, msg or data without a qualifier.
        listener(body)
    }

    /**
     * Retrofit calls this for network errors, for cancellation and for bodies that fail to
     * convert. A throwable with no message is shown by toString(), which is its class name.
     */
    override fun onFailure(call: Call<R>, t: Throwable) {
        LoadingDialog.dismiss()
        ToastUtils.show(t.message ?: t.toString())
    }

    /**
     * R is erased at runtime, so the status is found from the body's class; Code<*> and
     * CodeList<*> match whatever their element type is.
     */
    private fun statusOf(body: R): Pair<Int?, String?> = when (body) {
        is Code<*> -> body.code to body.msg
        is CodeList<*> -> body.code to body.msg
        is CodeMsg -> body.code to body.msg
        else -> SUCCESS_CODE to null
    }
}

/**
 * Hands the listener the data of a Code reply instead of the reply itself.
 */
open class DataCallback<T>(listener: T.() -> Unit) : ApiCallback<Code<T>>({ data.listener() })

/**
 * A typealias adds no new type. This alias and the next, for instance, are both
 * ApiCallback<Code<HomeRecomBean>>, and either is accepted wherever the other is expected.
 */
typealias HomeRecommendCallback = ApiCallback<Code<HomeRecomBean>>
typealias HomeRecommendWithDialogCallback = ApiCallback<Code<HomeRecomBean>>
/**
 * CodeList replies pass the same code and msg check as Code replies before the listener sees the
 * list wrapper.
 */
typealias HomeTopListCallback = ApiCallback<CodeList<HomeTopBeanItem>>
typealias GameIntroCallback = ApiCallback<Code<IntroContent>>
typealias NewsListCallback = ApiCallback<Code<InterductionBean>>
typealias InterductionListCallback = ApiCallback<Code<InterductionBean>>
typealias GiftListCallback = ApiCallback<Code<GiftBean>>
typealias VoucherListCallback = ApiCallback<Code<VoucherListBean>>
typealias NewTasksCallback = ApiCallback<Code<NewTaskBean>>
typealias NotificationsCallback = ApiCallback<CodeList<NotifyBeanItem>>
typealias GameOrdersCallback = ApiCallback<CodeList<GameOrderBeanItem>>
typealias PayTypesCallback = ApiCallback<CodeList<PayTypeBeanItem>>
typealias PointMallCallback = ApiCallback<Code<PointMallBean>>
typealias UrlConfigCallback = ApiCallback<Code<UrlBean>>
typealias RebateDetailCallback = ApiCallback<Code<RebateDetailBean>>
typealias ServerListCallback = ApiCallback<CodeList<ServerListBeanItem>>
typealias SmallAccountItemsCallback = ApiCallback<CodeList<SmallAccountBeanItem>>
typealias SmallAccountItemsAsyncCallback = ApiCallback<CodeList<SmallAccountBeanItem>>
typealias SystemSwitchCallback = ApiCallback<Code<SystemSwitchBean>>
/**
 * Every Code<String> alias is one type, so the same lambda over Code<String> fits any of them; the
 * listener reads the string from data.
 */
typealias TaskRewardCallback = ApiCallback<Code<String>>
typealias TransactionsCallback = ApiCallback<Code<TransationBean>>
typealias TransactionsByGameCallback = ApiCallback<Code<TransationBean>>
typealias CollectedGamesCallback = ApiCallback<Code<GameRightBean>>
/**
 * UserInfoCallback and LaunchConfigCallback are DataCallbacks, so their listeners take the
 * UserInfo or LaunchBean itself as receiver, not the Code around it.
 */
typealias UserInfoCallback = DataCallback<UserInfo>
typealias PlayedGamesCallback = ApiCallback<Code<GameRightBean>>
typealias SwitchesCallback = ApiCallback<Code<SystemSwitchBean>>
typealias PublishCallback = ApiCallback<Code<String>>
typealias VipTypesCallback = ApiCallback<CodeList<VipTypeBeanItem>>
typealias SelectDistrictCallback = ApiCallback<Code<String>>
typealias VoucherExchangeCallback = ApiCallback<Code<String>>
typealias ApplyRebateCallback = ApiCallback<Code<String>>
typealias GameVouchersCallback = ApiCallback<Code<VoucherListBean>>
typealias PurchaseCallback = ApiCallback<Code<String>>
typealias WelfareCenterCallback = ApiCallback<Code<WelfCenterListBean>>
typealias CancelCollectGameCallback = ApiCallback<Code<String>>
typealias CheckStatusCallback = ApiCallback<Code<Boolean>>
typealias OrderPaidCallback = ApiCallback<Code<Boolean>>
typealias LaunchConfigCallback = DataCallback<LaunchBean>
typealias CollectGameCallback = ApiCallback<Code<String>>
typealias CommentContentCallback = ApiCallback<Code<UserCommentContentBean>>
typealias RemoveAccountCallback = ApiCallback<Code<String>>
typealias LogoutCallback = ApiCallback<Code<String>>
typealias AccountListCallback = ApiCallback<CodeList<AccountListBeanItem>>
typealias MarkNotifyReadCallback = ApiCallback<Code<String>>
typealias VerificationCodeCallback = ApiCallback<Code<Boolean>>
typealias SearchGamesCallback = ApiCallback<Code<GameRightBean>>
typealias AccountListByChannelCallback = ApiCallback<Code<AccountListBeanItem>>
typealias PayOrderCallback = ApiCallback<Code<PayOrderBean>>
typealias GameActivitiesCallback = ApiCallback<Code<GameActivityBean>>
typealias AppUpdateCallback = ApiCallback<Code<UpdateAppBean>>
typealias GameCommentsCallback = ApiCallback<Code<GameCommentBean>>
typealias ModifyInfoCallback = ApiCallback<Code<String>>
typealias GameDetailCallback = ApiCallback<Code<GameDetailBean>>
typealias UpdateSettingsCallback = ApiCallback<Code<String>>
typealias GameDetailByIdCallback = ApiCallback<Code<GameDetailBean>>
typealias HotGamesCallback = ApiCallback<CodeList<GameHotBeanItem>>
typealias MobileLoginCallback = ApiCallback<Code<UserBean>>
typealias GameDetailListCallback = ApiCallback<CodeList<GameDetailBean>>
typealias LoginCallback = ApiCallback<Code<UserBean>>
typealias GameInfoCallback = ApiCallback<Code<GameInfoBean>>
/**
 * FeedbackCallback is the only alias over CodeMsg, whose code and msg statusOf reads directly;
 * there is no data to unwrap.
 */
typealias FeedbackCallback = ApiCallback<CodeMsg>
typealias LeftMenuGamesCallback = ApiCallback<CodeList<GameLeftBeanItem>>
typealias SubmitFormCallback = ApiCallback<Code<Boolean>>
typealias DdxGamesCallback = ApiCallback<Code<DdxGameListBean>>
typealias VerifyLoginCallback = ApiCallback<Code<Boolean>>
typealias DdxGameDetailCallback = ApiCallback<Code<DdxGameListBean>>
typealias ReceiverTimeCallback = ApiCallback<Code<String>>
typealias RebateListCallback = ApiCallback<CodeList<GameRebateBeanItem>>
typealias VipSignListCallback = ApiCallback<CodeList<VipSignBeanItem>>
typealias GamesByClassifyCallback = ApiCallback<Code<GameRightBean>>
typealias DrawGiftBagCallback = ApiCallback<Code<String>>
typealias GiftsPagedCallback = ApiCallback<Code<GiftBean>>
typealias RecommendDetailCallback = ApiCallback<Code<HomeDetailBean>>
