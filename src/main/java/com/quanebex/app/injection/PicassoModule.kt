/*
 * Dagger module that puts image loading and media streaming on the OkHttpClient qualified "Afa".
 * The Picasso instance is built from the builder provided here, with that client as its
 * downloader, and the builder carries the URI rewrite below.
 */
package com.quanebex.app.injection

import android.net.Uri
import com.quanebex.app.App
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient

@Module
class PicassoModule {
    /**
     * Unscoped, so each injection gets a fresh builder that can be configured further before
     * build.
     */
    @Provides
    fun providePicassoBuilder(context: App): Picasso.Builder {
        return Picasso.Builder(context)
            .indicatorsEnabled(false)
            .requestTransformer { request ->
                val builder = request.buildUpon()
                // Only spaces are encoded: "a b.png" becomes "a%20b.png", and every other
                // character is left as it is.
                val newUri = request.uri.toString().replace(" ", "%20")
                builder.setUri(Uri.parse(newUri)).build()
            }
    }

    @EnvironmentScope
    @Named("Af")
    @Provides
    fun provideDataSourceFactory(
        context: App,
        @Named("Afa") client: OkHttpClient

    ): OkHttpDataSourceFactory {
        // The user agent comes from the app context and this fixed application name.
        return OkHttpDataSourceFactory(client, Util.getUserAgent(context, "com.quanebex.app"))
    }

    @EnvironmentScope
    @Named("Af")
    @Provides
    fun providePicasso(
        context: App,
        @Named("Afa") client: OkHttpClient,
        picassoBuilder: Picasso.Builder
    ): Picasso = picassoBuilder.downloader(OkHttp3Downloader(client)).build()
}
