/*
 * Gives a ClientsFragment its presenter from a Dagger provider. injectMembers takes one presenter
 * per call and passes it to injectPresenter, which only writes the fragment's presenter field.
 * Because injectPresenter is static, callers can set the field without a provider.
 */
package com.quanebex.app.ui.clients;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ClientsFragment_MembersInjector implements MembersInjector<ClientsFragment> {
  /**
   * Read on each injection; which instance is returned depends on the provider's scope.
   */
  private Provider<ClientsPresenter> presenterProvider;

  public ClientsFragment_MembersInjector(Provider<ClientsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClientsFragment> create(
      Provider<ClientsPresenter> presenterProvider) {
    return new ClientsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClientsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clients.ClientsFragment.presenter")
  public static void injectPresenter(ClientsFragment instance, ClientsPresenter presenter) {
    instance.presenter = presenter;
  }
}
