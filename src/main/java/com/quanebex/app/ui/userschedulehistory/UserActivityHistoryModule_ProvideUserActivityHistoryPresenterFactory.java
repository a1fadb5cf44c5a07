/*
 * Creates UserActivityHistoryPresenter instances by calling the module's providePresenter with a
 * session, a workouts repository and an analytics object. get() resolves all three providers anew
 * on each call and passes them to the static proxyProvidePresenter, which rejects a null result.
 * This factory does no caching; the component wraps it in DoubleCheck to share a single presenter.
 */
package com.quanebex.app.ui.userschedulehistory;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.WorkoutsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserActivityHistoryModule_ProvideUserActivityHistoryPresenterFactory implements Factory<UserActivityHistoryPresenter> {
  // The module instance whose providePresenter method builds each presenter; it is supplied by the
  // component, which may have created a default one.
  private final UserActivityHistoryModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<WorkoutsRepo> repoProvider;

  private final Provider<Analytics> analyticsProvider;

  public UserActivityHistoryModule_ProvideUserActivityHistoryPresenterFactory(
      UserActivityHistoryModule module, Provider<UserSession> sessionProvider,
      Provider<WorkoutsRepo> repoProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UserActivityHistoryPresenter get() {
    // Providers are read in parameter order: session, repo, analytics. If an earlier get() throws,
    // the later ones are never called and no presenter is built.
    return proxyProvidePresenter(module, sessionProvider.get(), repoProvider.get(), analyticsProvider.get());
  }

  public static UserActivityHistoryModule_ProvideUserActivityHistoryPresenterFactory create(
      UserActivityHistoryModule module, Provider<UserSession> sessionProvider,
      Provider<WorkoutsRepo> repoProvider, Provider<Analytics> analyticsProvider) {
    return new UserActivityHistoryModule_ProvideUserActivityHistoryPresenterFactory(module, sessionProvider, repoProvider, analyticsProvider);
      }

  public static UserActivityHistoryPresenter proxyProvidePresenter(UserActivityHistoryModule instance,
      UserSession session, WorkoutsRepo repo, Analytics analytics) {
    // checkNotNullFromProvides throws NullPointerException if providePresenter returns null, so
    // this binding can never yield a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, repo, analytics));
  }
}
