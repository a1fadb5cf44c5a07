/*
 * Builds an AzureClient through Retrofit on the given OkHttpClient, with Gson reading DateTime
 * through UTCDateTimeConverter. Calls are subscribed on the RxJava io scheduler. The lazy delegate
 * creates the client on the first getAzureClient call and reuses it afterwards.
 */
package com.quanebex.app.afmobileblobsdk

import com.quanebex.afsdk.serializer.UTCDateTimeConverter
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import com.quanebex.app.Environment
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AFMobileBlob(azureHttpClient: OkHttpClient) {
    private val azureClientLazy by lazy {
        Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().registerTypeAdapter(DateTime::class.java, UTCDateTimeConverter()).create()
                )
            )
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
            )
            .baseUrl(Environment.blobUrl("https://afmobile.blob.core.windows.net/"))
            .client(azureHttpClient)
            .build()
            .create(AzureClient::class.java)

    }

    fun getAzureClient() = azureClientLazy

    companion object
}
