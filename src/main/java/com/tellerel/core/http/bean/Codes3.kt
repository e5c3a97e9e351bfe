package com.tellerel.core.http.bean

/**
 * Reply envelope without a payload.
 */
data class Codes3(
    val code: Int,
    val msg: String
)
