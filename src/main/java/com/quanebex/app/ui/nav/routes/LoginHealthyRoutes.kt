/*
 * Drives the sign-in, account verification and prospect sign-up screens, all inside
 * R.id.container. Most routes use navManager's chained withArgs and startFragment calls. Several
 * work on the FragmentManager from getManager() directly, and some of those first clear the back
 * stack so that the new screen replaces the container with nothing under it. The verify-by-email,
 * verify-by-phone and choose-verify-type screens are pushed under fixed back stack names, and the
 * popTo methods use those same names to return to them. Prospect screens live in the nested
 * ProspectNewRoutes, built on the same navManager.
 */
package com.quanebex.app.ui.nav.routes

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.Optional
import com.quanebex.app.domain.UserInvitation
import com.quanebex.app.domain.VerificationMethod
import com.quanebex.app.domain.VerificationType
import com.quanebex.app.ui.login.healthy.AppInvitationFragment
import com.quanebex.app.ui.login.healthy.ExistingEmail
import com.quanebex.app.ui.login.healthy.LoginFragment
import com.quanebex.app.ui.login.healthy.PasswordFragment
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import com.quanebex.app.ui.login.healthy.WelcomeFragment
import com.quanebex.app.ui.login.healthy.account.ChoiceVerifyTypeFragment
import com.quanebex.app.ui.login.healthy.account.CreateAccountFragment
import com.quanebex.app.ui.login.healthy.account.EnterCodeFragment
import com.quanebex.app.ui.login.healthy.account.EnterCodeModel
import com.quanebex.app.ui.login.healthy.account.MemberToCreate
import com.quanebex.app.ui.login.healthy.account.RelinkMembershipFragment
import com.quanebex.app.ui.login.healthy.account.RelinkMembershipModel
import com.quanebex.app.ui.login.healthy.account.SuccessFragment
import com.quanebex.app.ui.login.healthy.account.VerifyByEmailFragment
import com.quanebex.app.ui.login.healthy.account.VerifyByKeyfobFragment
import com.quanebex.app.ui.login.healthy.account.VerifyByPhoneFragment
import com.quanebex.app.ui.login.healthy.account.VerifyNameOrDobFragment
import com.quanebex.app.ui.login.healthy.account.VerifyNameOrDobModel
import com.quanebex.app.ui.login.healthy.account.VerifyTextOrCallFragment
import com.quanebex.app.ui.login.healthy.account.VerifyTextOrCallModel
import com.quanebex.app.ui.login.healthy.prospect.ChooseClubFragment
import com.quanebex.app.ui.login.healthy.prospect.CreateProspectAccountFragment
import com.quanebex.app.ui.login.healthy.prospect.CreateProspectAccountModel
import com.quanebex.app.ui.login.healthy.prospect.ProspectInputNameFragment
import com.quanebex.app.ui.nav.NavManager
import com.quanebex.app.utils.kotlin.popToRoot
import com.quanebex.app.utils.kotlin.putObject
import com.vi.datasdk.R

class LoginHealthyRoutes(private val navManager: NavManager) {

    companion object {

        /**
         * Each name is set by a show method through setBackstackName and looked up by the matching
         * popTo method, so both must use the same constant. popBackStack with a name that matches
         * no entry pops nothing.
         */
        private const val BS_NAME_VERIFY_BY_EMAIL = "fragment_stack_name_verify_by_email"
        private const val BS_NAME_VERIFY_BY_PHONE = "fragment_stack_name_verify_by_phone"
        private const val BS_NAME_CHOICE_VERIFY_TYPE = "fragment_stack_name_choice_verify_type"

    }

    /**
     * Built with the same navManager instance this class holds.
     */
    val prospectRoutes: ProspectNewRoutes = ProspectNewRoutes(navManager)

    fun showAppInvitation(userInvitation: UserInvitation) {
        navManager
            .withArgs(userInvitation)
            .startFragment(R.id.container, AppInvitationFragment())
    }

    /**
     * Flag 0, without POP_BACK_STACK_INCLUSIVE, pops every entry above the named one but keeps
     * that entry, so the verify-by-email screen is on top again. If getManager() returns null,
     * nothing happens.
     */
    fun popToVerifyByEmail() {
        navManager.getManager()?.popBackStack(BS_NAME_VERIFY_BY_EMAIL, 0)
    }

    fun popToVerifyByPhone() {
        navManager.getManager()?.popBackStack(BS_NAME_VERIFY_BY_PHONE, 0)
    }

    fun popToVerifyType() {
        navManager.getManager()?.popBackStack(BS_NAME_CHOICE_VERIFY_TYPE, 0)
    }

    fun popToWelcome() {
        // A null name with the inclusive flag pops every back stack entry.
        navManager.getManager()?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The replace is not added to the back stack, so WelcomeFragment becomes the root and back
        // has no entry to return to.
        navManager.getManager()?.beginTransaction()?.replace(R.id.container, WelcomeFragment())?.commit()
    }

    fun showChoiceVerifyType(verifyUserMode: VerifyUserMode = VerifyUserMode()) {
        // In relink mode the screen replaces the container directly, with no back stack name or
        // transition, so popToVerifyType cannot return to this instance. Otherwise it is pushed
        // under BS_NAME_CHOICE_VERIFY_TYPE.
        if (verifyUserMode.relinkMode) {
            val fragment = ChoiceVerifyTypeFragment().apply { arguments = Bundle().apply { putObject(verifyUserMode) } }
            navManager.getManager()?.beginTransaction()?.replace(R.id.container, fragment)?.commit()
        } else {
            navManager
                .setBackstackName(BS_NAME_CHOICE_VERIFY_TYPE)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .withArgs(verifyUserMode)
                .startFragment(
                    R.id.container,
                    ChoiceVerifyTypeFragment()
                )
        }
    }

