/*
 * Supplies the AutomatedGoalRepo by passing an AF, an Analytics and a ContentResolver, each taken
 * from its provider, to RepoModule.provideAutomatedGoalRepo. The providers are only stored at
 * construction and resolved inside get(), so each get() asks every provider again. A null repo
 * from the module fails with a NullPointerException.
 */
package com.quanebex.app.domain;

import android.content.ContentResolver;

import com.quanebex.afsdk.AF;
import com.quanebex.app.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideAutomatedGoalRepoFactory implements Factory<AutomatedGoalRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public RepoModule_ProvideAutomatedGoalRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<Analytics> analyticsProvider, Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.analyticsProvider = analyticsProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public AutomatedGoalRepo get() {
    // Arguments follow the module method's parameter order: af, then analytics, then
    // contentResolver.
    return provideAutomatedGoalRepo(module, afProvider.get(), analyticsProvider.get(), contentResolverProvider.get());
  }

  public static RepoModule_ProvideAutomatedGoalRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<Analytics> analyticsProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new RepoModule_ProvideAutomatedGoalRepoFactory(module, afProvider, analyticsProvider, contentResolverProvider);
  }

  /**
   * The static form lets a caller build the repo from values it already holds, with the same null
   * check.
   */
  public static AutomatedGoalRepo provideAutomatedGoalRepo(RepoModule instance, AF af,
      Analytics analytics, ContentResolver contentResolver) {
    return Preconditions.checkNotNullFromProvides(instance.provideAutomatedGoalRepo(af, analytics, contentResolver));
  }
}
