/*
 * Sets SelectTrainingFragment's presenter field in one of two ways. injectMembers uses the stored
 * Provider. The static injectPresenter, which DaggerSelectTrainingComponent calls, uses its cached
 * presenter.
 */
package com.quanebex.app.ui.selecttraining;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectTrainingFragment_MembersInjector implements MembersInjector<SelectTrainingFragment> {
  private Provider<SelectTrainingPresenter> presenterProvider;

  public SelectTrainingFragment_MembersInjector(
      Provider<SelectTrainingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectTrainingFragment> create(
      Provider<SelectTrainingPresenter> presenterProvider) {
    return new SelectTrainingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectTrainingFragment instance) {
    // The provider is asked on every call, so presenter sharing depends entirely on the provider
    // given to create.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.selecttraining.SelectTrainingFragment.presenter")
  public static void injectPresenter(SelectTrainingFragment instance,
      SelectTrainingPresenter presenter) {
    // A direct field write, so presenter must be accessible from this package.
    instance.presenter = presenter;
  }
}
