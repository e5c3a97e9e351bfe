/*
 * Holds one game order record as an immutable data class with generated equals, hashCode, copy and
 * toString.
 */
package com.tellerel.core.http.bean

/**
 * The fields typed Any take a value of any non-null type, so readers must check or cast it before
 * use.
 */
data class GameOrderBeanItem(
    val accountId: Any,
    val banlanceDeduction: String,
    val createTime: String,
    val failReason: String,
    val gameCompany: String,
    val gameId: Int,
    val gameName: String,
    val gameOrderNumber: Any,
    val id: Int,
    val nickName: String,
    val noticeStatus: Int,
    val orderNumber: String,
    val gameIcon: String,
    val payAmount: String,
    val payStatus: Int,
    val payType: Int,
    val practicalPayAmount: String,
    val tradeType: Int,
    val updateTime: Any,
    val userId: Int,
    val userMobile: String,
    val voucherDeduction: String,
    val voucherId: Any,
    val androidPath: String,
    val account: String,
    val password: String
)
