/*
 * Shows a list of upcoming workout content cards, together with an intake set-up banner, a section
 * for opening a separate workouts app and a custom toolbar with tabs. The constructor registers
 * behaviors that inject the presenter, connect it to this view, attach the toolbar, bind the four
 * view holders to the layout, and route snackbar and swipe-to-refresh to the presenter. Card taps
 * go from ContentCardsAdapter to the presenter, and the presenter calls back through the
 * UpcomingPresenter.View methods to show content, errors, empty states and intake data. Navigation
 * goes through RouteTo on the parent fragment, so it does nothing when there is no parent. A
 * "show_settings" argument makes one later intake update open a settings popup next to a gear
 * view.
 */
package com.quanebex.app.ui.workouts

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.vi.datasdk.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiTrainingWorkout
import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.CustomToolbarProvider
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.ToolbarContainerBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.workouts.view.AiWorkoutClickItem
import com.quanebex.app.ui.workouts.view.ContentCardItem
import com.quanebex.app.ui.workouts.view.ContentCardsAdapter
import com.quanebex.app.ui.workouts.view.ContentClickListener
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.ScreenStateView
import com.quanebex.app.widget.SpaceItemDecoration
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

/**
 * Serves as the presenter's view, as the injector that receives UpcomingComponent, and as the
 * provider of the toolbar view built from toolbar_workouts.
 */
