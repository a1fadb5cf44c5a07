/*
 * Retrofit interface for the group endpoints. Each call returns an RxJava Single or Completable,
 * which makes the HTTP request when subscribed.
 */
package com.quanebex.afasdk

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface GroupsClient {

    @POST("groups")
    fun createGroup(@Body group: GroupResource): Single<GroupResponse>

    @DELETE("groups/{id}")
    fun deleteGroup(@Path("id") groupId: Int): Completable

    @GET("groups/{id}")
    fun group(@Path("id") groupId: Int): Single<GroupResponse>

    @GET("users/{id}/groups")
    fun groups(@Path("id") userId: Int): Single<GroupsListResource>

    /**
     * The path id defaults to the body's own id, or to 0 when that id is null. A group with no id
     * therefore targets groups/0.
     */
    @PUT("groups/{id}")
    fun updateGroup(
            @Body group: GroupResource,
            @Path("id") groupId: Int = group.id ?: 0
    ): Single<GroupResponse>

}
