/*
 * Sets the presenter field of a PasswordFragment. DaggerPasswordComponent calls the static
 * injectPresenter directly with its shared presenter, while injectMembers takes a value from the
 * provider given at construction and does the same assignment.
 */
package com.quanebex.app.ui.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PasswordFragment_MembersInjector implements MembersInjector<PasswordFragment> {
  private Provider<PasswordPresenter> presenterProvider;

  public PasswordFragment_MembersInjector(Provider<PasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordFragment> create(
      Provider<PasswordPresenter> presenterProvider) {
    return new PasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.PasswordFragment.presenter")
  public static void injectPresenter(PasswordFragment instance,
      PasswordPresenter presenter) {
    // Plain assignment with no null check; a second call replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
