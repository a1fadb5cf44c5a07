/*
 * Sets the presenter field of a PasswordFragment. injectMembers pulls one presenter from its
 * provider per call and passes it to the static injectPresenter. DaggerPasswordComponent calls the
 * same method with its cached presenter.
 */
package com.quanebex.app.ui.login.healthy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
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
    // Nothing is cached here; whether fragments share a presenter depends entirely on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.PasswordFragment.presenter")
  public static void injectPresenter(PasswordFragment instance, PasswordPresenter presenter) {
    // A direct write, so the presenter field must be reachable from this package.
    instance.presenter = presenter;
  }
}
