/*
 * Dialog that offers to open Fitbit through ExternalUtils and then closes. Both behaviors are
 * added in init. The injector behavior builds a screen-scoped component, and this fragment, passed
 * as its Injector, injects externalUtils in injectComponent. The dialog behavior inflates
 * dialog_download_fitbit into an AlertDialog. The click handler depends on that injection having
 * run.
 */
package com.quanebex.app.ui.integration

import androidx.appcompat.app.AlertDialog
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.CreateDialogBehavior
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.requiredContext
import javax.inject.Inject

class DownloadFitbitDialogFragment : BehaviorDialogFragment(),
    ScreenScopeInjectorBehavior.Injector<DownloadFitbitComponent> {
    @Inject
    lateinit var externalUtils: ExternalUtils

    init {
        // The component lambda reads requiredContext(), so it can only run once the fragment has a
        // context.
        addBehaviors(ScreenScopeInjectorBehavior(this) {
            DaggerDownloadFitbitComponent.builder()
                .userComponent(App.getUserComponent(requiredContext())).build()
        }, CreateDialogBehavior(
            { _, _, view ->
                AlertDialog.Builder(requiredContext())
                    .setView(view)
                    .create()
            }, R.layout.dialog_download_fitbit, this
        ))
    }

    @OnClick
    fun onDownloadButtonClick() {
        externalUtils.openFitbit(activity)
        dismiss()
    }

    override fun injectComponent(component: DownloadFitbitComponent) {
        component.inject(this)
    }
}
