/*
 * Builds two OkHttpClients from the injected builder and a UA wrapper around each. The "UAAuth"
 * pair adds only the fixed headers. The "UnderArmour" pair also attaches the stored token and,
 * through UAAuthenticator, refreshes it using the "UAAuth" wrapper.
 */
package com.quanebex.app.injection

import com.quanebex.afsdk.AF
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.uasdk.UA
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient

@Module
class UnderArmourModule {

    @EnvironmentScope
    @Provides
    fun provideUa(@Named("UnderArmour") uaHttpClient: OkHttpClient): UA = UA(uaHttpClient)

    @EnvironmentScope
    @Provides
    @Named("UnderArmour")
    fun provideUnderArmourHttpClient(
        loginManager: LoginManager,
        af: AF,
        @Named("UAAuth") ua: UA,
        httpClientBuilder: OkHttpClient.Builder
    ): OkHttpClient {
        return httpClientBuilder
            .addInterceptor(UAHeaderInterceptor())
            .addNetworkInterceptor(UAInterceptor(loginManager))
            .authenticator(UAAuthenticator(loginManager, af, ua))
            .build()
    }

    @EnvironmentScope
    @Provides
    @Named("UAAuth")
    fun provideAuthUa(@Named("UAAuth") uaHttpClient: OkHttpClient): UA = UA(uaHttpClient)

    @EnvironmentScope
    @Provides
    @Named("UAAuth")
    fun provideAuthHttpClient(httpClientBuilder: OkHttpClient.Builder): OkHttpClient = httpClientBuilder
        .addInterceptor(UAHeaderInterceptor())
        .build()
}
