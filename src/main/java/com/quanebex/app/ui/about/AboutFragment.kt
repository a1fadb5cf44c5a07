/*
 * Builds the About screen from behaviors. A screen-scoped Dagger component injects the user
 * session, and view binding wires up the version-number tap and the California privacy button.
 * Tapping the version number asks for a password that can open the developer screen. The click
 * handlers open legal pages in a web view, show the open-source list through routing, or report
 * the database file path. Reporting the path first requests external-storage write permission, and
 * the permission result re-enters that handler under the same request code.
 */
package com.quanebex.app.ui.about

import android.Manifest
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.Membership
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.WebViewActivity
import com.quanebex.app.provider.AnytimeDatabase
import com.quanebex.app.ui.developer.DeveloperActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.AppUtils
import com.quanebex.app.utils.RuntimePermissionUtils
import com.quanebex.app.utils.kotlin.ToastExt
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.IconTextView
import com.quanebex.app.widget.VersionNumberView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class AboutFragment : BehaviorFragment(), ScreenScopeInjectorBehavior.Injector<AboutComponent>, DefaultScrollBehavior {

  /**
   * Set by injectComponent once the screen component is built, then read in the view-binding
   * callback to look up the member's country and state.
   */
  @Inject lateinit var userSession: UserSession

  @BindView(R.id.version_view) lateinit var versionView: VersionNumberView
  @BindView(R.id.ca_policy_button) lateinit var caPolicyButton: IconTextView
  @BindView(R.id.dump_button) lateinit var dumpButton: IconTextView

  /**
   * Holds the last permission-denied snackbar so it can be dismissed before a new one is shown,
   * and so SnackbarBehavior can read it through its provider lambda.
   */
  private var snackbar: Snackbar? = null

  override fun injectComponent(component: AboutComponent) {
    component.inject(this)
  }

  /**
   * Only an exact match opens the developer screen. A wrong entry is ignored without a message,
   * and nothing opens if the fragment has no context.
   */
  private fun checkDeveloperPassword(password: String) {
    if (password == "<developer-password>") {
      context?.let { it.startActivity(DeveloperActivity.createIntent(it)) }
    }
  }

  private fun onVersionNumberViewTap() {
    // The password input type masks the typed text, and because the dialog is not cancelable it
    // closes only through its two buttons.
    val input = EditText(requiredContext()).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
    AlertDialog.Builder(requiredContext())
        .setTitle(R.string.enter_password_dialog_title)
        .setMessage(R.string.enter_password_dialog_body)
        .setView(input)
        .setCancelable(false)
        .setPositiveButton(R.string.ok) { _, _ -> checkDeveloperPassword(input.text.toString()) }
        .setNegativeButton(R.string.cancel, null)
        .show()
  }

  override fun isEnabled(): Boolean {
    return false
  }

  init {
    // Building the component calls requiredContext, so injection needs the fragment to be
    // attached.
    addBehaviors(
        ScreenScopeInjectorBehavior(this, { _ -> DaggerAboutComponent.builder().userComponent(App.getUserComponent(requiredContext())).build() }),
        TitleBehavior(R.string.about_title),
        AnalyticsBehavior("About"),
        BindViewBehavior(this) { _ ->
          val context = requiredContext()
          AppUtils.isPhoneCapable(context)
          // Binding the tap listener here means it is set only after the views have been bound.
          versionView.tapListener = this::onVersionNumberViewTap

          val customer = userSession.getUser()
          val currentMembership: Membership? = customer?.membership
          // For example, country "US" with state "NY" hides the button, and a null membership also
          // hides it because the first comparison is false.
          val isCalifornia = currentMembership?.country == "US" && currentMembership.state == "CA"
          caPolicyButton.visibility = if (isCalifornia) View.VISIBLE else View.GONE
        },
        SnackbarBehavior { snackbar }
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_about, container, false)
  }

  @OnClick internal fun onEulaClick() {
    startActivity(WebViewActivity.createIntent(context, "https://club.example/app-terms/android", getString(R.string.eula_title), true))
  }

  @OnClick internal fun onPolicyClick() {
    startActivity(WebViewActivity.createIntent(context, "https://www.club.example/privacy/", getString(R.string.privacy_policy), true))
  }

  @OnClick internal fun onCaPolicyClick() {
    startActivity(
        WebViewActivity.createIntent(
            context,
            "https://www.club.example/ccpa/",
            getString(R.string.ca_privacy_policy_title),
            true,
        ),
    )
  }

  @OnClick internal fun onSoftwareClick() {
    RouteTo(activity).accountRoutes.about.openOpenSource()
  }

  @OnClick internal fun onDumpDatabaseClick() {
    // Request code 2 links this call to the branch in onRequestPermissionsResult. When permission
    // is reported missing, the method returns here and runs again from that callback once the
    // permission is granted.
    if (!RuntimePermissionUtils.requestFragmentPermissionsIfMissing(this, 2, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      return
    }
    val path = AnytimeDatabase.getDatabaseFilePath(context)
    // A null or empty path counts as failure, and a non-empty path is shown after "Success: ".
    ToastExt.show(requireContext(), if (!TextUtils.isEmpty(path)) "Success: $path" else "Failed.")
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    if (requestCode == 2) { // dump db
      if (RuntimePermissionUtils.allPermissionsGranted(grantResults)) {
        onDumpDatabaseClick()
      } else {
        // Without a view the snackbar cannot be shown, so a denial then passes with no message.
        val view = view ?: return
        // Dismissing the previous snackbar first keeps at most one permission message on screen.
        snackbar?.dismiss()
        val sb = Snackbar.make(view, "To create dump must accept external storage write permission.", Snackbar.LENGTH_LONG)
        sb.show()
        // Storing the snackbar lets the next denial dismiss it and lets SnackbarBehavior's
        // provider return it.
        snackbar = sb
      }
    }
  }

  companion object

}
