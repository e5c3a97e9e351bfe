/*
 * Holds one game transaction record as immutable fields, with amounts, level and time all stored
 * as strings.
 */
package com.tellerel.core.http.bean

data class TransaGameBean(
    val account: String,
    val buyAmount: String,
    val createTime: String,
    val districtName: String,
    val gameName: String,
    val payAmount: String,
    val roleLevel: String,
    val roleName: String,
    val gameIcon: String,
    val gameStaticIcon: String, //静态图
    val thumbnail: String, //图片
    val gameId: String
)
