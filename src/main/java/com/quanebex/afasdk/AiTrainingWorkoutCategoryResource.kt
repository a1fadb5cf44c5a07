/*
 * Lists the categories a workout can belong to. Each constant's SerializedName gives the exact
 * text Gson reads and writes, so the JSON spelling differs from the Kotlin constant name.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

enum class AiTrainingWorkoutCategoryResource {

    @SerializedName("Base")
    BASE,

    @SerializedName("Burn")
    BURN,

    @SerializedName("Build")
    BUILD,

    @SerializedName("SmallGroupTraining")
    SMALL_GROUP_TRAINING,

    @SerializedName("PersonalTraining")
    PERSONAL_TRAINING,

    @SerializedName("GroupWarmup")
    GROUP_WARMUP,

    @SerializedName("Individual")
    INDIVIDUAL,

    @SerializedName("IndividualGenerated")
    INDIVIDUAL_GENERATED
}
