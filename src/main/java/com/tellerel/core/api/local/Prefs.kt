/*
 * Opens private SharedPreferences files by name through one stored context.
 */
package com.tellerel.core.api.local

import android.content.Context
import android.content.SharedPreferences

/**
 * The application context that AppSession, UserSession and AppConfig keep their
 * SharedPreferences through. Set once by AppSession.init, before any of them is read.
 */
internal object Prefs {
    /**
     * Calling get before init fails, because this lateinit property is still unset.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun get(name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
