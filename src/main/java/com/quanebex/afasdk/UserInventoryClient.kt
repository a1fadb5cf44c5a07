/*
 * Retrofit interface that fetches a user's inventory, filtered by the session types sent as query
 * parameters.
 */
package com.quanebex.afasdk

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserInventoryClient {
    /**
     * Each list element is sent as its own SessionTypes query parameter, and omitting types from
     * Kotlin requests all three kinds.
     */
    @GET("users/{userId}/inventory")
    fun inventory(
            @Path("userId") userId: String,
            @Query("SessionTypes") types: List<String> = INVENTORY_ALL_TYPES
    ): Single<InventoryResource>

    companion object {
        val INVENTORY_ALL_TYPES = listOf(GROUP_TRAINING_SERIALIZED_NAME,
                SMALL_GROUP_TRAINING_SERIALIZED_NAME,
                PERSONAL_TRAINING_SERIALIZED_NAME)
        val INVENTORY_GROUP_TRAINING = listOf(GROUP_TRAINING_SERIALIZED_NAME,
                SMALL_GROUP_TRAINING_SERIALIZED_NAME)
        val INVENTORY_PERSONAL_TRAINING = listOf(PERSONAL_TRAINING_SERIALIZED_NAME)
    }
}
