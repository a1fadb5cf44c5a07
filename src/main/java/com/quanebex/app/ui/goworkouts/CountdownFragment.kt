/*
 * Full-screen countdown of three numbers shown before the workout player, where a tap on the
 * container skips straight to the workout. The CountdownModel read from the arguments builds the
 * CountdownModule, so the screen-scoped presenter is created with it. The presenter then pushes
 * numbers through showCountdown and finally calls navigateToWorkout. The window gets
 * FLAG_LAYOUT_NO_LIMITS while the fragment is attached, and the flag is cleared on detach and also
 * right after routing to the player.
 */
package com.quanebex.app.ui.goworkouts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import butterknife.BindView
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.EmptyToolbarProvider
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle
import javax.inject.Inject

class CountdownFragment :
    BehaviorFragment(),
    CountdownPresenter.View,
    ScreenScopeInjectorBehavior.Injector<CountdownComponent>,
    EmptyToolbarProvider,
    DefaultScrollBehavior {

    @Inject
    lateinit var presenter: CountdownPresenter

    /**
     * Resolved lazily, first when the component is built, because arguments are not available in
     * the constructor. Null arguments are reported as a crash message, and then the !! throws.
     */
    private val model: CountdownModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(CountdownModel::class.java)
    }

    @BindView(R.id.countdown_container) lateinit var countdownContainer: ViewGroup
    @BindView(R.id.countdown_number) lateinit var countdownNumber: TextView

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this, {
                DaggerCountdownComponent.builder()
                    .countdownModule(CountdownModule(model))
                    .build()
            }),
            FragmentMvpBehavior(this, this) { presenter },
            AnalyticsBehavior("Go Countdown Screen"),
            BindViewBehavior(this) {
                // Set inside the bind callback so the container view exists when the listener is
                // attached.
                countdownContainer.setOnClickListener { presenter.openWorkout() }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_countdown, container, false)
    }

    override fun injectComponent(component: CountdownComponent) {
        component.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onDetach() {
        super.onDetach()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun showCountdown(countdown: CountdownPresenter.Countdown) {
        // Ticks are posted on a timer and can arrive before the views are bound, so an unbound
        // number view simply skips that tick.
        if (::countdownNumber.isInitialized) {
            countdownNumber.text = countdown.number
            val opacityAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade)
            countdownNumber.startAnimation(opacityAnimation)
        }
    }

    override fun navigateToWorkout(model: CountdownModel) {
        RouteTo(this).accountRoutes.goWorkout.showWorkoutPlayer(
            false,
            model.contentItem,
            model.workout,
            model.segment,
            model.exerciseContent,
            popBackStack = true
        )
        // Cleared here as well so the flag is dropped as soon as routing happens, without waiting
        // for onDetach.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun isEnabled(): Boolean = false
}
