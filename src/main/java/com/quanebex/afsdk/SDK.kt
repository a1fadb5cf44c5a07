/*
 * Builds, for each subclass, one Gson and one Retrofit client from a base URL and an OkHttp
 * client. The init block finishes the caller's GsonBuilder with Joda date adapters and a
 * PatchResource serializer, then hands that Gson to Retrofit so bodies use the same rules.
 */
package com.quanebex.afsdk

import com.quanebex.afsdk.patch.PatchResource
import com.quanebex.afsdk.patch.serialize
import com.quanebex.afsdk.serializer.UTCDateConverter
import com.quanebex.afsdk.serializer.UTCDateTimeConverter
import com.quanebex.afsdk.serializer.UTCLocalDateTimeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSerializer
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base class inherited by each SDK.
 *
 */
abstract class SDK(config: SDK.Config, gsonBuilder: GsonBuilder = GsonBuilder()) {
    data class Config(val baseUrl: String, val okHttpClient: OkHttpClient)

    val retrofit: Retrofit
    val gson: Gson

    init {
        // Gson must be built first because the Retrofit converter factory below takes it.
        gson = gsonBuilder.
                registerTypeAdapter(DateTime::class.java, UTCDateTimeConverter()).
                registerTypeAdapter(LocalDate::class.java, UTCDateConverter()).
                registerTypeAdapter(LocalDateTime::class.java, UTCLocalDateTimeConverter()).
                registerTypeHierarchyAdapter(PatchResource::class.java, JsonSerializer<PatchResource> { patchResource, _, _ ->
                    Gson().toJsonTree(patchResource.serialize())
                }).
                create()

        // RxJava2 calls subscribe on the io scheduler by default.
        retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(config.baseUrl)
                .client(config.okHttpClient)
                .build()
    }
}
