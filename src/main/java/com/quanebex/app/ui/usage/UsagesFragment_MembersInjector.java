/*
 * Places a UsagesPresenter into UsagesFragment.presenter. injectMembers does this through a held
 * provider, and the static injectPresenter does it when the caller already has the presenter.
 */
package com.quanebex.app.ui.usage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class UsagesFragment_MembersInjector implements MembersInjector<UsagesFragment> {
  private Provider<UsagesPresenter> presenterProvider;

  public UsagesFragment_MembersInjector(Provider<UsagesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UsagesFragment> create(
      Provider<UsagesPresenter> presenterProvider) {
    return new UsagesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UsagesFragment instance) {
    // Each call takes a fresh get from the provider. Whether that yields a shared presenter
    // depends on the provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation names the exact field assigned below and must match it.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.usage.UsagesFragment.presenter")
  public static void injectPresenter(UsagesFragment instance, UsagesPresenter presenter) {
    instance.presenter = presenter;
  }
}
