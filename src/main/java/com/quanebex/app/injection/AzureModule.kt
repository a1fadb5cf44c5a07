/*
 * Provides both blob SDK clients in environment scope. Each is built over the unqualified
 * OkHttpClient, so blob calls get no AFA auth headers.
 */
package com.quanebex.app.injection

import com.quanebex.app.afblobsdk.AFBlob
import com.quanebex.app.afmobileblobsdk.AFMobileBlob
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class AzureModule {

    @EnvironmentScope
    @Provides
    fun provideBlob(httpClient: OkHttpClient): AFBlob = AFBlob(httpClient)

    @EnvironmentScope
    @Provides
    fun provideMobileBlob(azureHttpClient: OkHttpClient): AFMobileBlob = AFMobileBlob(azureHttpClient)
}
