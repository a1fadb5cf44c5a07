/*
 * Hosts the bulk message preview. It takes a User and a BulkMessage from intent extras, which
 * createIntent builds, and sets up a toolbar with an up button. On first creation it passes both
 * to the trainer route that shows the preview, and the up button acts as back.
 */
package com.quanebex.app.ui.bulkmessage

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
import com.quanebex.app.UserAutoUpdateBaseActivity
import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.nav.RouteTo

class MessagePreviewActivity : UserAutoUpdateBaseActivity() {

    @BindView(R.id.main_toolbar)
    lateinit var toolbar: Toolbar

    companion object {

        fun createIntent(context: Context,
                         user: User,
                         message: BulkMessage): Intent {
            // The keys are class names. onCreate reads the same keys, so the two places must
            // change together.
            val data = Bundle().apply {
                putParcelable(User::class.java.name, user)
                putParcelable(BulkMessage::class.java.name, message)
            }
            return Intent(context, MessagePreviewActivity::class.java).apply {
                putExtras(data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getLegacyAppComponent(this).injectUserAutoUpdateBaseActivity(this)
        setContentView(R.layout.activity_social_bulk_message)
        ButterKnife.bind(this)

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.collapsingContent))
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            elevation = resources.getDimension(R.dimen.elevation_1dp)
        }

        // Routing runs only when there is no saved state, so a recreated activity does not route
        // again.
        if (savedInstanceState == null) {
            val user = intent.extras?.getParcelable<User>(User::class.java.name)
            val message = intent.extras?.getParcelable<BulkMessage>(BulkMessage::class.java.name)
            // Both extras must be present: if the activity was started without the extras from
            // createIntent, !! throws a NullPointerException.
            RouteTo(this).trainerRoutes.showBulkMessagePreview(user!!, message!!)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled above, so it is handled like back.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
