/*
 * Shows the screen where a user picks a text or a call to receive a verification code for the
 * phone number in the fragment arguments. Its behaviors build a screen-scoped Dagger component
 * from the user component and that number, inject the presenter, set the title and analytics name
 * from the verify mode, and wire the two buttons to the presenter. The presenter reports back
 * through the View methods: progress, rendering errors, and onRequestCodeSent, which routes to
 * code entry.
 */
package com.quanebex.app.ui.login.healthy.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.RequestCode
import com.quanebex.app.domain.VerificationMethod
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.appsupport.AppFeedbackActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class VerifyTextOrCallFragment : BehaviorFragment(), VerifyTextOrCallPresenter.View,
    ScreenScopeInjectorBehavior.Injector<VerifyTextOrCallComponent> {

    @BindView(R.id.call_me) lateinit var callMe: Button
    @Inject lateinit var presenter: VerifyTextOrCallPresenter
    @BindView(R.id.text_me) lateinit var textMe: Button

    /**
     * Read lazily because the arguments are not set while the constructor and init block run; the
     * behavior lambdas below read it only when they are invoked. With no arguments a crash message
     * is reported and the !! then throws.
     */
    private val model: VerifyTextOrCallModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(VerifyTextOrCallModel::class.java)
    }

    /**
     * Snackbar showing the last error, or null; kept so a later error can reuse it and a new load
     * can dismiss it.
     */
    private var snackbar: Snackbar? = null

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerVerifyTextOrCallComponent
                    .builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .verifyTextOrCallModule(VerifyTextOrCallModule(model.phoneNumber)).build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior {
                getTitle(model.verifyUserMode)
            },
            AnalyticsBehavior { presenter.getAnalyticsName(model.verifyUserMode) },
            BindViewBehavior(this) { _ ->
                textMe.setOnClickListener {
                    presenter.requestSmsCode(model.phoneNumber)
                }
                callMe.setOnClickListener {
                    presenter.requestCallCode(model.phoneNumber)
                }
            },
            SnackbarBehavior { snackbar }
        )
    }

    private fun getTitle(verifyUserMode: VerifyUserMode) =
        when {
            verifyUserMode.linkMode -> getString(R.string.link_membership_title)
            verifyUserMode.relinkMode -> getString(R.string.relink_membership_title)
            else -> getString(R.string.create_account_title)
        }

    override fun onRequestCodeSent(requestCode: RequestCode) {
        // Moves on to code entry for the recipient and the text or call type the presenter passed
        // back, keeping the verify mode and marking the method as phone.
        RouteTo(this).loginHealthyRoutes.showEnterCode(
            requestCode.recipient,
            requestCode.verificationType,
            model.verifyUserMode,
            VerificationMethod.PHONE
        )
    }

    override fun injectComponent(component: VerifyTextOrCallComponent) {
        component.inject(this)
    }

    override fun showProgress() {
        // Uses the child fragment manager so the spinner dialog belongs to this fragment.
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideProgress() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_verify_text_or_call, container, false)
    }

    @OnClick
    internal fun onFeedbackClick() {
        startActivity(AppFeedbackActivity.createAnonymousIntent(requiredContext(), true))
        // Called right after startActivity to replace the default transition with a fade.
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun renderViewModel(viewModel: VerifyTextOrCallVM) {
        // Nothing changes while error is null, so an existing snackbar stays as it is.
        viewModel.error?.let {
            snackbar = when {
                // When not loading, the error is shown: a visible or queued snackbar has its text
                // swapped, otherwise a new long one is made on the root view and kept. While
                // loading, as in the presenter's start-of-request render, the snackbar is
                // dismissed and dropped.
                !viewModel.isLoading -> {
                    val message = ErrorType.fromThrowable(it).simpleDescription(requiredContext())
                    if (snackbar?.isShownOrQueued() == true) {
                        snackbar?.setText(message.orEmpty())
                    } else {
                        Snackbar.make(view!!, message.orEmpty(), Snackbar.LENGTH_LONG).apply {
                            show()
                        }
                    }
                }
                else -> {
                    snackbar?.dismiss()
                    null
                }
            }
        }
    }
}
