/*
 * Hosts the developer screen: it makes the toolbar the action bar with an up arrow and, on first
 * creation only, routes to the developer content through RouteTo. Opening it needs no signed-in
 * user.
 */
package com.quanebex.app.ui.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.ButterKnife

import com.vi.datasdk.R
import com.quanebex.app.ui.framework.QuaneBexBaseActivity
import com.quanebex.app.ui.nav.RouteTo

class DeveloperActivity : QuaneBexBaseActivity() {

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, DeveloperActivity::class.java)
    }
  }

  @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

  override fun requiresLogin(): Boolean {
    return false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dev_activity)
    ButterKnife.bind(this)

    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // Recreation, such as after rotation, skips this, so the developer content is not routed to a
    // second time.
    if (savedInstanceState == null) {
      RouteTo(this).developerRoutes.showDeveloper()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar's up arrow acts like the back button.
    return if (item.itemId == android.R.id.home) {
      onBackPressed()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }
}
