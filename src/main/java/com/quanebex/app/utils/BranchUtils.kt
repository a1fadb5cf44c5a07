/*
 * Bridges invitation data and Branch links: buildShareLink serialises a user's membership fields
 * into link parameters under membershipInfo, and parseInvitation reads the same shape back from
 * the referring params into a UserInvitation. Both share one lazily created Gson, and parse
 * problems are reported to Crashlytics and Exceptions rather than thrown.
 */
package com.quanebex.app.utils

import android.content.Context
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.UserInvitation
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.branch.referral.BranchShortLinkBuilder
import org.json.JSONObject

object BranchUtils {

    /**
     * Created on first use and reused in both directions.
     */
    private val gson = lazy { Gson() }

    private fun reportError(message: String) {
        val throwable = Throwable(message)
        AfCrashlytics.recordException(throwable)
        Exceptions.reportCrashMessage(message)
    }

    private fun buildInvitationParams(user: User): InvitationParams {
        return InvitationParams(
            membershipInfo = MembershipInfo(
                firstName = user.firstName,
                lastName = user.lastName,
                email = user.email,
                keyfob = user.membership?.keyfob
            )
        )
    }

    fun parseInvitation(referringParams: JSONObject): UserInvitation? {
        // Only params whose ~feature is invite are parsed; buildShareLink sets that same feature,
        // so the two sides match.
        if (referringParams.optString("~feature") != "invite") {
            return null
        }
        return try {
            // Gson maps the whole params object and ignores keys other than membershipInfo; an
            // invalid invitation is still returned after reporting, while a parse exception gives
            // null.
            gson.value.fromJson(referringParams.toString(), InvitationParams::class.java).toUserInvitation().also { invitation ->
                if (!invitation.isValid()) {
                    reportError("Error while parsing the invite params. It must have a valid last name and keyfob. Invite params: $referringParams")
                }
            }
        } catch (jsonException: Exception) {
            reportError("Error while parsing the invite params. Must be a valid json. Invite params: $referringParams")
            null
        }
    }

    fun buildShareLink(context: Context, user: User, sendViaEmail: Boolean): BranchShortLinkBuilder {
        return BranchShortLinkBuilder(context)
            .setChannel(if (sendViaEmail) "email" else "sms")
            .setStage("clients_screen")
            .setFeature("invite")
            .setParameters(JSONObject(gson.value.toJson(buildInvitationParams(user))))
            .addTag("afm")
    }

    private data class InvitationParams(
        @SerializedName("membershipInfo")
        private val membershipInfo: MembershipInfo?
    ) {

        fun toUserInvitation(): UserInvitation {
            return UserInvitation(
                lastName = membershipInfo?.lastName,
                firstName = membershipInfo?.firstName,
                email = membershipInfo?.email,
                keyfob = membershipInfo?.keyfob
            )
        }

    }

    /**
     * Field names are fixed by SerializedName so the JSON keys stay the same on both the writing
     * and the reading side.
     */
    private data class MembershipInfo(
        @SerializedName("firstName")
        val firstName: String?,
        @SerializedName("lastName")
        val lastName: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("keyfob")
        val keyfob: String?
    )

}
