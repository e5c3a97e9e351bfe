/*
 * Declares the Retrofit calls to the backend, one method per request shape. Every method takes its
 * target as an @Url string, so the caller supplies the path and Retrofit resolves it against its
 * base URL. The annotations fix only the HTTP method, the query keys, the Authorization header and
 * the response type. Results come wrapped in Code<T> for one value, CodeList<T> for a list, or a
 * bare CodeMsg in two calls. All methods except uploadFile return a Call, which does nothing until
 * execute or enqueue runs. uploadFile is a suspend function and must be called from a coroutine.
 */
package com.tellerel.core.api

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
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime from these annotations, so a parameter's role
 * comes only from its annotation, not from its Kotlin name. Each returned Call can run once; a
 * retry needs clone(). All parameters are non-null types, so every declared query and the
 * Authorization header are always sent. The token goes out exactly as the caller passes it, with
 * no prefix added here.
 */
interface ApiService {
    /**
     * version is an Int. The three query keys are appended in declaration order, after any query
     * the url already contains.
     */
    @GET
    fun checkUpdate(
        @Url url: String,
        @Query("installType") installType: Int,
        @Query("appType") appType: Int,
        @Query("version") version: Int
    ): Call<Code<UpdateAppBean>>

    /**
     * Takes no token and no query, so the request carries only what url already holds.
     */
    @GET
    fun getLaunch(
        @Url url: String,
    ): Call<Code<LaunchBean>>

    /**
     * Sent without an Authorization header and returns a list wrapper. By contrast, getGameDetail
     * returns a single GameDetailBean for one gameId.
     */
    @GET
    fun listGameDetails(
        @Url url: String
    ): Call<CodeList<GameDetailBean>>

    @GET
    fun getGameDetail(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameId") gameId: String
    ): Call<Code<GameDetailBean>>

