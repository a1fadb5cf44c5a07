/*
 * Hosts the app feedback screen: callers build an intent with one of the companion factories,
 * which put a user, a ready subject and message, or an anonymous flag into the extras. On first
 * creation onCreate injects dependencies, binds and styles the toolbar, and reads those extras
 * back. It then routes either to the support screen when the anonymous flag is set, or to the
 * feedback screen with the user, subject and message. The extras are read through getters on every
 * access, so the intent is the only place this state is kept.
 */
package com.quanebex.app.ui.appsupport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity
import com.quanebex.app.ui.nav.RouteTo

class AppFeedbackActivity : AuthorizedQuaneBexBaseActivity() {

    @BindView(R.id.main_toolbar)
    lateinit var toolbar: Toolbar

    private val shouldShowAnonymous: Boolean
        get() = intent.getBooleanExtra(SHOW_ANONYMOUS_KEY, false)

    /**
     * Stored under the User class name as key; createAnonymousIntent puts no user there, so
     * hasUser returns false for an intent built that way.
     */
    private val user: User?
        get() = intent.getParcelableExtra(User::class.java.name)

    override fun hasUser(): Boolean = user != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.getLegacyAppComponent(this).injectAppFeedbackActivity(this)

        setContentView(R.layout.activity_app_feedback)
        ButterKnife.bind(this)

        toolbar.setBackgroundColor(ContextCompat.getColor(
            this, R.color.anytime_blue))
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            elevation = resources.getDimension(R.dimen.elevation)
        }

        // Routing is skipped when savedInstanceState is non-null, so recreating the activity (for
        // example on rotation) does not route a second time.
        if (savedInstanceState == null) {
            val extras = intent.extras
            val subject = extras?.getString(AppFeedbackFragment.SUBJECT_KEY)
            val message = extras?.getString(AppFeedbackFragment.MESSAGE_KEY)

            when {
                // The anonymous flag wins over any user, subject or message extras.
                shouldShowAnonymous -> RouteTo(this).accountRoutes.about.openSupport()
                else -> RouteTo(this).accountRoutes.about.openAppFeedback(
                    user,
                    subject,
                    message
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The toolbar up arrow behaves the same as the back button.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val SHOW_ANONYMOUS_KEY = "showAnonymous"

        /**
         * Every factory below goes through here, so each intent targets this activity and carries
         * the given bundle as its extras.
         */
        private fun createIntent(context: Context, bundle: Bundle): Intent {
            val intent = Intent(context, AppFeedbackActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }

        fun createIntentForUser(context: Context, user: User?): Intent {
            val bundle = Bundle()
            bundle.putParcelable(User::class.java.name, user)
            return createIntent(context, bundle)
        }

        /**
         * The subject and body strings are resolved here with the caller's resources, so the
         * extras carry finished text; bodyArgs fill the body's format placeholders, e.g. a body of
         * "Order %1$s" with the argument 42 becomes "Order 42".
         */
        fun createIntentWithMessage(
            context: Context,
            user: User?,
            subjectId: Int,
            bodyId: Int,
            vararg bodyArgs: Any
        ): Intent {
            val bundle = Bundle()
            bundle.putParcelable(User::class.java.name, user)

            bundle.putString(AppFeedbackFragment.SUBJECT_KEY, context.resources.getString(subjectId))
            bundle.putString(AppFeedbackFragment.MESSAGE_KEY, context.resources.getString(bodyId, *bodyArgs))

            return createIntent(context, bundle)
        }

        fun createAnonymousIntent(context: Context, showAnonymous: Boolean): Intent {
            val bundle = Bundle()
            bundle.putBoolean(SHOW_ANONYMOUS_KEY, showAnonymous)
            return createIntent(context, bundle)
        }
    }
}
