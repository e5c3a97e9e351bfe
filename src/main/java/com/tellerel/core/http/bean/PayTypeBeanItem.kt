package com.tellerel.core.http.bean

/**
 * One way to pay; payType is sent back when the order is created.
 */
data class PayTypeBeanItem(
    val payName: String,
    val payType: Int
)
