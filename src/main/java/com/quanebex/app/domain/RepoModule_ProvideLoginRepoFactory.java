/*
 * Builds a LoginRepo for Dagger by passing 25 dependencies, taken from the providers it holds, to
 * RepoModule.provideLoginRepo. The constructor and create only store the providers; nothing is
 * resolved until get(). get() then calls every provider once, in parameter order, and sends the
 * values to the static provideLoginRepo. That method null-checks what the module returns. The
 * dependencies are clients, stores, repos and platform objects, and many of them are the repos
 * that other RepoModule factories supply. This factory resolves MembershipRepo eagerly, while the
 * MembershipRepo factory holds LoginRepo only behind a Lazy.
 */
package com.quanebex.app.domain;

import android.content.ContentResolver;
import android.content.SharedPreferences;

import com.quanebex.afasdk.AFA;
import com.quanebex.afsdk.AF;
import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.notifications.FcmProvider;
import com.quanebex.app.notifications.PendingNotificationManager;
import com.quanebex.app.security.CryptoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideLoginRepoFactory implements Factory<LoginRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  private final Provider<AFA> afaProvider;

  /**
   * This provider has the same Provider<AFA> type as afaProvider. The compiler cannot catch it if
   * the two are swapped in the constructor, in create or in the provideLoginRepo arguments; only
   * their position keeps them apart.
   */
  private final Provider<AFA> authAfaProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<FcmProvider> fcmProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PendingNotificationManager> pendingNotificationManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<UserSettingsRepo> userSettingsRepoProvider;

  private final Provider<ClubRepo> clubRepoProvider;

  private final Provider<CoachRepo> coachRepoProvider;

  private final Provider<CoachHelpRepo> coachHelpRepoProvider;

  private final Provider<ClientsRepo> clientsRepoProvider;

  /**
   * This is resolved eagerly in get(). Building a MembershipRepo does not resolve a LoginRepo,
   * because that factory wraps its LoginRepo provider in DoubleCheck.lazy. So when this get()
   * runs, it does not recurse back into itself.
   */
  private final Provider<MembershipRepo> membershipRepoProvider;

  private final Provider<MeasurementsRepo> measurementsRepoProvider;

  private final Provider<UserUnitsRepo> userUnitsRepoProvider;

  private final Provider<PumpOneRepo> pumpOneRepoProvider;

  /**
   * The field name does not match its LegacyWorkoutsRepo type. It feeds the workoutsRepo parameter
   * of the module method.
   */
  private final Provider<LegacyWorkoutsRepo> workoutsRepoProvider;

  private final Provider<UtilityRepo> utilityRepoProvider;

  private final Provider<PromotionsRepo> promotionsRepoProvider;

  private final Provider<CryptoManager> cryptoManagerProvider;

  private final Provider<LoginStore> loginStoreProvider;

  /**
   * Only stores the providers. No dependency is created at this point, so the factory can be built
   * before any of its inputs can be resolved.
   */
  public RepoModule_ProvideLoginRepoFactory(RepoModule module, Provider<AF> afProvider,
      Provider<AFA> afaProvider, Provider<AFA> authAfaProvider,
      Provider<UserSession> userSessionProvider, Provider<LoginManager> loginManagerProvider,
      Provider<FcmProvider> fcmProvider, Provider<ContentResolver> contentResolverProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PendingNotificationManager> pendingNotificationManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<UserRepo> userRepoProvider,
      Provider<UserSettingsRepo> userSettingsRepoProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<CoachRepo> coachRepoProvider, Provider<CoachHelpRepo> coachHelpRepoProvider,
      Provider<ClientsRepo> clientsRepoProvider, Provider<MembershipRepo> membershipRepoProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<UserUnitsRepo> userUnitsRepoProvider, Provider<PumpOneRepo> pumpOneRepoProvider,
      Provider<LegacyWorkoutsRepo> workoutsRepoProvider, Provider<UtilityRepo> utilityRepoProvider,
      Provider<PromotionsRepo> promotionsRepoProvider,
      Provider<CryptoManager> cryptoManagerProvider, Provider<LoginStore> loginStoreProvider) {
    this.module = module;
    this.afProvider = afProvider;
    this.afaProvider = afaProvider;
    this.authAfaProvider = authAfaProvider;
    this.userSessionProvider = userSessionProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.fcmProvider = fcmProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.analyticsProvider = analyticsProvider;
    this.pendingNotificationManagerProvider = pendingNotificationManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userRepoProvider = userRepoProvider;
    this.userSettingsRepoProvider = userSettingsRepoProvider;
    this.clubRepoProvider = clubRepoProvider;
    this.coachRepoProvider = coachRepoProvider;
    this.coachHelpRepoProvider = coachHelpRepoProvider;
    this.clientsRepoProvider = clientsRepoProvider;
    this.membershipRepoProvider = membershipRepoProvider;
    this.measurementsRepoProvider = measurementsRepoProvider;
    this.userUnitsRepoProvider = userUnitsRepoProvider;
    this.pumpOneRepoProvider = pumpOneRepoProvider;
    this.workoutsRepoProvider = workoutsRepoProvider;
    this.utilityRepoProvider = utilityRepoProvider;
    this.promotionsRepoProvider = promotionsRepoProvider;
    this.cryptoManagerProvider = cryptoManagerProvider;
    this.loginStoreProvider = loginStoreProvider;
  }

  @Override
  public LoginRepo get() {
    // Java evaluates the arguments left to right, so the providers are resolved in parameter
    // order, with AF first and LoginStore last. Any provider that throws stops the call before the
    // module method runs. There is no caching here: each call resolves all 25 dependencies again
    // and calls the module method again. Whether the result is shared depends on the providers
    // passed in and on the module.
    return provideLoginRepo(module, afProvider.get(), afaProvider.get(), authAfaProvider.get(), userSessionProvider.get(), loginManagerProvider.get(), fcmProvider.get(), contentResolverProvider.get(), analyticsProvider.get(), pendingNotificationManagerProvider.get(), sharedPreferencesProvider.get(), userRepoProvider.get(), userSettingsRepoProvider.get(), clubRepoProvider.get(), coachRepoProvider.get(), coachHelpRepoProvider.get(), clientsRepoProvider.get(), membershipRepoProvider.get(), measurementsRepoProvider.get(), userUnitsRepoProvider.get(), pumpOneRepoProvider.get(), workoutsRepoProvider.get(), utilityRepoProvider.get(), promotionsRepoProvider.get(), cryptoManagerProvider.get(), loginStoreProvider.get());
  }

  /**
   * The static entry point that the component uses to wire the factory. Its argument order must
   * match the constructor's, because the two AFA providers have the same type.
   */
  public static RepoModule_ProvideLoginRepoFactory create(RepoModule module,
      Provider<AF> afProvider, Provider<AFA> afaProvider, Provider<AFA> authAfaProvider,
      Provider<UserSession> userSessionProvider, Provider<LoginManager> loginManagerProvider,
      Provider<FcmProvider> fcmProvider, Provider<ContentResolver> contentResolverProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PendingNotificationManager> pendingNotificationManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<UserRepo> userRepoProvider,
      Provider<UserSettingsRepo> userSettingsRepoProvider, Provider<ClubRepo> clubRepoProvider,
      Provider<CoachRepo> coachRepoProvider, Provider<CoachHelpRepo> coachHelpRepoProvider,
      Provider<ClientsRepo> clientsRepoProvider, Provider<MembershipRepo> membershipRepoProvider,
      Provider<MeasurementsRepo> measurementsRepoProvider,
      Provider<UserUnitsRepo> userUnitsRepoProvider, Provider<PumpOneRepo> pumpOneRepoProvider,
      Provider<LegacyWorkoutsRepo> workoutsRepoProvider, Provider<UtilityRepo> utilityRepoProvider,
      Provider<PromotionsRepo> promotionsRepoProvider,
      Provider<CryptoManager> cryptoManagerProvider, Provider<LoginStore> loginStoreProvider) {
    return new RepoModule_ProvideLoginRepoFactory(module, afProvider, afaProvider, authAfaProvider, userSessionProvider, loginManagerProvider, fcmProvider, contentResolverProvider, analyticsProvider, pendingNotificationManagerProvider, sharedPreferencesProvider, userRepoProvider, userSettingsRepoProvider, clubRepoProvider, coachRepoProvider, coachHelpRepoProvider, clientsRepoProvider, membershipRepoProvider, measurementsRepoProvider, userUnitsRepoProvider, pumpOneRepoProvider, workoutsRepoProvider, utilityRepoProvider, promotionsRepoProvider, cryptoManagerProvider, loginStoreProvider);
  }

  /**
   * Lets callers that already hold the resolved instances call the module method without a factory
   * instance. get() also delegates here.
   */
  public static LoginRepo provideLoginRepo(RepoModule instance, AF af, AFA afa, AFA authAfa,
      UserSession userSession, LoginManager loginManager, FcmProvider fcm,
      ContentResolver contentResolver, Analytics analytics,
      PendingNotificationManager pendingNotificationManager, SharedPreferences sharedPreferences,
      UserRepo userRepo, UserSettingsRepo userSettingsRepo, ClubRepo clubRepo, CoachRepo coachRepo,
      CoachHelpRepo coachHelpRepo, ClientsRepo clientsRepo, MembershipRepo membershipRepo,
      MeasurementsRepo measurementsRepo, UserUnitsRepo userUnitsRepo, PumpOneRepo pumpOneRepo,
      LegacyWorkoutsRepo workoutsRepo, UtilityRepo utilityRepo, PromotionsRepo promotionsRepo,
      CryptoManager cryptoManager, LoginStore loginStore) {
    // A null LoginRepo from the module raises a NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRepo(af, afa, authAfa, userSession, loginManager, fcm, contentResolver, analytics, pendingNotificationManager, sharedPreferences, userRepo, userSettingsRepo, clubRepo, coachRepo, coachHelpRepo, clientsRepo, membershipRepo, measurementsRepo, userUnitsRepo, pumpOneRepo, workoutsRepo, utilityRepo, promotionsRepo, cryptoManager, loginStore));
  }
}
