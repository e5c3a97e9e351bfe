package com.tellerel.core.http.bean

/**
 * Reply envelope: code 200 means success, msg carries the server's message, data the payload.
 */
data class Code<T>(
    val code: Int,
    val msg: String,
    val data: T
)
