/*
 * Converts verification models between the app's domain classes and the AFA SDK resources, in both
 * directions. It also maps an AFA error response to a VerificationHttpException.
 */
@file:JvmName("VerificationRepoKt")

package com.quanebex.app.domain

import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afasdk.RequestCodeResource
import com.quanebex.afasdk.RequestCodeResourceResponse
import com.quanebex.afasdk.ValidatedMemberResource
import com.quanebex.afasdk.ValidationCodeResource
import com.quanebex.afasdk.ValidationKeyfobResource
import com.quanebex.afasdk.ValidationResponseResource
import com.quanebex.afasdk.VerificationTypeResource

internal fun RequestCodeResourceResponse.toModel() = RequestCodeResponse(
    status = status
)

internal fun RequestCode.toResource(): RequestCodeResource
    = RequestCodeResource(
        verificationType = verificationType.toResource(),
        recipient = recipient
    )

/**
 * Only the first entry in exceptions is read: its code picks the VerificationErrorType and its
 * info is attached. An empty list or an unknown code returns null.
 */
internal fun AfaErrorResponse.toVerificationHttpException(): VerificationHttpException?
    = VerificationErrorType.findByCode(exceptions.firstOrNull()?.code)?.let {
        VerificationHttpException(it).also { ex ->
            ex.verificationErrorInfo = exceptions.firstOrNull()?.info
        }
    }

/**
 * A validation reply is reduced to its member, so callers never see the wrapper.
 */
internal fun ValidationResponseResource.toModel() = member.toModel()

internal fun ValidatedMemberResource.toModel(): ValidatedMember
    = ValidatedMember(
        memberId = memberId,
        userId = userId,
        firstName = firstName,
        lastName = lastName,
        email = email,
        keyfob = keyFob
)

/**
 * The when has no else branch, so a new VerificationType case will not compile until it is mapped
 * here.
 */
internal fun VerificationType.toResource(): VerificationTypeResource
    = when (this) {
        VerificationType.SMS -> VerificationTypeResource.SMS
        VerificationType.CALL -> VerificationTypeResource.CALL
        VerificationType.EMAIL -> VerificationTypeResource.EMAIL
    }

internal fun ValidationCode.toResource(): ValidationCodeResource
    = ValidationCodeResource(
        verificationCode = verificationCode,
        verificationType = verificationType.toResource(),
        recipient = recipient
    )

internal fun ValidationKeyfob.toResource(): ValidationKeyfobResource
    = ValidationKeyfobResource(
        keyfob = keyfob,
        lastName = lastName,
        dateOfBirth = dateOfBirth
    )
