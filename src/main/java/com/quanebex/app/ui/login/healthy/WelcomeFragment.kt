/*
 * Shows the entry screen: sign-in and account options, plus a deprecation panel whose content
 * follows the presenter's UIState. The constructor attaches behaviors for Dagger injection,
 * binding to the presenter, the title, analytics and view binding, and the binding step wires a
 * tap on the version number to a password dialog for developer access. The presenter pushes state
 * through showState, which sets the visibility and text of both groups and the download controls.
 * The download button goes through presenter.onContinueClick, while the download text calls
 * showContinue directly to open the store listing.
 */
package com.quanebex.app.ui.login.healthy

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.DeprecationRepo
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.EmptyToolbarProvider
import com.quanebex.app.prospects.ClubMapActivity
import com.quanebex.app.ui.developer.DeveloperActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.VersionNumberView
import com.google.android.material.button.MaterialButton
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import timber.log.Timber

class WelcomeFragment : BehaviorFragment(),
        WelcomePresenter.View,
        EmptyToolbarProvider,
        ScreenScopeInjectorBehavior.Injector<WelcomeComponent> {

    @BindView(R.id.deprecation_title)
    lateinit var deprecationTitle: TextView

    @Inject
    lateinit var externalUtils: ExternalUtils

    private var disposable: Disposable? = null

    @Inject
    lateinit var presenter: WelcomePresenter

    @Inject
    lateinit var deprecationRepo: DeprecationRepo

    /**
     * Prints the deprecation end date as a short month name followed by a two-digit day, using the
     * default locale.
     */
    private val formatter: DateTimeFormatter = DateTimeFormat.forPattern("MMM dd")

    /**
     * ButterKnife fills these views through BindViewBehavior; reading any of them before binding
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.sign_in_instructions)
    lateinit var signInInstructionsView: TextView
    @BindView(R.id.version_number)
    lateinit var versionNumberView: VersionNumberView
    @BindView(R.id.deprecation_description)
    lateinit var deprecationDescriptionView: TextView
    @BindView(R.id.download_cta)
    lateinit var downloadCtaView: MaterialButton
    @BindView(R.id.download_text_view)
    lateinit var downloadView: TextView
    @BindView(R.id.welcome_group)
    lateinit var welcomeGroup: Group
    @BindView(R.id.deprecation_group)
    lateinit var deprecationGroup: Group

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    // The component is built only when this lambda runs, and requireContext throws
                    // IllegalStateException if the fragment is not attached at that point.
                    DaggerWelcomeComponent.builder()
                            .userComponent(App.getUserComponent(requireContext()))
                            .build()
                },
                FragmentMvpBehavior(this, this) { presenter },
                TitleBehavior(R.string.app_name),
                AnalyticsBehavior("Welcome"),
                BindViewBehavior(this) { savedState: Bundle? ->
                    versionNumberView.tapListener = this::onVersionNumberViewTap
                })
    }

    // Opens the developer screen when the entered password matches.
    private fun checkDeveloperCode(includedText: String) {
        if (includedText == "\$anytime123") {
            // If the fragment is already detached, context is null and nothing starts.
            context?.let {
                it.startActivity(DeveloperActivity.createIntent(it))
            }
        }
    }

    // Tapping the version number asks for the developer password.
    private fun onVersionNumberViewTap() {
        val input = EditText(requiredContext())
        // The password variation hides the typed characters.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        AlertDialog.Builder(requiredContext())
                .setTitle(R.string.developers_access)
                .setMessage(R.string.enter_password)
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(R.string.okay, { dialog, which ->
                    checkDeveloperCode(input.text.toString())
                })
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    private fun updateSignInInstructions(deprecationAvailable: Boolean) {
        // The flag comes from showState: it is true for any phase other than DEFAULT.
        signInInstructionsView.text = when (deprecationAvailable) {
            true -> getString(R.string.you_must_select_an_anytime_fitness_club_to_sign_in_follow_the_steps_below)
            else -> getString(R.string.select_an_anytime_fitness_club_to_sign_in_follow_the_steps_below)
        }
    }

    override fun showState(state: WelcomePresenter.UIState) {
        // Worked cases with error NO: DEFAULT shows only the welcome group; DEPRECATION shows both
        // groups and the download text; FINAL_DEPRECATION hides the welcome group and shows the
        // button. Any error other than NO hides the welcome group and shows the deprecation group
        // and the button.
        deprecationGroup.visibility = if (state.deprecationPhase != DeprecationRepo.Phase.DEFAULT || state.error != DeprecationRepo.Error.NO) VISIBLE else GONE
        welcomeGroup.visibility = if (state.deprecationPhase != DeprecationRepo.Phase.FINAL_DEPRECATION && state.error == DeprecationRepo.Error.NO) VISIBLE else GONE
        downloadView.visibility = if (state.deprecationPhase == DeprecationRepo.Phase.DEPRECATION) VISIBLE else GONE
        downloadCtaView.visibility = if (state.deprecationPhase == DeprecationRepo.Phase.FINAL_DEPRECATION || state.error != DeprecationRepo.Error.NO) VISIBLE else GONE
        // The button says continue only when there is no error, but a click always goes to
        // presenter.onContinueClick.
        downloadCtaView.text = if (state.error == DeprecationRepo.Error.NO) getString(R.string.continue_) else getString(R.string.download_anytime_fitness)

        // Errors take priority over the phase; the else branch covers NO and any Error value other
        // than NETWORK and UNKNOWN.
        when (state.error) {
            DeprecationRepo.Error.NETWORK -> {
                deprecationTitle.text = getString(R.string.unable_to_reach_anytime_fitness)
                deprecationDescriptionView.text = getString(R.string.please_check_your_data_or_wi_fi_connection_and_try_again)
            }
            DeprecationRepo.Error.UNKNOWN -> {
                deprecationTitle.text = getString(R.string.something_went_wrong)
                deprecationDescriptionView.text = getString(R.string.sorry_we_had_trouble_connecting_please_try_again)
            }
            else -> {
                when (state.deprecationPhase) {
                    DeprecationRepo.Phase.DEPRECATION -> {
                        deprecationTitle.text = getString(R.string.introducing_anytime_plus)
                        // If the repo has no end date, the description is set to an empty string
                        // instead of a sentence with no date in it.
                        deprecationDescriptionView.text = deprecationRepo.getEndDate()?.let {
                            getString(R.string.del_you_can_continue_using_this_app_to_manage_your_membership, formatter.print(it))
                        } ?: ""
                    }
                    DeprecationRepo.Phase.FINAL_DEPRECATION -> {
                        deprecationTitle.text = getString(R.string.introducing_anytime_plus)
                        deprecationDescriptionView.text = getString(R.string.only_your_gym_team_will_be_able_to_manage_your_membership_here_moving_forward)
                    }
                    else -> deprecationDescriptionView.text = ""
                }
            }
        }

        // The instructions depend only on the phase, so an error alone does not switch them to the
        // stricter wording.
        updateSignInInstructions(state.deprecationPhase != DeprecationRepo.Phase.DEFAULT)
    }

    override fun injectComponent(component: WelcomeComponent) {
        // This fills the @Inject fields, and presenter, externalUtils and deprecationRepo cannot
        // be used before it runs.
        component.inject(this)
    }

    @OnClick(R.id.create_account_button)
    internal fun onCreateAccountClick() {
        RouteTo(this).loginHealthyRoutes.showChoiceVerifyType()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    @OnClick(R.id.download_text_view)
    internal fun onDownloadClick() {
        showContinue()
    }

    @OnClick(R.id.download_cta)
    internal fun onDownloadCtaClick() {
        presenter.onContinueClick()
    }

    @OnClick(R.id.find_an_anytime_fitness_button)
    internal fun onFindGymClick() {
        startActivity(ClubMapActivity.createIntent(requiredContext(), null))
        // The fade pair replaces the default activity transition, and activity?. skips it when the
        // fragment is detached.
        activity?.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out)
    }

    @OnClick(R.id.sign_in_button)
    internal fun onHaveAccountClick() {
        RouteTo(this).loginHealthyRoutes.showLogin()
    }

    @OnClick(R.id.my_what_textview)
    internal fun onMyWhatClick() {
        MessageDialogFragment.Builder(this)
                .setTitleRes(R.string.ymwhalm_e_column_title)
                .setMessageRes(R.string.ymwhalm_e_column_body)
                .show(this, null)
    }

    override fun onPause() {
        super.onPause()
        // This disposes a subscription held in disposable, if one exists.
        disposable?.dispose()
    }

    override fun showContinue() {
        // requireActivity throws IllegalStateException when the fragment has no activity, and that
        // case is logged instead of crashing the click.
        try {
            externalUtils.openAnytimeUserAppInStore(requireActivity())
        } catch (exception: IllegalStateException) {
            Timber.e(exception)
        }
    }
}
