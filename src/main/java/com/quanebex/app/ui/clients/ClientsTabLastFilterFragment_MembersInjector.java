/*
 * Injects the presenter field of a ClientsTabLastFilterFragment from a Dagger provider.
 * injectMembers fetches one presenter per call and delegates to injectPresenter, which does
 * nothing but assign the field. create and the constructor build the same injector.
 */
package com.quanebex.app.ui.clients;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ClientsTabLastFilterFragment_MembersInjector implements MembersInjector<ClientsTabLastFilterFragment> {
  /**
   * Asked for a presenter on every injectMembers call, so the fragment's previous presenter, if
   * any, is overwritten.
   */
  private Provider<ClientsTabLastFilterPresenter> presenterProvider;

  public ClientsTabLastFilterFragment_MembersInjector(
      Provider<ClientsTabLastFilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClientsTabLastFilterFragment> create(
      Provider<ClientsTabLastFilterPresenter> presenterProvider) {
    return new ClientsTabLastFilterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClientsTabLastFilterFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clients.ClientsTabLastFilterFragment.presenter")
  public static void injectPresenter(ClientsTabLastFilterFragment instance,
      ClientsTabLastFilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
