/*
 * Sets the presenter field of a PersonalDataIntakeFragment, either from the stored provider
 * through injectMembers or by calling the static injectPresenter directly with a ready presenter.
 */
package com.quanebex.app.ui.deltaintake;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PersonalDataIntakeFragment_MembersInjector implements MembersInjector<PersonalDataIntakeFragment> {
  private Provider<PersonalDataIntakePresenter> presenterProvider;

  public PersonalDataIntakeFragment_MembersInjector(
      Provider<PersonalDataIntakePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalDataIntakeFragment> create(
      Provider<PersonalDataIntakePresenter> presenterProvider) {
    return new PersonalDataIntakeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalDataIntakeFragment instance) {
    // One presenter is fetched per call, so whether repeated injections share an instance depends
    // only on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.deltaintake.PersonalDataIntakeFragment.presenter")
  public static void injectPresenter(PersonalDataIntakeFragment instance,
      PersonalDataIntakePresenter presenter) {
    // Writing the field directly needs presenter to be visible inside this package.
    instance.presenter = presenter;
  }
}
