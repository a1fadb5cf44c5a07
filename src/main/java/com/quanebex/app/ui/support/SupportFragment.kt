/*
 * Shows the support and feedback screen. Behaviors added in init handle injection, the title,
 * analytics and view binding. The binding callback sets which sections are visible from three
 * facts: whether the locale's country code contains US or CA, whether a help URL is configured,
 * and, for a signed-in user, whether the membership club is domestic. Click handlers open the help
 * web page, app or gym feedback, the status page, the club map or the home club profile.
 */
package com.quanebex.app.ui.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.WebViewActivity
import com.quanebex.app.prospects.ClubMapActivity
import com.quanebex.app.prospects.createClubProfileIntent
import com.quanebex.app.ui.appsupport.AppFeedbackActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.LocaleUtils
import com.quanebex.app.utils.isDomesticClub
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.URLSpanNoUnderline
import java.util.Locale
import javax.inject.Inject

/**
 * The fields below are filled by injection and view binding, so they must not be read before both
 * steps have run.
 */
class SupportFragment : BehaviorFragment(), ScreenScopeInjectorBehavior.Injector<SupportComponent>,
    DefaultScrollBehavior {
    @Inject
    lateinit var userSession: UserSession

    @BindView(R.id.callSupport)
    lateinit var helpButton: View

    @BindView(R.id.contactSupport)
    lateinit var contactSupport: View

    @BindView(R.id.contactInfo)
    lateinit var contactInfo: View

    @BindView(R.id.contactGymDelimiter)
    lateinit var contactGymDelimiter: View

    @BindView(R.id.gymFeedback)
    lateinit var gymFeedback: View

    @BindView(R.id.bottomSection)
    lateinit var bottomSection: View

    @BindView(R.id.realTimeTextView)
    lateinit var realTimeTextView: TextView

    @BindView(R.id.homeGymLink)
    lateinit var homeGymLink: TextView

    @BindView(R.id.findGymLink)
    lateinit var findGymLink: TextView

    /**
     * The binding callback reads userSession, so injection must have happened before the views are
     * bound.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { context ->
                DaggerSupportComponent
                    .builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .build()
            },
            TitleBehavior(R.string.support),
            AnalyticsBehavior("Support & Feedback"),
            BindViewBehavior(this) { savedInstanceState ->
                setSectionsVisible(isUsOrCanada)
                // Help is shown when a help URL is configured, and otherwise only on US/Canada
                // devices. In that second case onHelpClick falls back to the fixed docs page.
                helpButton.isVisible = !TextUtils.isEmpty(userSession.settings.helpUrl) ||
                        isUsOrCanada
                // The bottom section is shown only for a signed-in user.
                bottomSection.isVisible = userSession.hasUser()
                URLSpanNoUnderline.removeUnderlines(realTimeTextView)
                realTimeTextView.setOnClickListener {
                    openStatusPage()
                }
                homeGymLink.setOnClickListener {
                    openProspectPage()
                }
                findGymLink.setOnClickListener {
                    openClubMap()
                }
                // For a signed-in user the club overrides the locale check, so sections show only
                // when the club is not domestic. For example, a US device whose user has a
                // domestic club hides them. requireUser is reached only after hasUser is true.
                if (userSession.hasUser()) {
                    val club = userSession.requireUser().membership.club
                    setSectionsVisible(!club.isDomesticClub())
                }
            }
        )
    }

    /**
     * Shows or hides the gym feedback entry, its delimiter and the contact info together.
     */
    private fun setSectionsVisible(isVisible: Boolean) {
        gymFeedback.isVisible = isVisible
        contactGymDelimiter.isVisible = isVisible
        contactInfo.isVisible = isVisible
    }

    /**
     * Whether the device's country code is the US or Canada
     */
    private val isUsOrCanada: Boolean
        get() = LocaleUtils.getCountryCode(requireContext()).uppercase(Locale.getDefault()).contains("US") ||
                LocaleUtils.getCountryCode(requireContext()).uppercase(Locale.getDefault()).contains("CA")

    /**
     * Opens the status page in any app that handles ACTION_VIEW for that address.
     */
    private fun openStatusPage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://status.gym-app.example"))
        startActivity(intent)
    }

    /**
     * Does nothing while the fragment has no context.
     */
    private fun openClubMap() {
        context?.let {
            it.startActivity(ClubMapActivity.createIntent(it, userSession.getUser()))
        }
    }

    /**
     * Needs both a context and a signed-in user; without either, the click is ignored.
     */
    private fun openProspectPage() {
        context?.let{
            userSession.getUser()?.let { user ->
                it.startActivity(createClubProfileIntent(it, user))
            }
        }
    }

    override fun isBottomBarShown(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_support, container, false)
    }

    /**
     * Call support on [contactSupport] click
     */
    @OnClick(R.id.contactSupport)
    internal fun onContactSupportClick() {
        // Signed-in users get an AppFeedbackActivity intent built for their user. Others are
        // routed to app feedback with all-null arguments.
        if (userSession.hasUser()) {
            context?.let {
                it.startActivity(AppFeedbackActivity.createIntentForUser(it, userSession.getUser()))
            }
        } else {
            RouteTo(this)
                .accountRoutes
                .about
                .openAppFeedback(null, null, null, false)
        }
    }

    /**
     * Open gym feedback on [gymFeedback] click
     */
    @OnClick(R.id.gymFeedback)
    internal fun onGymFeedbackClick() {
        // Passes the current user as is. The same getUser call is treated as nullable in
        // openProspectPage.
        RouteTo(this)
            .accountRoutes
            .about
            .openFeedback(null, userSession.getUser(), true)
    }

    /**
     * Open the help page on [helpButton] click
     */
    @OnClick(R.id.callSupport)
    internal fun onHelpClick() {
        // A configured help URL takes priority, and without one the fixed docs page opens. The
        // last argument is true for the configured URL and false for the fallback.
        if (!TextUtils.isEmpty(userSession.settings.helpUrl)) {
            startActivity(
                WebViewActivity.createIntent(
                    context,
                    userSession.settings.helpUrl,
                    getString(R.string.gettingStartedTitle),
                    true
                )
            )
        } else {
            startActivity(
                WebViewActivity.createIntent(
                    context,
                    "https://resources.gym-brand.example/docs",
                    getString(R.string.gettingStartedTitle),
                    false
                )
            )
        }
    }

    override fun injectComponent(component: SupportComponent) {
        component.inject(this)
    }

    companion object
}
