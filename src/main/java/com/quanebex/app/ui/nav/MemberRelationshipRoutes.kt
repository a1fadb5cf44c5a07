/*
 * Maps member and club-staff screens to NavManager calls. Each method stores its models as
 * arguments on the shared NavManager, then either replaces the main container with a fragment or
 * shows a dialog. Because arguments live on the NavManager, each call sets them right before
 * starting its screen.
 */
package com.quanebex.app.ui.nav

import androidx.fragment.app.FragmentManager
import com.quanebex.app.domain.ClubMember
import com.quanebex.app.ui.relationships.ClubMembersFragment
import com.quanebex.app.ui.relationships.ClubStaffFragment
import com.quanebex.app.ui.relationships.MemberDetailsFragment
import com.quanebex.app.ui.relationships.MemberManageCompleteModel
import com.quanebex.app.ui.relationships.MemberManageModel
import com.quanebex.app.ui.relationships.RelationshipsManagerFragment
import com.vi.datasdk.R

class MemberRelationshipRoutes(
    private val navManager: NavManager,
) {

    fun openMemberDetails(model: MemberManageModel, clubMember: ClubMember) {
        navManager.withArgs(model, clubMember).startFragment(R.id.container, MemberDetailsFragment())
    }

    fun showRelationshipsManager(model: MemberManageCompleteModel, popBackStack: Boolean = false) {
        // When popBackStack is true, this lambda runs on the dialog's fragment manager just before
        // the dialog is shown, popping the top back stack entry.
        val action: (FragmentManager) -> Unit = { manager -> manager.popBackStack() }
        val manager = navManager.withArgs(model)
        (if (popBackStack) manager.setBackStackAction(action) else manager)
            .showDialog(
                RelationshipsManagerFragment(),
            )
    }

    fun showClubMembers(model: MemberManageModel = MemberManageModel()) {
        navManager.withArgs(model).startFragment(R.id.container, ClubMembersFragment())
    }

    fun showClubStaff(model: MemberManageModel) {
        navManager.withArgs(model).startFragment(R.id.container, ClubStaffFragment())
    }
}
