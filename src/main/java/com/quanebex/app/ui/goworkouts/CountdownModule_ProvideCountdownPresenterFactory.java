/*
 * Wraps CountdownModule.providePresenter as a Dagger Factory. Both get and the static
 * provideCountdownPresenter reach the module, and the static method throws NullPointerException if
 * the module returns null.
 */
package com.quanebex.app.ui.goworkouts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CountdownModule_ProvideCountdownPresenterFactory implements Factory<CountdownPresenter> {
  private final CountdownModule module;

  public CountdownModule_ProvideCountdownPresenterFactory(CountdownModule module) {
    this.module = module;
  }

  @Override
  public CountdownPresenter get() {
    // Calls the module on every get; the countdown component caches the result by wrapping this
    // factory in DoubleCheck.
    return provideCountdownPresenter(module);
  }

  public static CountdownModule_ProvideCountdownPresenterFactory create(CountdownModule module) {
    return new CountdownModule_ProvideCountdownPresenterFactory(module);
  }

  public static CountdownPresenter provideCountdownPresenter(CountdownModule module) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter());
  }
}
