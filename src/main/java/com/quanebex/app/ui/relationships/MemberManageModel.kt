package com.quanebex.app.ui.relationships

import com.quanebex.app.domain.ClubMember
import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.utils.Exceptions

/**
 * The state of the manager.  It contains the [type] of
 * relationship to manage for a provided [ClubMember].
 *
 * Adding or changing a relationship also needs the [staff]
 * before the model is complete.
 */

data class MemberManageModel(
        val type: Type? = null,
        val member: ClubMember? = null,
        val staff: ClubStaff? = null
) {

    enum class Type {
        ADD, CHANGE, REMOVE
    }

    /**
     * ADD and CHANGE need a type, a member and a staff member. REMOVE needs only a type and a
     * member. For example, ADD with a member but no staff is incomplete.
     */
    fun isComplete(): Boolean {
        type ?: return false
        member ?: return false

        return when (type) {
            Type.ADD,
            Type.CHANGE
            -> staff != null
            Type.REMOVE -> true
        }
    }

    /**
     * If type or member is null, the report is made and then the !! below throws.
     */
    fun toComplete(): MemberManageCompleteModel {
        if (!isComplete()) {
            Exceptions.reportCrashMessage("member manage model is not complete")
        }

        return MemberManageCompleteModel(
            type = type!!,
            clubMember = member!!,
            staff = staff
        )
    }
}
