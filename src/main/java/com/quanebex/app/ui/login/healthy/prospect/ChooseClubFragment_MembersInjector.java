/*
 * Sets the presenter field of a ChooseClubFragment in one of two ways: injectMembers draws the
 * presenter from the stored provider, and the static injectPresenter takes one that is already
 * built.
 */
package com.quanebex.app.ui.login.healthy.prospect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ChooseClubFragment_MembersInjector implements MembersInjector<ChooseClubFragment> {
  private Provider<ChooseClubPresenter> presenterProvider;

  public ChooseClubFragment_MembersInjector(Provider<ChooseClubPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseClubFragment> create(
      Provider<ChooseClubPresenter> presenterProvider) {
    return new ChooseClubFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseClubFragment instance) {
    // The provider is asked once per call, so two injected fragments may share one presenter or
    // get two, depending on what the provider caches.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.prospect.ChooseClubFragment.presenter")
  public static void injectPresenter(ChooseClubFragment instance, ChooseClubPresenter presenter) {
    instance.presenter = presenter;
  }
}
