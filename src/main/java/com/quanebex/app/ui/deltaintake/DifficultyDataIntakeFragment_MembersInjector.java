/*
 * Injects a DifficultyDataIntakePresenter into the fragment's presenter field; create() and the
 * constructor are equivalent ways to build the injector around a provider.
 */
package com.quanebex.app.ui.deltaintake;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DifficultyDataIntakeFragment_MembersInjector implements MembersInjector<DifficultyDataIntakeFragment> {
  private Provider<DifficultyDataIntakePresenter> presenterProvider;

  public DifficultyDataIntakeFragment_MembersInjector(
      Provider<DifficultyDataIntakePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DifficultyDataIntakeFragment> create(
      Provider<DifficultyDataIntakePresenter> presenterProvider) {
    return new DifficultyDataIntakeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DifficultyDataIntakeFragment instance) {
    // Each call reads the provider once, so injecting the same fragment again overwrites its field
    // with whatever the provider now returns.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.deltaintake.DifficultyDataIntakeFragment.presenter")
  public static void injectPresenter(DifficultyDataIntakeFragment instance,
      DifficultyDataIntakePresenter presenter) {
    // Direct field assignment requires the fragment's presenter field to be non-private and
    // reachable from this package.
    instance.presenter = presenter;
  }
}
