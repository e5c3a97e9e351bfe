/*
 * Holds one information item: its ID, title, content and transaction ID.
 */
package com.tellerel.core.http.bean

data class Info(
    val id: Int, // 资讯ID
    val infoContent: String,
    val infoTitle: String, // 标题
    val transactionId: Int // 交易ID
)
