/*
 * Shows the session types passed in the fragment arguments and routes to the one the user picks.
 * Behaviors registered at construction inject a screen-scoped component, log the screen, set the
 * title and attach the presenter. Once views are bound, they build the adapter, whose clicks go to
 * the presenter, which calls openSession to navigate. The type list is read lazily from the
 * arguments.
 */
package com.quanebex.app.ui.selecttraining

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.SessionType
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.selecttraining.view.SessionTypeAdapter
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import javax.inject.Inject

class SelectTrainingFragment :
        BehaviorFragment(),
        ScreenScopeInjectorBehavior.Injector<SelectTrainingComponent>,
        SelectTrainingPresenter.View,
        DefaultScrollBehavior {

    @Inject
    lateinit var presenter: SelectTrainingPresenter

    lateinit var adapter: SessionTypeAdapter

    @BindView(R.id.recycler) lateinit var recycler: RecyclerView

    /**
     * Read on first use. If arguments are missing, a crash message is reported before the !!
     * throws.
     */
    private val model: SelectTrainingModel by lazy {
        if(arguments==null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }

        arguments!!.requireFromBundle(SelectTrainingModel::class.java)
    }

    /**
     * Arguments are not available while the constructor runs, so anything that reads the model
     * sits inside behavior callbacks.
     */
    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) { context ->
                    DaggerSelectTrainingComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .selectTrainingModule(SelectTrainingModule())
                            .build()
                },
                AnalyticsBehavior("Select Training"),
                TitleBehavior(R.string.select_training_title),
                FragmentMvpBehavior(this, this) {presenter},
                BindViewBehavior(
                        this, componentConfiguration = { _ ->
                    adapter = SessionTypeAdapter { type ->
                        presenter.selectSessionType(type)
                    }

                    recycler.layoutManager = LinearLayoutManager(activity)
                    recycler.adapter = adapter
                    adapter.setItems(model.types)
                }
                )
        )
    }


    /**
     * Called back by the presenter when a session type is selected.
     */
    override fun openSession(type: SessionType) {
        RouteTo(this).trainingRoutes.groupTrainingRoutes.routeSessionType(type)
    }


    override fun injectComponent(component: SelectTrainingComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_training, container, false)
    }
}
