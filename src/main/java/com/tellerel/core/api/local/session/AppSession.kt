/*
 * Keeps the login token and the current game id in the "app_session" preferences file; both read
 * as an empty string until set.
 */
package com.tellerel.core.api.local.session

import android.content.Context
import android.content.SharedPreferences
import com.tellerel.core.api.local.Prefs

/**
 * The login token and, under getGameId(), the id of the game the user is looking at, which every
 * game-scoped request sends as gameId.
 */
object AppSession {
    private const val TOKEN = "token"
    private const val DEVICE_ID = "deviceId"

    private val prefs: SharedPreferences
        get() = Prefs.get("app_session")

    /**
     * Called once by the application before any store is used; AppSession, UserSession and
     * AppConfig all keep their values through this context.
     */
    fun init(context: Context) {
        Prefs.init(context)
    }

    fun getToken(): String = prefs.getString(TOKEN, "") ?: ""

    /**
     * UserSession.clear writes an empty token here on log-out.
     */
    fun setToken(token: String) {
        prefs.edit().putString(TOKEN, token).apply()
    }

    /**
     * The game id lives under the key "deviceId"; changing that key would orphan ids already
     * stored.
     */
    fun getGameId(): String = prefs.getString(DEVICE_ID, "") ?: ""

    fun setGameId(gameId: String) {
        prefs.edit().putString(DEVICE_ID, gameId).apply()
    }
}
