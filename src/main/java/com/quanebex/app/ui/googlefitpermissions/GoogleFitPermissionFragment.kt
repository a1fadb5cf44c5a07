/*
 * Dialog that asks for activity recognition permission and Google Fit sign-in, then reports the
 * outcome to its target fragment through onActivityResult. On first attach the presenter calls
 * requestPermission, which hands both request codes to GoogleFitWrapper. The runtime-permission
 * answer comes back in onRequestPermissionsResult and the sign-in answer in onActivityResult.
 * Every path ends in onPermissionGranted or onPermissionDenied, which show a toast, forward
 * RESULT_OK or RESULT_CANCELED with targetRequestCode, and dismiss the dialog.
 */
package com.quanebex.app.ui.googlefitpermissions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.RuntimePermissionUtils
import com.quanebex.app.utils.kotlin.requiredContext
import javax.inject.Inject

class GoogleFitPermissionFragment : BehaviorDialogFragment(),
    GoogleFitPermissionPresenter.View,
    ScreenScopeInjectorBehavior.Injector<GoogleFitPermissionComponent>,
    DefaultScrollBehavior {

    @Inject
    lateinit var presenter: GoogleFitPermissionPresenter
    @Inject
    lateinit var googleFitWrapper: GoogleFitWrapper

    /**
     * The presenter is handed over as a lambda because the lateinit field is set only once the
     * component has injected, and reading it earlier would throw.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this, {
                DaggerGoogleFitPermissionComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .build()
            }),
            FragmentMvpBehavior(this, this, { presenter })
        )
    }

    override fun onPermissionDenied() {
        Toast.makeText(requireContext(), R.string.permission_denied, Toast.LENGTH_LONG).show()
        // The target fragment gets RESULT_CANCELED under its own targetRequestCode, and nothing is
        // sent if no target was set.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        dismiss()
    }

    override fun onPermissionGranted() {
        // Defer the dismissal to the view's message queue
        view?.post(::dismiss)

        Toast.makeText(requiredContext(), getString(R.string.permission_granted), Toast.LENGTH_LONG).show()
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result counts as a denial, whatever the request code. Only an OK result for
        // GOOGLE_FIT_REQUEST_CODE counts as a grant, and OK results for other codes are ignored.
        if (resultCode != Activity.RESULT_OK) {
            onPermissionDenied()
            return
        }
        when (requestCode) {
            GOOGLE_FIT_REQUEST_CODE -> onPermissionGranted()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_googlefitpermissions, container, false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            ACTIVITY_RECOGNITION_REQUEST_CODE -> {
                // On a full grant the sign-in step follows, while a refusal of any permission ends
                // in a denial.
                if (RuntimePermissionUtils.allPermissionsGranted(grantResults)) {
                    googleFitWrapper.requestFitSignIn(this, GOOGLE_FIT_REQUEST_CODE) {
                        onPermissionGranted()
                    }
                } else {
                    onPermissionDenied()
                }
            }
        }
    }

    override fun requestPermission() {
        googleFitWrapper.requestPermissionsThenSignIn(this, ACTIVITY_RECOGNITION_REQUEST_CODE, GOOGLE_FIT_REQUEST_CODE) {
            onPermissionGranted()
        }
    }

    override fun injectComponent(component: GoogleFitPermissionComponent) {
        component.inject(this)
    }

    override fun isEnabled(): Boolean = false

    companion object {
        /**
         * Distinct codes keep the sign-in result apart from the runtime permission result.
         */
        const val GOOGLE_FIT_REQUEST_CODE = 1
        const val ACTIVITY_RECOGNITION_REQUEST_CODE = 2
    }
}
