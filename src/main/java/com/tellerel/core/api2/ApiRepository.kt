/*
 * Wraps each backend request the app makes in a single method that the UI can call and then
 * forget. Every method except uploadImage works the same way. It gets the service from ApiClient,
 * passes an ApiEndpoints URL plus its own arguments, and queues the call with a callback object
 * built from the listener, so it returns before any response arrives. Most requests read the login
 * token from AppSession while they are being built. Game-bound ones also read AppSession's current
 * game id, so that state must be set first. Methods that take an Activity open LoadingDialog
 * before queuing, while uploadImage runs its own coroutine and calls the listener directly.
 */
package com.tellerel.core.api2

import android.app.Activity
import android.net.Uri
import com.tellerel.core.api.ApiClient
import com.tellerel.core.api.ApiEndpoints
import com.tellerel.core.api.local.session.AppSession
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
import com.tellerel.core.http.bean.UpdaImg
import com.tellerel.core.http.bean.UpdateAppBean
import com.tellerel.core.http.bean.UrlBean
import com.tellerel.core.http.bean.UserBean
import com.tellerel.core.http.bean.UserCommentContentBean
import com.tellerel.core.http.bean.UserInfo
import com.tellerel.core.http.bean.VipSignBeanItem
import com.tellerel.core.http.bean.VipTypeBeanItem
import com.tellerel.core.http.bean.VoucherListBean
import com.tellerel.core.http.bean.WelfCenterListBean
import com.rxlife.coroutine.RxLifeScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * This object has no fields. All request input comes from the arguments and from AppSession at the
 * moment of each call, so separate calls share no state here.
 */
object ApiRepository {
    // 首页相关
    fun loadHomeRecommend(homepageType: Int, listener: Code<HomeRecomBean>.() -> Unit) {
        // The service is fetched inside each method rather than kept in a field, so every request
        // uses whatever ApiClient returns at that moment. The listener is an extension lambda, so
        // whoever invokes it must supply a Code<HomeRecomBean> as its receiver. The same pattern,
        // with Code, CodeList, CodeMsg or a bean type, runs through every method here.
        val service = ApiClient.getApiService()
        // The token is read when the call is built. A request queued just before a login or logout
        // therefore carries the token that was current at that point. homepageType is forwarded
        // unchanged.
        service.getHomeRecommend(
            ApiEndpoints.recommendHomePageUrl,
            AppSession.getToken(),
            homepageType
        ).enqueue(HomeRecommendCallback(listener))
    }

    /**
     * Builds the same request as loadHomeRecommend, but first shows a loading dialog over the
     * given Activity. It passes the listener to HomeRecommendWithDialogCallback instead of
     * HomeRecommendCallback.
     */
    fun loadHomeRecommendWithDialog(
        context: Activity,
        homepageType: Int,
        listener: Code<HomeRecomBean>.() -> Unit
    ) {
        // The dialog opens before the request is queued, and nothing in this method closes it.
        // enqueue returns at once, so the method ends while the dialog is still showing.
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.getHomeRecommend(
            ApiEndpoints.recommendHomePageUrl,
            AppSession.getToken(),
            homepageType
        ).enqueue(HomeRecommendWithDialogCallback(listener))
    }

    /**
     * Sends only the token. The listener receives a CodeList of HomeTopBeanItem rather than a
     * single-item Code.
     */
    fun loadHomeTopList(listener: CodeList<HomeTopBeanItem>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listHomeTop(
            ApiEndpoints.homepageTypesUrl,
            AppSession.getToken()
        ).enqueue(HomeTopListCallback(listener))
    }

    /**
     * Sends the game id with no token, so it needs no login state. The request goes to the news
     * details URL through the service's getStrategy call.
     */
    fun loadGameIntro(gameId: String, listener: Code<IntroContent>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getStrategy(
            ApiEndpoints.newsDetailsUrl,
            gameId
        ).enqueue(GameIntroCallback(listener))
    }

