/*
 * Places an EvoltVerifyAccountPresenter into the fragment's presenter field. injectMembers fetches
 * a presenter from the provider given at construction and passes it to the static injectPresenter.
 * The verify-account component calls injectPresenter directly with the presenter it already holds.
 */
package com.quanebex.app.ui.evolt.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EvoltVerifyAccountFragment_MembersInjector implements MembersInjector<EvoltVerifyAccountFragment> {
  private Provider<EvoltVerifyAccountPresenter> presenterProvider;

  public EvoltVerifyAccountFragment_MembersInjector(
      Provider<EvoltVerifyAccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EvoltVerifyAccountFragment> create(
      Provider<EvoltVerifyAccountPresenter> presenterProvider) {
    return new EvoltVerifyAccountFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EvoltVerifyAccountFragment instance) {
    // get() runs on every call. If the provider is not memoized, each injection may receive a
    // different presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.evolt.account.EvoltVerifyAccountFragment.presenter")
  public static void injectPresenter(EvoltVerifyAccountFragment instance,
      EvoltVerifyAccountPresenter presenter) {
    // This is a plain field write with no null check, so the field needs package or wider
    // visibility.
    instance.presenter = presenter;
  }
}
