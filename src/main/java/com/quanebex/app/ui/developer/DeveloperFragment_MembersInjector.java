/*
 * Sets DeveloperFragment.presenter in one of two ways. injectMembers takes the value from the held
 * provider, while the static injectPresenter lets the component pass its cached presenter in
 * directly. Both write the field directly, so it cannot be private.
 */
package com.quanebex.app.ui.developer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DeveloperFragment_MembersInjector implements MembersInjector<DeveloperFragment> {
  private Provider<DeveloperPresenter> presenterProvider;

  public DeveloperFragment_MembersInjector(Provider<DeveloperPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeveloperFragment> create(
      Provider<DeveloperPresenter> presenterProvider) {
    return new DeveloperFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeveloperFragment instance) {
    // Calls the provider on every injection; whether that yields a fresh or a shared presenter
    // depends on the provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.developer.DeveloperFragment.presenter")
  public static void injectPresenter(DeveloperFragment instance, DeveloperPresenter presenter) {
    // Stores the presenter as passed, with no null check at this point.
    instance.presenter = presenter;
  }
}
