/*
 * Dialog for a finished member-relationship change, described by a MemberManageCompleteModel in
 * its arguments. Its constructor registers two behaviors: one builds a Dagger component around
 * that model and injects the presenter, and the other binds this fragment as the presenter's view.
 * The presenter then calls back here to show or hide a spinner and to dismiss the dialog on
 * success or error.
 */
package com.quanebex.app.ui.relationships

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import javax.inject.Inject

class RelationshipsManagerFragment : BehaviorDialogFragment(),
    ScreenScopeInjectorBehavior.Injector<RelationshipsManagerComponent>,
    RelationshipsManagerPresenter.View {

    /**
     * Lazy because arguments are not set while the constructor runs; the component lambda below
     * reads it later.
     */
    val completeModel: MemberManageCompleteModel by lazy {
        arguments ?: Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        // If arguments were null, the !! throws here, whatever the report above did.
        arguments!!.requireFromBundle<MemberManageCompleteModel>()
    }

    init {
        // presenterProvider is a lambda because presenter is a lateinit field that is still unset
        // while init runs.
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerRelationshipsManagerComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .relationshipsManagerModule(RelationshipsManagerModule(completeModel))
                    .build()
            },
            FragmentMvpBehavior(
                this,
                view = this,
                presenterProvider = { presenter }
            )
        )
    }

    override fun injectComponent(component: RelationshipsManagerComponent) {
        component.inject(this)
    }

    @Inject
    lateinit var presenter: RelationshipsManagerPresenter

    override fun showError(error: ServiceError) {
        dismissAllowingStateLoss()
        // Uses the outer fragmentManager, not childFragmentManager, so the error dialog is not
        // attached to this dialog, which was just dismissed.
        ServiceErrorDialogFragment.showServiceError(context, fragmentManager, error)
    }

    override fun showSaveSuccess() {
        dismissAllowingStateLoss()
    }

    override fun hideProgress() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun showProgress() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because setStyle has to run before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Anytime_DialogFragment_NoTitle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
