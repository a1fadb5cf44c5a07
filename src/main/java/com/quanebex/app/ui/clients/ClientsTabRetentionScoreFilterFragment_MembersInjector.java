/*
 * Sets the presenter of a ClientsTabRetentionScoreFilterFragment from a Dagger provider. This
 * injector has no static create, so instances come from the public constructor. injectMembers
 * takes one presenter per call and passes it to injectPresenter, which assigns the fragment's
 * presenter field.
 */
package com.quanebex.app.ui.clients;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ClientsTabRetentionScoreFilterFragment_MembersInjector implements MembersInjector<ClientsTabRetentionScoreFilterFragment> {
  private Provider<ClientsTabRetentionScoreFilterPresenter> presenterProvider;

  public ClientsTabRetentionScoreFilterFragment_MembersInjector(
      Provider<ClientsTabRetentionScoreFilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ClientsTabRetentionScoreFilterFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clients.ClientsTabRetentionScoreFilterFragment.presenter")
  public static void injectPresenter(ClientsTabRetentionScoreFilterFragment instance,
      ClientsTabRetentionScoreFilterPresenter presenter) {
    // Overwrites any presenter already set and touches nothing else on the fragment.
    instance.presenter = presenter;
  }
}
