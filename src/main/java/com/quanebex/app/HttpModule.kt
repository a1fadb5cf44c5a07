/*
 * Dagger module that builds the OkHttp client builder with fixed timeouts, a BASIC-level logging
 * interceptor writing through Timber, and a connectivity check that fails requests early.
 */
package com.quanebex.app

import com.quanebex.app.utils.InternetConnectionUtils
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

@Module
class HttpModule {

    private fun checkInternetAndProceed(app: App, chain: Interceptor.Chain): Response {
        // Throwing NoInternetException, an IOException, makes the call fail as a network error
        // before the request is sent.
        if (!InternetConnectionUtils.isDeviceConnectedToInternet(app)) {
            throw NoInternetException()
        }
        return chain.proceed(chain.request())
    }

    private fun logDebug(message: String) = Timber.i(message)

    /**
     * This provider is unscoped, so each injection gets a fresh builder. The logging interceptor
     * is added before the connectivity check, so it runs first.
     */
    @Provides
    fun provideOkHttpClientBuilder(context: App,
                                   loggingInterceptor: HttpLoggingInterceptor): OkHttpClient.Builder {
        return OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor { chain -> checkInternetAndProceed(context, chain) }
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
            HttpLoggingInterceptor { message -> logDebug(message) }
                    .apply { level = HttpLoggingInterceptor.Level.BASIC }
}
