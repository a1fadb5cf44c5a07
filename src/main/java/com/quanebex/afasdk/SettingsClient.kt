package com.quanebex.afasdk

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Settings client is used to retrieve various settings from the server.
 */
interface SettingsClient {

    /**
     * PLATFORM must stay a compile-time const because getVersionInfo puts it into its GET path,
     * and annotation arguments accept only constants. It is sent as the platform query value.
     */
    companion object {
        const val PLATFORM: String = "Android"
    }

    /**
     * Get app settings
     *
     * @returns single containing [SettingsResource]
     */
    @GET("settings")
    fun get(): Single<SettingsResource>

    /**
     * Get booking URL
     *
     * @returns single containing [UrlResource]
     */
    @GET("settings/bookingUrl")
    fun getBookingUrl(): Single<UrlResource>


    /**
     * Get version information for the given OS and app version
     *
     * @returns single containing [VersionInfoResource]
     */
    @GET("settings/version-info?platform=$PLATFORM")
    fun getVersionInfo(@Query("osVersion") osVersion: String, @Query("appVersion") appVersion: String): Single<VersionInfoResource>

}
