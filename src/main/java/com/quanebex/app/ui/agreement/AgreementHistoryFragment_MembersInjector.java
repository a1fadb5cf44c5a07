/*
 * Sets an AgreementHistoryFragment's presenter field: injectMembers draws a presenter from the
 * held provider and routes it through the static injectPresenter. DaggerAgreementHistoryComponent
 * skips injectMembers and calls injectPresenter itself with the presenter from its
 * DoubleCheck-wrapped provider.
 */
package com.quanebex.app.ui.agreement;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AgreementHistoryFragment_MembersInjector implements MembersInjector<AgreementHistoryFragment> {
  private Provider<AgreementHistoryPresenter> presenterProvider;

  public AgreementHistoryFragment_MembersInjector(
      Provider<AgreementHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AgreementHistoryFragment> create(
      Provider<AgreementHistoryPresenter> presenterProvider) {
    return new AgreementHistoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AgreementHistoryFragment instance) {
    // One provider call per injection; two fragments injected through this injector share a
    // presenter only if the provider caches.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the presenter into the presenter field.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.agreement.AgreementHistoryFragment.presenter")
  public static void injectPresenter(AgreementHistoryFragment instance,
      AgreementHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
