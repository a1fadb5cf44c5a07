/*
 * Shows a bottom-sheet dialog that lists the options of one settings group and passes item clicks
 * to a presenter. The constructor registers behaviors that build a Dagger component from the user
 * component and a module holding the dialog model read from the arguments. They also inject
 * userSession and presenter, bind the presenter to this view, and bind the toolbar and list views.
 * The presenter fills the list through render and ends the dialog through close. The fragment sets
 * the toolbar title on resume and expands the sheet after its view is created.
 */
package com.quanebex.app.ui.deltasettings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.deltasettings.view.SettingsItemAdapter
import com.quanebex.app.ui.framework.BehaviorBottomDialogFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.sendFocusedAccessibilityEvent
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

/**
 * Dialog fragment to manipulate settings UI flow
 */
class SettingsDialogFragment : BehaviorBottomDialogFragment(), SettingsDialogPresenter.View, ScreenScopeInjectorBehavior.Injector<SettingsDialogComponent> {

    @Inject lateinit var userSession: UserSession
    @Inject lateinit var presenter: SettingsDialogPresenter

    /**
     * Read lazily because arguments are not available while the constructor runs; the first read
     * happens in the injector builder. If arguments are null, a crash message is reported and the
     * non-null assertion then throws.
     */
    private val model by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(SettingsDialogModel::class.java)
    }

    private val contextThemeWrapper by lazyNone {
        ContextThemeWrapper(activity, R.style.Mvp_AppTheme)
    }

    private val components = Components()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this, builder = { activity ->
                DaggerSettingsDialogComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .settingsDialogModule(SettingsDialogModule(model))
                    .build()
            }),
            FragmentMvpBehavior(this, this, { presenter }),
            BindViewBehavior(components,
                componentConfiguration = { _ ->
                    toolbar.setNavigationOnClickListener { presenter.onCloseClicked() }

                    settingsItemAdapter = SettingsItemAdapter {
                        // The adapter passes an Int id, which the presenter compares against each
                        // item's titleResId.
                        presenter.onItemSelected(it)
                    }

                    settingsList.apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        adapter = settingsItemAdapter
                        setHasFixedSize(true)
                    }
                }
            )
        )
    }

    /**
     * Expands the bottom sheet dialog fully.
     */
    private fun expandBottomSheet() {
        (dialog as BottomSheetDialog?)?.findViewById<FrameLayout>(com.vi.datasdk.R.id.design_bottom_sheet)?.let {
            // If the dialog is null or the sheet frame is not found, nothing happens.
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun injectComponent(component: SettingsDialogComponent) {
        component.inject(this)
    }

    override fun render(viewModel: SettingsVM) {
        // Relies on the adapter created in the BindViewBehavior configuration above, so that
        // configuration must have run before any render.
        components.settingsItemAdapter.submitList(viewModel.settingsItems)
    }

    override fun close() = dismiss()

    /**
     * Inflates through a copy of the inflater bound to contextThemeWrapper, so the layout is
     * styled with R.style.Mvp_AppTheme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.cloneInContext(contextThemeWrapper).inflate(R.layout.settings_dialog_fragment, container, false)

    override fun onResume() {
        super.onResume()
        // The title comes from the dialog type and is set again on every resume, followed by an
        // accessibility focus event and a spoken announcement of that title.
        components.toolbar.apply {
            setTitle(model.type.textResId)
            sendFocusedAccessibilityEvent()
            announceForAccessibility(title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expansion is passed to UIHelper.postOnGlobalLayout instead of running here;
        // expandBottomSheet does nothing when the dialog or its sheet frame is absent.
        UIHelper.postOnGlobalLayout(view) {
            expandBottomSheet()
        }
    }

    inner class Components {
        @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
        @BindView(R.id.settingsList) lateinit var settingsList: RecyclerView
        lateinit var settingsItemAdapter: SettingsItemAdapter
    }
}
