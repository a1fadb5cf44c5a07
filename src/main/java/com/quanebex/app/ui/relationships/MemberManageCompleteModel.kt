package com.quanebex.app.ui.relationships

import com.quanebex.app.domain.ClubMember
import com.quanebex.app.domain.ClubStaff

/**
 * Represents the result that can be handled by the caller. When we
 * change the trainer relationship of a member.
 */
data class MemberManageCompleteModel(
        val type: MemberManageModel.Type,
        val clubMember: ClubMember,
        val staff: ClubStaff? = null
) {
    companion object {
        /**
         * Removal needs no staff member, so staff stays null.
         */
        fun forRemoval(clubMember: ClubMember): MemberManageCompleteModel {
            return MemberManageCompleteModel(
                type = MemberManageModel.Type.REMOVE,
                clubMember = clubMember
            )
        }
    }
}
