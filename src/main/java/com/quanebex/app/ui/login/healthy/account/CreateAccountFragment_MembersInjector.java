/*
 * Sets the presenter field of a CreateAccountFragment. injectMembers pulls one presenter from the
 * provider per call and passes it to the static injectPresenter, which
 * DaggerCreateAccountComponent also calls directly with its own presenter.
 */
package com.quanebex.app.ui.login.healthy.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private Provider<CreateAccountPresenter> presenterProvider;

  public CreateAccountFragment_MembersInjector(Provider<CreateAccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateAccountFragment> create(
      Provider<CreateAccountPresenter> presenterProvider) {
    return new CreateAccountFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateAccountFragment instance) {
    // Whether repeated injections get the same presenter depends entirely on the provider given to
    // the constructor.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.account.CreateAccountFragment.presenter")
  public static void injectPresenter(CreateAccountFragment instance,
      CreateAccountPresenter presenter) {
    // Plain field assignment with no null check; the caller is responsible for passing a non-null
    // presenter.
    instance.presenter = presenter;
  }
}
