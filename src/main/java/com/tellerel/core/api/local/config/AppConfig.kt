/*
 * Keeps app settings in the "app_config" preferences file. Getters read the file at each call.
 * Setters write with apply(), which updates the in-memory value at once and saves in the
 * background.
 */
package com.tellerel.core.api.local.config

import android.content.SharedPreferences
import com.tellerel.core.api.local.Prefs

/**
 * The customer-service QQ number, the purchased and verified flags, and the server's three
 * switches, each stored as an "off" flag (the server sent a value other than 1).
 */
object AppConfig {
    private const val QQ_NUMBER = "qqNumber"
    private const val HAS_PURCHASED = "hasPurchased"
    private const val VERIFIED = "verified"
    /**
     * The switches are stored as off flags, so a key never written reads false and the switch
     * counts as on. For example, setShowDownload(true) makes isCopyUrlVisible() false.
     */
    private const val BUY_MODE_OFF = "buyModeOff"
    private const val PROTOGENESIS_OFF = "protogenesisOff"
    private const val SHOW_DOWNLOAD_OFF = "showDownloadOff"

    private val prefs: SharedPreferences
        get() = Prefs.get("app_config")

    var qqNumber: String
        get() = prefs.getString(QQ_NUMBER, "") ?: ""
        set(value) {
            prefs.edit().putString(QQ_NUMBER, value).apply()
        }

    var hasPurchased: Boolean
        get() = prefs.getBoolean(HAS_PURCHASED, false)
        set(value) {
            prefs.edit().putBoolean(HAS_PURCHASED, value).apply()
        }

    fun isVerified(): Boolean = prefs.getBoolean(VERIFIED, false)

    /**
     * Also reached through UserSession.setIdentityVerify, and set to false by UserSession.clear.
     */
    fun setVerified(verified: Boolean) {
        prefs.edit().putBoolean(VERIFIED, verified).apply()
    }

    fun setBuyMode(off: Boolean) {
        prefs.edit().putBoolean(BUY_MODE_OFF, off).apply()
    }

    fun setProtogenesis(off: Boolean) {
        prefs.edit().putBoolean(PROTOGENESIS_OFF, off).apply()
    }

    fun setShowDownload(off: Boolean) {
        prefs.edit().putBoolean(SHOW_DOWNLOAD_OFF, off).apply()
    }

    /**
     * The download-link row is shown while the showDownload switch is not off.
     */
    fun isCopyUrlVisible(): Boolean = !prefs.getBoolean(SHOW_DOWNLOAD_OFF, false)

    /**
     * Follows the verified flag exactly, so log-out, which clears that flag, also turns leasing
     * off.
     */
    fun isLeaseEnabled(): Boolean = isVerified()

    /**
     * True when buy mode is off: the user takes the free channel account path.
     */
    fun isRongyaoUser(): Boolean = prefs.getBoolean(BUY_MODE_OFF, false)

    /**
     * True while the protogenesis switch is not off.
     */
    fun isProtogenesis(): Boolean = !prefs.getBoolean(PROTOGENESIS_OFF, false)
}
