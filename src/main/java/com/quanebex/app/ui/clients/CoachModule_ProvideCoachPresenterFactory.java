/*
 * Supplies a CoachPresenter by reading one value from each of six providers and passing them, with
 * the CoachModule instance, to CoachModule.provideCoachPresenter. Callers either build an instance
 * through create and call get, or call the static provideCoachPresenter with values they already
 * hold. The factory keeps no result, so each get asks every provider again and calls the module
 * method again. Caching, where it is wanted, comes from wrapping the factory, as
 * DaggerCoachComponent does with DoubleCheck.
 */
package com.quanebex.app.ui.clients;

import android.content.SharedPreferences;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.domain.ClientsRepo;
import com.quanebex.app.domain.CoachHelpRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoachModule_ProvideCoachPresenterFactory implements Factory<CoachPresenter> {
  /**
   * Module whose provideCoachPresenter method does the construction; the same module object is
   * used on every get call.
   */
  private final CoachModule module;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<ClientsRepo> clientsRepoProvider;

  private final Provider<CoachHelpRepo> coachHelpRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CoachModule_ProvideCoachPresenterFactory(CoachModule module,
      Provider<ChatRepo> chatRepoProvider, Provider<ClientsRepo> clientsRepoProvider,
      Provider<CoachHelpRepo> coachHelpRepoProvider, Provider<UserSession> userSessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.chatRepoProvider = chatRepoProvider;
    this.clientsRepoProvider = clientsRepoProvider;
    this.coachHelpRepoProvider = coachHelpRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CoachPresenter get() {
    // Java evaluates the arguments left to right, from the chat repository to shared preferences.
    // If one provider throws, the providers after it are never asked.
    return provideCoachPresenter(module, chatRepoProvider.get(), clientsRepoProvider.get(), coachHelpRepoProvider.get(), userSessionProvider.get(), analyticsProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static entry point that components use. It only stores the providers and calls none of them
   * until get runs.
   */
  public static CoachModule_ProvideCoachPresenterFactory create(CoachModule module,
      Provider<ChatRepo> chatRepoProvider, Provider<ClientsRepo> clientsRepoProvider,
      Provider<CoachHelpRepo> coachHelpRepoProvider, Provider<UserSession> userSessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CoachModule_ProvideCoachPresenterFactory(module, chatRepoProvider, clientsRepoProvider, coachHelpRepoProvider, userSessionProvider, analyticsProvider, sharedPreferencesProvider);
  }

  public static CoachPresenter provideCoachPresenter(CoachModule instance, ChatRepo chatRepo,
      ClientsRepo clientsRepo, CoachHelpRepo coachHelpRepo, UserSession userSession,
      Analytics analytics, SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides turns a null return from the module method into a
    // NullPointerException here, so a null presenter never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCoachPresenter(chatRepo, clientsRepo, coachHelpRepo, userSession, analytics, sharedPreferences));
  }
}
