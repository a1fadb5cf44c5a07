/*
 * Provides the Fitbit SDK over its own named client with FitbitInterceptor as a network
 * interceptor, so Fitbit calls carry Fitbit's headers rather than AFA tokens.
 */
package com.quanebex.app.injection

import com.quanebex.app.fitbitsdk.Fitbit
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient

@Module
class FitbitModule {

    @EnvironmentScope
    @Provides
    fun provideFitbit(@Named("Fitbit") fitbitHttpClient: OkHttpClient): Fitbit = Fitbit(fitbitHttpClient)

    @EnvironmentScope
    @Provides
    @Named("Fitbit")
    fun provideFitbitHttpClient(httpClientBuilder: OkHttpClient.Builder): OkHttpClient =
        httpClientBuilder.addNetworkInterceptor(FitbitInterceptor()).build()
}
