/*
 * Fills the presenter and userSession fields of a HistoryFragment. injectMembers pulls from the
 * two stored providers, while the static setters let the history component pass values it resolved
 * itself, as DaggerHistoryComponent does. Providers are resolved once per injected fragment.
 */
package com.quanebex.app.ui.workouts;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata({})
@DaggerGenerated
public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private Provider<HistoryPresenter> historyPresenterProvider;

  private Provider<UserSession> userSessionProvider;

  public HistoryFragment_MembersInjector(Provider<HistoryPresenter> historyPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.historyPresenterProvider = historyPresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<HistoryPresenter> historyPresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new HistoryFragment_MembersInjector(historyPresenterProvider, userSessionProvider);
  }

  // Presenter first, then session; each call fetches new values, so sharing depends on the
  // supplied providers.
  @Override
  public void injectMembers(HistoryFragment instance) {
    injectPresenter(instance, historyPresenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  // Direct field write with no null check; the target field must be reachable from this package.
  @InjectedFieldSignature("com.quanebex.app.ui.workouts.HistoryFragment.presenter")
  public static void injectPresenter(HistoryFragment instance, HistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.workouts.HistoryFragment.userSession")
  public static void injectUserSession(HistoryFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
