/*
 * A full-screen dialog fragment that serves as the view for the booking-link presenter. It draws
 * nothing itself except a spinner, then hands off to a web view activity or an error dialog. The
 * injector behavior builds a Dagger component from the user component, which fills the presenter,
 * and the MVP behavior attaches the presenter to this view. Every outcome dismisses this fragment
 * before showing what comes next.
 */
package com.quanebex.app.ui.selecttraining

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import javax.inject.Inject

class SelectTrainingWebManagerFragment : BehaviorDialogFragment(),
    ScreenScopeInjectorBehavior.Injector<SelectTrainingWebManagerComponent>,
    SelectTrainingWebManagerPresenter.View {

    @Inject
    lateinit var presenter: SelectTrainingWebManagerPresenter

    init {
        // The component builder calls requiredContext(), so it can only be invoked once the
        // fragment has a context.
        addBehaviors(
            ScreenScopeInjectorBehavior(this, {
                DaggerSelectTrainingWebManagerComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .build()
            }),
            FragmentMvpBehavior(this, this) { presenter }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, because onCreateDialog reads it when it builds the dialog.
        setStyle(STYLE_NORMAL, R.style.Theme_QuaneBex_Dialog_FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clears the window background so the theme's window background is not drawn behind the
        // dialog.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun injectComponent(component: SelectTrainingWebManagerComponent) {
        component.inject(this)
    }

    /**
     * The error goes to the parent fragmentManager, not the child one, so it stays on screen after
     * this fragment is dismissed.
     */
    override fun showNoLinkError() {
        dismissAllowingStateLoss()
        ServiceErrorDialogFragment.showIfNotShown(
            fragmentManager, MessageDialogFragment.Builder(requireContext())
                .setMessageRes(R.string.fallback_sorry_something_went_wrong)
                .setTitleRes(R.string.fallback_error)
        )
    }

    override fun openLink(link: String) {
        // Dismisses before starting the activity, so this dialog is not left open underneath the
        // web view when the user returns.
        dismissAllowingStateLoss()

        val activityIntent = SelectTrainingWebViewActivity.createIntent(
            requiredContext(), link, getString(R.string.booking_web_view_title), true
        )

        startActivity(activityIntent)
    }

    override fun showServiceError(error: ServiceError) {
        dismissAllowingStateLoss()
        ServiceErrorDialogFragment.showServiceError(context, fragmentManager, error)
    }

    override fun showSpinWait() {
        // The spinner lives in the child fragment manager, so it is removed together with this
        // fragment when it is dismissed.
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideSpinWait() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }
}
