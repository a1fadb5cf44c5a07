/*
 * Builds a Retrofit-backed FitbitClient the first time user is read, using the supplied
 * OkHttpClient, a base URL from Environment.blobUrl for the API endpoint, and a Gson that knows
 * DateTime and UserResource. Calls on that client return RxJava Singles that subscribe on the io
 * scheduler. The companion builds the OAuth authorize URL from the endpoint and redirect
 * constants.
 */
package com.quanebex.app.fitbitsdk

import android.net.Uri
import com.quanebex.app.Environment
import com.quanebex.afsdk.serializer.UTCDateTimeConverter
import com.quanebex.app.fitbitsdk.serializer.UserResourceSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class Fitbit(fitbitHttpClient: OkHttpClient) {

    val user: FitbitClient
        get() = userDelegate.value

    /**
     * Nothing is built until user is first read: the Gson lambda and the Retrofit build run then,
     * and the same client is reused on every later read.
     */
    private val userDelegate = lazyClient<FitbitClient>(
            Environment.blobUrl(FITBIT_API_ENDPOINT_URL),
            fitbitHttpClient
    ) {
        GsonBuilder()
                .registerTypeAdapter(DateTime::class.java, UTCDateTimeConverter())
                .registerTypeAdapter(UserResource::class.java, UserResourceSerializer())
                .create()
    }

    /**
     * The function must be reified so that T::class.java works, and gsonBuilder must be
     * crossinline because it is called inside the deferred lazy lambda.
     */
    private inline fun <reified T : Any> lazyClient(url: String, client: OkHttpClient, crossinline gsonBuilder: () -> Gson): Lazy<T> =
            lazy<T> {
                Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(gsonBuilder()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                        .baseUrl(url)
                        .client(client)
                        .build()
                        .create(T::class.java)
            }

    companion object {

        fun getFitbitLoginUrl(): Uri =
                Uri.parse(FITBIT_OAUTH_ENDPOINT_URL).buildUpon()
                        .appendPath("authorize")
                        .appendQueryParameter("client_id", "YOUR_FITBIT_CLIENT_ID")
                        .appendQueryParameter("response_type", "code")
                        .appendQueryParameter("redirect_uri", FITBIT_REDIRECT)
                        .appendQueryParameter("prompt", "login consent")
                        .appendQueryParameter("scope", "activity settings profile")
                        .build()

        const val FITBIT_URL = "https://www.fitbit.com"
        const val FITBIT_SCHEMA = "gymapp.mobile"
        const val FITBIT_API_ENDPOINT_URL = "https://api.fitbit.com/1/"
        const val FITBIT_OAUTH_ENDPOINT_URL = "$FITBIT_URL/oauth2"
        private const val REDIRECT_POSTFIX = "://fitbit"
        const val FITBIT_REDIRECT = FITBIT_SCHEMA + REDIRECT_POSTFIX
    }

}
