/*
 * Stores the profile in the "user_session" preferences file, strings through put and read and the
 * two ints directly. Some members reach into the other stores: setIdentityVerify and hasKeAccount
 * go to AppConfig. clear also resets AppSession's token and two AppConfig flags.
 */
package com.tellerel.core.api.session.user

import android.content.SharedPreferences
import com.tellerel.core.api.local.Prefs
import com.tellerel.core.api.local.config.AppConfig
import com.tellerel.core.api.local.session.AppSession

/**
 * The logged-in user's profile as the server last sent it.
 */
object UserSession {
    private const val ACCOUNT = "account"
    private const val AVATAR = "avatar"
    private const val NICK_NAME = "nickName"
    private const val INTEGRAL = "integral"
    private const val SUPER_MEMBER = "superMember"
    private const val EXPIRE_TIME = "expireTime"
    private const val DRAW_AMOUNT = "drawAmount"
    private const val REAL_NAME = "realName"
    private const val ID_CARD = "idCard"

    private val prefs: SharedPreferences
        get() = Prefs.get("user_session")

    private fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * A missing key gives the empty string, so every string getter returns "" for a logged-out
     * user.
     */
    private fun read(key: String): String = prefs.getString(key, "") ?: ""

    fun account(): String = read(ACCOUNT)

    fun setAccount(account: String) = put(ACCOUNT, account)

    fun avatarUrl(): String = read(AVATAR)

    fun setAvatar(avatar: String) = put(AVATAR, avatar)

    fun nickName(): String = read(NICK_NAME)

    fun setNickName(nickName: String) = put(NICK_NAME, nickName)

    fun setIntegral(integral: Int) {
        prefs.edit().putInt(INTEGRAL, integral).apply()
    }

    /**
     * A member is a user whose superMember is 1.
     */
    fun isVip(): Boolean = prefs.getInt(SUPER_MEMBER, 0) == 1

    fun setSuperMember(superMember: Int) {
        prefs.edit().putInt(SUPER_MEMBER, superMember).apply()
    }

    fun setExpireTime(expireTime: String) = put(EXPIRE_TIME, expireTime)

    fun setDrawAmount(drawAmount: String) = put(DRAW_AMOUNT, drawAmount)

    /**
     * The same flag as AppConfig.isVerified().
     */
    fun setIdentityVerify(verified: Boolean) = AppConfig.setVerified(verified)

    fun setRealName(realName: String) = put(REAL_NAME, realName)

    fun setIdCard(idCard: String) = put(ID_CARD, idCard)

    /**
     * The intent-extra key under which BrowserActivity gets its page title.
     */
    fun titleExtraKey(): String = "title"

    /**
     * The intent-extra key under which BrowserActivity gets its page address.
     */
    fun urlExtraKey(): String = "url"

    /**
     * Answers from AppConfig's purchased flag, not from this file.
     */
    fun hasKeAccount(): Boolean = AppConfig.hasPurchased

    /**
     * Log-out: forgets the token, the profile and the verified flag.
     */
    fun clear() {
        AppSession.setToken("")
        // Removes every key in user_session, real name and ID number included. AppSession's game
        // id and AppConfig's QQ number and switches stay.
        prefs.edit().clear().apply()
        AppConfig.setVerified(false)
        AppConfig.hasPurchased = false
    }
}
