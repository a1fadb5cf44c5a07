/*
 * Assigns the presenter field of a CreateProspectAccountFragment. injectMembers draws one
 * presenter from the stored provider per fragment and passes it to the static injectPresenter,
 * which components may also call directly with a presenter they already hold.
 */
package com.quanebex.app.ui.login.healthy.prospect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CreateProspectAccountFragment_MembersInjector implements MembersInjector<CreateProspectAccountFragment> {
  private Provider<CreateProspectAccountPresenter> presenterProvider;

  public CreateProspectAccountFragment_MembersInjector(
      Provider<CreateProspectAccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateProspectAccountFragment> create(
      Provider<CreateProspectAccountPresenter> presenterProvider) {
    return new CreateProspectAccountFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateProspectAccountFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.prospect.CreateProspectAccountFragment.presenter")
  public static void injectPresenter(CreateProspectAccountFragment instance,
      CreateProspectAccountPresenter presenter) {
    // This writes the field directly from another class, so the field cannot be private; it must
    // stay visible within the package.
    instance.presenter = presenter;
  }
}
