package com.tellerel.core.http.bean

import java.util.ArrayList

/**
 * Reply envelope whose payload is a JSON array.
 */
data class CodeList<T>(
    val code: Int,
    val msg: String,
    val data: ArrayList<T>
)
