/*
 * Sets the presenter field of an EvoltScansFragment. injectMembers takes the value from the stored
 * provider, while the static injectPresenter accepts a presenter directly, which is the path
 * DaggerEvoltScansComponent uses.
 */
package com.quanebex.app.ui.evolt;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EvoltScansFragment_MembersInjector implements MembersInjector<EvoltScansFragment> {
  private Provider<EvoltScansPresenter> presenterProvider;

  public EvoltScansFragment_MembersInjector(Provider<EvoltScansPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EvoltScansFragment> create(
      Provider<EvoltScansPresenter> presenterProvider) {
    return new EvoltScansFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EvoltScansFragment instance) {
    // Asks the provider on each injection, so reuse of one presenter across fragments depends on
    // the provider given to create().
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.evolt.EvoltScansFragment.presenter")
  public static void injectPresenter(EvoltScansFragment instance, EvoltScansPresenter presenter) {
    // Assigns the field directly, so it must stay non-private and reachable from this package.
    instance.presenter = presenter;
  }
}
