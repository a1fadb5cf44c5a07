/*
 * Hands an AgreementDocumentFragment its presenter: injectMembers asks the held provider for a
 * presenter and passes it to the static injectPresenter, which writes the fragment's presenter
 * field. DaggerAgreementDocumentComponent bypasses injectMembers and calls injectPresenter
 * directly with its own cached presenter.
 */
package com.quanebex.app.ui.agreement;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AgreementDocumentFragment_MembersInjector implements MembersInjector<AgreementDocumentFragment> {
  /**
   * Queried once per injectMembers call; whether repeated calls return the same presenter depends
   * entirely on the provider passed in.
   */
  private Provider<AgreementDocumentPresenter> presenterProvider;

  public AgreementDocumentFragment_MembersInjector(
      Provider<AgreementDocumentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AgreementDocumentFragment> create(
      Provider<AgreementDocumentPresenter> presenterProvider) {
    return new AgreementDocumentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AgreementDocumentFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the presenter into the presenter field.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.agreement.AgreementDocumentFragment.presenter")
  public static void injectPresenter(AgreementDocumentFragment instance,
      AgreementDocumentPresenter presenter) {
    instance.presenter = presenter;
  }
}
