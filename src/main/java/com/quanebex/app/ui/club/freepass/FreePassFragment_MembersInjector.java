/*
 * Writes a FreePassPresenter into the fragment's presenter field. It does so either from a stored
 * provider through injectMembers, or directly through the static injectPresenter, which the
 * free-pass component calls. The field is assigned without a null check, so whatever the caller
 * passes ends up in the fragment.
 */
package com.quanebex.app.ui.club.freepass;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FreePassFragment_MembersInjector implements MembersInjector<FreePassFragment> {
  private Provider<FreePassPresenter> presenterProvider;

  public FreePassFragment_MembersInjector(Provider<FreePassPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FreePassFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.club.freepass.FreePassFragment.presenter")
  public static void injectPresenter(FreePassFragment instance, FreePassPresenter presenter) {
    // Direct assignment means the presenter field must not be private, so that it stays visible
    // within this package.
    instance.presenter = presenter;
  }
}
