package com.tellerel.core.http.bean

/**
 * One notification message.
 */
data class NotifyBeanItem(
    val id: Int,
    val notifyContent: String
)
