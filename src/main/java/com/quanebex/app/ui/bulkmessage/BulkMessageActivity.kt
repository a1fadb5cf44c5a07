/*
 * Hosts the bulk-message flow. A caller builds the launch intent with createIntent, which packs
 * the user and the recipient list into extras. onCreate reads them back, builds a BulkMessage and
 * routes to the trainer bulk-message screen. Injection, layout, binding and toolbar setup run in
 * that order before routing. Routing runs only on first creation, so a recreated activity keeps
 * the screen it restored instead of stacking another one.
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
import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.nav.RouteTo
import java.util.ArrayList

class BulkMessageActivity : UserAutoUpdateBaseActivity()
{
  @BindView(R.id.main_toolbar)
  lateinit var toolbar: Toolbar

  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    App.getLegacyAppComponent(this).injectUserAutoUpdateBaseActivity(this)
    setContentView(R.layout.activity_bulk_message)
    ButterKnife.bind(this)
    initializeToolbar()
    if (savedInstanceState == null) openPreview()
  }

  private fun initializeToolbar()
  {
    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue))
    setSupportActionBar(toolbar)
    with(supportActionBar)
    {
      this?.setHomeButtonEnabled(true)
      this?.setDisplayHomeAsUpEnabled(true)
      this?.elevation = resources.getDimension(R.dimen.toolbar_elevation)
    }
  }

  private fun openPreview()
  {
    val bundle = intent.extras
    // The !! assertions throw if the activity is started without the extras that createIntent
    // writes, so launch it only through that method; the two keys here must match the ones used
    // there.
    val user = bundle?.getParcelable<User>(User::class.java.name)!!
    val recipients = bundle.getParcelableArrayList<SimpleClient>("recipient_list")!!
    val bulkMessage = BulkMessage(user, recipients)
    RouteTo(this).trainerRoutes.showBulkMessage(user, bulkMessage)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean
  {
    // Up (home) is treated as a back press and counts as handled; any other item takes the
    // superclass result.
    var handled = true
    when (item.itemId)
    {
      android.R.id.home -> onBackPressed()
      else              -> handled = super.onOptionsItemSelected(item)
    }

    return handled
  }

  companion object
  {
    fun createIntent(context: Context, user: User, recipients: ArrayList<SimpleClient>) : Intent
    {
      val bundle = Bundle()
      bundle.putParcelable(User::class.java.name, user)
      bundle.putParcelableArrayList("recipient_list", recipients)
      val intent = Intent(context, BulkMessageActivity::class.java)
      intent.putExtras(bundle)
      return intent
    }
  }
}
