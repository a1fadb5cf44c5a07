/*
 * Renders a member's agreement details as rows of bound views, and an injected presenter drives
 * them through the View callbacks this class implements: showing or hiding rows, filling in text
 * and opening other screens. User input flows the other way, since row clicks, swipe-to-refresh,
 * the snackbar retry action and onResume all call into the presenter. The behaviors added in init
 * handle injection, presenter attachment, the title, analytics, view binding, refresh and snackbar
 * hosting. The presenter must be injected and the Components views bound before any callback
 * touches them. A single snackbar field is shared by showError, clearErrors, showRefreshing and
 * SnackbarBehavior.
 */
package com.quanebex.app.ui.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.Agreement
import com.quanebex.app.domain.utility.activeAgreementPeriod
import com.quanebex.app.domain.utility.iconCode
import com.quanebex.app.domain.utility.iconColor
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.domain.utility.title
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.WebViewActivity
import com.quanebex.app.prospects.createClubProfileIntent
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.LoginActivity
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ActionItemView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class AgreementInformationFragment
    : BehaviorFragment(),
    ScreenScopeInjectorBehavior.Injector<AgreementInformationComponent>,
    AgreementInformationPresenter.View,
    DefaultScrollBehavior {
    // Filled by injectComponent through the Dagger component built in init; reading it earlier
    // throws UninitializedPropertyAccessException.
    @Inject
    lateinit var presenter: AgreementInformationPresenter

    // region state
    private var snackbar: Snackbar? = null
    // endregion

    // region fields
    private val components = Components()
    // Read from the fragment arguments on first access and cached after that. If the arguments are
    // missing, the crash message is reported and the non-null assertion then throws, so this must
    // not be read before the arguments are set.
    val userArgument: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }
    // endregion

    // region view
    override fun showRefreshing() {
        // When a refresh starts, any error snackbar is dismissed and forgotten, so an old retry
        // prompt does not stay on screen.
        this.snackbar?.dismiss()
        this.snackbar = null
    }

    override fun showContractSummary() {
        RouteTo(this)
            .accountRoutes
            .agreement
            .openAgreementHistory(userArgument)
    }

    override fun showHelp() {
        // Returns without acting when the fragment is detached, because starting an activity needs
        // a context.
        val context = this.context ?: return

        context.startActivity(
            LoginActivity
                .createRelinkIntent(context, "Agreement Information"))
    }

    // Marks the home club row as showing a notice and reveals the digital key row in one step.
    override fun showRenewalNotice() {
        this.components
            .run {
                homeClubView.setIsShowingNotice(true)
                digitalKeyView.visibility = View.VISIBLE
            }
    }

    // Replaces any current snackbar with an indefinite one whose retry action calls
    // presenter.refresh. The new snackbar is stored so that later calls and SnackbarBehavior can
    // reach it and dismiss it.
    override fun showError(error: ErrorType) {
        this.snackbar
            ?.dismiss()

        // The non-null assertion requires the fragment's view to exist, so this only works between
        // onCreateView and the destruction of the view.
        view!!
            .let {
                Snackbar.make(
                    it,
                    error.simpleDescription(requiredContext()),
                    Snackbar.LENGTH_INDEFINITE,
                )
            }
            .apply {
                setActionTextColor(
                    ContextCompat.getColor(requiredContext(), R.color.colorAccent)
                )
                setAction(R.string.error_retry_action) {
                    presenter.refresh()
                }
                show()
            }
            .let {
                this.snackbar = it
            }
    }

    override fun hideAgreementSummary() {
        this.components
            .agreementView
            .visibility = View.GONE
    }

    override fun showPaymentMethod() {
        this.components
            .paymentMethodView
            .visibility = View.VISIBLE
    }

    override fun hidePaymentMethod() {
        this.components
            .paymentMethodView
            .visibility = View.GONE
    }

    override fun showNoKeyfob() {
        this.components
            .keyfobInfoView
            .visibility = View.GONE
    }

    override fun showKeyfob(keyfob: String) {
        this.components
            .keyfobInfoView
            .run {
                visibility = View.VISIBLE
                text = getString(R.string.member_home_keyfob_format, keyfob)
            }
    }

    override fun showLinkUnavailable() {
        RouteTo(this)
            .accountRoutes
            .agreement
            .openContactInfo()
    }

    override fun showUser(user: User) {
        val context = this.context ?: return

        context.startActivity(createClubProfileIntent(context, user))
    }

    // The agreement's documents are printed from their own screen, reached through the history.
    override fun showPrintDialog() {
        RouteTo(this)
            .accountRoutes
            .agreement
            .openAgreementHistory(userArgument)
    }

    override fun showApiNotice() {
        RouteTo(this)
            .accountRoutes
            .agreement
            .openBillingInfo()
    }

    override fun clearErrors() {
        this.snackbar?.dismiss()
        this.snackbar = null
    }

    override fun showContractInfo() {
        this.components
            .contractInfoView
            .visibility = View.VISIBLE
    }

    override fun openUrl(url: String) {
        startActivity(
            WebViewActivity
                .createIntent(context,
                    url,
                    null,
                    true))
    }

    // Builds the home club row text from the club name and state, and a null or blank name becomes
    // empty. For example, a name "Downtown" with a state found at index 3 of stateNames gives
    // "Downtown, " followed by the abbreviation at index 3. A state not in the list is shown as
    // given. With an empty name only the state part remains, and with both parts empty the
    // description is an empty string.
    override fun showClub(club: Club) {
        val clubName =
            club.name
                ?.takeUnless {
                    it.isBlank()
                }
                .orEmpty()

        // Use the abbreviation when the state is found in the list of state names
        val clubStateAbbreviation =
            club.state
                ?.let { state ->
                    val abbreviations = stateAbbreviations
                    // indexOf gives -1 when the state is absent, and takeIf also rejects any index
                    // past the end of the abbreviation array. In either case the code falls back
                    // to the raw state text.
                    stateNames.indexOf(state)
                        .takeIf { it in abbreviations.indices }
                        ?.let { index ->
                            abbreviations[index]
                        } ?: state
                }
                .orEmpty()

        // The comma separator is used only when both parts exist; otherwise the concatenation
        // yields whichever part is non-empty.
        val description =
            if (clubName.isNotEmpty() && clubStateAbbreviation.isNotEmpty()) {
                "$clubName, $clubStateAbbreviation"
            } else {
                clubName + clubStateAbbreviation
            }

        this.components
            .homeClubView
            .setDescription(description)
    }

    override fun showProgress() {
        this.components
            .progress
            .visibility = View.VISIBLE
    }

    override fun hideProgress() {
        this.components
            .progress
            .visibility = View.GONE
    }

    // Hides only the membership status and contract rows, so they reappear only when the presenter
    // shows them again; all other rows keep their current visibility.
    override fun resetViews() {
        this.components
            .run {
                membershipStatusView.visibility = View.GONE
                contractInfoView.visibility = View.GONE
            }
    }

    override fun showAgreementHeader(agreement: Agreement) {
        val type = agreement.type
        val context = components.membershipStatusView.context

        // The context comes from the bound view; when it is null, the header is left unchanged,
        // including its visibility.
        if (context == null) return

        this.components.membershipStatusView.visibility = View.VISIBLE
        // The icon code, title and color all derive from the agreement type. The description falls
        // back to an empty string when statusMessage is null.
        this.components.membershipStatusView.setIconCode(type.iconCode())
        this.components.membershipStatusView.setTitle(type.title(context))
        this.components.membershipStatusView.setDescription(agreement.statusMessage.orEmpty())
        this.components.membershipStatusView.setIconColor(type.iconColor(context))
    }

    override fun showAgreementSummary(agreement: Agreement) {
        val context = this.context ?: return

        this.components
            .run {
                agreementView.visibility = View.VISIBLE
                // The period text is computed twice: once for display, and once with true as the
                // content description that accessibility services read.
                agreementView.setDescription(agreement.activeAgreementPeriod(context))
                agreementView.descriptionView.contentDescription = agreement.activeAgreementPeriod(
                    context,
                    true)
            }
    }
    // endregion

    // region injector
    override fun injectComponent(component: AgreementInformationComponent) {
        component.inject(this)
    }
    // endregion

    // region lifecycle
    init {
        // The component is built when the behavior asks for it, so requiredContext needs the
        // fragment attached by then. The presenter is unusable until injectComponent has run.
        addBehaviors(ScreenScopeInjectorBehavior(this) {
            DaggerAgreementInformationComponent.builder()
                .userComponent(App.getUserComponent(requiredContext()))
                .agreementInformationModule(AgreementInformationModule())
                .build()
        },

            FragmentMvpBehavior(this, this) { this.presenter },

            TitleBehavior(R.string.agreement_information_title),

            AnalyticsBehavior("Agreement Information"),

            BindViewBehavior(this.components) {
                // Each row click is forwarded to a presenter method. These listeners are attached
                // when the behavior binds Components, so every listed view must exist in the
                // inflated layout.
                agreementView.setOnClickListener { presenter.onContractSummaryClick() }
                homeClubView.setOnClickListener { presenter.showUserDetails() }
                digitalKeyView.setOnClickListener { presenter.onOptionsClick() }
                paymentMethodView.setOnClickListener { presenter.openSupportLink() }
                contractInfoView.setOnClickListener { presenter.openAgreementLink() }
                relinkView.setOnClickListener { presenter.onHelpClick() }
            },

            SwipeToRefreshBehavior { this.presenter.refresh() },

            SnackbarBehavior { snackbar }
        )
    }

    // Inflates without attaching to the container, because the fragment manager adds the returned
    // view itself.
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_abstract_recycler_view,
            container,
            false)

    override fun onResume() {
        super.onResume()
        // Asks the presenter to reload each time the screen returns to the foreground, not only on
        // first creation.
        refreshOnResume()
    }
    // endregion

    // region helper
    fun refreshOnResume() {
        this.presenter
            .onResume()
    }
    // endregion

    // region helper
    inner class Components {
        @BindView(R.id.membership_status_view)
        lateinit var membershipStatusView: ActionItemView

        @BindView(R.id.home_club_view)
        lateinit var homeClubView: ActionItemView

        @BindView(R.id.digital_key_view)
        lateinit var digitalKeyView: ActionItemView

        @BindView(R.id.agreement_view)
        lateinit var agreementView: ActionItemView

        @BindView(R.id.payment_method_view)
        lateinit var paymentMethodView: ActionItemView

        @BindView(R.id.contract_info_view)
        lateinit var contractInfoView: ActionItemView

        @BindView(R.id.keyfob_info_view)
        lateinit var keyfobInfoView: TextView

        @BindView(R.id.relink_view)
        lateinit var relinkView: TextView

        @BindView(R.id.progress)
        lateinit var progress: ProgressBar
    }
    // endregion

    // region helper
    private val stateNames: Array<String> by lazy {
        // Resource access needs an attached fragment, so both arrays load lazily on first use in
        // showClub. The two arrays are matched position by position, with a name at index i paired
        // with the abbreviation at index i.
        resources.getStringArray(R.array.states_list)
    }
    private val stateAbbreviations: Array<String> by lazy {
        resources.getStringArray(R.array.states_abbreviations_list)
    }
    // endregion
}
