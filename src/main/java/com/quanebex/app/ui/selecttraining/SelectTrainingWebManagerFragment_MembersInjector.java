/*
 * Puts a SelectTrainingWebManagerPresenter into SelectTrainingWebManagerFragment's presenter field
 * in one of two ways. injectMembers takes it from a stored Provider. The static injectPresenter
 * takes the value handed to it, which is how DaggerSelectTrainingWebManagerComponent supplies its
 * cached presenter.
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
public final class SelectTrainingWebManagerFragment_MembersInjector implements MembersInjector<SelectTrainingWebManagerFragment> {
  private Provider<SelectTrainingWebManagerPresenter> presenterProvider;

  public SelectTrainingWebManagerFragment_MembersInjector(
      Provider<SelectTrainingWebManagerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectTrainingWebManagerFragment> create(
      Provider<SelectTrainingWebManagerPresenter> presenterProvider) {
    return new SelectTrainingWebManagerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectTrainingWebManagerFragment instance) {
    // The provider is asked each time, so two fragments share a presenter only if the provider
    // returns the same one.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.selecttraining.SelectTrainingWebManagerFragment.presenter")
  public static void injectPresenter(SelectTrainingWebManagerFragment instance,
      SelectTrainingWebManagerPresenter presenter) {
    // Assigns the field directly, so presenter must be visible from this package.
    instance.presenter = presenter;
  }
}
