/*
 * Holds the backend's request addresses as string constants in one object. Each value is a
 * relative reference, so whatever consumes it must resolve it against a base URL, for example a
 * Retrofit @Url parameter such as those in ApiService. The first character of each value decides
 * how that resolution works, so it matters as much as the path text.
 */
package com.tellerel.core.api

/**
 * Turns off unused-symbol warnings for the whole object, so a constant that nothing references
 * raises no warning.
 */
@Suppress("unused")
object ApiEndpoints {
    /**
     * Begins with '?', so it is a query-only reference. When it is resolved, the base URL's
     * scheme, host and path are kept and only the query is replaced. With a base path of /p/, it
     * yields /p/?ct=appnew&ac=game_info1. This value, and gameInfoUrl, therefore move whenever the
     * base path changes. A different endpoint for a similar purpose sits under remindUrl2.
     */
    val remindUrl = "?ct=appnew&ac=game_info1"

    /**
     * Differs from remindUrl only in the ac value. It resolves the same way, keeping the base
     * URL's path and replacing its query.
     */
    val gameInfoUrl = "?ct=appnew&ac=game_info"
    //    手机号登录（获取验证码 ）
    val sendCodeUrl = "api/front/sendCode"

    //    手机密码登录
    val mobileLoginUrl = "api/front/login/mobile"

    ///api/front/login	登录
    val loginUrl = "/api/front/login"

    ///api/front/user	获取用户信息
    val userUrl = "/api/front/user"

    ///api/front/voucher/list	获取用户代金券列表
    val voucherListUrl = "/api/front/voucher/list"

    ///api/front/voucher/draw	获取代金券
    val voucherDrawUrl = "/api/front/voucher/draw"

    ///api/front/giftbag/list	获取礼包列表
    val giftbagListUrl = "/api/front/giftbag/list"

    ///api/front/giftbag/getMyGifbag	获取我的礼包
    val myGiftbagUrl = "/api/front/giftbag/getMyGifbag"

    ///api/front/giftbag/draw	领取礼包
    val giftbagDrawUrl = "/api/front/giftbag/draw"

    ///api/front/voucher/received	用户是否领取代金券
    val voucherReceivedUrl = "/api/front/voucher/received"

    ///api/front/logout
    val logoutUrl = "/api/front/logout"

    /**
     * Like most constants here, it starts with '/', so resolution keeps only the base's scheme and
     * host. With a base path of /p/, this value stays /api/front/register/removeAccount. A value
     * without the slash, such as sendCodeUrl, becomes /p/api/front/sendCode instead. Adding or
     * removing a leading slash on any constant therefore changes the request target whenever the
     * base URL has a path.
     */
    val removeAccountUrl = "/api/front/register/removeAccount"

    ///api/front/upload/image	图片上传
    val uploadImageUrl = "api/front/upload/image"

    ///api/front/user/edit	修改用户信息
    val userEditUrl = "/api/front/user/edit"

    ///api/front/district/notStartList 分区未开服列表
    val notStartListUrl = "/api/front/district/notStartList"

    ///api/front/register/reset
    val resetUrl = "/api/front/register/reset"

    ///api/front/game/getGameDetails 游戏详情
    val gameDetailsUrl = "/api/front/game/getGameDetails"

    ///api/front/district/remind 分区开服提醒
    val remindUrl2 = "/api/front/district/remind"

    ///api/front/member/list 会员列表
    val memberListUrl = "/api/front/member/list"

    ///api/front/member/memberReceiveList 会员特权
    val memberReceiveListUrl = "/api/front/member/memberReceiveList"

    ///api/front/member/buyMember 购买会员
    val memberBuyUrl = "/api/front/member/buyMember"

    ///api/front/evaluate/list 游戏评价列表
    val evaluateListUrl = "/api/front/evaluate/list"

    ///api/front/evaluate/gameEvaluate 游戏发表评价
    val gameEvaluateUrl = "/api/front/evaluate/gameEvaluate"

    ///api/front/evaluate/details 查看我的评价详情
    val evaluateDetailsUrl = "/api/front/evaluate/details"

    ///api/front/member/receive 领取特权
    val memberReceiveUrl = "/api/front/member/receive"

    ///api/front/game/classifyList
    val classifyListUrl = "/api/front/game/classifyList"

    ///api/front/game/list
    val gameListUrl = "/api/front/game/list"

