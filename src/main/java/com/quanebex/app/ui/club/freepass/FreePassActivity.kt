/*
 * Opens the trial pass for a club, using the club and optional user passed in the intent extras.
 * On first creation it either shows the in-app form through RouteTo or opens a web page and closes
 * itself. Whether login is required depends only on whether a user was passed.
 */
package com.quanebex.app.ui.club.freepass

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quanebex.app.R
import com.quanebex.app.analytics.AnalyticsScreen
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.User
import com.quanebex.app.member.WebViewActivity
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity
import com.quanebex.app.ui.nav.RouteTo

@AnalyticsScreen("Trial Pass")
class FreePassActivity : AuthorizedQuaneBexBaseActivity() {

    companion object {
        /**
         * Both extras use class names as keys, and onCreate reads them back with the same keys. A
         * null loggedInUser is stored as null, which later makes requiresLogin() false.
         */
        fun createIntent(context: Context, club: Club, loggedInUser: User?): Intent {
            val bundle = Bundle()
            bundle.putParcelable(Club::class.java.name, club)
            bundle.putParcelable(User::class.java.name, loggedInUser)

            val intent = Intent(context, FreePassActivity::class.java)
            intent.putExtras(bundle)

            return intent
        }
    }

    private var user: User? = null

    /**
     * Login is required only when a user was handed in, so guests can still request a pass.
     */
    override fun requiresLogin(): Boolean = user != null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The user is read before super.onCreate so that requiresLogin() already gives its final
        // answer while the base class sets up.
        user = intent.getParcelableExtra(User::class.java.name)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_club_free_pass)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Routing happens only on first creation, so recreating the activity (e.g. on rotation)
        // doesn't add the form again or launch a second web view.
        if (savedInstanceState == null) {
            val club = intent.extras?.getParcelable<Club>(Club::class.java.name)
            if (club != null) {
                // An "api" source shows the native form. Any other value, including null, falls
                // through to the web page.
                if ("api" == club.settings.trialPassSource) {
                    RouteTo(this).clubRoutes.showFreePass(club)
                } else {
                    // The club guid is appended directly to trialPassUrl with no separator added,
                    // and the web view gets the same login requirement as this activity. Finishing
                    // afterwards stops Back from returning to an empty screen.
                    startActivity(WebViewActivity.createIntent(this, club.settings.trialPassUrl + club.guid, getString(R.string.trial_pass), requiresLogin()))
                    finish()
                }
            } else {
                // invalid state, get outta here
                finish()
            }
        }
    }
}
