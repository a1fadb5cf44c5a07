/*
 * Injects an AgreementInformationFragment's presenter field from a Provider of
 * AgreementInformationPresenter. injectMembers performs one provider lookup per call and delegates
 * the assignment to the static injectPresenter, which DaggerAgreementInformationComponent also
 * calls directly with its cached presenter.
 */
package com.quanebex.app.ui.agreement;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AgreementInformationFragment_MembersInjector implements MembersInjector<AgreementInformationFragment> {
  private Provider<AgreementInformationPresenter> presenterProvider;

  public AgreementInformationFragment_MembersInjector(
      Provider<AgreementInformationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AgreementInformationFragment> create(
      Provider<AgreementInformationPresenter> presenterProvider) {
    return new AgreementInformationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AgreementInformationFragment instance) {
    // Each call takes a fresh provider result; injecting the same fragment twice overwrites the
    // field with whatever the provider returns the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the presenter into the presenter field.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.agreement.AgreementInformationFragment.presenter")
  public static void injectPresenter(AgreementInformationFragment instance,
      AgreementInformationPresenter presenter) {
    instance.presenter = presenter;
  }
}
