/*
 * Shows a finished AI workout: a header for the exercise item taken from the fragment arguments,
 * and a list of that item's sets. The behaviors registered in init do the wiring. The screen
 * component is built from the arguments and injects the presenter, and the MVP behavior attaches
 * this fragment as its view. The bind behavior sets up the list and the header. The presenter then
 * pushes the sets into the adapter through showExerciseSets.
 */
package com.quanebex.app.ui.aiworkouts.finished.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.AiContent
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItemViewHolder
import com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutCompletedPreviewDetailsModel
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.DividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class AiWorkoutCompletedDetailsFragment :
    BehaviorFragment(),
    AiWorkoutCompletedDetailsPresenter.View,
    DefaultScrollBehavior,
    ScreenScopeInjectorBehavior.Injector<AiWorkoutCompletedDetailsComponent> {

    /**
     * Holds the views bound by BindViewBehavior and the adapter. The configuration lambda runs
     * with this object as its receiver, which is why adapter and setsList appear there
     * unqualified.
     */
    class Components {
        @BindView(R.id.sets_list)
        lateinit var setsList: RecyclerView

        @BindView(R.id.info_layout)
        lateinit var infoLayout: ViewGroup

        /**
         * This is assigned only in the configuration lambda. If the presenter publishes sets
         * before the views are bound, showExerciseSets throws
         * UninitializedPropertyAccessException.
         */
        lateinit var adapter: AiWorkoutCompletedDetailsAdapter

        val snackbar: Snackbar? = null
    }

    @Inject
    lateinit var presenter: AiWorkoutCompletedDetailsPresenter

    val components: Components = Components()

    /**
     * It is read lazily because the arguments are not available while the constructor and init
     * block run. The component builder lambda touches it only when invoked. A null bundle is
     * reported first and then fails on the !! with a NullPointerException.
     */
    private val previewModel: AiWorkoutCompletedPreviewDetailsModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(AiWorkoutCompletedPreviewDetailsModel::class.java)
    }

    /**
     * This depends on the injected presenter, so it must not be read before injectComponent has
     * run. Its first use is in the bind configuration.
     */
    private val formatter: UnitFormatter by lazyNone {
        UnitFormatter.create(context, presenter.userSession.getUnits())
    }

    /**
     * Lays RecyclerStyle over the activity theme for the layout inflated in onCreateView.
     */
    private val themeWrapper: ContextThemeWrapper by lazyNone {
        ContextThemeWrapper(activity, R.style.RecyclerStyle)
    }

    /**
     * The behaviors are registered at construction, before any lifecycle callback. The injector's
     * builder passes the argument model into the module, so the screen's presenter is tied to this
     * one exercise item.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(
                this,
                builder = {
                    DaggerAiWorkoutCompletedDetailsComponent.builder()
                        .userComponent(App.getUserComponent(requireContext()))
                        .aiWorkoutCompletedDetailsModule(AiWorkoutCompletedDetailsModule(previewModel))
                        .build()
                }
            ),
            FragmentMvpBehavior(
                this,
                view = this,
                presenterProvider = { presenter }
            ),
            AnalyticsBehavior("AI Workout Completed"),
            BindViewBehavior(
                components,
                componentConfiguration = { _: Bundle? ->
                    adapter = AiWorkoutCompletedDetailsAdapter(formatter)
                    setsList.addItemDecoration(DividerItemDecoration.create(requireContext()))
                    setsList.setHasFixedSize(false)
                    setsList.layoutManager = LinearLayoutManager(activity)
                    setsList.adapter = adapter

                    val infoView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.interactive_listitem_exercise, null, false)
                    infoLayout.addView(infoView)
                    AiExerciseItemViewHolder(infoView, { }, formatter)
                        .bind(previewModel.exerciseItem, null)
                }
            ),
            SnackbarBehavior(snackbarProvider = { components.snackbar })
        )
    }

    override fun injectComponent(component: AiWorkoutCompletedDetailsComponent) =
        component.inject(this)

    /**
     * Cloning the inflater with the theme wrapper makes the whole layout, including the sets list,
     * inherit RecyclerStyle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val themedInflater = inflater.cloneInContext(themeWrapper)
        return themedInflater.inflate(R.layout.fragment_ai_workout_details, container, false)
    }

    /**
     * Replaces the adapter's items with the list the presenter sends, which is a fresh copy on
     * each attach.
     */
    override fun showExerciseSets(exerciseSetList: List<AiContent>) {
        components.adapter.setItems(exerciseSetList)
    }
}
