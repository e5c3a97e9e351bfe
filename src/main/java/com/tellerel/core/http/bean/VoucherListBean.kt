package com.tellerel.core.http.bean

import java.util.ArrayList

/**
 * A game's vouchers, or the user's claimed ones.
 */
data class VoucherListBean(
    val list: ArrayList<VoucherItem>
)

/**
 * One voucher: worth voucherAmount on orders of at least fullAmount, valid until endTime;
 * received tells whether the current user has claimed it.
 */
data class VoucherItem(
    val endTime: String,
    val fullAmount: String,
    val id: String,
    val received: Boolean,
    val voucherAmount: String,
    val voucherName: String
)
