package com.tellerel.core.http.bean

/**
 * Channel switches; each is on only when its value is 1.
 */
data class SystemSwitchBean(
    val buyMode: Int,
    val protogenesis: Int,
    val showDownload: Int
)
