/*
 * Builds a Retrofit client for SharedAssetsClient on top of the OkHttpClient passed in. Gson
 * parses responses and reads DateTime through UTCDateTimeConverter. Calls are subscribed on the
 * RxJava io scheduler. The base URL is whatever Environment.blobUrl returns for the host string
 * given here.
 */
package com.quanebex.app.afblobsdk

import com.quanebex.afsdk.serializer.UTCDateTimeConverter
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import com.quanebex.app.Environment
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AFBlob(afBlobHttpClient: OkHttpClient) {
    /**
     * The lazy delegate builds the client on the first getSharedAssetsClient call and returns that
     * same instance on every later call.
     */
    private val sharedAssetsClientLazy by lazy {
        Retrofit.Builder()
                .addConverterFactory(
                        GsonConverterFactory.create(
                                GsonBuilder().registerTypeAdapter(DateTime::class.java, UTCDateTimeConverter()).create()
                        )
                )
                .addCallAdapterFactory(
                        RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
                )
                .baseUrl(Environment.blobUrl("https://quanebex.blob.core.windows.net"))
                .client(afBlobHttpClient)
                .build()
                .create(SharedAssetsClient::class.java)

    }

    fun getSharedAssetsClient() = sharedAssetsClientLazy

    companion object
}
