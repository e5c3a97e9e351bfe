package com.tellerel.core.http.bean

/**
 * Customer-service settings: customerSwitch 1 hides the online page, serviceSwitch 1 opens a QQ
 * chat instead of copying the number.
 */
data class UrlBean(
    val customerPage: String,
    val customerSwitch: Int,
    val qqnumber: String,
    val serviceSwitch: Int
)
