/*
 * Assigns a VerifyTextOrCallFragment its presenter, either from a provider through injectMembers
 * or directly through the static setter.
 */
package com.quanebex.app.ui.login.healthy.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VerifyTextOrCallFragment_MembersInjector implements MembersInjector<VerifyTextOrCallFragment> {
  private Provider<VerifyTextOrCallPresenter> presenterProvider;

  public VerifyTextOrCallFragment_MembersInjector(
      Provider<VerifyTextOrCallPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyTextOrCallFragment> create(
      Provider<VerifyTextOrCallPresenter> presenterProvider) {
    return new VerifyTextOrCallFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerifyTextOrCallFragment instance) {
    // A new value is requested from the provider on each call.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.account.VerifyTextOrCallFragment.presenter")
  public static void injectPresenter(VerifyTextOrCallFragment instance,
      VerifyTextOrCallPresenter presenter) {
    // DaggerVerifyTextOrCallComponent calls this setter directly with its cached presenter and
    // does not go through injectMembers. The value is stored without a null check.
    instance.presenter = presenter;
  }
}
