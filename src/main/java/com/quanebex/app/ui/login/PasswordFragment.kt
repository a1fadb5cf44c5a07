/*
 * Password-reset screen: the user enters an email, the form is checked locally, and a valid
 * address goes to PasswordPresenter, which reports back through the View methods here. Behaviors
 * added at construction inject the Dagger component, attach the presenter, set the title, tag
 * analytics and bind views. A successful reset shows a dialog tagged REQUEST_CODE_PASSWORD_RESET,
 * and dismissing that dialog routes back to login. Failures and the blocking wait also appear as
 * child dialogs.
 */
package com.quanebex.app.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp
import javax.inject.Inject

class PasswordFragment : BehaviorFragment(), PasswordPresenter.View,
    ScreenScopeInjectorBehavior.Injector<PasswordComponent>,
    MessageDialogFragment.MessageDialogListener {

  /**
   * Behaviors are registered in the constructor, so they are in place before any lifecycle
   * callback runs. The injector lambda builds the component from the app's UserComponent plus a
   * fresh PasswordModule.
   */
  init {
    addBehaviors(
        ScreenScopeInjectorBehavior(this,
            { _ ->
              DaggerPasswordComponent.builder()
                  .userComponent(App.getUserComponent(requireContext()))
                  .passwordModule(PasswordModule())
                  .build()
            }
        ),
        FragmentMvpBehavior(this, this, { presenter }),
        TitleBehavior(R.string.password_request_password_reset),
        AnalyticsBehavior("Reset Password"),
        BindViewBehavior(this)
    )
  }

  /**
   * This field is bound to the email view and checked by FormValidator with two rules. The text
   * must be non-empty after trimming. It must also match an email pattern: a non-blank local part
   * of up to 256 characters, an @, and a domain with at least one dot-separated label.
   */
  @BindView(R.id.email_input)
  @field:Custom(value = TrimmedNotEmptyValidator::class,
      messageId = R.string.profile_name_mandatory)
  @field:RegExp(value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+\$",
      messageId = R.string.profile_username_email_format)
  lateinit var emailInput: EditText

  @Inject
  lateinit var presenter: PasswordPresenter

  override fun injectComponent(component: PasswordComponent) {
    component.inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.password_fragment, container, false)
  }

  @OnClick
  fun onSubmit() {
    // validate reports failures through the callback and returns whether the form passed, so the
    // reset request is sent only for a valid address.
    if (FormValidator.validate(activity, this, { result, failedValidations, _ ->
          onFormValidated(result, failedValidations)
        })) {
      presenter.resetPassword(emailInput.text.toString())
    }
  }

  private fun onFormValidated(result: Boolean,
                              failedValidations: List<FormValidator.ValidationFail>) {

    if (!result) {
      MessageDialogFragment.ErrorBuilder(this).setValidationFailures(failedValidations).show(fragmentManager, null)
    }
  }

  override fun showResetSuccess() {
    context?.let {
      MessageDialogFragment.Builder(it)
          .setRequestCode(REQUEST_CODE_PASSWORD_RESET)
          .setTitleRes(R.string.password_reset_success_title)
          .setMessageRes(R.string.password_reset_success_message)
          .show(childFragmentManager, null)
    }
  }

  override fun onDismissed(requestCode: Int, payload: Any?) {

    // Only the success dialog leads back to login; other dialogs dismissed here are ignored.
    if (requestCode == REQUEST_CODE_PASSWORD_RESET) {
      RouteTo(this).loginRoutes.showLogin()
    }
  }

  /**
   * Driven by the presenter's action counter.
   */
  override fun setBlockingWaitVisible(showBlockingWait: Boolean) {
    if (showBlockingWait) {
      SpinWaitDialogFragment.showDefault(childFragmentManager)
    } else {
      SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }
  }

  override fun showServiceError(error: ServiceError) {
    ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
  }

  override fun showResetPasswordError() {
    MessageDialogFragment.ErrorBuilder(this)
        .setMessageRes(R.string.password_reset_error)
        .show(childFragmentManager, null)
  }
}
