/*
 * Converts between SDK group resources and ClientGroup models, and maps AFA error responses to
 * typed group exceptions.
 */
@file:JvmName("ClientGroupRepoKt")

package com.quanebex.app.domain

import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afasdk.GroupResource

fun AfaErrorResponse.toClientGroupHttpException(): ClientGroupHttpException? {
	// Only the first reported code is checked; first() throws if the list is empty.
	val code = this.exceptions.first().code
	val type = ClientGroupHttpErrorType.findByCode(code)
	return type?.let { ClientGroupHttpException(it) }
}

fun GroupResource.toModel(): ClientGroup {
	return ClientGroup(
		id = id,
		name = name,
		members = users
	)
}

fun ClientGroup.toResource(): GroupResource {
	return GroupResource(
		id = id,
		name = name,
		users = members
	)
}
