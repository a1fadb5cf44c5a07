/*
 * Sets up the Retrofit client for the Under Armour REST API and builds the MapMyFitness OAuth
 * login URL. The client is created on the first access of underArmour and is then reused, and it
 * sends every call through the OkHttpClient passed to the constructor. Its Gson instance registers
 * adapters for Joda DateTime and for both data source priority types. This lets the responses to
 * UnderArmourClient calls parse into those resource classes.
 */
package com.quanebex.app.uasdk

import android.net.Uri
import com.quanebex.app.Environment
import com.quanebex.afsdk.serializer.UTCDateTimeConverter
import com.quanebex.app.uasdk.serializer.DataSourcePrioritiesResourceSerializer
import com.quanebex.app.uasdk.serializer.DataSourcePriorityResourceSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class UA(uaHttpClient: OkHttpClient) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still build only one
     * Retrofit instance. The API endpoint goes through Environment.blobUrl, and relative paths
     * such as user/self resolve against whatever base that returns.
     */
    val underArmour: UnderArmourClient by lazy {
        // createWithScheduler(Schedulers.io()) makes each returned Single subscribe on the io
        // scheduler, so callers need no subscribeOn for the network call itself.
        Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(
                            DateTime::class.java,
                            UTCDateTimeConverter()
                        )
                        .registerTypeAdapter(
                            DataSourcePriorityResource::class.java,
                            DataSourcePriorityResourceSerializer()
                        )
                        .registerTypeAdapter(
                            DataSourcePrioritiesResource::class.java,
                            DataSourcePrioritiesResourceSerializer()
                        )
                        .create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .baseUrl(Environment.blobUrl(MMF_API_ENDPOINT_URL))
            .client(uaHttpClient)
            .build()
            .create(UnderArmourClient::class.java)
    }

    private inline fun <reified T> lazyClient(
        url: String,
        client: OkHttpClient,
        noinline gsonBuilder: () -> Gson
    ): Lazy<T> = lazy {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .baseUrl(url)
            .client(client)
            .build()
            .create(T::class.java)
    }

    companion object {
        const val MFF_SCHEMA = "uasdk"
        const val MFF_REDIRECT = "uasdkYOUR_CLIENT_ID"
        const val MMF_API_ENDPOINT_URL = "https://api.ua.com/v7.1/"
        const val MMF_OAUTH_ENDPOINT_URL = "https://www.mapmyfitness.com/v7.1/oauth2"

        private const val REDIRECT_POSTFIX = "://"
        /**
         * Adds :// to MFF_REDIRECT to form the value sent as redirect_uri by
         * getMapMyFitnessLoginUrl.
         */
        const val MFF_REDIRECT_URI = MFF_REDIRECT + REDIRECT_POSTFIX
        /**
         * Resolves to the OAuth endpoint plus /uacf/, so the path appended below gives
         * .../v7.1/oauth2/uacf/authorize.
         */
        private const val MMF_OAUTH_URL = "$MMF_OAUTH_ENDPOINT_URL/uacf/"

        /**
         * Builds an authorization-code request URL. appendQueryParameter encodes each value, so
         * the :// in the redirect URI is escaped inside the query.
         */
        fun getMapMyFitnessLoginUrl(): Uri {
            return Uri.parse(MMF_OAUTH_URL)
                .buildUpon()
                .appendPath("authorize")
                .appendQueryParameter("client_id", "YOUR_CLIENT_ID")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", MFF_REDIRECT_URI)
                .build()
        }
    }
}
