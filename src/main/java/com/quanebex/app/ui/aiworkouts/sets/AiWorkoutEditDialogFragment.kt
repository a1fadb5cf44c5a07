/*
 * Shows a bottom-sheet dialog for editing one exercise's sets and returns the edited list to its
 * target fragment. The constructor registers behaviors that do three jobs. One builds the Dagger
 * component from the argument model. One attaches the presenter. One binds the toolbar and the set
 * list, where each up or down tap calls presenter.adjustSetValue, and the presenter answers
 * through showSets. Any dismissal reaches onDismiss, and from there the presenter calls
 * dismissWithResult, which delivers the list to targetFragment.onActivityResult.
 */
package com.quanebex.app.ui.aiworkouts.sets

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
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
import com.quanebex.app.ui.aiworkouts.sets.view.AiWorkoutEditAdapter
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorBottomDialogFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.sendFocusedAccessibilityEvent

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

class AiWorkoutEditDialogFragment: BehaviorBottomDialogFragment(), AiWorkoutEditPresenter.View, ScreenScopeInjectorBehavior.Injector<AiWorkoutEditComponent> {

    @Inject lateinit var presenter: AiWorkoutEditPresenter
    @Inject lateinit var userSession: UserSession

    // Read lazily from the fragment arguments once they have been attached
    private val model: AiWorkoutEditModel by lazy {
        // A missing arguments bundle is reported as a crash message, and the !! below still throws
        // afterwards.
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(AiWorkoutEditModel::class.java)
    }
    /**
     * onCreateView uses this wrapper to inflate the layout under AppFormTheme; it reads activity,
     * so it must not be touched before the fragment is attached.
     */
    private val themeWrapper: ContextThemeWrapper by lazyNone { ContextThemeWrapper(activity, R.style.AppFormTheme) }
    /**
     * Built from the presenter's session units, so the presenter must be injected before the
     * binding block reads this to create the adapter.
     */
    private val formatter: UnitFormatter by lazyNone {
        UnitFormatter.create(context, presenter.userSession.getUnits())
    }
    private val components = Components()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // The argument model reaches the presenter through AiWorkoutEditModule.
                DaggerAiWorkoutEditComponent
                    .builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .aiWorkoutEditModule(AiWorkoutEditModule(model))
                    .build()
            },
            FragmentMvpBehavior(this, this) {
                presenter
            },
            AnalyticsBehavior("AI Workout Edit Set"),
            BindViewBehavior(components) {
                // Back navigation dismisses the sheet, so onDismiss returns the result the same
                // way as any other dismiss.
                toolbar.setNavigationOnClickListener { dismiss() }
                setRepTimeAdapter = AiWorkoutEditAdapter(
                    { type, upDirection, position ->
                        presenter.adjustSetValue(type, upDirection, position, formatter)
                    },
                    formatter
                )
                setsRepsTimeList.run {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = setRepTimeAdapter
                }
            }
        )
    }

    override fun injectComponent(component: AiWorkoutEditComponent) {
        component.inject(this)
    }

    override fun showSets(viewModel: AiWorkoutEditVM) {
        components.setRepTimeAdapter.submitList(viewModel.setRepTimeList)
    }

    /**
     * Dismisses first, then sends a copy of the sets as an ArrayList under
     * EXTRAS_KEY_EXERCISE_SET_LIST with request code 1; without a target fragment nothing is
     * delivered.
     */
    override fun dismissWithResult(viewModel: AiWorkoutEditVM) {
        dismiss()
        targetFragment?.let {
            val intent = Intent()
            intent.putExtra("EXTRAS_KEY_EXERCISE_SET_LIST", ArrayList(viewModel.setRepTimeList))
            it.onActivityResult(1, Activity.RESULT_OK, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater
            .cloneInContext(themeWrapper)
            .inflate(R.layout.dialog_ai_workout_edit, container, false)
    }

    /**
     * Every dismissal, including the toolbar's back button, ends here and produces the result
     * through the presenter.
     */
    override fun onDismiss(dialog: DialogInterface) {
        presenter.notifyDismissed()
    }

    override fun onResume() {
        super.onResume()
        with(components.toolbar) {
            // An empty set list gives an empty title; the title is announced on each resume so
            // screen readers read it.
            title = model.exerciseSetsList.firstOrNull()?.content?.exerciseOptions?.activeExercise?.name ?: ""
            sendFocusedAccessibilityEvent()
            announceForAccessibility(title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waits for layout so the sheet view exists, then forces it fully expanded; if the view is
        // not found, the default state stays.
        UIHelper.postOnGlobalLayout(view) {
            val sheet = dialog as BottomSheetDialog?
            val bottomSheetInternal = sheet?.findViewById<FrameLayout>(com.vi.datasdk.R.id.design_bottom_sheet)
            if (bottomSheetInternal != null) {
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * BindViewBehavior fills the views and the binding block assigns the adapter, so calling
     * showSets before binding would throw on the lateinit.
     */
    inner class Components {
        @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
        @BindView(R.id.setsRepsTimeList) lateinit var setsRepsTimeList: RecyclerView
        lateinit var setRepTimeAdapter: AiWorkoutEditAdapter
    }
}