    @GET
    fun listNotifications(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<CodeList<NotifyBeanItem>>

    /**
     * notifyId is an Int query on a GET; the reply is only a string inside Code.
     */
    @GET
    fun readNotify(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("notifyId") notifyId: Int
    ): Call<Code<String>>

    /**
     * limit, newsType and page are all required. listNewsPage reaches the same InterductionBean
     * result with page alone, leaving any other filter to the url it is given.
     */
    @GET
    fun listNews(
        @Url url: String,
        @Query("limit") limit: Int,
        @Query("newsType") newsType: Int,
        @Query("page") page: Int
    ): Call<Code<InterductionBean>>

    @GET
    fun listNewsPage(
        @Url url: String,
        @Query("page") page: Int
    ): Call<Code<InterductionBean>>

    @GET
    fun getStrategy(
        @Url url: String,
        @Query("strategyId") strategyId: String
    ): Call<Code<IntroContent>>

    /**
     * This method, searchGameRights and getGameRights share the GameRightBean result. They differ
     * only in the queries they add: a classify id and page, a gameName and page, or none.
     */
    @GET
    fun listGameRightsByClassify(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameClassifyId") gameClassifyId: Int,
        @Query("page") page: Int
    ): Call<Code<GameRightBean>>

    @GET
    fun searchGameRights(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameName") gameName: String,
        @Query("page") page: Int
    ): Call<Code<GameRightBean>>

    @GET
    fun getGameRights(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<Code<GameRightBean>>

    @GET
    fun getRebateDetail(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("rebateId") rebateId: Int
    ): Call<Code<RebateDetailBean>>

    @GET
    fun listRebates(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameId") gameId: String
    ): Call<CodeList<GameRebateBeanItem>>

    /**
     * A GET that passes both ids as queries; the reply is a plain string in Code.
     */
    @GET
    fun applyRebate(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("accountId") accountId: Int,
        @Query("rebateId") rebateId: Int
    ): Call<Code<String>>

    /**
     * payStatus is a String, so its exact text is whatever the caller passes.
     */
    @GET
    fun listGameOrders(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("payStatus") payStatus: String
    ): Call<CodeList<GameOrderBeanItem>>

    /**
     * listTransactions adds a gameId query to the same page query and result type.
     */
    @GET
    fun listTransactionPage(
        @Url url: String,
        @Query("page") page: Int
    ): Call<Code<TransationBean>>

    @GET
    fun getGift(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<Code<GiftBean>>

    @GET
    fun listGifts(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameId") gameId: String,
        @Query("page") page: Int
    ): Call<Code<GiftBean>>

    /**
     * The Kotlin parameter gameId is sent under the key "id", and no Authorization header goes
     * with it.
     */
    @GET
    fun getGameInfo(
        @Url url: String,
        @Query("id") gameId: String
    ): Call<Code<GameInfoBean>>


    @GET
    fun getUrl(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<Code<UrlBean>>

    @GET
    fun listTransactions(
        @Url url: String,
        @Query("page") page: Int,
        @Query("gameId") gameId: String
    ): Call<Code<TransationBean>>

    /**
     * listSmallAccountsByGame is the same call with a gameId query added.
     */
    @GET
    fun listSmallAccounts(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<CodeList<SmallAccountBeanItem>>

    @GET
    fun listSmallAccountsByGame(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameId") gameId: String
    ): Call<CodeList<SmallAccountBeanItem>>

    @GET
    fun listServers(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameId") gameId: String
    ): Call<CodeList<ServerListBeanItem>>

    /**
     * Same signature and result as getStringResult; only the url passed in tells them apart.
     */
    @GET
    fun getString(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<Code<String>>

    @GET
    fun getUserInfo(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<Code<UserInfo>>

    @GET
    fun getDistrictString(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("districtId") districtId: Int
    ): Call<Code<String>>


    @GET
    fun verifyLogin(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<Code<Boolean>>

    @POST
    fun collectGame(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameId") gameId: String
    ): Call<Code<Boolean>>


    @GET
    fun getHomeDetail(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("recommendId") recommendId: Int
    ): Call<Code<HomeDetailBean>>

    @GET
    fun getHomeRecommend(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("homepageType") homepageType: Int
    ): Call<Code<HomeRecomBean>>

    @GET
    fun listHomeTop(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<CodeList<HomeTopBeanItem>>

    @GET
    fun listHotGames(
        @Url url: String,
        @Header("Authorization") token: String,
    ): Call<CodeList<GameHotBeanItem>>

    @GET
    fun listGameLeft(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<CodeList<GameLeftBeanItem>>

    /**
     * listVouchers returns the same VoucherListBean but adds a gameId query.
     */
    @GET
    fun getVoucherList(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<Code<VoucherListBean>>

    @GET
    fun receiveTask(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("taskId") taskId: Int
    ): Call<Code<String>>

    @GET
    fun listVipTypes(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<CodeList<VipTypeBeanItem>>

    @GET
    fun listVipSigns(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<CodeList<VipSignBeanItem>>

    @GET
    fun listVouchers(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameId") gameId: String
    ): Call<Code<VoucherListBean>>

    /**
     * Sent without an Authorization header.
     */
    @GET
    fun listPayTypes(
        @Url url: String
    ): Call<CodeList<PayTypeBeanItem>>

    @GET
    fun listAccounts(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<CodeList<AccountListBeanItem>>

    @GET
    fun getWelfareCenter(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<Code<WelfCenterListBean>>

    @GET
    fun getPointMall(
        @Url url: String,
        @Header("Authorization") token: String,
    ): Call<Code<PointMallBean>>

    /**
     * getSwitches returns the same SystemSwitchBean without the appType and channel queries.
     */
    @GET
    fun getSystemSwitch(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("appType") appType: Int,
        @Query("channel") channel: String
    ): Call<Code<SystemSwitchBean>>

    /**
     * The Kotlin parameter taskStage is sent under the key "taskType". Renaming the parameter
     * leaves the key unchanged, while editing the annotation changes what the server receives.
     */
    @GET
    fun getNewTask(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("taskType") taskStage: Int
    ): Call<Code<NewTaskBean>>

    /**
     * giftBagId is sent under the plain key "id".
     */
    @GET
    fun drawGiftBag(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("id") giftBagId: Int
    ): Call<Code<String>>

    @GET
    fun getStringResult(
        @Url url: String,
        @Header("Authorization") token: String,
    ): Call<Code<String>>

    /**
     * receiverTime is sent exactly as the caller formats it; nothing here converts it.
     */
    @GET
    fun getByReceiverTime(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("receiverTime") receiverTime: String
    ): Call<Code<String>>

    /**
     * Returns a single AccountListBeanItem, chosen by appType, channel and gameId, rather than the
     * list that listAccounts returns.
     */
    @GET
    fun getAccount(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("appType") appType: Int,
        @Query("channel") channel: String,
        @Query("gameId") gameId: String
    ): Call<Code<AccountListBeanItem>>

    /**
     * postString, submitBody, submitString and submitBodyString share one signature and result
     * type. Only the caller's url and pre-built RequestBody, including its content type, decide
     * what is sent.
     */
    @POST
    fun postString(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body request: RequestBody
    ): Call<Code<String>>

    /**
     * A POST with gameId and page as queries and no body, so Retrofit sends an empty one.
     * getUserComment follows the same pattern with evaluateId.
     */
    @POST
    fun listComments(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameId") gameId: String,
        @Query("page") page: Int
    ): Call<Code<GameCommentBean>>

    @POST
    fun getUserComment(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("evaluateId") evaluateId: String
    ): Call<Code<UserCommentContentBean>>

    @POST
    fun submitBody(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body request: RequestBody
    ): Call<Code<String>>

    @POST
    fun submitString(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body request: RequestBody
    ): Call<Code<String>>

    @POST
    fun submitBodyString(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body request: RequestBody
    ): Call<Code<String>>

    /**
     * Same shape as submitBody, but the reply is parsed as a Boolean.
     */
    @POST
    fun submitBoolean(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body request: RequestBody
    ): Call<Code<Boolean>>

    /**
     * orderNumber goes in the query of a POST with an empty body, and the Boolean answer comes
     * back inside Code.
     */
    @POST
    fun checkOrderStatus(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("orderNumber") orderNumber: String
    ): Call<Code<Boolean>>

    /**
     * The order details travel only in the caller-built body; the reply is parsed into
     * PayOrderBean.
     */
    @POST
    fun createPayOrder(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body request: RequestBody
    ): Call<Code<PayOrderBean>>

    /**
     * No Authorization header is sent; phone goes in the query of a POST with an empty body.
     */
    @POST
    fun sendVerificationCode(
        @Url url: String,
        @Query("phone") phone: String
    ): Call<Code<Boolean>>

    /**
     * The caller builds the body, including its content type. loginUser and loginUserByMobile have
     * the same signature and differ only in the URL passed in.
     */
    @POST
    fun loginUser(
        @Url url: String,
        @Body request: RequestBody
    ): Call<Code<UserBean>>

    @POST
    fun loginUserByMobile(
        @Url url: String,
        @Body request: RequestBody
    ): Call<Code<UserBean>>

    /**
     * Unlike most calls here, the response is parsed straight into CodeMsg rather than into a Code
     * wrapper.
     */
    @POST
    fun postCodes(
        @Url url: String,
        @Body request: RequestBody
    ): Call<CodeMsg>

    /**
     * This is also parsed into CodeMsg rather than Code, and it sends the Authorization header on a
     * GET.
     */
    @GET
    fun getCodes(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<CodeMsg>

    /**
     * listDdxGames and getDdxGame both return DdxGameListBean, one selected by page and the other
     * by gameId. Neither sends a token.
     */
    @GET
    fun listDdxGames(
        @Url url: String,
        @Query("page") page: Int
    ): Call<Code<DdxGameListBean>>

    @GET
    fun getDdxGame(
        @Url url: String,
        @Query("gameId") gameId: String
    ): Call<Code<DdxGameListBean>>

    @GET
    fun getGameActivities(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameId") gameId: String,
        @Query("page") page: Int
    ): Call<Code<GameActivityBean>>

    @GET
    fun getVoucherString(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("voucherId") voucherId: String
    ): Call<Code<String>>

    @GET
    fun getStringValue(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameId") gameId: String
    ): Call<Code<String>>

    @GET
    fun getSwitches(
        @Url url: String,
        @Header("Authorization") token: String
    ): Call<Code<SystemSwitchBean>>

    @GET
    fun getGameString(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("gameId") gameId: String
    ): Call<Code<String>>

    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @Part part: MultipartBody.Part,
        @Header("Authorization") token: String
    ): Code<UpdaImg>

}
