package com.tellerel.core.http.bean

/**
 * A created order and the address of its payment page.
 */
data class PayOrderBean(
    val orderNumber: String,
    val paymentAddr: String
)
