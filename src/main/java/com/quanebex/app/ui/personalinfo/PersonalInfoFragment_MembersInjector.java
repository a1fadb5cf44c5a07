/*
 * Sets the presenter field of a PersonalInfoFragment in one of two ways. injectMembers pulls a
 * value from the stored Provider on each call, while the static injectPresenter takes a presenter
 * that is already built.
 */
package com.quanebex.app.ui.personalinfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PersonalInfoFragment_MembersInjector implements MembersInjector<PersonalInfoFragment> {
  private Provider<PersonalInfoPresenter> presenterProvider;

  public PersonalInfoFragment_MembersInjector(Provider<PersonalInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalInfoFragment> create(
      Provider<PersonalInfoPresenter> presenterProvider) {
    return new PersonalInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.personalinfo.PersonalInfoFragment.presenter")
  public static void injectPresenter(PersonalInfoFragment instance,
      PersonalInfoPresenter presenter) {
    // This is a plain field write with no null check, so a null presenter is stored as given and
    // replaces any earlier value.
    instance.presenter = presenter;
  }
}
