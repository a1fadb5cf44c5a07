/*
 * Hosts the club feedback screen. A caller builds the launch Intent with createIntent, which
 * stores the club and the optional signed-in user under their class names. onCreate reads both
 * back, sets up a navy toolbar with an up arrow and, on first creation only, opens the feedback
 * route with them.
 */
package com.quanebex.app.ui.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity
import com.quanebex.app.ui.nav.RouteTo

class FeedbackActivity : AuthorizedQuaneBexBaseActivity() {

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    private var user: User? = null

    /**
     * Login is required only when a user came with the Intent; a null user passed to createIntent
     * makes this false.
     */
    override fun requiresLogin() = user != null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The user must be known before the base class checks requiresLogin()
        user = intent.getParcelableExtra(User::class.java.name)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feedback)
        ButterKnife.bind(this)

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.navyBlue))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation savedInstanceState is non-null, so the feedback route is not opened a
        // second time.
        if (savedInstanceState == null) {
            val club = intent.getParcelableExtra<Club>(Club::class.java.name)
            RouteTo(this).accountRoutes.about.openFeedback(club, user, false, true)
        }
    }

    /**
     * The toolbar's up arrow acts like the back button and consumes the event.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The keys written here are the class names that onCreate reads back, so the two must stay
         * in step.
         */
        fun createIntent(context: Context, club: Club, loggedInUser: User?): Intent {
            return Bundle().apply {
                putParcelable(Club::class.java.name, club)
                putParcelable(User::class.java.name, loggedInUser)
            }.let {
                Intent(context, FeedbackActivity::class.java).apply {
                    putExtras(it)
                }
            }
        }
    }
}
