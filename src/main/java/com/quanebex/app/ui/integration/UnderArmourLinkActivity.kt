/*
 * Links an Under Armour account by filling in the hooks of IntegrationLinkActivity. createIntent
 * builds a WebViewActivity intent for this class that opens the MapMyFitness login URL, with the
 * given tag stored under "integration_tag". The base class compares incoming redirects against
 * urlScheme. Dagger supplies underArmourRepo through injectComponent, and linkAccount hands the
 * user and auth code to that repo.
 */
package com.quanebex.app.ui.integration

import android.content.Context
import android.content.Intent
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.analytics.AnalyticsScreen
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.UnderArmourRepo
import com.quanebex.app.member.WebViewActivity
import com.quanebex.app.uasdk.UA
import io.reactivex.Completable
import javax.inject.Inject

@AnalyticsScreen("Connect Under Armour")
class UnderArmourLinkActivity : IntegrationLinkActivity() {

    @Inject lateinit var underArmourRepo: UnderArmourRepo

    /**
     * The base class compares it with the scheme of redirects coming back from the login page.
     */
    override val urlScheme = UA.MFF_REDIRECT

    /**
     * Fills underArmourRepo from a component built on the app's user component. This must run
     * before linkAccount is called, or reading the lateinit repo throws.
     */
    override fun injectComponent() {
        DaggerUnderArmourLinkComponent.builder()
            .userComponent(App.getUserComponent(this))
            .build()
            .inject(this)
    }

    /**
     * Note the repo takes its arguments in the reverse order: the code first, then the user.
     */
    override fun linkAccount(user: User, authCode: String): Completable {
        return underArmourRepo.link(authCode, user)
    }

    companion object {
        /**
         * The tag defaults to null, and the extra is still put in that case.
         */
        fun createIntent(context: Context, tag: String? = null): Intent {
            val url = UA.getMapMyFitnessLoginUrl().toString()
            val title = context.getString(R.string.under_armour_link_title)
            val intent = WebViewActivity.createIntentForClass(UnderArmourLinkActivity::class.java, context, url, title, true)
            intent.putExtra("integration_tag", tag)
            return intent
        }
    }

}
