/*
 * Sets the presenter field of an AppInvitationFragment from a Provider. injectMembers pulls one
 * presenter per call and hands it to the static injectPresenter. Components can also call
 * injectPresenter directly with a presenter they already hold, as DaggerAppInvitationComponent
 * does.
 */
package com.quanebex.app.ui.login.healthy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AppInvitationFragment_MembersInjector implements MembersInjector<AppInvitationFragment> {
  private Provider<AppInvitationPresenter> presenterProvider;

  public AppInvitationFragment_MembersInjector(Provider<AppInvitationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppInvitationFragment> create(
      Provider<AppInvitationPresenter> presenterProvider) {
    return new AppInvitationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppInvitationFragment instance) {
    // The provider is asked again on every call, so whether two fragments get the same presenter
    // depends on how that provider caches.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.AppInvitationFragment.presenter")
  public static void injectPresenter(AppInvitationFragment instance,
      AppInvitationPresenter presenter) {
    // A plain field write with no null check, so the presenter field cannot be private in
    // AppInvitationFragment.
    instance.presenter = presenter;
  }
}
