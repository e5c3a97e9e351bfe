package com.tellerel.core.api

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.gushenge.core.net.base.ApiService as HostSetting

/**
 * Builds the Retrofit service on the server address HostSetting.HOST. The address is read on every
 * call, and the service is built again only when it has changed. Callbacks run on the main looper.
 */
object ApiClient {
    private var host: String? = null
    private var service: ApiService? = null

    @Synchronized
    fun getApiService(): ApiService {
        val currentHost = HostSetting.HOST
        val current = service
        if (current != null && currentHost == host) {
            return current
        }
        val created = Retrofit.Builder()
            .baseUrl(currentHost)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
        host = currentHost
        service = created
        return created
    }
}
