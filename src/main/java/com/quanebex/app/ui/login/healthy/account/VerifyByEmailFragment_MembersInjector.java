/*
 * Assigns a VerifyByEmailFragment its presenter, either from the provider through injectMembers or
 * directly through the static setter.
 */
package com.quanebex.app.ui.login.healthy.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VerifyByEmailFragment_MembersInjector implements MembersInjector<VerifyByEmailFragment> {
  private Provider<VerifyByEmailPresenter> presenterProvider;

  public VerifyByEmailFragment_MembersInjector(Provider<VerifyByEmailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyByEmailFragment> create(
      Provider<VerifyByEmailPresenter> presenterProvider) {
    return new VerifyByEmailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerifyByEmailFragment instance) {
    // Asks the provider on every call, so whether fragments share a presenter depends on the
    // provider given to the constructor.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.account.VerifyByEmailFragment.presenter")
  public static void injectPresenter(VerifyByEmailFragment instance,
      VerifyByEmailPresenter presenter) {
    // Stores the value with no null check.
    instance.presenter = presenter;
  }
}
