/*
 * Dagger module that builds, once per environment scope, the SDK clients and the OkHttp clients
 * under them. The "Auth" client backs a separate AFA that AfaTokenProvider uses to fetch and
 * refresh tokens, so those token calls skip AuthInterceptor and AfAuthenticator. The "Afa" client
 * adds the client-id header, the bearer token and the refresh-on-challenge authenticator, all
 * driven by one token provider. The default AFA, the "AfaV5" AFA and AF share that "Afa" client,
 * while the unqualified client carries no interceptors.
 */
package com.quanebex.app.injection

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.TargetConfigResource
import com.quanebex.afasdk.TargetConfigValueAndEachResource
import com.quanebex.afasdk.TargetConfigValueAndUnitsResource
import com.quanebex.afasdk.TargetConfigValueResource
import com.quanebex.afasdk.TargetConfigWorkToRestResource
import com.quanebex.afsdk.AF
import com.quanebex.afsdk.SDK
import com.quanebex.afsdk.serializer.RuntimeTypeAdapterFactory
import com.quanebex.app.App
import com.quanebex.app.Environment
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.utils.AppUtils
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient

@Module
class AFModule {

    @EnvironmentScope
    @Provides
    fun provideAfa(environment: Environment, @Named("Afa") afaHttpClient: OkHttpClient): AFA {
        // Gson picks the TargetConfigResource subclass from the "dataType" JSON field. For
        // example, a value equal to WORK_TO_REST.typeName is built as
        // TargetConfigWorkToRestResource.
        val gsonFactory = RuntimeTypeAdapterFactory
            .of(TargetConfigResource::class.java, "dataType", true)
            .registerSubtype(TargetConfigWorkToRestResource::class.java,
                TargetConfigResource.DataType.WORK_TO_REST.typeName)
            .registerSubtype(TargetConfigValueAndUnitsResource::class.java,
                TargetConfigResource.DataType.INTEGER_VALUE_AND_UNITS.typeName)
            .registerSubtype(TargetConfigValueAndEachResource::class.java,
                TargetConfigResource.DataType.INTEGER_VALUE_AND_EACH.typeName)
            .registerSubtype(TargetConfigValueResource::class.java,
                TargetConfigResource.DataType.INTEGER_VALUE.typeName)

        val config = SDK.Config(environment.afaApiEndpoint.url, afaHttpClient)

        return AFA(config, GsonBuilder().registerTypeAdapterFactory(gsonFactory))
    }

    @EnvironmentScope
    @Provides
    @Named("AfaV5")
    fun provideAfaV5(environment: Environment, @Named("Afa") afaHttpClient: OkHttpClient): AFA {
        val gsonFactory = RuntimeTypeAdapterFactory
            .of(TargetConfigResource::class.java, "dataType", true)
            .registerSubtype(TargetConfigWorkToRestResource::class.java,
                TargetConfigResource.DataType.WORK_TO_REST.typeName)
            .registerSubtype(TargetConfigValueAndUnitsResource::class.java,
                TargetConfigResource.DataType.INTEGER_VALUE_AND_UNITS.typeName)
            .registerSubtype(TargetConfigValueAndEachResource::class.java,
                TargetConfigResource.DataType.INTEGER_VALUE_AND_EACH.typeName)
            .registerSubtype(TargetConfigValueResource::class.java,
                TargetConfigResource.DataType.INTEGER_VALUE.typeName)

        val config = SDK.Config(environment.afaApiV5Endpoint.url, afaHttpClient)

        return AFA(config, GsonBuilder().registerTypeAdapterFactory(gsonFactory))
    }

    @EnvironmentScope
    @Provides
    @Named("Auth")
    fun provideAuthAfa(environment: Environment, @Named("Auth") okHttpClient: OkHttpClient): AFA =
        AFA(SDK.Config(environment.afaApiEndpoint.url, okHttpClient))

    @EnvironmentScope
    @Provides
    @Named("Auth")
    fun provideAuthOkHttpClient(httpClientBuilder: OkHttpClient.Builder) =
        httpClientBuilder.addInterceptor(TokenLoggingInterceptor()).build()

    @EnvironmentScope
    @Provides
    @Named("Afa")
    fun provideAfaOkHttpClient(
        application: App,
        loginManager: LoginManager,
        @Named("Auth") authAfa: AFA,
        httpClientBuilder: OkHttpClient.Builder
    ): OkHttpClient {

        // AuthInterceptor and AfAuthenticator share this one provider, so both work on the same
        // synchronized refresh and the same stored token. The app version code is stamped on each
        // token it saves.
        val tokenProvider = AfaTokenProvider(loginManager, authAfa, AppUtils.getVersionCode(application))
        return httpClientBuilder
            .addNetworkInterceptor(HeaderInterceptor(apiKeyProvider = { loginManager.getClientId() }))
            .addNetworkInterceptor(AuthInterceptor(tokenProvider))
            .authenticator(AfAuthenticator(tokenProvider))
            .build()
    }

    /**
     * AF uses environment.apiEndpoint but shares the "Afa" client, so its calls carry the same auth
     * headers.
     */
    @EnvironmentScope
    @Provides
    fun provideAf(environment: Environment, @Named("Afa") afaHttpClient: OkHttpClient): AF =
        AF(SDK.Config(environment.apiEndpoint.url, afaHttpClient))


    /**
     * Any unqualified OkHttpClient request in this scope, such as AzureModule's blob clients, gets
     * this client without extra interceptors.
     */
    @EnvironmentScope
    @Provides
    fun provideOkHttpClient(httpClientBuilder: OkHttpClient.Builder): OkHttpClient = httpClientBuilder.build()
}
