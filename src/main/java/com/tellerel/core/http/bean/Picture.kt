/*
 * Immutable pairing of one picture address with a transaction id.
 */
package com.tellerel.core.http.bean

data class Picture(
    val id: Int,
    val pictureAddr: String,
    val transactionId: Int
)
