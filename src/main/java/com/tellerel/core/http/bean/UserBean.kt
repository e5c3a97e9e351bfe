package com.tellerel.core.http.bean

/**
 * Login result: the token to send as Authorization, and the account (the phone number).
 */
data class UserBean(
    val account: String,
    val token: String
)