class UpcomingFragment :
    BehaviorFragment(),
    UpcomingPresenter.View,
    ScreenScopeInjectorBehavior.Injector<UpcomingComponent>,
    CustomToolbarProvider,
    DefaultScrollBehavior {

    companion object {
        /**
         * Stores showSettings under "show_settings". showIntake reads this value and then removes
         * it, so the settings popup opens at most once, on the first intake update whose
         * planGenerationEnabled is non-null.
         */
        fun newInstance(showSettings: Boolean): UpcomingFragment {
            return UpcomingFragment().apply {
                arguments = bundleOf("show_settings" to showSettings)
            }
        }
    }

    /**
     * Bound by BindViewBehavior(this) and then used as the root for binding BannerComponents. That
     * binding reads it through a lambda, so this lateinit must already be set by then or the read
     * throws.
     */
    @BindView(R.id.intakeBannerSection)
    lateinit var intakeBannerSection: ViewGroup

    /**
     * Null until showPopupWindow first runs. Its isShowing state keeps a second popup from being
     * opened over the first, and the Got it button dismisses the popup through this field.
     */
    private var popupWindow: PopupWindow? = null

    @Inject
    lateinit var externalUtils: ExternalUtils

    @Inject
    lateinit var presenter: UpcomingPresenter

    @Inject
    lateinit var userSession: UserSession

    /**
     * Root view for binding WorkoutsAppComponents. setRefreshVisible toggles its visibility.
     */
    @BindView(R.id.workoutsOpenLayout)
    lateinit var workoutsOpenLayout: ViewGroup

    /**
     * Shared by the presenter callbacks below. Its adapter is created in its own bind block, and
     * its snackbar field is what SnackbarBehavior receives; showError and showErrorRetry replace
     * it.
     */
    val components = Components()
    private val bannerComponents = BannerComponents()
    private val toolbarComponents = ToolbarComponents()
    private val workoutsAppComponents = WorkoutsAppComponents()

    init {
        // Behaviors are registered in the constructor, before any lifecycle callback. The
        // presenter is passed to FragmentMvpBehavior as a lambda, and the click listeners also use
        // it lazily, so the lateinit field is read only when they run.
        addBehaviors(
            ScreenScopeInjectorBehavior(
                injector = this,
                builder = {
                    DaggerUpcomingComponent
                        .builder()
                        .userComponent(App.getUserComponent(requireContext()))
                        .upcomingModule(UpcomingModule())
                        .build()
                }
            ),
            FragmentMvpBehavior(
                fragment = this,
                view = this,
                presenterProvider = { presenter }
            ),
            ToolbarContainerBehavior(
                customToolbarLayoutId = R.layout.toolbar_workouts,
                viewHolder = toolbarComponents
            ),
            BindViewBehavior(this),
            BindViewBehavior(components) {
                // Created inside the bind block. Card taps and postpone taps go straight to the
                // presenter, while AI workout taps are split by which part of the card was hit.
                adapter = ContentCardsAdapter(object : ContentClickListener {
                    override fun onCardClick(item: ContentCardItem) {
                        presenter.openContentItem(item)
                    }

                    override fun onCardPostpone(item: ContentCardItem) {
                        presenter.onPostponeActivityCardClicked(item)
                    }

                    override fun onAiWorkoutClick(
                        aiWorkoutClickItem: AiWorkoutClickItem,
                        contentCardItem: ContentCardItem
                    ) {
                        when (aiWorkoutClickItem) {
                            // Starts or resumes the workout for the card's content item. A card
                            // without an aiContentCard ignores the tap.
                            AiWorkoutClickItem.WORKOUT_CTA -> {
                                contentCardItem
                                    .aiContentCard
                                    ?.let { card ->
                                        presenter.startResumeWorkout(card.contentItem)
                                    }
                            }

                            // Opens the AI workout preview through the parent fragment's routes.
                            // Nothing happens when the card has no aiContentCard or the fragment
                            // has no parent.
                            AiWorkoutClickItem.INFO -> {
                                contentCardItem
                                    .aiContentCard
                                    ?.let { card ->
                                        parentFragment?.let {
                                            RouteTo(it)
                                                .accountRoutes
                                                .aiWorkout
                                                .openAiWorkoutPreview(card.contentItem)
                                        }
                                    }
                            }

                            else -> {
                            }
                        }
                    }
                })
                // setHasFixedSize(true) lets RecyclerView skip re-measuring itself when the
                // adapter's contents change. The layout manager is set before the adapter is
                // attached.
                getRecycler().setHasFixedSize(true)
                getRecycler().addItemDecoration(SpaceItemDecoration())
                getRecycler().layoutManager = LinearLayoutManager(activity)
                getRecycler().adapter = adapter
                // The retry button on the full-screen error state reloads content, which is the
                // same action as the retry on the error snackbars.
                getErrorScreenStateView().setPrimaryActionButton(ActionButtonVM(R.string.action_default_retry) {
                    presenter.reloadContent()
                })
            },
            BindViewBehavior(
                workoutsAppComponents,
                { workoutsOpenLayout }) {
                // Tapping the get-workouts view only notifies the presenter. The external app is
                // launched in openNewWorkout.
                getGetWorkouts().setOnClickListener { presenter.onNewWorkoutClicked() }
            },
            BindViewBehavior(
                bannerComponents,
                { intakeBannerSection }) {
                // The banner stays hidden until showIntake passes an IntakeVM with showBanner
                // true. The set-up button asks the presenter to update empty visibility rather
                // than navigating on its own.
                intakeBannerSection.isVisible = false
                getSetUpButton().setOnClickListener {
                    presenter.updateEmptyVisibility()
                }
            },
            SnackbarBehavior {
                // Returns whichever snackbar is currently tracked, or null when none has been
                // shown yet.
                components.snackbar
            },
            SwipeToRefreshBehavior {
                // A swipe-to-refresh gesture reloads content in the same way as the retry actions.
                presenter.reloadContent()
            }
        )
    }

    // Bound views stay nullable so that the view bindings can clear them on unbind
    inner class Components {
        @BindView(R.id.progress)
        @JvmField
        var progress: View? = null

        @BindView(R.id.nestedScroll)
        @JvmField
        var nestedScroll: NestedScrollView? = null

        @BindView(R.id.recycler)
        @JvmField
        var recycler: RecyclerView? = null

        @BindView(R.id.errorScreenState)
        @JvmField
        var errorScreenStateView: ScreenStateView? = null

        @BindView(R.id.emptyScreenState)
        @JvmField
        var emptyScreenStateView: ScreenStateView? = null

        /**
         * Assigned in the Components bind block. showError and showContent read it, so calling
         * either before binding throws UninitializedPropertyAccessException.
         */
        lateinit var adapter: ContentCardsAdapter

        /**
         * showError dismisses this snackbar before it shows a new error, and hideError dismisses
         * it too.
         */
        var snackbar: Snackbar? = null

        /**
         * Each getter turns a missing binding into UninitializedPropertyAccessException, so a call
         * before binding or after unbind fails just as an unset lateinit would.
         */
        fun getEmptyScreenStateView(): ScreenStateView =
            emptyScreenStateView
                ?: throw UninitializedPropertyAccessException("lateinit property emptyScreenStateView has not been initialized")

        fun getErrorScreenStateView(): ScreenStateView =
            errorScreenStateView
                ?: throw UninitializedPropertyAccessException("lateinit property errorScreenStateView has not been initialized")

        fun getProgress(): View =
            progress ?: throw UninitializedPropertyAccessException("lateinit property progress has not been initialized")

        fun getRecycler(): RecyclerView =
            recycler ?: throw UninitializedPropertyAccessException("lateinit property recycler has not been initialized")
    }

    /**
     * Views inside intakeBannerSection. Only the image and the set-up button have throwing
     * getters; title and subtitle are bound but not read in this class.
     */
    inner class BannerComponents {
        @BindView(com.vi.datasdk.R.id.title)
        @JvmField
        var title: TextView? = null

        @BindView(R.id.subtitle)
        @JvmField
        var subtitle: TextView? = null

        @BindView(R.id.banner_image)
        @JvmField
        var bannerImage: ImageView? = null

        @BindView(R.id.set_up_button)
        @JvmField
        var setUpButton: Button? = null

        fun getBannerImage(): ImageView =
            bannerImage ?: throw UninitializedPropertyAccessException("lateinit property bannerImage has not been initialized")

        fun getSetUpButton(): Button =
            setUpButton ?: throw UninitializedPropertyAccessException("lateinit property setUpButton has not been initialized")
    }

    /**
     * Views of the custom toolbar layout. getView supplies customToolbar, and the tab layout is
     * bound but not read in this class.
     */
    inner class ToolbarComponents : ToolbarContainerBehavior.ViewHolder() {
        @BindView(R.id.view)
        @JvmField
        var view: ViewGroup? = null

        @BindView(R.id.tabLayout)
        @JvmField
        var workoutsFilterTabLayout: TabLayout? = null

        fun getView(): ViewGroup =
            view ?: throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
    }

    /**
     * Views inside workoutsOpenLayout: the tappable getWorkouts view, and the button whose text
     * setEmptyVisible sets.
     */
    inner class WorkoutsAppComponents {
        @BindView(R.id.getWorkouts)
        @JvmField
        var getWorkouts: View? = null

        @BindView(R.id.getWorkoutsIndicator)
        @JvmField
        var getWorkoutsIndicator: Button? = null

        fun getGetWorkouts(): View =
            getWorkouts ?: throw UninitializedPropertyAccessException("lateinit property getWorkouts has not been initialized")

        fun getGetWorkoutsIndicator(): Button =
            getWorkoutsIndicator
                ?: throw UninitializedPropertyAccessException("lateinit property getWorkoutsIndicator has not been initialized")
    }

    /**
     * If showBanner is false, the section is hidden and nothing else changes. In compact mode the
     * image is hidden, and the button takes its text and tint from the buttonTintColorCompact and
     * next_button_stroke_color lists. Otherwise the image is shown, the text is white and the tint
     * is atfBlue. Colors are resolved against the activity theme, so requireActivity throws when
     * the fragment is detached.
     */
    private fun updateIntakeBanner(intakeVM: IntakeVM) {
        intakeBannerSection.isVisible = intakeVM.showBanner
        if (!intakeVM.showBanner) return
        val isCompactBanner = intakeVM.isCompactBannerMode
        bannerComponents.getBannerImage().isVisible = !isCompactBanner
        if (isCompactBanner) {
            bannerComponents.getSetUpButton().setTextColor(
                resources.getColorStateList(R.color.buttonTintColorCompact, requireActivity().theme)
            )
            bannerComponents.getSetUpButton().backgroundTintList =
                resources.getColorStateList(R.color.next_button_stroke_color, requireActivity().theme)
        } else {
            bannerComponents.getSetUpButton().setTextColor(Color.WHITE)
            bannerComponents.getSetUpButton().backgroundTintList =
                resources.getColorStateList(R.color.atfBlue, requireActivity().theme)
        }
    }


    /**
     * Retry action of the snackbar created in showError. It reloads content through the fragment
     * passed in, which is this fragment at its only call site.
     */
    private fun onErrorRetryClick(fragment: UpcomingFragment, view: View) {
        fragment.presenter.reloadContent()
    }

    @Synchronized
    private fun showPopupWindow(showProgressView: Boolean) {
        if (popupWindow?.isShowing == true) return
        // The gear view is looked up in the activity, not in this fragment's view. When it is
        // absent, location stays [0, 0] and the sizes fall back to 0.
        val view = getActivity()?.findViewById<View>(R.id.tv_gear)
        val location = IntArray(2)
        val screenlocation = IntArray(2)
        view?.getLocationInWindow(location)
        view?.getLocationOnScreen(screenlocation)
        // Offsets the wedge by a quarter of the gear's size. For example, a gear at window
        // position (800, 120) that is 96 by 64 gives x = 800 + 24 = 824 and y = 120 + 16 = 136.
        val x = location[0] + (view?.width ?: 0) / 4
        val y = location[1] + (view?.height ?: 0) / 4
        // Needs an attached activity: if the activity is null, the cast to LayoutInflater throws.
        val inflater = getActivity()?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // showProgressView chooses between the two popup layouts. Both must contain a container
        // view and a btnGotIt button, or the !! lookups below throw.
        val customView = inflater.inflate(
            if (showProgressView) R.layout.popup_window_upcoming_update else R.layout.popup_window_upcoming, null
        )
        val container = customView.findViewById<View>(R.id.container)!!
        // This cast requires the container's parent to be a ConstraintLayout. The computed x and y
        // become its left and top margins inside the full-screen popup.
        val anchorWedge = container.layoutParams as ConstraintLayout.LayoutParams
        anchorWedge.setMargins(x, y, 0, 0)
        container.layoutParams = anchorWedge
        // create the popup window
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow = PopupWindow(customView, width, height)
        // dismiss the popup window when the button is clicked
        customView.findViewById<Button>(R.id.btnGotIt)!!.setOnClickListener { dismissPopupWindow(this, it) }
        popupWindow?.showAsDropDown(customView)
    }

    /**
     * Only reached from the Got it button, which exists only after showPopupWindow has assigned
     * popupWindow.
     */
    private fun dismissPopupWindow(fragment: UpcomingFragment, view: View) {
        fragment.popupWindow!!.dismiss()
    }

    private fun onConnectionRetryClick(fragment: UpcomingFragment, view: View) {
        fragment.presenter.reloadContent()
    }

    /**
     * Toggles the parent fragment's options menu and invalidates the activity's menu so that it is
     * rebuilt. Each call is skipped when the parent or the activity is missing.
     */
    private fun setOptionsMenuVisible(show: Boolean) {
        parentFragment?.setHasOptionsMenu(show)
        activity?.invalidateOptionsMenu()
    }

    /**
     * Opens the popup with its progress layout. showIntake calls this after a short delay.
     */
    private fun openSettingsPopup(fragment: UpcomingFragment) {
        fragment.showPopupWindow(true)
    }

    /**
     * Throws if the toolbar holder has not been bound yet.
     */
    override val customToolbar: View
        get() = toolbarComponents.getView()

    /**
     * Runs the interface's default hideEmpty first, then hides this screen's empty state view.
     */
    override fun hideEmpty() {
        super<UpcomingPresenter.View>.hideEmpty()
        components.getEmptyScreenStateView().hide()
    }

    /**
     * Shows the delta intake settings screen through the parent fragment's routes; there is no
     * navigation without a parent.
     */
    override fun showIntakeEmpty() {
        parentFragment?.let {
            RouteTo(it).accountRoutes.deltaIntake.showSettingsDeltaIntake()
        }
    }

    override fun showLoading() {
        components.getRecycler().isVisible = true
    }

    override fun setEmptyVisible(hasWorkouts: Boolean) {
        workoutsAppComponents.getGetWorkoutsIndicator().text =
            when (hasWorkouts) {
                true -> {
                    getString(R.string.workouts_app_get_app)
                }
                else -> {
                    getString(R.string.workouts_app_open_app)
                }
            }
    }

    override fun hideLoading() {
        components.getRecycler().isVisible = false
    }

    /**
     * Passes the current activity to ExternalUtils; the activity is null when the fragment is
     * detached.
     */
    override fun openNewWorkout() {
        externalUtils.launchAnytimeWorkouts(activity)
    }

    override fun showError(throwable: Throwable) {
        // Whether the adapter is empty decides how the error is shown. With no cards, the
        // full-screen error view shows the message; with cards, for example three, an indefinite
        // snackbar appears and the cards stay visible.
        val empty = components.adapter.items.isEmpty()
        val errorType = ErrorType.fromThrowable(throwable)
        val errorText = errorType.simpleDescription(requiredContext())
        components.getErrorScreenStateView().title.text = requireContext().getString(R.string.title_upcoming_error)
        // Clears any earlier snackbar and the error view first, so that only the new error
        // presentation remains.
        components.snackbar?.dismiss()
        components.getErrorScreenStateView().hide()

        if (empty) {
            components.getErrorScreenStateView().showMessage(errorText)
        } else {
            // view!! requires the fragment's view to exist. LENGTH_INDEFINITE keeps the snackbar
            // up until retry, hideError or the next showError dismisses it.
            val snackbar = Snackbar.make(
                view!!, errorText,
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.atfLime))
            snackbar.setAction(R.string.action_default_retry) { view: View -> onErrorRetryClick(this, view) }
            snackbar.show()
            components.snackbar = snackbar
        }
    }

    /**
     * Public entry point for showing an error from outside the presenter; it behaves exactly like
     * showError.
     */
    fun showErrorFor(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * Shares the default spin-wait dialog in the child fragment manager with showSpinWaitDialog and
     * hideSpinWaitDialog, so either pair can dismiss the other's dialog.
     */
    override fun showBlockingWait(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    /**
     * Does nothing when the fragment has no view. Its retry reloads content like the other retry
     * actions.
     */
    override fun showErrorRetry() {
        view?.let {
            val snackbar = Snackbar.make(
                it,
                getString(R.string.msg_error_upcoming_content_loading),
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.atfLime))
            snackbar.setAction(R.string.action_default_retry) { view: View -> onConnectionRetryClick(this, view) }
            snackbar.show()
            components.snackbar = snackbar
        }
    }

    /**
     * Shows the personal data intake through the parent fragment's routes.
     */
    override fun hideIntakeEmpty() {
        parentFragment?.let {
            RouteTo(it).accountRoutes.deltaIntake.showPersonalDataIntake()
        }
    }

    /**
     * Receives the component built in init and fills presenter, externalUtils and userSession.
     */
    override fun injectComponent(component: UpcomingComponent) {
        component.inject(this)
    }

    fun showSpinWaitDialog() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    fun hideSpinWaitDialog() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun navigateToAiWorkout(
        userId: Int,
        contentItemId: Int,
        performedTrainingWorkout: AiTrainingWorkout,
        moveToUnfinishedExercise: Boolean
    ) {
        // moveToUnfinishedExercise drives both the moveToUnfinishedExercise and the isStarted flags
        // of the player.
        parentFragment?.let {
            RouteTo(it)
                .accountRoutes
                .aiWorkout
                .aiPerformedWorkout(
                    userId = userId,
                    id = contentItemId,
                    performedWorkout = performedTrainingWorkout,
                    moveToUnfinishedExercise = moveToUnfinishedExercise,
                    isStarted = moveToUnfinishedExercise
                )
        }
    }

    override fun showRefreshing(refreshing: Boolean) {
        components.getProgress().isVisible = true
    }

    /**
     * Inflates fragment_upcoming without attaching it to the container, and returns it as the
     * fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_upcoming, container, false)
    }

    /**
     * A null upcomingList becomes an empty list, so a later showError uses the full-screen error
     * view.
     */
    override fun showContent(content: UpcomingViewModel) {
        components.adapter.setItems(content.upcomingList ?: emptyList())
    }

    /**
     * Shows or hides the whole workouts-app section.
     */
    override fun setRefreshVisible(isVisible: Boolean) {
        workoutsOpenLayout.isVisible = isVisible
    }

    /**
     * Opens the workout screen for the item through the parent fragment's routes.
     */
    override fun openContentItem(contentItem: ContentItem) {
        parentFragment?.let {
            RouteTo(it).accountRoutes.goWorkout.showWorkout(contentItem)
        }
    }

    override fun hideRefreshing() {
        components.getProgress().isVisible = false
    }

    /**
     * Clears both error presentations that showError can leave behind.
     */
    override fun hideError() {
        components.snackbar?.dismiss()
        components.getErrorScreenStateView().hide()
    }

    /**
     * Calls the interface default first, then sets the trainer title and shows the empty state
     * view with empty message text.
     */
    override fun showEmpty() {
        super<UpcomingPresenter.View>.showEmpty()
        components.getEmptyScreenStateView().title.text = requireContext().getString(R.string.title_upcoming_trainer)
        components.getEmptyScreenStateView().showMessage("")
    }

    override fun showIntake(intakeVM: IntakeVM) {
        // set options menu visibility and invalidate options menu
        setOptionsMenuVisible(intakeVM.planGenerationEnabled != null)
        updateIntakeBanner(intakeVM)
        // The popup opens only when planGenerationEnabled is non-null and show_settings is true.
        // Removing the argument first keeps later updates from reopening it, and the 100 ms
        // postDelayed is skipped when there is no view.
        if (intakeVM.planGenerationEnabled != null && arguments?.get("show_settings") == true) {
            arguments?.remove("show_settings")
            view?.postDelayed({ openSettingsPopup(this) }, 100)
        }
    }
}
