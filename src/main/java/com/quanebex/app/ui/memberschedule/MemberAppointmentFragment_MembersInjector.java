/*
 * Fills the appointment fragment's presenter field from a provider. injectMembers takes one value
 * per call. DaggerMemberAppointmentComponent calls the static injectPresenter directly with its
 * cached presenter.
 */
package com.quanebex.app.ui.memberschedule;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MemberAppointmentFragment_MembersInjector
    implements MembersInjector<MemberAppointmentFragment> {
  private Provider<MemberAppointmentPresenter> presenterProvider;

  public MemberAppointmentFragment_MembersInjector(
      Provider<MemberAppointmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberAppointmentFragment> create(
      Provider<MemberAppointmentPresenter> presenterProvider) {
    return new MemberAppointmentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MemberAppointmentFragment instance) {
    // Calls get() on each injection, so repeat injections get new presenters unless the provider
    // caches.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.memberschedule.MemberAppointmentFragment.presenter")
  public static void injectPresenter(MemberAppointmentFragment instance,
      MemberAppointmentPresenter presenter) {
    // Assigns the package-visible field without a null check.
    instance.presenter = presenter;
  }
}
