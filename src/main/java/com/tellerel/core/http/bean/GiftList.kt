package com.tellerel.core.http.bean

/**
 * One gift bag; id is what a claim sends, giftbagCode the code used in the game.
 */
data class GiftList(
    val giftbagCode: String,
    val giftbagContent: String,
    val giftbagName: String,
    val id: Int
)
