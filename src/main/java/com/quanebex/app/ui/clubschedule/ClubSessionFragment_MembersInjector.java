/*
 * Sets the presenter field of a ClubSessionFragment from a provider. injectMembers calls get()
 * once per injection, and the static injectPresenter lets a component assign a presenter it has
 * already obtained, as DaggerClubSessionComponent does.
 */
package com.quanebex.app.ui.clubschedule;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ClubSessionFragment_MembersInjector implements MembersInjector<ClubSessionFragment> {
  private Provider<ClubSessionPresenter> presenterProvider;

  public ClubSessionFragment_MembersInjector(Provider<ClubSessionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClubSessionFragment> create(
      Provider<ClubSessionPresenter> presenterProvider) {
    return new ClubSessionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClubSessionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clubschedule.ClubSessionFragment.presenter")
  public static void injectPresenter(ClubSessionFragment instance,
      ClubSessionPresenter presenter) {
    // This is a direct field write, so the presenter field cannot be private in
    // ClubSessionFragment.
    instance.presenter = presenter;
  }
}
