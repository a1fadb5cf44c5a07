/*
 * Converts the blob SDK resource types into DeprecationInfo and CountryDeprecationInfo models,
 * copying each field as is.
 */
@file:JvmName("DeprecationRepoKt")

package com.quanebex.app.domain

import com.quanebex.app.afmobileblobsdk.CountryDeprecationInfo
import com.quanebex.app.afmobileblobsdk.CountryDeprecationResource
import com.quanebex.app.afmobileblobsdk.DeprecationInfo
import com.quanebex.app.afmobileblobsdk.DeprecationInfoResource

/**
 * Maps country entries in list order, which decides which region fetchDeprecationInfo matches
 * first.
 */
fun DeprecationInfoResource.toModel() : DeprecationInfo {
    return DeprecationInfo(global, countries.map { it.toModel() })
}

fun CountryDeprecationResource.toModel(): CountryDeprecationInfo {
    return CountryDeprecationInfo(region, startDate, endDate)
}
