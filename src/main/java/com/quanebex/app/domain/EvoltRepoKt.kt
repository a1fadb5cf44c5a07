/*
 * Converts between the SDK's resource types and the app's domain models. Body composition
 * resources become BodyComposition, with each optimal range mapped to OptimalRange, and
 * EvoltVerificationData becomes the resource that EvoltRepo.linkEvoltAccount sends.
 * EvoltRepo.bodyCompositions applies the BodyComposition mapping to every fetched entry before
 * merging the results with the stored list. Each mapping copies fields one to one by name, with no
 * checks or defaults.
 */
@file:JvmName("EvoltRepoKt")

package com.quanebex.app.domain

import com.quanebex.afasdk.BodyCompositionResource
import com.quanebex.afasdk.EvoltVerificationDataResource
import com.quanebex.afasdk.OptimalRangeResource

fun BodyCompositionResource.toModel() =
    BodyComposition(
        createdDateTime = createdDateTime,
        bioAge = bioAge,
        fitnessScore = fitnessScore,
        weightKg = weightKg,
        weightOptimalRange = weightOptimalRange.toModel(),
        leanBodyMassKg = leanBodyMassKg,
        leanBodyMassOptimalRange = leanBodyMassOptimalRange.toModel(),
        bodyFatPercentage = bodyFatPercentage,
        bodyFatPercentageOptimalRange = bodyFatPercentageOptimalRange.toModel(),
        skeletalMuscleMassKg = skeletalMuscleMassKg,
        skeletalMuscleMassKgOptimalRange = skeletalMuscleMassKgOptimalRange.toModel(),
        bodyFatMassKg = bodyFatMassKg,
        bodyFatMassKgOptimalRange = bodyFatMassKgOptimalRange.toModel(),
        totalBodyWaterKg = totalBodyWaterKg,
        totalBodyWaterKgOptimalRange = totalBodyWaterKgOptimalRange.toModel(),
        visceralFatMassKg = visceralFatMassKg,
        bwiScore = bwiScore
    )

fun OptimalRangeResource.toModel() =
    OptimalRange(min = min, max = max)

fun EvoltVerificationData.toResource() =
    EvoltVerificationDataResource(
        verificationCode = verificationCode,
        evoltEmail = evoltEmail,
        evoltPhoneNumber = evoltPhoneNumber
    )
