/*
 * Gives a CreateUserFragment its presenter. injectMembers draws one presenter from the provider
 * per call and assigns it through the static injectPresenter, which components also call directly.
 */
package com.quanebex.app.ui.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CreateUserFragment_MembersInjector implements MembersInjector<CreateUserFragment> {
  /**
   * A new value is fetched on each injectMembers call; whether it is shared depends on how the
   * provider was built.
   */
  private Provider<CreateUserPresenter> presenterProvider;

  public CreateUserFragment_MembersInjector(Provider<CreateUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateUserFragment> create(
      Provider<CreateUserPresenter> presenterProvider) {
    return new CreateUserFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateUserFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.CreateUserFragment.presenter")
  public static void injectPresenter(CreateUserFragment instance, CreateUserPresenter presenter) {
    // This is a plain assignment, so the presenter field cannot be private.
    instance.presenter = presenter;
  }
}
