/*
 * Landing screen that lets a visitor choose between member login and the prospect club map.
 * Tapping the version number opens a password dialog; a matching entry launches the developer
 * screen. A dev_menu label that would restart the splash flow is hidden as soon as the views are
 * bound. All wiring is added as behaviors in the constructor.
 */
package com.quanebex.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.prospects.ClubMapActivity
import com.quanebex.app.ui.developer.DeveloperActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.VersionNumberView

class LoginTypeFragment : BehaviorFragment() {
  @BindView(R.id.version_number) lateinit var versionNumberView: VersionNumberView

  @BindView(R.id.dev_menu) lateinit var devLogin: TextView

  init {
    addBehaviors(TitleBehavior(R.string.login_splash_title),
        AnalyticsBehavior("Landing Page"),
        BindViewBehavior(this) {
          versionNumberView.tapListener = ::onVersionNumberViewTap
          // Hidden on bind, so its click listener below only matters if something else makes the
          // view visible again.
          devLogin.visibility = View.GONE
          devLogin.setOnClickListener { openSplashFlow() }
        }
    )
  }

  // Opens the developer settings when the entered password matches.
  private fun handleDeveloperPassword(includedText: String) {
    // The comparison is exact and case-sensitive, and context?.run skips the launch if the
    // fragment is no longer attached.
    if (includedText == "DEVELOPER_PASSWORD_PLACEHOLDER") {
      context?.run {
        startActivity(DeveloperActivity.createIntent(this))
      }
    }
  }

  private fun onVersionNumberViewTap() {
    val text = EditText(requiredContext())
    // The password variation masks the typed characters.
    text.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    // Not cancelable, so only OK or Cancel closes it; Cancel's null listener just dismisses.
    AlertDialog.Builder(requiredContext()).setTitle(R.string.developer_setting)
        .setMessage(R.string.please_provide_password)
        .setView(text)
        .setCancelable(false)
        .setPositiveButton(R.string.ok) { _, _ -> handleDeveloperPassword(
            text.text.toString()) }
        .setNegativeButton(R.string.cancel, null)
        .show()
  }

  fun openSplashFlow() {
    val intent = Intent(context, SplashActivity::class.java)
    intent.putExtra("healthy_happen_flow", true)
    // CLEAR_TASK with NEW_TASK makes the splash screen the root of a fresh task, so Back cannot
    // return here.
    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_login_type, container, false)
  }

  @OnClick internal fun onMemberClick() {
    RouteTo(this).loginRoutes.showLogin()
  }

  @OnClick internal fun onProspectClick() {
    startActivity(ClubMapActivity.createIntent(requiredContext(), null))
    // Replaces the default activity transition with a fade.
    activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
  }
}