    /**
     * Both this method and loadInterductionList hit newsListUrl. This one sends limit, news type
     * and page through listNews, while the other sends only the page through listNewsPage. Neither
     * sends a token.
     */
    fun loadNewsList(
        limit: Int,
        newsType: Int,
        page: Int,
        listener: Code<InterductionBean>.() -> Unit
    ) {
        val service = ApiClient.getApiService()
        service.listNews(ApiEndpoints.newsListUrl, limit, newsType, page)
            .enqueue(NewsListCallback(listener))
    }

    fun loadInterductionList(page: Int, listener: Code<InterductionBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listNewsPage(ApiEndpoints.newsListUrl, page)
            .enqueue(InterductionListCallback(listener))
    }

    /**
     * Token-only request with no paging. loadGiftsPaged also adds the current game id and a page
     * number, and it targets the gift list URL instead of myGiftbagUrl.
     */
    fun loadGiftList(listener: Code<GiftBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getGift(
            ApiEndpoints.myGiftbagUrl,
            AppSession.getToken()
        ).enqueue(GiftListCallback(listener))
    }

    fun loadVoucherList(listener: Code<VoucherListBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getVoucherList(
            ApiEndpoints.voucherReceivedUrl,
            AppSession.getToken()
        ).enqueue(VoucherListCallback(listener))
    }

