/*
 * Sets the presenter field of a SelectClientsFragment from a Dagger provider. injectMembers asks
 * the provider for a presenter on each call and hands it to injectPresenter, which only assigns
 * the field. Code that already holds a presenter can call injectPresenter directly.
 */
package com.quanebex.app.ui.clientgroups;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SelectClientsFragment_MembersInjector implements MembersInjector<SelectClientsFragment> {
  /**
   * Queried once per injectMembers call; whether each call yields a new presenter depends on the
   * provider's scope.
   */
  private Provider<SelectClientsPresenter> presenterProvider;

  public SelectClientsFragment_MembersInjector(Provider<SelectClientsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectClientsFragment> create(
      Provider<SelectClientsPresenter> presenterProvider) {
    return new SelectClientsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectClientsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clientgroups.SelectClientsFragment.presenter")
  public static void injectPresenter(SelectClientsFragment instance,
      SelectClientsPresenter presenter) {
    instance.presenter = presenter;
  }
}
