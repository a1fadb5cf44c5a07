/*
 * Sets PastAppointmentsFragment's presenter field from a provider. This happens either through
 * injectMembers or through a direct call to the static injectPresenter, which
 * DaggerPastAppointmentsComponent uses.
 */
package com.quanebex.app.ui.memberschedule;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PastAppointmentsFragment_MembersInjector
    implements MembersInjector<PastAppointmentsFragment> {
  private Provider<PastAppointmentsPresenter> presenterProvider;

  public PastAppointmentsFragment_MembersInjector(
      Provider<PastAppointmentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PastAppointmentsFragment> create(
      Provider<PastAppointmentsPresenter> presenterProvider) {
    return new PastAppointmentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PastAppointmentsFragment instance) {
    // Makes one get() per injection, so the provider decides whether the presenter is shared or
    // new.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.memberschedule.PastAppointmentsFragment.presenter")
  public static void injectPresenter(PastAppointmentsFragment instance,
      PastAppointmentsPresenter presenter) {
    // Overwrites any presenter already in the field, and null is stored unchecked.
    instance.presenter = presenter;
  }
}
