package com.tellerel.core.http.bean

/**
 * Reply envelope without a payload.
 */
data class CodeMsg(
    val code: Int,
    val msg: String
)
