/*
 * Builds a CoachRepo from nine dependencies by resolving AF, AFA, the chat sessions store, the
 * coach store, the user settings repo, the chat repo, the user session, the login manager and the
 * content resolver, then passing them to RepoModule.provideCoachRepo. The constructor and create
 * only store the providers, and every lookup is deferred to get. Each get resolves all nine in a
 * fixed order and delegates to the static provideCoachRepo, which turns a null module result into
 * an exception.
 */
package com.quanebex.app.domain;

import android.content.ContentResolver;

import com.quanebex.afasdk.AFA;
import com.quanebex.afsdk.AF;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideCoachRepoFactory implements Factory<CoachRepo> {
  /**
   * Module that performs the actual construction; it is used as passed, with no null check here.
   */
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<AFA> afaProvider;

  private final Provider<ChatSessionsStore> chatsStoreProvider;

  private final Provider<CoachStore> coachStoreProvider;

  private final Provider<UserSettingsRepo> userSettingsRepoProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  /**
   * The session is read through a provider at each get, so every repo built receives whatever
   * session the provider returns at that moment rather than one captured when this factory was
   * made.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  public RepoModule_ProvideCoachRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<AFA> afaProvider, Provider<ChatSessionsStore> chatsStoreProvider,
      Provider<CoachStore> coachStoreProvider, Provider<UserSettingsRepo> userSettingsRepoProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<UserSession> userSessionProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.afaProvider = afaProvider;
    this.chatsStoreProvider = chatsStoreProvider;
    this.coachStoreProvider = coachStoreProvider;
    this.userSettingsRepoProvider = userSettingsRepoProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public CoachRepo get() {
    // Providers are queried left to right in parameter order. If one throws, the later ones are
    // never asked and no repo is built. Nothing is cached here, so each call repeats all nine
    // lookups and the module call.
    return provideCoachRepo(module, afProvider.get(), afaProvider.get(), chatsStoreProvider.get(), coachStoreProvider.get(), userSettingsRepoProvider.get(), chatRepoProvider.get(), userSessionProvider.get(), loginManagerProvider.get(), contentResolverProvider.get());
  }

  /**
   * Static counterpart of the constructor; the providers must be passed in the same order as the
   * fields they fill.
   */
  public static RepoModule_ProvideCoachRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<AFA> afaProvider,
      Provider<ChatSessionsStore> chatsStoreProvider, Provider<CoachStore> coachStoreProvider,
      Provider<UserSettingsRepo> userSettingsRepoProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<UserSession> userSessionProvider, Provider<LoginManager> loginManagerProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new RepoModule_ProvideCoachRepoFactory(module, afProvider, afaProvider, chatsStoreProvider, coachStoreProvider, userSettingsRepoProvider, chatRepoProvider, userSessionProvider, loginManagerProvider, contentResolverProvider);
  }

  public static CoachRepo provideCoachRepo(RepoModule instance, AF af, AFA afa,
      ChatSessionsStore chatsStore, CoachStore coachStore, UserSettingsRepo userSettingsRepo,
      ChatRepo chatRepo, UserSession userSession, LoginManager loginManager,
      ContentResolver contentResolver) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException, so
    // consumers of this factory never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideCoachRepo(af, afa, chatsStore, coachStore, userSettingsRepo, chatRepo, userSession, loginManager, contentResolver));
  }
}
