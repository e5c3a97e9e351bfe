package com.tellerel.core.http.bean

import java.util.ArrayList

/**
 * A platform account the user holds for one game. gameLabels may be missing; giftbags is always a
 * list, possibly empty.
 */
data class AccountListBeanItem(
    val account: String,
    val androidPath: String,
    val gameIcon: String,
    val gameLabels: ArrayList<String>?,
    val gameName: String,
    val giftbags: ArrayList<GiftList>,
    val password: String
)
