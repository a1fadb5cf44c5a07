/*
 * Assigns a CountdownFragment's presenter field from a provider. injectMembers asks the provider
 * for a presenter on each call and passes it to the static injectPresenter, which the countdown
 * component calls directly with its cached presenter instead.
 */
package com.quanebex.app.ui.goworkouts;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CountdownFragment_MembersInjector implements MembersInjector<CountdownFragment> {
  private Provider<CountdownPresenter> presenterProvider;

  public CountdownFragment_MembersInjector(Provider<CountdownPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountdownFragment> create(
      Provider<CountdownPresenter> presenterProvider) {
    return new CountdownFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountdownFragment instance) {
    // One provider call per injection, so injecting the same fragment again replaces the field
    // with whatever the provider returns next.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.CountdownFragment.presenter")
  public static void injectPresenter(CountdownFragment instance, CountdownPresenter presenter) {
    instance.presenter = presenter;
  }
}
