/*
 * Writes an EvoltVerificationCodePresenter into the fragment's presenter field. injectMembers
 * takes a value from the stored provider on each call and delegates to the static injectPresenter.
 * The verification-code component skips this instance and calls injectPresenter directly with the
 * presenter it already holds.
 */
package com.quanebex.app.ui.evolt.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EvoltVerificationCodeFragment_MembersInjector implements MembersInjector<EvoltVerificationCodeFragment> {
  private Provider<EvoltVerificationCodePresenter> presenterProvider;

  public EvoltVerificationCodeFragment_MembersInjector(
      Provider<EvoltVerificationCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EvoltVerificationCodeFragment> create(
      Provider<EvoltVerificationCodePresenter> presenterProvider) {
    return new EvoltVerificationCodeFragment_MembersInjector(presenterProvider);
  }

  /**
   * Whether repeated calls receive the same presenter depends on the provider passed to create(),
   * not on this class.
   */
  @Override
  public void injectMembers(EvoltVerificationCodeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.evolt.account.EvoltVerificationCodeFragment.presenter")
  public static void injectPresenter(EvoltVerificationCodeFragment instance,
      EvoltVerificationCodePresenter presenter) {
    // This is a direct field assignment, so the field must be visible within this package. A null
    // presenter is stored as is.
    instance.presenter = presenter;
  }
}