    fun showCreateAccount(member: MemberToCreate) {
        val fragment = CreateAccountFragment()
        // The whole back stack is cleared before the account screen replaces the container, so
        // back cannot lead into the verification screens that came before.
        navManager.getManager()?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragment.arguments = Bundle().apply { putObject(member) }
        navManager.getManager()?.beginTransaction()?.replace(R.id.container, fragment)?.commit()
    }

    fun showEnterCode(
        recipient: String,
        verificationType: VerificationType,
        verifyUserMode: VerifyUserMode,
        verificationMethod: VerificationMethod) {
        navManager
            .withArgs(
                EnterCodeModel(
                    recipient,
                    verificationType,
                    verifyUserMode,
                    verificationMethod
                )
            )
            .startFragment(R.id.container, EnterCodeFragment())
    }

    /**
     * Order matters here. popToWelcome first leaves WelcomeFragment as the only screen, and
     * showLogin then opens login over it with the given email.
     */
    fun resetToLogin(existingEmail: ExistingEmail = ExistingEmail()) {
        popToWelcome()
        showLogin(existingEmail)
    }

    fun showLogin(existingEmail: ExistingEmail = ExistingEmail()) {
        navManager
            .withArgs(existingEmail)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .popToBackStack()
            .startFragment(R.id.container, LoginFragment())
    }

    fun showRelinkMembership(lastName: String?, keyfob: String?, verifyUserMode: VerifyUserMode) {
        val fragment = RelinkMembershipFragment()
        // Uses the popToRoot extension rather than the inclusive pop used by popToWelcome and
        // showCreateAccount, then replaces the container with the relink screen.
        navManager.getManager()?.popToRoot()
        // lastName and keyfob may be null; they go into RelinkMembershipModel together with
        // verifyUserMode.
        fragment.arguments =
            Bundle().apply {
                putObject(
                    RelinkMembershipModel(
                        lastName,
                        keyfob,
                        verifyUserMode
                    )
                )
            }
        navManager.getManager()?.beginTransaction()?.replace(R.id.container, fragment)?.commit()
    }

    /**
     * The Optional itself is the fragment argument, not the string inside it.
     */
    fun showPassword(email: Optional<String>) {
        navManager.withArgs(email).startFragment(R.id.container, PasswordFragment())
    }

    fun showSuccess(user: User) {
        // Unlike showCreateAccount, the back stack is not cleared here; the success screen only
        // replaces the container, without a back stack entry.
        val fragment = SuccessFragment()
        fragment.arguments = Bundle().apply { putObject(user) }
        navManager.getManager()?.beginTransaction()?.replace(R.id.container, fragment)?.commit()
    }

    fun showVerifyByEmail(verifyUserMode: VerifyUserMode) {
        navManager
            .setBackstackName(BS_NAME_VERIFY_BY_EMAIL)
            .withArgs(verifyUserMode)
            .startFragment(R.id.container, VerifyByEmailFragment())
    }

    /**
     * No back stack name is set, so no popTo method targets this screen.
     */
    fun showVerifyByKeyfob(verifyUserMode: VerifyUserMode = VerifyUserMode()) {
        navManager.withArgs(verifyUserMode).startFragment(R.id.container, VerifyByKeyfobFragment())
    }

    /**
     * Pushed under BS_NAME_VERIFY_BY_PHONE, so popToVerifyByPhone can come back to it from screens
     * opened after it.
     */
    fun showVerifyByPhone(verifyUserMode: VerifyUserMode) {
        navManager
            .setBackstackName(BS_NAME_VERIFY_BY_PHONE)
            .withArgs(verifyUserMode)
            .startFragment(R.id.container, VerifyByPhoneFragment())
    }

    fun showVerifyNameOrDob(keyfob: String, verifyUserMode: VerifyUserMode) {
        navManager
            .withArgs(
                VerifyNameOrDobModel(
                    keyfob,
                    verifyUserMode
                )
            )
            .startFragment(R.id.container, VerifyNameOrDobFragment())
    }

    fun showVerifyTextOrCall(phoneNumber: String, verifyUserMode: VerifyUserMode) {
        navManager
            .withArgs(
                VerifyTextOrCallModel(
                    phoneNumber,
                    verifyUserMode
                )
            )
            .startFragment(R.id.container, VerifyTextOrCallFragment())
    }

    /**
     * Holds the prospect sign-up routes and is reached through prospectRoutes.
     */
    class ProspectNewRoutes(private val navManager: NavManager) {

        /**
         * Like showLogin, calls popToBackStack before starting the screen, and passes no
         * arguments.
         */
        fun showChooseClub() {
            navManager
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .popToBackStack()
                .startFragment(R.id.container, ChooseClubFragment())
        }

        fun showCreateProspectAccount(
            firstName: String,
            lastName: String,
            afNumber: String) {
            navManager
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .withArgs(
                    CreateProspectAccountModel(
                        firstName,
                        lastName,
                        afNumber
                    )
                )
                .startFragment(R.id.container, CreateProspectAccountFragment())
        }

        /**
         * The plain afNumber string is the whole argument; the same value is one of the three
         * fields showCreateProspectAccount packs into CreateProspectAccountModel.
         */
        fun showProspectInputName(afNumber: String) {
            navManager
                .withArgs(afNumber)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .startFragment(R.id.container, ProspectInputNameFragment())
        }

    }

}
