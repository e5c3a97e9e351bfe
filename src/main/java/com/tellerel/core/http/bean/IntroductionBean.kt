/*
 * Carries the same fields as IntroContent, except that id, gameId and gameName are Strings here,
 * so mapping between the two needs explicit conversion.
 */
package com.tellerel.core.http.bean

data class IntroductionBean(
    val createTime: String,
    val delStatus: Int,
    val gameId: String,
    val gameName: String,
    val id: String,
    val newsConsultationContent: String,
    val newsConsultationPicture: String,
    val newsConsultationSubhead: Any,
    val newsConsultationTitle: String,
    val newsType: Int,
    val showing: Int,
    val sort: Int,
    val updateTime: Any,
)
