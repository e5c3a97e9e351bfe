/*
 * Immutable record of one game news entry; gameName, newsConsultationSubhead and updateTime are
 * typed Any, so callers must cast them before use.
 */
package com.tellerel.core.http.bean

data class IntroContent(
    val createTime: String,
    val delStatus: Int,
    val gameId: Int,
    val gameName: Any,
    val id: Int,
    val newsConsultationContent: String,
    val newsConsultationPicture: String,
    val newsConsultationSubhead: Any,
    val newsConsultationTitle: String,
    val newsType: Int,
    val showing: Int,
    val sort: Int,
    val updateTime: Any
)
