/*
 * Sets the presenter field of a CreateCustomGroupFragment from a Provider. injectMembers takes one
 * presenter from the provider on each call and hands it to the static injectPresenter.
 * DaggerCreateCustomGroupComponent calls injectPresenter directly with its own memoised presenter
 * instead of going through injectMembers.
 */
package com.quanebex.app.ui.clientgroups;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CreateCustomGroupFragment_MembersInjector implements MembersInjector<CreateCustomGroupFragment> {
  private Provider<CreateCustomGroupPresenter> presenterProvider;

  public CreateCustomGroupFragment_MembersInjector(
      Provider<CreateCustomGroupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateCustomGroupFragment> create(
      Provider<CreateCustomGroupPresenter> presenterProvider) {
    return new CreateCustomGroupFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateCustomGroupFragment instance) {
    // Calls get() on every injection, so whether several fragments share one presenter depends
    // entirely on the provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clientgroups.CreateCustomGroupFragment.presenter")
  public static void injectPresenter(CreateCustomGroupFragment instance,
      CreateCustomGroupPresenter presenter) {
    instance.presenter = presenter;
  }
}
