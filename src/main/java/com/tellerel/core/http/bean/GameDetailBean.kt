package com.tellerel.core.http.bean

import java.io.Serializable

/**
 * Game detail record, Serializable so it can be passed whole through Java serialization. Every
 * nested Evaluate, GameScreenshot and Score must also be Serializable, or writing this object
 * throws NotSerializableException. The lists are declared as ArrayList, a Serializable type,
 * rather than the List interface, which is not.
 */
data class GameDetailBean(
    val androidPath: String,//下载链接Android
    val appId: String,// 游戏appid
    val createTime: String,//游戏创建时间
    val cutAccount: Int,
    val delStatus: Int,
    val downloadPort: Int,//下载端口
    val evaluates: ArrayList<Evaluate>,//游戏评价
    val gameAbbreviation: String,//	游戏缩写
    val gameAbstract: String,//游戏简介
    val gameCompanyName: String,//游戏公司名称
    val gameDiscount: String,//折扣
    val gameDownload: Int,//下载量
    val gameGeneralize: String,//游戏推广文案
    val gameIcon: String,//游戏图标
    val gameStaticIcon: String,//静图图标
    val gameLabel: String,//游戏标签
    val gameLabels: ArrayList<String>,
    val gameName: String,//游戏名称
    val gamePlatform: Int,//游戏平台
    val gameScore: String,//游戏评分
    val gameScreenshots: ArrayList<GameScreenshot>,//游戏截图信息
    val gameSize: Double,//游戏大小
    val gameSupport: Int,//游戏支持
    val gameTypeName: String,//游戏类型
    val gameVersion: String,//游戏版本号
    val gameVideo: String,//游戏视频
    val gamebtStatus: Int,
    val genreNameFirst: String,//一级分类名称
    val genreNameSencord: String,//二级分类名称
    val id: String,//游戏id
    val installPath: String,//安装包地址
    val iosPath: String,//Ios链接
    val openType: Int,//开服状态
    val scores: ArrayList<Score>,//游戏评分
    val shareBenefitInfo: String,//分成信息
    val shareBenefitMode: Int,
    val startServiceTime: String,//	开服时间
    val thumbnail: String,//游戏封面
    val voucherStatus: Int,
    val welfareIntroduction: String,//福利介绍
    val gameCollect: Boolean,// 是否收藏
    val gameStatus: Int,
    val averageScore: String
) : Serializable
