/*
 * Routes to the body-scan screens, each taking a container id that defaults to the main container.
 * Scans and verify-account are tagged with private back-stack names from EvoltStackNames, and each
 * removes the other's entry before starting. Scan results and verification code carry their data
 * through a wrapped model and push unnamed entries.
 */
package com.quanebex.app.ui.nav.routes

import androidx.fragment.app.FragmentManager
import com.quanebex.app.domain.BodyComposition
import com.quanebex.app.ui.evolt.EvoltScanResultsFragment
import com.quanebex.app.ui.evolt.EvoltScanResultsModel
import com.quanebex.app.ui.evolt.EvoltScansFragment
import com.quanebex.app.ui.evolt.account.EvoltAccountVerifyModel
import com.quanebex.app.ui.evolt.account.EvoltVerificationCodeFragment
import com.quanebex.app.ui.evolt.account.EvoltVerifyAccountFragment
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class EvoltRoutes(private val navManager: NavManager) {

    // region fragment routes

    fun showScanResults(
        bodyComposition: BodyComposition,
        containerResId: Int = R.id.container
    ) {
        // Pushed without a name, so if it sits above the scans entry, the inclusive pop of that
        // name in showVerifyAccount removes it as well.
        navManager.withArgs(EvoltScanResultsModel(bodyComposition))
            .startFragment(containerResId, EvoltScanResultsFragment())
    }

    fun showScans(
        containerResId: Int = R.id.container
    ) {
        // Scans and verify-account replace each other: each route pops the other's named entry,
        // inclusive, before pushing its own, so the two never stack. If getManager() returns null, the
        // named pop is skipped but the fragment still starts.
        navManager.getManager()
            ?.popBackStack(EvoltStackNames.VERIFY_ACCOUNT, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        navManager.setBackstackName(EvoltStackNames.SCANS)
            .startFragment(containerResId, EvoltScansFragment())
    }

    fun showVerificationCode(
        email: String,
        phoneNumber: String,
        containerResId: Int = R.id.container
    ) {
        navManager.withArgs(EvoltAccountVerifyModel(email, phoneNumber))
            .startFragment(containerResId, EvoltVerificationCodeFragment())
    }

    fun showVerifyAccount(
        containerResId: Int = R.id.container
    ) {
        navManager.getManager()
            ?.popBackStack(EvoltStackNames.SCANS, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        // Setting the name here is what lets a later showScans find and pop this entry.
        navManager.setBackstackName(EvoltStackNames.VERIFY_ACCOUNT)
            .startFragment(containerResId, EvoltVerifyAccountFragment())
    }

    // endregion fragment routes

    companion object {

        /**
         * Both names are used only inside this class, so each string must stay matched between its
         * pop and its set.
         */
        private object EvoltStackNames {
            const val SCANS = "fragment_stack_name_evolt_scans"
            const val VERIFY_ACCOUNT = "fragment_stack_name_evolt_account_input"
        }
    }
}
