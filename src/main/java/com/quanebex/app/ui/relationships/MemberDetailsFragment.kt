/*
 * Shows one club member's details: the member's photo, name, keyfob, last gym visit and coach,
 * with buttons to add, change or remove the coach. Both models are read lazily from the fragment
 * arguments and passed into a Dagger component, which injects the presenter. Behaviors registered
 * at construction handle injection, the MVP link, title, analytics, view binding and a collapsing
 * toolbar. The presenter-facing methods render a ClubMemberVM, open a removal dialog or route to
 * other screens. A positive dialog answer returns through onPositiveClicked and is matched on the
 * shared request code. Arguments must be set before either lazy model is first read.
 */
package com.quanebex.app.ui.relationships

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.fullName
import com.quanebex.app.domain.utility.getAfaPhotoUrlWithSize
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.CustomToolbarProvider
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.AppBarStateChangeListener
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.framework.ToolbarContainerBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ActionItemView
import com.quanebex.app.widget.MessageDialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import javax.inject.Inject

import net.danlew.android.joda.DateUtils

import com.quanebex.app.domain.ClubMember

class MemberDetailsFragment :
        BehaviorFragment(),
        MemberDetailsPresenter.View,
        ScreenScopeInjectorBehavior.Injector<MemberComponent>,
        CustomToolbarProvider,
        MessageDialogFragment.MessageDialogListener,
        DefaultScrollBehavior
{
    // <editor-fold desc="Fields">

    private val components = Components()

    // Public holder used as the viewHolder for ToolbarContainerBehavior. The app bar listener,
    // showMember and customToolbar all read its views, so they depend on that behavior having
    // bound it.
    val toolbarComponents = ToolbarComponents()

    // Lazy, so the bundle is read on first use rather than at construction. If arguments is null,
    // a crash message is reported first and the !! below then throws. requireFromBundle looks up
    // the value by its class.
    val memberManageModel: MemberManageModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(MemberManageModel::class.java)
    }

    // Same lazy pattern as memberManageModel. The injector lambda, TitleBehavior and
    // showRemoveConfirmation use this argument copy. showMember instead uses the ClubMember inside
    // the view model it receives, which shadows this property locally.
    val clubMember: ClubMember by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(ClubMember::class.java)
    }

    // Filled when injectComponent calls component.inject(this). It is lateinit, so the click
    // listeners and onPositiveClicked throw if they run before injection.
    @Inject
    lateinit var presenter: MemberDetailsPresenter

    //</editor-fold>

    //<editor-fold desc="Life cycle">

    init {
        // The behaviors are built in init but get lambdas rather than values. This lets them refer
        // to arguments, the context and presenter, none of which are ready at construction.
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    // Building the module reads both lazy models, so this lambda fails if the
                    // fragment has no arguments.
                    DaggerMemberComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .memberModule(MemberModule(memberManageModel, clubMember))
                            .build()
                },
                FragmentMvpBehavior(this, this) {
                    presenter
                },
                TitleBehavior { clubMember.user.fullName },
                AnalyticsBehavior("Member Details"),
                BindViewBehavior(components) {
                    // The buttons only forward clicks to the presenter. Which of them are visible
                    // is decided in showMember.
                    changeCoachButton.setOnClickListener { presenter.onChangeClicked() }
                    addCoachButton.setOnClickListener { presenter.onAddClicked()}
                    removeCoachButton.setOnClickListener { presenter.onRemoveClicked() }
                },
                ToolbarContainerBehavior(customToolbarLayoutId = R.layout.toolbar_member_details, viewHolder = toolbarComponents, listener = object :
                        AppBarStateChangeListener() {
                    // The navigation icon is tinted with the collapsed colour when the scrim shows
                    // or the bar is collapsed, and white when the scrim hides or the bar is
                    // expanded. Any other state keeps the previous tint. MULTIPLY multiplies each
                    // icon pixel by the tint, and the safe call skips the tint when the toolbar
                    // has no icon.
                    override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                        when(state) {
                            State.IDLE_SHOW_SCRIM, State.COLLAPSED -> {
                                toolbarComponents.toolbar.navigationIcon?.setColorFilter(
                                        PorterDuffColorFilter(ContextCompat.getColor(requiredContext(), R.color.toolbar_icon_collapsed), PorterDuff.Mode.MULTIPLY))
                            }

                            State.IDLE_HIDE_SCRIM, State.EXPANDED -> {
                                toolbarComponents.toolbar.navigationIcon?.setColorFilter(
                                        PorterDuffColorFilter(ContextCompat.getColor(requiredContext(), android.R.color.white), PorterDuff.Mode.MULTIPLY))
                            }

                            else -> DO_NOTHING
                        }

                    }

                })
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_member_details, container, false)
    }

    //</editor-fold>


    // region -- MemberDetailsPresenter.View

    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        // super runs first, then only REQUEST_CODE_REMOVE_MEMBER is acted on. Answers with any
        // other request code are ignored here.
        super.onPositiveClicked(requestCode, payload)
        when(requestCode) {
            REQUEST_CODE_REMOVE_MEMBER -> presenter.onRemoveConfirmed()
        }
    }

    override fun showCompleteScreen(model: MemberManageCompleteModel) {
        // Hands the completion model to the relationship routes, which leave this screen for the
        // relationships manager.
        RouteTo(this).memberRelationshipRoutes.showRelationshipsManager(model)
    }

    // Renders the view model's member, not the argument copy, so updated data from the presenter
    // is shown.
    override fun showMember(memberVM: ClubMemberVM) {
        val avatarSize = resources.getDimensionPixelSize(R.dimen.profile_image_size)
        val clubMember = memberVM.clubMember
        val currentCoachForMember = clubMember.coach
        val user = clubMember.user

        // Load up card profile pic
        val afaPicUrl = user.getAfaPhotoUrlWithSize(avatarSize)
        // The same fallback colour serves as the placeholder while a photo loads and as the plain
        // background when there is no photo URL.
        val afaPhotoFallbackColor = ContextCompat.getColor(requiredContext(), R.color.afa_placholder)
        if (!afaPicUrl.isNullOrBlank()) {
            // A height of 0 makes Picasso keep the aspect ratio. For example, with avatarSize 300,
            // a 600x400 photo is loaded at 300x200.
            AfPicasso.getPicasso(requiredContext())
                   .load(afaPicUrl)
                   .placeholder(ColorDrawable(afaPhotoFallbackColor))
                   .resize(avatarSize, 0)
                   .into(toolbarComponents.image)
        } else {
            toolbarComponents.image.setBackgroundColor(afaPhotoFallbackColor)
        }


        // Set info for keyfob
        components.keyfobInfoView.setDescription(clubMember.keyfob ?: "")

        // Set name
        toolbarComponents.collapsingToolbar.title = clubMember.user.fullName

        // Set date of last gym visit
        components.gymVisitsInfoView.setDescription(
                clubMember.lastVisit?.let { DateUtils.formatDateTime(context, it, DateUtils.FORMAT_SHOW_DATE) }
                        ?: requiredContext().getString(R.string.no_visits))

        // Update coach info
        if (currentCoachForMember != null) {
            // A coach is assigned, so change and remove are shown and add is hidden. The else
            // branch reverses this, so add never appears together with change or remove.
            components.coachInfoView.setDescription(currentCoachForMember.fullName)
            components.changeCoachButton.visibility = View.VISIBLE
            components.removeCoachButton.visibility = View.VISIBLE
            components.addCoachButton.visibility = View.GONE
        } else {
            components.coachInfoView.setDescription(requiredContext().getString(R.string.coach_not_assigned))
            components.changeCoachButton.visibility = View.GONE
            components.removeCoachButton.visibility = View.GONE
            components.addCoachButton.visibility = View.VISIBLE
        }
    }

    override fun openManageScreen(model: MemberManageModel) {
        // Passes the manage model to the club staff route.
        RouteTo(this).memberRelationshipRoutes.showClubStaff(model)
    }

    // endregion

    // region -- Misc

    override fun showRemoveConfirmation() {
        // This asks for confirmation. A positive answer comes back through onPositiveClicked with
        // REQUEST_CODE_REMOVE_MEMBER and calls presenter.onRemoveConfirmed.
        MessageDialogFragment.Builder(this)
                .setTitle(requiredContext().getString(R.string.club_members_remove_title, clubMember.user.fullName))
                .setMessageRes(R.string.club_members_remove_message)
                .setNegativeButtonRes(R.string.cancel)
                .setPositiveButtonRes(R.string.remove)
                .setRequestCode(REQUEST_CODE_REMOVE_MEMBER)
                .show(childFragmentManager, null)
    }

    // ScreenScopeInjectorBehavior.Injector
    override fun injectComponent(component: MemberComponent) {
        // Called by ScreenScopeInjectorBehavior with the component built in init. This is the only
        // place presenter gets set.
        component.inject(this)
    }

    // endregion


    // <editor-fold desc="Components">

    inner class Components {
        /**
         * These fields are bound by BindViewBehavior from the fragment layout. They are lateinit,
         * so reading them before binding throws.
         */
        @BindView(R.id.change_coach_button) lateinit var changeCoachButton: Button
        @BindView(R.id.add_coach_button) lateinit var addCoachButton: Button
        @BindView(R.id.remove_coach_button) lateinit var removeCoachButton: Button
        @BindView(R.id.keyfob_info_view) lateinit var keyfobInfoView: ActionItemView
        @BindView(R.id.gym_visits_info_view) lateinit var gymVisitsInfoView: ActionItemView
        @BindView(R.id.coach_info_view) lateinit var coachInfoView: ActionItemView
        @BindView(R.id.progress_bar) lateinit var progress: View
    }

    // Holder for the custom toolbar layout given to ToolbarContainerBehavior. Its views are bound
    // there, not by BindViewBehavior.
    inner class ToolbarComponents : ToolbarContainerBehavior.ViewHolder() {
        @BindView(R.id.image) lateinit var image: ImageView
        @BindView(R.id.collapsing_toolbar) lateinit var collapsingToolbar: CollapsingToolbarLayout
        @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    }

    // Returns the holder's contentView, so it is only valid after ToolbarContainerBehavior has
    // filled the holder.
    override val customToolbar: View
        get() = toolbarComponents.contentView


    // </editor-fold>


    override fun isEnabled(): Boolean = true

    // <editor-fold desc="Companion">

    companion object {
        /**
         * The dialog in showRemoveConfirmation and the check in onPositiveClicked share this code. It must differ
         * from any other request code used by dialogs from this fragment.
         */
        private const val REQUEST_CODE_REMOVE_MEMBER = 1
    }


        //</editor-fold>

}
