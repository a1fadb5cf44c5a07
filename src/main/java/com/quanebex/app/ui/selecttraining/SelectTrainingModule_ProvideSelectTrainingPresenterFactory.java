/*
 * Creates a SelectTrainingPresenter by calling the module's providePresenter with no other inputs.
 * Each get calls the module again unless a caching wrapper such as DoubleCheck sits in front.
 */
package com.quanebex.app.ui.selecttraining;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectTrainingModule_ProvideSelectTrainingPresenterFactory implements Factory<SelectTrainingPresenter> {
  private final SelectTrainingModule module;

  public SelectTrainingModule_ProvideSelectTrainingPresenterFactory(SelectTrainingModule module) {
    this.module = module;
  }

  @Override
  public SelectTrainingPresenter get() {
    // The module passed in at creation is reused on every get.
    return provideSelectTrainingPresenter(module);
  }

  public static SelectTrainingModule_ProvideSelectTrainingPresenterFactory create(
      SelectTrainingModule module) {
    return new SelectTrainingModule_ProvideSelectTrainingPresenterFactory(module);
  }

  public static SelectTrainingPresenter provideSelectTrainingPresenter(SelectTrainingModule instance) {
    // A null from providePresenter raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter());
  }
}