    ///api/front/collectGame 收藏游戏
    val collectGameUrl = "/api/front/collectGame"

    ///api/front/game/gameCollectList 查看收藏
    val gameCollectListUrl = "/api/front/game/gameCollectList"

    ///api/front/cancelCollectGame 收藏取消
    val cancelCollectUrl = "/api/front/cancelCollectGame"

    ///api/front/notify/list 消息列表
    val notifyListUrl = "/api/front/notify/list"

    ///api/front/notify/read 标记已读
    val notifyReadUrl = "/api/front/notify/read"

    ///api/front/game/hotGames 热门游戏
    val hotGamesUrl = "/api/front/game/hotGames"

    ///api/front/game/gameActivitys 游戏活动
    val gameActivitysUrl = "/api/front/game/gameActivitys"

    ///api/front/game/gamesPlayedList
    val gamesPlayedListUrl = "/api/front/game/gamesPlayedList"

    ///api/front/realname 实名认证
    val realnameUrl = "/api/front/realname"

    ///api/front/task/list	用户任务
    val taskListUrl = "/api/front/task/list"

    ///api/front/task/received	用户是否领取任务
    val taskReceivedUrl = "/api/front/task/received"

    ///api/front/voucher/voucherShopping	用户代金券购物
    val voucherShoppingUrl = "/api/front/voucher/voucherShopping"

    ///api/front/game/homepageTypes	获取首页分类
    val homepageTypesUrl = "/api/front/game/homepageTypes"

    ///api/front/recommendrmkj/homePage
    val recommendHomePageUrl = "api/front/recommendrmkj/homePage"

    ///api/front/game/welfareCenter	查看福利中心
    val welfareCenterUrl = "/api/front/game/welfareCenter"

    ///api/front/rebate/list
    val rebateListUrl = "/api/front/rebate/list"

    ///api/front/rebate/gameEvaluate
    val rebateEvaluateUrl = "/api/front/rebate/gameEvaluate"

    ///api/front/account/list
    val accountListUrl = "/api/front/account/list"

    ///api/front/rebate/apply
    val rebateApplyUrl = "/api/front/rebate/apply"

    ///api/front/payment/generOrder
    val generOrderUrl = "/api/front/payment/generOrder"

    ///api/front/payment/orderStatus
    val orderStatusUrl = "/api/front/payment/orderStatus"

    ///api/front/verifyLogin
    val verifyLoginUrl = "/api/front/verifyLogin"

    ///api/front/version
    val versionUrl = "/api/front/version"

    ///api/front/payment/paymentSwitch
    val paymentSwitchUrl = "/api/front/payment/paymentSwitch"

    ///api/front/game/recommendDetails
    val recommendDetailsUrl = "api/front/game/recommendDetails"

    ///api/front/game/ttxHellowPage
    val ttxHellowPageUrl = "/api/front/game/ttxHellowPage"

    ///api/front/game/appcall
    val appcallUrl = "/api/front/game/appcall"

    ///api/front/platformaccount/list
    val platformAccountListUrl = "/api/front/platformaccount/list"

    ///api/front/systemSwitch
    val systemSwitchUrl = "/api/front/systemSwitch"

    ///api/front/payment/buyAccount
    val buyAccountUrl = "/api/front/payment/buyAccount"

    ///api/front/platformaccount/freePurchaseAccount
    val freePurchaseUrl = "/api/front/platformaccount/freePurchaseAccount"

    ///api/front/game/accountTransactionList
    val accountTransactionListUrl = "/api/front/game/accountTransactionList"

    ///api/front/game/accountTransactionDetails
    val accountTransactionDetailsUrl = "/api/front/game/accountTransactionDetails"

    ///api/front/tradeorder/list
    val tradeOrderListUrl = "/api/front/tradeorder/list"

    ///api/front/game/gameAccountListPage
    val gameAccountListPageUrl = "/api/front/game/gameAccountListPage"

    ///api/front/game/newsList
    val newsListUrl = "/api/front/game/newsList"

    ///api/front/game/newsDetails
    val newsDetailsUrl = "/api/front/game/newsDetails"

    ///api/front/game/falseList
    val falseListUrl = "/api/front/game/falseList"

    ///api/front/receiveAccountc
    val receiveAccountUrl = "/api/front/receiveAccountc"

    ///api/front/userSource
    val userSourceUrl = "/api/front/userSource"

}
