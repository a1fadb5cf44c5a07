/*
 * Builds an AppFeedbackPresenter by handing a SupportRepo from repoProvider to
 * AppFeedbackModule.providePresenter. create only wraps its arguments. get resolves the repo and
 * calls the module on every call. DaggerAppFeedbackComponent wraps this factory in DoubleCheck, so
 * the module method runs once per component.
 */
package com.quanebex.app.ui.appsupport;

import com.quanebex.app.domain.SupportRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppFeedbackModule_ProvideAppFeedbackPresenterFactory implements Factory<AppFeedbackPresenter> {
  private final AppFeedbackModule module;

  private final Provider<SupportRepo> repoProvider;

  public AppFeedbackModule_ProvideAppFeedbackPresenterFactory(AppFeedbackModule module,
      Provider<SupportRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public AppFeedbackPresenter get() {
    // Fetches the repo and calls the module again on each call, so any caching must come from the
    // caller.
    return provideAppFeedbackPresenter(module, repoProvider.get());
  }

  public static AppFeedbackModule_ProvideAppFeedbackPresenterFactory create(
      AppFeedbackModule module, Provider<SupportRepo> repoProvider) {
    return new AppFeedbackModule_ProvideAppFeedbackPresenterFactory(module, repoProvider);
  }

  public static AppFeedbackPresenter provideAppFeedbackPresenter(AppFeedbackModule instance,
      SupportRepo repo) {
    // Throws NullPointerException if the module method returns null, so the failure surfaces here
    // rather than later in the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repo));
  }
}
