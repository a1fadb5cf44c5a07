/*
 * Combines the AFA groups client with an in-memory change-tracking store so group reads can come
 * from cache or from the server. With CACHED_PREFERRED, fetches return what the store holds and
 * call the server only when the store has nothing for that key, and server results are written
 * back. Create and delete clear the whole store on success, while update replaces one entry.
 * Create and update also turn HTTP error bodies into a ClientGroupHttpException when the error
 * code is known.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afasdk.GroupResource
import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.ui.framework.findHttpException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class ClientGroupRepo(
	private val afa: AFA,
	private val clientGroupStore: ChangeTrackingCompoundKeyMemoryDataStore<Int, ClientGroup, Int>
) {

	fun changesPublisher(): PublishSubject<DataStoreEvent<ClientGroup?>> {
		return clientGroupStore.publisher
	}

	fun createGroup(name: String, members: List<Int>): Completable {
		// Clearing the store after a create means the next cached fetch goes to the server and
		// sees the new group.
		return afa.groupsClient.createGroup(
			GroupResource(
				name = name,
				users = members
			)
		).doOnSuccess { clientGroupStore.clear() }
			.onErrorResumeNext { t ->
				val httpException = t.findHttpException()
				if (httpException != null) {
					// A missing body or a parse failure yields null through runCatching, so the
					// original throwable is passed on unchanged.
					val error = runCatching { afa.gson.fromJson(
						httpException.response()?.errorBody()?.string(),
						AfaErrorResponse::class.java
					) }.getOrNull()

					if (error != null) {
						// An unknown error code falls back to the HTTP exception itself, not to
						// the throwable that wrapped it.
						Single.error(error.toClientGroupHttpException() ?: httpException)
					} else {
						Single.error(t)
					}
				} else {
					Single.error(t)
				}
			}.ignoreElement()
	}

	fun fetchGroup(
		groupId: Int,
		cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
	): Single<ClientGroup> {
		@Suppress("UnnecessaryVariable")
		val localMaybe = clientGroupStore.get(groupId)
		// Built up front but subscribed only when chosen; a group without an id is returned but
		// not cached.
		val remoteSingle =
			afa.groupsClient.group(groupId).map { it.group.toModel() }.doOnSuccess { group ->
				group.id?.let { clientGroupStore.set(it, group) }
			}

		return when (cachePolicy) {
			CachePolicy.CACHED_PREFERRED -> localMaybe.switchIfEmpty(remoteSingle)
			else -> remoteSingle
		}
	}

	fun fetchGroups(
		userId: Int,
		cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
	): Single<List<ClientGroup>> {
		@Suppress("UnnecessaryVariable")
		val localMaybe = clientGroupStore.getMany(userId).map { it.toList() }
		val remoteSingle =
			afa.groupsClient.groups(userId).map { it.groups }.map { groups -> groups.map { it.toModel() } }
				.doOnSuccess { groups ->
					clientGroupStore.setMany(userId, groups)
				}

		return when (cachePolicy) {
			CachePolicy.CACHED_PREFERRED -> localMaybe.switchIfEmpty(remoteSingle)
			else -> remoteSingle
		}
	}

	fun updateGroup(group: ClientGroup): Completable {
		return afa.groupsClient.updateGroup(group.toResource())
			.map { it.group.toModel() }
			.doOnSuccess { store -> clientGroupStore.set(store.requiredId, store) }
			.onErrorResumeNext { t ->
				val httpException = t.findHttpException()
				if (httpException != null) {
					val error = runCatching { afa.gson.fromJson(
						httpException.response()?.errorBody()?.string(),
						AfaErrorResponse::class.java
					) }.getOrNull()

					if (error != null) {
						Single.error(error.toClientGroupHttpException() ?: httpException)
					} else {
						Single.error(t)
					}
				} else {
					Single.error(t)
				}
			}.ignoreElement()
	}

	fun deleteGroup(group: ClientGroup): Completable {
		// Delete drops every cached group, not just this one.
		return afa.groupsClient.deleteGroup(group.requiredId).doOnComplete {
			clientGroupStore.clear()
		}
	}
}
