/*
 * Dialog offering to add a digital key to Google Pay or skip it, forwarding both choices to
 * DigitalKeyPresenter. Its behaviors build the Dagger component from the user component, attach
 * the presenter and wire the two buttons once views are bound into Components. The presenter
 * returns a pass-save link, which is opened with ACTION_VIEW for a result, and cancelling there
 * closes the dialog. Skipping goes through the presenter to dismiss, and each dismissal reports
 * RESULT_OK to the target fragment.
 */
package com.quanebex.app.ui.digitalkey

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.kotlin.requiredContext
import javax.inject.Inject
import timber.log.Timber

class DigitalKeyFragment : BehaviorDialogFragment(),
        ScreenScopeInjectorBehavior.Injector<DigitalKeyComponent>,
        DigitalKeyPresenter.View {

    @Inject lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var presenter: DigitalKeyPresenter

    private val components = Components()

    override fun openPassSaveUrl(jwtLink: String) {
        val uri = Uri.parse(jwtLink)
        // Request code 25 is the value onActivityResult checks to recognise this launch.
        startActivityForResult(Intent(Intent.ACTION_VIEW, uri), 25)
    }

    override fun showErrorToast() {
        Toast.makeText(context, getString(R.string.digital_key_error), Toast.LENGTH_SHORT).show()
    }

    init {
        // The presenter is handed over as a lambda, so the lateinit field is read only when the
        // behavior asks for it rather than during construction.
        addBehaviors(
                ScreenScopeInjectorBehavior(this) { DaggerDigitalKeyComponent.builder()
                        .userComponent(App.getUserComponent(requiredContext()))
                        .build() },
                FragmentMvpBehavior(this, this) { presenter },
                BindViewBehavior(components) {
                    // These fields are non-null only once the bindings have filled Components.
                    openWalletButton!!.setOnClickListener {
                        presenter.addKeyToGooglePay()
                    }

                    // The banner is re-enabled before skipDigitalKey records the skip time and
                    // dismisses the dialog.
                    skipButton!!.setOnClickListener {
                        presenter.setBannerVisible(true)
                        presenter.skipDigitalKey()
                    }

                }
        )
    }

    override fun injectComponent(component: DigitalKeyComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DefaultDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_digital_key, container, false)
    }

    override fun dismiss() {
        super.dismiss()
        // Sends RESULT_OK with no data to the target fragment, if one is set, on every dismissal,
        // including skip and a cancelled Google Pay result.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK,
                null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK only logs and leaves the dialog open, RESULT_CANCELED closes it, and other
        // result codes are ignored.
        if (requestCode == 25) {
            when (resultCode) {
                Activity.RESULT_OK ->
                    Timber.i("OK from Google Pay")
                Activity.RESULT_CANCELED -> {
                    Timber.i("Cancel from Google Pay")
                    dismiss()
                }
            }
        }
    }

    /**
     * Cancelling the dialog, for example with Back, counts as a skip, but here skipDigitalKey runs
     * before the banner is re-enabled.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.skipDigitalKey()
        presenter.setBannerVisible(true)
    }

    inner class Components {
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.open_wallet_btn)
        @JvmField
        var openWalletButton: ImageButton? = null

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.skipButton)
        @JvmField
        var skipButton: Button? = null
    }

    companion object
}
