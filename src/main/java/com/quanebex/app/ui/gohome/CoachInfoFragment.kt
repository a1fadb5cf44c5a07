/*
 * Shows a coach's name, photo and bio, and shows the loading, error and snackbar states from view
 * models that CoachInfoPresenter pushes. The behaviors registered in init handle injection, the
 * toolbar, MVP attachment, view binding, swipe-to-refresh and the snackbar. The Dagger component
 * is built from the Coach in the fragment arguments. The presenter calls renderCoach with coach
 * data and renderScreen with loading, error and content flags, and both write into views bound by
 * BindViewBehavior. Retry in the error view, the snackbar action and swipe-to-refresh all call
 * presenter.refresh.
 */
package com.quanebex.app.ui.gohome

import android.animation.LayoutTransition
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.Coach
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.messageResId
import com.quanebex.app.domain.shortMessageResId
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.CustomToolbarProvider
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.ToolbarContainerBehavior
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.ScreenStateView
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

class CoachInfoFragment : BehaviorFragment(), CoachInfoPresenter.View, CustomToolbarProvider,
        ScreenScopeInjectorBehavior.Injector<CoachInfoComponent> {

    @BindView(R.id.coach_photo) lateinit var coachPhoto: ImageView
    @BindView(R.id.coach_name) lateinit var coachName: TextView
    @BindView(R.id.coach_info) lateinit var coachInfo: TextView
    @BindView(R.id.coach_info_container) lateinit var coachInfoContainer: ViewGroup
    @Inject lateinit var presenter: CoachInfoPresenter
    @BindView(R.id.screen_state_view) lateinit var screenStateView: ScreenStateView

    private var snackbar: Snackbar? = null

    private val contentHolder = ToolbarComponents()

    /**
     * Read lazily because arguments only exist after construction; when they are null a crash
     * message is reported and the !! then throws anyway.
     */
    val coach: Coach by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(Coach::class.java)
    }
    @BindView(R.id.coach_info_progress) lateinit var coachInfoProgress: View

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    DaggerCoachInfoComponent
                            .builder()
                            .userComponent(App.getUserComponent(requireContext()))
                            .coachInfoModule(CoachInfoModule(coach))
                            .build()
                },
                ToolbarContainerBehavior(customToolbarLayoutId = R.layout.coach_info,  // Use custom layout
                        viewHolder = contentHolder),
                FragmentMvpBehavior(this, this) { presenter },
                AnalyticsBehavior("Home"),
                BindViewBehavior(
                        this,
                        componentConfiguration = {
                            screenStateView.setPrimaryActionButton(ActionButtonVM(R.string.retry) {
                                presenter.refresh()
                            })
                            coachInfoContainer.layoutTransition?.apply {
                                setAnimateParentHierarchy(false)
                            }
                            coachInfoContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
                        }
                ),
                SwipeToRefreshBehavior(onRefresh = { presenter.refresh() }),
                SnackbarBehavior { snackbar }
        )
    }

    /**
     * Holds the toolbar from the custom coach_info layout; it is filled through
     * ToolbarContainerBehavior, which receives this holder.
     */
    inner class ToolbarComponents : ToolbarContainerBehavior.ViewHolder() {
        @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    }

    /**
     * Every read recolors the toolbar gold and clears its title, then returns the holder's content
     * view as the toolbar to show.
     */
    override val customToolbar: View?
        get() {
            contentHolder.toolbar.setBackgroundColor(ContextCompat.getColor(requiredContext(), R.color.gold))
            contentHolder.toolbar.title = ""
            return contentHolder.contentView
        }

    override fun renderCoach(coachInfoVM: CoachInfoVM) {
        val coach = coachInfoVM.coach
        run {
            // A null coach leaves all views as they were.
            if (coach != null) {
                coachName.text = coach.user.firstName + " " + coach.user.lastName
                // If the fragment has no activity, the metrics stay zero and the photo is
                // requested with size 0.
                val display = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(display)

                // Photo size follows the screen's width in portrait and its height otherwise
                val width: Int

                // For example, a 1080x1920 portrait screen requests ?size=1080; in landscape the
                // same device reports 1920x1080, and the height, 1080, is used again.
                if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    width = display.widthPixels
                } else {
                    width = display.heightPixels
                }

                AfPicasso.getPicasso(requireContext())
                        .load(coach.user.photoUrl + "?size=" + width)
                        .placeholder(R.drawable.coach_placeholder)
                        .centerInside()
                        .fit()
                        .into(coachPhoto)

                // A null bio keeps whatever text the view already shows.
                coach.bio?.let { coachInfo.text = it }
            }
        }
    }

    override fun injectComponent(component: CoachInfoComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coach_info, container, false)
    }

    /**
     * With an error and no loading, hasContent false gives the full-screen error and true gives
     * the snackbar. While loading, neither appears even with an error, and with no content the
     * container is hidden and only the progress view shows.
     */
    override fun renderScreen(coachScreenVM: CoachScreenVM) {
        val showMainError = (coachScreenVM.error != null
                && !coachScreenVM.isLoading
                && !coachScreenVM.hasContent)
        val showSnackbar = (coachScreenVM.error != null
                && !coachScreenVM.isLoading
                && coachScreenVM.hasContent)
        // Without server data the container is only shown to display an error
        coachInfoContainer.visibility = if (!coachScreenVM.hasContent
                && (coachScreenVM.error == null || coachScreenVM.isLoading)) View.GONE else View.VISIBLE
        coachInfoProgress.visibility = if (coachScreenVM.isLoading) View.VISIBLE else View.GONE

        // The block's value becomes the snackbar field that SnackbarBehavior reads; null means no
        // snackbar is active.
        val newSnackbar: Snackbar? = run {
            if (coachScreenVM.error != null && showMainError) {
                // Scheduling HTTP errors map to their own full message string; any other throwable
                // gets a generic description through ErrorType.
                val errorMessage = if (coachScreenVM.error is SchedulingHttpException)
                    requireContext().getString(coachScreenVM.error.type.messageResId)
                else
                    ErrorType.fromThrowable(coachScreenVM.error).simpleDescription(requiredContext())
                // Centering the container vertically puts the error view in the middle; the else
                // branch resets gravity to 0 so content returns to its default position.
                coachInfoContainer.apply {
                    val params = layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.CENTER_VERTICAL
                    layoutParams = params
                }
                // The icon view shows a single glyph, so only the error glyph is set.
                screenStateView.iconView.setIconCode(R.string.icon_error)
                screenStateView.title.text = requiredContext().getString(R.string.possible_error)
                screenStateView.showMessage(errorMessage)
            } else {
                coachInfoContainer.apply {
                    val params = layoutParams as FrameLayout.LayoutParams
                    params.gravity = 0
                    layoutParams = params
                }
                screenStateView.hide()
            }
            if (showSnackbar) {
                // The snackbar uses the shorter message of a scheduling error.
                val errorMessage = if (coachScreenVM.error is SchedulingHttpException)
                    requireContext().getString(coachScreenVM.error.type.shortMessageResId)
                else
                    ErrorType.fromThrowable(coachScreenVM.error).simpleDescription(requiredContext())

                // A snackbar that is already shown or queued is updated in place and kept, so
                // repeated errors don't stack new ones.
                if (snackbar?.isShownOrQueued == true) {
                    snackbar?.setText(errorMessage)
                } else {
                    // LENGTH_INDEFINITE keeps it up until it is dismissed here when showSnackbar
                    // turns false; view!! requires the fragment's view to exist.
                    val created = Snackbar.make(view!!, errorMessage, Snackbar.LENGTH_INDEFINITE).apply {
                        setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.blue))
                        setAction(R.string.retry) {
                            presenter.refresh()
                        }
                        show()
                    }
                    created
                }
            } else {
                snackbar?.dismiss()
                null
            }
        }
        snackbar = newSnackbar
    }

    companion object

}
