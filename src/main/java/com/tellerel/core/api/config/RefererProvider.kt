/*
 * Returns ApiService.HOST as is, read anew at each call.
 */
package com.tellerel.core.api.config

import com.gushenge.core.net.base.ApiService

/**
 * The Referer the pay dialogs send with the payment page: the server address.
 */
object RefererProvider {
    fun getReferer(): String = ApiService.HOST
}
