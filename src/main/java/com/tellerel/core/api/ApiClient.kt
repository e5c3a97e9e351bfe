/*
 * Holds one Retrofit ApiService, built on first use with a plain OkHttpClient and Gson for JSON.
 */
package com.tellerel.core.api

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.gushenge.core.net.base.ApiService as HostSetting

/**
 * Builds the Retrofit service once, on the server address HostSetting.HOST as it is at the first
 * call. Callbacks run on the main looper.
 */
object ApiClient {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build a single
     * instance.
     */
    private val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(HostSetting.HOST)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Every caller shares the same instance.
     */
    fun getApiService(): ApiService = service
}
