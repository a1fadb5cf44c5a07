/*
 * Fitbit version of the link screen. It loads the Fitbit login page in the shared web view. The
 * base class catches redirects that use the Fitbit scheme, pulls out the code and passes it to
 * linkAccount, which sends it to FitbitRepo. Callers start the screen through createIntent, with
 * an optional tag that is returned on success.
 */
package com.quanebex.app.ui.integration

import android.content.Context
import android.content.Intent
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.analytics.AnalyticsScreen
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.FitbitRepo
import com.quanebex.app.fitbitsdk.Fitbit
import com.quanebex.app.member.WebViewActivity
import io.reactivex.Completable
import javax.inject.Inject

@AnalyticsScreen("Connect Fitbit")
class FitbitLinkActivity : IntegrationLinkActivity() {
    @Inject
    lateinit var fitbitRepo: FitbitRepo

    /**
     * The base class intercepts redirect URLs with this scheme.
     */
    override val urlScheme = Fitbit.FITBIT_SCHEMA

    override fun injectComponent() {
        DaggerFitbitLinkComponent.builder()
            .userComponent(App.getUserComponent(this))
            .build()
            .inject(this)
    }

    /**
     * The base class calls this with the captured code and the session user; completing finishes
     * the screen as linked.
     */
    override fun linkAccount(user: User, authCode: String): Completable {
        return fitbitRepo.link(authCode, user)
    }

    companion object {
        fun createIntent(
            context: Context,
            tag: String? = null,
        ): Intent {
            val loginUrl = Fitbit.getFitbitLoginUrl().toString()
            val title = context.getString(R.string.fitbit_integration_connect)
            val intent = WebViewActivity.createIntentForClass(FitbitLinkActivity::class.java, context, loginUrl, title, true)
            // A null tag is stored as a null extra; the base class reads it back and returns it in
            // the success result.
            intent.putExtra(EXTRA_INTEGRATION_TAG, tag)
            return intent
        }
    }
}