    /**
     * taskType is passed through as given. A dialog with the loading text opens first, as in the
     * other Activity-taking methods.
     */
    fun loadNewTasks(context: Activity, taskType: Int, listener: Code<NewTaskBean>.() -> Unit) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.getNewTask(
            ApiEndpoints.taskListUrl,
            AppSession.getToken(),
            taskType
        ).enqueue(NewTasksCallback(listener))
    }

    fun loadNotifications(listener: CodeList<NotifyBeanItem>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listNotifications(
            ApiEndpoints.notifyListUrl,
            AppSession.getToken()
        ).enqueue(NotificationsCallback(listener))
    }

    /**
     * payStatus is forwarded as a raw String with no check here. Whatever the caller passes
     * becomes the filter sent to the server.
     */
    fun loadGameOrders(payStatus: String, listener: CodeList<GameOrderBeanItem>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listGameOrders(
            ApiEndpoints.tradeOrderListUrl,
            AppSession.getToken(),
            payStatus
        ).enqueue(GameOrdersCallback(listener))
    }

    /**
     * Needs no AppSession state at all: the only argument is the payment switch URL.
     */
    fun loadPayTypes(listener: CodeList<PayTypeBeanItem>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listPayTypes(
            ApiEndpoints.paymentSwitchUrl
        ).enqueue(PayTypesCallback(listener))
    }

    fun loadPointMall(context: Activity, listener: Code<PointMallBean>.() -> Unit) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.getPointMall(
            ApiEndpoints.voucherShoppingUrl,
            AppSession.getToken()
        ).enqueue(PointMallCallback(listener))
    }

    fun loadUrlConfig(listener: Code<UrlBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getUrl(
            ApiEndpoints.appcallUrl,
            AppSession.getToken()
        ).enqueue(UrlConfigCallback(listener))
    }

    /**
     * rebaId is sent as an Int together with the token to the rebate evaluate URL, after the
     * dialog has been shown.
     */
    fun loadRebateDetail(
        context: Activity,
        rebaId: Int,
        listener: Code<RebateDetailBean>.() -> Unit
    ) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.getRebateDetail(
            ApiEndpoints.rebateEvaluateUrl,
            AppSession.getToken(),
            rebaId
        ).enqueue(RebateDetailCallback(listener))
    }

    /**
     * Besides the token, this also sends the current game's id to the server.
     */
    fun loadServerList(listener: CodeList<ServerListBeanItem>.() -> Unit) {
        // getGameId is read when the call is built, so the list follows whichever game AppSession
        // holds at that moment. Set the game before calling.
        val service = ApiClient.getApiService()
        service.listServers(
            ApiEndpoints.notStartListUrl,
            AppSession.getToken(),
            AppSession.getGameId()
        ).enqueue(ServerListCallback(listener))
    }

    /**
     * Uses the same account list URL as loadSmallAccountItemsAsync, but calls
     * listSmallAccountsByGame and also sends the current game's id.
     */
    fun loadSmallAccountItems(
        context: Activity,
        listener: CodeList<SmallAccountBeanItem>.() -> Unit
    ) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        // Same service pattern as the other game-bound calls: token first, then the current game
        // id, both read at call time.
        service.listSmallAccountsByGame(
            ApiEndpoints.accountListUrl,
            AppSession.getToken(),
            AppSession.getGameId()
        ).enqueue(SmallAccountItemsCallback(listener))
    }

    /**
     * Sends only the token to the account list URL, without the game id. Despite the name it is
     * queued the same way as every other method here.
     */
    fun loadSmallAccountItemsAsync(
        context: Activity,
        listener: CodeList<SmallAccountBeanItem>.() -> Unit
    ) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.listSmallAccounts(
            ApiEndpoints.accountListUrl,
            AppSession.getToken()
        ).enqueue(SmallAccountItemsAsyncCallback(listener))
    }

    /**
     * appType and channel are sent as given, together with the token. loadAccountListByChannel
     * sends the same pair plus the game id.
     */
    fun loadSystemSwitch(
        appType: Int,
        channel: String,
        listener: Code<SystemSwitchBean>.() -> Unit
    ) {
        val service = ApiClient.getApiService()
        service.getSystemSwitch(
            ApiEndpoints.systemSwitchUrl,
            AppSession.getToken(),
            appType,
            channel
        ).enqueue(SystemSwitchCallback(listener))
    }

    fun receiveTaskReward(
        context: Activity,
        taskId: Int,
        listener: Code<String>.() -> Unit
    ) {
        // The dialog text here differs from the usual loading text; each action-style method picks
        // its own message.
        LoadingDialog.show(context, "领取中...")
        val service = ApiClient.getApiService()
        service.receiveTask(
            ApiEndpoints.taskReceivedUrl,
            AppSession.getToken(),
            taskId
        ).enqueue(TaskRewardCallback(listener))
    }

    /**
     * Sends only the page, with no token. loadTransactionsByGame sends the page plus the current
     * game id.
     */
    fun loadTransactions(page: Int, listener: Code<TransationBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listTransactionPage(ApiEndpoints.gameAccountListPageUrl, page)
            .enqueue(TransactionsCallback(listener))
    }

    /**
     * Uses the same URL as loadTransactions but adds the current game's id.
     */
    fun loadTransactionsByGame(page: Int, listener: Code<TransationBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listTransactions(
            ApiEndpoints.gameAccountListPageUrl,
            page,
            AppSession.getGameId()
        ).enqueue(TransactionsByGameCallback(listener))
    }

    fun loadCollectedGames(listener: Code<GameRightBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getGameRights(
            ApiEndpoints.gameCollectListUrl,
            AppSession.getToken()
        ).enqueue(CollectedGamesCallback(listener))
    }

    /**
     * The listener receives UserInfo itself as its receiver, not a Code wrapper. loadLaunchConfig
     * does the same with LaunchBean.
     */
    fun loadUserInfo(listener: UserInfo.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getUserInfo(
            ApiEndpoints.userUrl,
            AppSession.getToken()
        ).enqueue(UserInfoCallback(listener))
    }

    /**
     * Uses the same service call as loadCollectedGames but hits the played-games URL instead of
     * the collect list.
     */
    fun loadPlayedGames(listener: Code<GameRightBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getGameRights(
            ApiEndpoints.gamesPlayedListUrl,
            AppSession.getToken()
        ).enqueue(PlayedGamesCallback(listener))
    }

    /**
     * Sends the token to receiveAccountUrl and expects a SystemSwitchBean, the same type
     * loadSystemSwitch returns from its own URL.
     */
    fun loadSwitches(listener: Code<SystemSwitchBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getSwitches(
            ApiEndpoints.receiveAccountUrl,
            AppSession.getToken()
        ).enqueue(SwitchesCallback(listener))
    }

    /**
     * The caller builds the body and this method forwards it untouched to gameEvaluateUrl. It
     * neither reads the body nor changes it.
     */
    fun publishContent(
        context: Activity,
        body: RequestBody,
        listener: Code<String>.() -> Unit
    ) {
        LoadingDialog.show(context, "发表中...")
        val service = ApiClient.getApiService()
        service.submitString(
            ApiEndpoints.gameEvaluateUrl,
            AppSession.getToken(),
            body
        ).enqueue(PublishCallback(listener))
    }

    fun loadVipTypes(context: Activity, listener: CodeList<VipTypeBeanItem>.() -> Unit) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.listVipTypes(
            ApiEndpoints.memberListUrl,
            AppSession.getToken()
        ).enqueue(VipTypesCallback(listener))
    }

    /**
     * districtId is sent with the token to remindUrl. The listener gets a Code<String>.
     */
    fun selectDistrict(
        context: Activity,
        districtId: Int,
        listener: Code<String>.() -> Unit
    ) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.getDistrictString(
            ApiEndpoints.remindUrl,
            AppSession.getToken(),
            districtId
        ).enqueue(SelectDistrictCallback(listener))
    }

    /**
     * No dialog here, unlike most action methods. voucherId is passed as a String straight
     * through.
     */
    fun exchangeVoucher(voucherId: String, listener: Code<String>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getVoucherString(
            ApiEndpoints.voucherDrawUrl,
            AppSession.getToken(),
            voucherId
        ).enqueue(VoucherExchangeCallback(listener))
    }

    /**
     * accountId and rebateId are sent in that order after the token. Swapping the two Ints at the
     * call site would not be caught by the types.
     */
    fun applyRebate(
        context: Activity,
        accountId: Int,
        rebateId: Int,
        listener: Code<String>.() -> Unit
    ) {
        LoadingDialog.show(context, "申请中...")
        val service = ApiClient.getApiService()
        service.applyRebate(
            ApiEndpoints.rebateApplyUrl,
            AppSession.getToken(),
            accountId,
            rebateId
        ).enqueue(ApplyRebateCallback(listener))
    }

    /**
     * gid is sent as given, not the current game id from AppSession. Callers therefore choose the
     * game explicitly here.
     */
    fun loadGameVouchers(
        context: Activity,
        gid: String,
        listener: Code<VoucherListBean>.() -> Unit
    ) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.listVouchers(
            ApiEndpoints.voucherListUrl,
            AppSession.getToken(),
            gid
        ).enqueue(GameVouchersCallback(listener))
    }

    /**
     * Sends the caller's body with the token to memberBuyUrl. The dialog shows a purchase message
     * while the call is pending.
     */
    fun purchaseItem(
        context: Activity,
        body: RequestBody,
        listener: Code<String>.() -> Unit
    ) {
        LoadingDialog.show(context, "购买中...")
        val service = ApiClient.getApiService()
        service.submitBody(
            ApiEndpoints.memberBuyUrl,
            AppSession.getToken(),
            body
        ).enqueue(PurchaseCallback(listener))
    }

    fun loadWelfareCenter(listener: Code<WelfCenterListBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getWelfareCenter(
            ApiEndpoints.welfareCenterUrl,
            AppSession.getToken()
        ).enqueue(WelfareCenterCallback(listener))
    }

    /**
     * collectGame sends the same token and game id through getGameString, only to a
     * different URL. The two differ only in the endpoint and the callback.
     */
    fun cancelCollectGame(listener: Code<String>.() -> Unit) {
        // Sends the token and the current game id read at call time, so AppSession must already
        // point at the game to uncollect.
        val service = ApiClient.getApiService()
        service.getGameString(
            ApiEndpoints.cancelCollectUrl,
            AppSession.getToken(),
            AppSession.getGameId()
        ).enqueue(CancelCollectGameCallback(listener))
    }

    /**
     * Despite the service method's name, this sends the token and current game id to buyAccountUrl
     * and expects a Code<Boolean>. It is separate from ApiRepository.collectGame below.
     */
    fun loadCheckStatus(listener: Code<Boolean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.collectGame(
            ApiEndpoints.buyAccountUrl,
            AppSession.getToken(),
            AppSession.getGameId()
        ).enqueue(CheckStatusCallback(listener))
    }

    /**
     * Each call queues exactly one status request for orderNumber. Checking a payment again means
     * calling this again.
     */
    fun checkOrderPaid(orderNumber: String, listener: Code<Boolean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.checkOrderStatus(
            ApiEndpoints.orderStatusUrl,
            AppSession.getToken(),
            orderNumber
        ).enqueue(OrderPaidCallback(listener))
    }

    /**
     * Sends only the URL, with no token or arguments, so it can run before any session exists.
     */
    fun loadLaunchConfig(listener: LaunchBean.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getLaunch(ApiEndpoints.ttxHellowPageUrl)
            .enqueue(LaunchConfigCallback(listener))
    }

    /**
     * Pairs with cancelCollectGame: same getGameString call with token and current game id, but
     * sent to collectGameUrl.
     */
    fun collectGame(listener: Code<String>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getGameString(
            ApiEndpoints.collectGameUrl,
            AppSession.getToken(),
            AppSession.getGameId()
        ).enqueue(CollectGameCallback(listener))
    }

    fun loadCommentContent(
        context: Activity,
        comId: String,
        listener: Code<UserCommentContentBean>.() -> Unit
    ) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.getUserComment(
            ApiEndpoints.evaluateDetailsUrl,
            AppSession.getToken(),
            comId
        ).enqueue(CommentContentCallback(listener))
    }

    /**
     * Sends only the token. This method does not touch AppSession, so the stored token is left as
     * it is.
     */
    fun removeAccount(listener: Code<String>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getString(
            ApiEndpoints.removeAccountUrl,
            AppSession.getToken()
        ).enqueue(RemoveAccountCallback(listener))
    }

    /**
     * Uses getStringResult rather than getString, with only the token. AppSession is not cleared
     * here either.
     */
    fun logout(listener: Code<String>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getStringResult(
            ApiEndpoints.logoutUrl,
            AppSession.getToken()
        ).enqueue(LogoutCallback(listener))
    }

    fun loadAccountList(listener: CodeList<AccountListBeanItem>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listAccounts(
            ApiEndpoints.platformAccountListUrl,
            AppSession.getToken()
        ).enqueue(AccountListCallback(listener))
    }

    /**
     * notifyId is sent with the token. The local notification list is not changed by this method.
     */
    fun markNotifyRead(notifyId: Int, listener: Code<String>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.readNotify(
            ApiEndpoints.notifyReadUrl,
            AppSession.getToken(),
            notifyId
        ).enqueue(MarkNotifyReadCallback(listener))
    }

    /**
     * Sends the phone number without a token, so it works with no session. The phone is not
     * validated here.
     */
    fun sendVerificationCode(phone: String, listener: Code<Boolean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.sendVerificationCode(
            ApiEndpoints.sendCodeUrl,
            phone
        ).enqueue(VerificationCodeCallback(listener))
    }

    fun searchGames(
        context: Activity,
        gameName: String,
        page: Int,
        listener: Code<GameRightBean>.() -> Unit
    ) {
        LoadingDialog.show(context, "搜索中...")
        val service = ApiClient.getApiService()
        service.searchGameRights(
            ApiEndpoints.gameListUrl,
            AppSession.getToken(),
            gameName,
            page
        ).enqueue(SearchGamesCallback(listener))
    }

    /**
     * Despite the name, the listener gets a single Code<AccountListBeanItem>, not a CodeList. The
     * request combines token, appType, channel and the current game id on freePurchaseUrl.
     */
    fun loadAccountListByChannel(
        appType: Int,
        channel: String,
        listener: Code<AccountListBeanItem>.() -> Unit
    ) {
        val service = ApiClient.getApiService()
        service.getAccount(
            ApiEndpoints.freePurchaseUrl,
            AppSession.getToken(),
            appType,
            channel,
            AppSession.getGameId()
        ).enqueue(AccountListByChannelCallback(listener))
    }

    fun createPayOrder(
        context: Activity,
        body: RequestBody,
        listener: Code<PayOrderBean>.() -> Unit
    ) {
        // The dialog opens with a message about moving to the payment page. The PayOrderBean
        // reaches the listener only through PayOrderCallback.
        LoadingDialog.show(context, "跳转支付页面...")
        val service = ApiClient.getApiService()
        service.createPayOrder(
            ApiEndpoints.generOrderUrl,
            AppSession.getToken(),
            body
        ).enqueue(PayOrderCallback(listener))
    }

    /**
     * Combines the token, the current game id and the page. Paging through another game's
     * activities needs AppSession's game id changed first.
     */
    fun loadGameActivities(page: Int, listener: Code<GameActivityBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getGameActivities(
            ApiEndpoints.gameActivitysUrl,
            AppSession.getToken(),
            AppSession.getGameId(),
            page
        ).enqueue(GameActivitiesCallback(listener))
    }

    /**
     * Sends no token: installType, appType and version are the only inputs. version is an Int, so
     * the caller must pass a numeric version code, for example 12, not a dotted name.
     */
    fun checkAppUpdate(installType: Int, appType: Int, version: Int, listener: Code<UpdateAppBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.checkUpdate(
            ApiEndpoints.versionUrl,
            installType,
            appType,
            version
        ).enqueue(AppUpdateCallback(listener))
    }

    fun loadGameComments(
        context: Activity,
        page: Int,
        listener: Code<GameCommentBean>.() -> Unit
    ) {
        // Sends the token, the current game id and the page to evaluateListUrl. No dialog is shown
        // by this method.
        val service = ApiClient.getApiService()
        service.listComments(
            ApiEndpoints.evaluateListUrl,
            AppSession.getToken(),
            AppSession.getGameId(),
            page
        ).enqueue(GameCommentsCallback(listener))
    }

    fun modifyInfo(
        context: Activity,
        body: RequestBody,
        listener: Code<String>.() -> Unit
    ) {
        // Sends the caller's body with the token to userEditUrl through submitBodyString.
        // updateSettings uses postString and resetUrl instead.
        LoadingDialog.show(context, "修改中...")
        val service = ApiClient.getApiService()
        service.submitBodyString(
            ApiEndpoints.userEditUrl,
            AppSession.getToken(),
            body
        ).enqueue(ModifyInfoCallback(listener))
    }

    fun loadGameDetail(
        context: Activity,
        listener: Code<GameDetailBean>.() -> Unit
    ) {
        // Reads the game id from AppSession. loadGameDetailById takes it as an argument instead.
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.getGameDetail(
            ApiEndpoints.gameDetailsUrl,
            AppSession.getToken(),
            AppSession.getGameId()
        ).enqueue(GameDetailCallback(listener))
    }

    fun updateSettings(
        context: Activity,
        body: RequestBody,
        listener: Code<String>.() -> Unit
    ) {
        LoadingDialog.show(context, "修改中...")
        val service = ApiClient.getApiService()
        service.postString(
            ApiEndpoints.resetUrl,
            AppSession.getToken(),
            body
        ).enqueue(UpdateSettingsCallback(listener))
    }

    /**
     * Calls the same endpoint as loadGameDetail, but the third argument is the given gameId rather
     * than the current game's id.
     */
    fun loadGameDetailById(
        context: Activity,
        gameId: String,
        listener: Code<GameDetailBean>.() -> Unit
    ) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.getGameDetail(
            ApiEndpoints.gameDetailsUrl,
            AppSession.getToken(),
            gameId
        ).enqueue(GameDetailByIdCallback(listener))
    }

    /**
     * Unlike the other methods, this one performs the whole request inside a coroutine. It calls
     * the listener itself with the returned Code<UpdaImg> instead of queuing a call with a
     * callback.
     */
    fun uploadImage(
        context: Activity,
        uri: Uri,
        listener: Code<UpdaImg>.() -> Unit
    ) {
        // The first lambda is the work and the second is the error handler. A new RxLifeScope is
        // created on every call.
        RxLifeScope().launch({
            // The dialog opens inside the coroutine, and both exits below close it. The success
            // path closes it before calling the listener, and the error handler closes it before
            // the toast.
            LoadingDialog.show(context, "上传中...")

            // Read the picked image on the IO dispatcher
            val bytes = withContext(Dispatchers.IO) {
                // When the resolver returns null for the uri, the upload goes ahead with an empty
                // byte array instead of failing here. use closes the stream after reading. The
                // whole image is held in memory, so a 3 MB picture becomes a 3 MB array kept until
                // the request is built.
                context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
            }

            // toMediaTypeOrNull returns null only for a malformed type string. The fixed string
            // here parses.
            val requestBody = bytes
                .toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )

            // The form field is named "file". The filename is the uri's last path segment, falling
            // back to "file" when there is none. For example, a uri ending in /images/42 uploads
            // with filename 42.
            val part = MultipartBody.Part.createFormData(
                "file",
                uri.lastPathSegment ?: "file",
                requestBody
            )

            // If reading or uploading throws, the lines after it don't run: the error handler below
            // closes the dialog and shows the message, as a failed call does, and the listener is
            // not called.
            val result = ApiClient.getApiService()
                .uploadFile(ApiEndpoints.uploadImageUrl, part, AppSession.getToken())
            // The dialog is closed before the listener runs. If the listener itself throws, the
            // error handler runs too: it dismisses again and toasts that exception's message.
            LoadingDialog.dismiss()
            listener(result)
        }, {
            LoadingDialog.dismiss()
            // The toast shows the exception's message, or its toString when the message is null.
            ToastUtils.show(it.message ?: it.toString())
        })
    }

    /**
     * Token-only request. The hot games come back as a CodeList of GameHotBeanItem.
     */
    fun loadHotGames(listener: CodeList<GameHotBeanItem>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listHotGames(
            ApiEndpoints.hotGamesUrl,
            AppSession.getToken()
        ).enqueue(HotGamesCallback(listener))
    }

    /**
     * Sends only the caller's body, with no token, to the mobile login URL. login below uses
     * loginUrl with the same shape.
     */
    fun loginByMobile(body: RequestBody, listener: Code<UserBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.loginUserByMobile(
            ApiEndpoints.mobileLoginUrl,
            body
        ).enqueue(MobileLoginCallback(listener))
    }

    /**
     * No token and no arguments: only the URL is sent. The listener gets a CodeList of
     * GameDetailBean.
     */
    fun loadGameDetailList(listener: CodeList<GameDetailBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listGameDetails(ApiEndpoints.falseListUrl)
            .enqueue(GameDetailListCallback(listener))
    }

    fun login(body: RequestBody, listener: Code<UserBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.loginUser(
            ApiEndpoints.loginUrl,
            body
        ).enqueue(LoginCallback(listener))
    }

    /**
     * id goes to the account transaction details URL without a token.
     */
    fun loadGameInfo(id: String, listener: Code<GameInfoBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getGameInfo(
            ApiEndpoints.accountTransactionDetailsUrl,
            id
        ).enqueue(GameInfoCallback(listener))
    }

    /**
     * The listener gets a CodeMsg, not a Code or a CodeList.
     */
    fun submitFeedback(body: RequestBody, listener: CodeMsg.() -> Unit) {
        // No token is attached, so feedback is sent the same way whether or not a user is logged
        // in.
        val service = ApiClient.getApiService()
        service.postCodes(
            ApiEndpoints.userSourceUrl,
            body
        ).enqueue(FeedbackCallback(listener))
    }

    fun loadLeftMenuGames(listener: CodeList<GameLeftBeanItem>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listGameLeft(
            ApiEndpoints.classifyListUrl,
            AppSession.getToken()
        ).enqueue(LeftMenuGamesCallback(listener))
    }

    fun submitForm(
        context: Activity,
        body: RequestBody,
        listener: Code<Boolean>.() -> Unit
    ) {
        // Sends the caller's body with the token to realnameUrl. The listener receives a
        // Code<Boolean>.
        LoadingDialog.show(context, "提交中...")
        val service = ApiClient.getApiService()
        service.submitBoolean(
            ApiEndpoints.realnameUrl,
            AppSession.getToken(),
            body
        ).enqueue(SubmitFormCallback(listener))
    }

    /**
     * loadDdxGames and loadDdxGameDetail share accountTransactionListUrl. This one sends a page
     * and the other sends a game id, neither with a token.
     */
    fun loadDdxGames(page: Int, listener: Code<DdxGameListBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.listDdxGames(
            ApiEndpoints.accountTransactionListUrl,
            page
        ).enqueue(DdxGamesCallback(listener))
    }

    /**
     * Sends only the token, so the Boolean result reflects the token AppSession held when the call
     * was built.
     */
    fun verifyLogin(listener: Code<Boolean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.verifyLogin(
            ApiEndpoints.verifyLoginUrl,
            AppSession.getToken()
        ).enqueue(VerifyLoginCallback(listener))
    }

    fun loadDdxGameDetail(gameId: String, listener: Code<DdxGameListBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.getDdxGame(
            ApiEndpoints.accountTransactionListUrl,
            gameId
        ).enqueue(DdxGameDetailCallback(listener))
    }

    fun setReceiverTime(
        context: Activity,
        receiverTime: String,
        listener: Code<String>.() -> Unit
    ) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        // receiverTime is forwarded as a String with no parsing or format check here.
        service.getByReceiverTime(
            ApiEndpoints.memberReceiveUrl,
            AppSession.getToken(),
            receiverTime
        ).enqueue(ReceiverTimeCallback(listener))
    }

    /**
     * Sends both the token and the current game's id.
     */
    fun loadRebateList(listener: CodeList<GameRebateBeanItem>.() -> Unit) {
        // Both values are read from AppSession at call time. The rebate list is therefore for
        // whichever game is current then.
        val service = ApiClient.getApiService()
        service.listRebates(
            ApiEndpoints.rebateListUrl,
            AppSession.getToken(),
            AppSession.getGameId()
        ).enqueue(RebateListCallback(listener))
    }

    /**
     * Shows the dialog, then sends only the token to memberReceiveListUrl.
     */
    fun loadVipSignList(context: Activity, listener: CodeList<VipSignBeanItem>.() -> Unit) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        service.listVipSigns(
            ApiEndpoints.memberReceiveListUrl,
            AppSession.getToken()
        ).enqueue(VipSignListCallback(listener))
    }

    fun loadGamesByClassify(
        context: Activity,
        gameClassifyId: Int,
        page: Int,
        listener: Code<GameRightBean>.() -> Unit
    ) {
        LoadingDialog.show(context, "加载中...")
        val service = ApiClient.getApiService()
        // Shares gameListUrl with searchGames. This call sends a classify id and page where
        // searchGames sends a name and page.
        service.listGameRightsByClassify(
            ApiEndpoints.gameListUrl,
            AppSession.getToken(),
            gameClassifyId,
            page
        ).enqueue(GamesByClassifyCallback(listener))
    }

    /**
     * giftBagId is sent with the token. No dialog is shown, so any progress display is up to the
     * caller.
     */
    fun drawGiftBag(giftBagId: Int, listener: Code<String>.() -> Unit) {
        val service = ApiClient.getApiService()
        service.drawGiftBag(
            ApiEndpoints.giftbagDrawUrl,
            AppSession.getToken(),
            giftBagId
        ).enqueue(DrawGiftBagCallback(listener))
    }

    fun loadGiftsPaged(page: Int, listener: Code<GiftBean>.() -> Unit) {
        val service = ApiClient.getApiService()
        // Adds the current game id and page to the token, unlike loadGiftList, which sends the
        // token alone.
        service.listGifts(
            ApiEndpoints.giftbagListUrl,
            AppSession.getToken(),
            AppSession.getGameId(),
            page
        ).enqueue(GiftsPagedCallback(listener))
    }

    fun loadRecommendDetail(
        recommendId: Int,
        listener: Code<HomeDetailBean>.() -> Unit
    ) {
        val service = ApiClient.getApiService()
        // recommendId is sent as an Int with the token to the recommend details URL.
        service.getHomeDetail(
            ApiEndpoints.recommendDetailsUrl,
            AppSession.getToken(),
            recommendId
        ).enqueue(RecommendDetailCallback(listener))
    }
}
