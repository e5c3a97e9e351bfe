package com.tellerel.core.http.bean

/**
 * The logged-in user's profile. identityVerify 1 means the real-name check is not done yet;
 * expireTime is null for a user who never was a member.
 */
data class UserInfo(
    val avatar: String,
    val drawAmount: String,
    val expireTime: String?,
    val idCard: String,
    val identityVerify: Int,
    val nickName: String,
    val realName: String,
    val superMember: Int,
    val userIntegral: Int
)
