/*
 * Assembles the app's object graph with Dagger. A Builder takes the one required AppModule, fills
 * in default instances of the other modules, and builds a root component whose constructor assigns
 * every provider field. The root creates legacy app components, and each of those creates user
 * components. A child keeps references to its parents and passes their provider fields straight
 * into its own factories, so anything cached above is the same object below. Most values sit
 * behind DoubleCheck providers, which build on the first get() and return that object afterwards;
 * most repos are unscoped and rebuilt on every request. Wiring has to follow a fixed order, and
 * the cycle between LoginRepo and MembershipRepo is closed with a DelegateFactory that gets its
 * target only after both sides exist.
 */
package com.quanebex.app;

import android.content.ContentResolver;
import android.content.SharedPreferences;

import com.quanebex.afasdk.AFA;
import com.quanebex.afsdk.AF;
import com.quanebex.app.afblobsdk.AFBlob;
import com.quanebex.app.afmobileblobsdk.AFMobileBlob;
import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.api.serializers.SerializerModule;
import com.quanebex.app.api.serializers.SerializerModule_ProvideFCMGsonFactory;
import com.quanebex.app.auth.AccountManagerNotificationsReceiver;
import com.quanebex.app.auth.AccountManagerNotificationsReceiver_MembersInjector;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.auth.LoginManagerModule;
import com.quanebex.app.auth.LoginManagerModule_ProvideLoginManager$app_releaseFactory;
import com.quanebex.app.auth.LoginManagerModule_ProvideLoginManagerGson$app_releaseFactory;
import com.quanebex.app.bluetoothlegatt.HeartRateConnectionManager;
import com.quanebex.app.concurrent.SerialExecutor;
import com.quanebex.app.concurrent.SingleExecutor;
import com.quanebex.app.db.AppDatabase;
import com.quanebex.app.db.DBModule;
import com.quanebex.app.db.DBModule_ProvideAppDatabaseFactory;
import com.quanebex.app.db.DBModule_ProvideQueuedWorkoutStateDaoFactory;
import com.quanebex.app.db.QueuedWorkoutStateDao;
import com.quanebex.app.deeplink.DeepLinkManager;
import com.quanebex.app.domain.AdherenceStatsStore;
import com.quanebex.app.domain.AgreementHistoryStore;
import com.quanebex.app.domain.AgreementRepo;
import com.quanebex.app.domain.AgreementStore;
import com.quanebex.app.domain.AiInProgressItemsStore;
import com.quanebex.app.domain.AiScheduledItemsStore;
import com.quanebex.app.domain.AiWorkoutsRepo;
import com.quanebex.app.domain.AppointmentRepo;
import com.quanebex.app.domain.AppointmentStore;
import com.quanebex.app.domain.AssignedStaffStore;
import com.quanebex.app.domain.AutomatedGoalRepo;
import com.quanebex.app.domain.AvailabilityStore;
import com.quanebex.app.domain.AzureRepo;
import com.quanebex.app.domain.AzureStore;
import com.quanebex.app.domain.BannerStore;
import com.quanebex.app.domain.ChatMessagesStore;
import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.domain.ChatSessionsStore;
import com.quanebex.app.domain.ClientGroupRepo;
import com.quanebex.app.domain.ClientGroupStore;
import com.quanebex.app.domain.ClientsRepo;
import com.quanebex.app.domain.ClubRepo;
import com.quanebex.app.domain.ClubSessionRepo;
import com.quanebex.app.domain.ClubSessionStore;
import com.quanebex.app.domain.ClubStore;
import com.quanebex.app.domain.CoachHelpRepo;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.domain.CoachStore;
import com.quanebex.app.domain.ContentHistoryItemsStore;
import com.quanebex.app.domain.ContentItemsStore;
import com.quanebex.app.domain.CountriesStore;
import com.quanebex.app.domain.CountryRepo;
import com.quanebex.app.domain.DaysDataStore;
import com.quanebex.app.domain.DeltaIntakeRepo;
import com.quanebex.app.domain.DeprecationRepo;
import com.quanebex.app.domain.DeprecationStore;
import com.quanebex.app.domain.DifficultyDataStore;
import com.quanebex.app.domain.DigitalKeyRepo;
import com.quanebex.app.domain.EquipmentStore;
import com.quanebex.app.domain.EvoltRepo;
import com.quanebex.app.domain.EvoltStore;
import com.quanebex.app.domain.ExperienceDataStore;
import com.quanebex.app.domain.FeedbackRepo;
import com.quanebex.app.domain.FitbitDevicesStore;
import com.quanebex.app.domain.FitbitRepo;
import com.quanebex.app.domain.FitbitStore;
import com.quanebex.app.domain.GoogleFitModule;
import com.quanebex.app.domain.GoogleFitModule_ProvideGoogleFitWrapperFactory;
import com.quanebex.app.domain.GoogleFitRepo;
import com.quanebex.app.domain.GooglePlacesRepo;
import com.quanebex.app.domain.HeartRateConnectionManagerModule;
import com.quanebex.app.domain.HeartRateConnectionManagerModule_ProvideHeartRateConnectionManagerFactory;
import com.quanebex.app.domain.HeartRateMonitorRepo;
import com.quanebex.app.domain.HistoryItemsStore;
import com.quanebex.app.domain.IntakePreferencesStore;
import com.quanebex.app.domain.InventoryRepo;
import com.quanebex.app.domain.InventoryStore;
import com.quanebex.app.domain.InvitationRepo;
import com.quanebex.app.domain.LegacyWorkoutsRepo;
import com.quanebex.app.domain.LegacyWorkoutsStore;
import com.quanebex.app.domain.LocationDataStore;
import com.quanebex.app.domain.LoginRepo;
import com.quanebex.app.domain.LoginStore;
import com.quanebex.app.domain.MeasurementGoalHistoryStore;
import com.quanebex.app.domain.MeasurementGoalRepo;
import com.quanebex.app.domain.MeasurementsRepo;
import com.quanebex.app.domain.MeasurementsStore;
import com.quanebex.app.domain.MemberRepo;
import com.quanebex.app.domain.MembershipRepo;
import com.quanebex.app.domain.PersonalDataStore;
import com.quanebex.app.domain.PrimaryGoalDataStore;
import com.quanebex.app.domain.PromotionsRepo;
import com.quanebex.app.domain.PumpOneRepo;
import com.quanebex.app.domain.QueuedItemsStore;
import com.quanebex.app.domain.QueuedWorkoutStateStore;
import com.quanebex.app.domain.RepoModule;
import com.quanebex.app.domain.RepoModule_ProvideAdherenceStatsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideAgreementHistoryStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideAgreementRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideAgreementStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideAiInProgressItemsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideAiScheduledWorkoutsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideAiWorkoutsRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideAppointmentRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideAppointmentStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideAssignedStaffStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideAutomatedGoalRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideAvailabilityStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideAzureRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideAzureStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideBannerStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideChatMessagesStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideChatRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideChatSessionsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideClientGroupRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideClientGroupStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideClientsRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideClubRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideClubSessionRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideClubSessionStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideClubStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideCoachHelpRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideCoachRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideCoachStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideContentHistoryItemsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideContentItemsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideCountriesStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideCountryRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideDaysDataStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideDeltaIntakeRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideDeprecationRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideDeprecationStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideDifficultyDataStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideDigitalKeyRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideEquipmentStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideEvoltRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideEvoltStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideExperienceDataStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideFeedbackRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideFitbitDevicesStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideFitbitRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideFitbitStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideGoogleFitRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideGooglePlacesRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideHeartRateMonitorRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideHistoryItemsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideIntakePreferencesStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideInventoryRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideInventoryStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideInvitationRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideLegacyWorkoutsRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideLegacyWorkoutsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideLocationDataStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideLoginRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideLoginStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideMeasurementGoalHistoryRecordStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideMeasurementGoalRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideMeasurementsRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideMeasurementsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideMemberRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideMembershipRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvidePersonalDataStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvidePrimaryGoalDataStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvidePromotionsRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvidePumpOneRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideQueuedWorkoutStateStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideQueuedWorkoutsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideRetentionScoresRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideRetentionScoresStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideScheduledWorkoutsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideStaffRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideStaffStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideStatesStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideSupportRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideTrainerAvailabilityRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideUnderArmourRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideUnderArmourStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideUnitsDataStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideUsageRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideUsageRepoStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideUserRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideUserSessionRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideUserSessionStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideUserSettingsRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideUserUnitsRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideUserUnitsStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideUtilityRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideVerificationRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideVersionInfoStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideViRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideVideoChatRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideWorkoutProgramStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideWorkoutVideoExistenceStoreFactory;
import com.quanebex.app.domain.RepoModule_ProvideWorkoutsRepoFactory;
import com.quanebex.app.domain.RepoModule_ProvideWorkoutsStoreFactory;
import com.quanebex.app.domain.RetentionScoresRepo;
import com.quanebex.app.domain.RetentionScoresStore;
import com.quanebex.app.domain.ScheduledItemsStore;
import com.quanebex.app.domain.StaffAvailabilityRepo;
import com.quanebex.app.domain.StaffRepo;
import com.quanebex.app.domain.StaffStore;
import com.quanebex.app.domain.StatesStore;
import com.quanebex.app.domain.SupportRepo;
import com.quanebex.app.domain.TwilioModule;
import com.quanebex.app.domain.TwilioModule_ProvideTwilioLiveVideoPlayerFactory;
import com.quanebex.app.domain.UnderArmourRepo;
import com.quanebex.app.domain.UnderArmourStore;
import com.quanebex.app.domain.UnitsCacheDataStore;
import com.quanebex.app.domain.UsageRepo;
import com.quanebex.app.domain.UsageRepoStore;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.domain.UserSessionRepo;
import com.quanebex.app.domain.UserSessionStore;
import com.quanebex.app.domain.UserSettingsRepo;
import com.quanebex.app.domain.UserUnitsRepo;
import com.quanebex.app.domain.UserUnitsStore;
import com.quanebex.app.domain.UtilityRepo;
import com.quanebex.app.domain.VerificationRepo;
import com.quanebex.app.domain.VersionInfoStore;
import com.quanebex.app.domain.ViRepo;
import com.quanebex.app.domain.VideoChatRepo;
import com.quanebex.app.domain.WorkoutProgramStore;
import com.quanebex.app.domain.WorkoutVideoExistenceStore;
import com.quanebex.app.domain.WorkoutsRepo;
import com.quanebex.app.domain.WorkoutsStore;
import com.quanebex.app.domain.store.ExoPlayerStore;
import com.quanebex.app.domain.store.MemoryDataStore;
import com.quanebex.app.fitbitsdk.Fitbit;
import com.quanebex.app.googlefit.GoogleFitWrapper;
import com.quanebex.app.injection.AFModule;
import com.quanebex.app.injection.AFModule_ProvideAFAFactory;
import com.quanebex.app.injection.AFModule_ProvideAFAVersion5Factory;
import com.quanebex.app.injection.AFModule_ProvideAFFactory;
import com.quanebex.app.injection.AFModule_ProvideAfaOkHttpClient$app_releaseFactory;
import com.quanebex.app.injection.AFModule_ProvideAuthAFAFactory;
import com.quanebex.app.injection.AFModule_ProvideAuthOkHttpClientFactory;
import com.quanebex.app.injection.AFModule_ProvideOkHttpClient$app_releaseFactory;
import com.quanebex.app.injection.AzureModule;
import com.quanebex.app.injection.AzureModule_ProvideAfBlob$app_releaseFactory;
import com.quanebex.app.injection.AzureModule_ProvideAzure$app_releaseFactory;
import com.quanebex.app.injection.FitbitModule;
import com.quanebex.app.injection.FitbitModule_ProvideFitbit$app_releaseFactory;
import com.quanebex.app.injection.FitbitModule_ProvideFitbitOkHttpClient$app_releaseFactory;
import com.quanebex.app.injection.PicassoModule;
import com.quanebex.app.injection.PicassoModule_ProvideBasePicassoBuilderFactory;
import com.quanebex.app.injection.PicassoModule_ProvideOkHttpDataSourceFactoryFactory;
import com.quanebex.app.injection.PicassoModule_ProvidePicassoFactory;
import com.quanebex.app.injection.ScreenScopeStorage;
import com.quanebex.app.injection.UnderArmourModule;
import com.quanebex.app.injection.UnderArmourModule_ProvideAuthAFFactory;
import com.quanebex.app.injection.UnderArmourModule_ProvideUAAuthOkHttpClient$app_releaseFactory;
import com.quanebex.app.injection.UnderArmourModule_ProvideUnderArmour$app_releaseFactory;
import com.quanebex.app.injection.UnderArmourModule_ProvideUnderArmourOkHttpClient$app_releaseFactory;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.injection.ViModule;
import com.quanebex.app.injection.ViModule_ProvideTimberViLog$app_releaseFactory;
import com.quanebex.app.injection.ViModule_ProvideViManager$app_releaseFactory;
import com.quanebex.app.member.QuaneBexBaseFragment;
import com.quanebex.app.member.QuaneBexBaseFragment_MembersInjector;
import com.quanebex.app.member.ChattingMessagesActivity;
import com.quanebex.app.member.ChattingMessagesFragment;
import com.quanebex.app.member.ChattingMessagesFragment_MembersInjector;
import com.quanebex.app.member.FullscreenVideoActivity;
import com.quanebex.app.member.FullscreenVideoActivity_MembersInjector;
import com.quanebex.app.member.LegacyWorkoutsActivity;
import com.quanebex.app.member.MoreFragment;
import com.quanebex.app.member.MoreFragment_MembersInjector;
import com.quanebex.app.member.NavigationActivity;
import com.quanebex.app.member.NavigationActivity_MembersInjector;
import com.quanebex.app.member.SelectTimeZoneActivity;
import com.quanebex.app.notifications.AFMFirebaseMessagingService;
import com.quanebex.app.notifications.AFMFirebaseMessagingService_MembersInjector;
import com.quanebex.app.notifications.FcmProvider;
import com.quanebex.app.notifications.FcmProvider_Factory;
import com.quanebex.app.notifications.InlineReplyService;
import com.quanebex.app.notifications.InlineReplyService_MembersInjector;
import com.quanebex.app.notifications.PendingNotificationManager;
import com.quanebex.app.notifications.PendingNotificationsModule;
import com.quanebex.app.notifications.PendingNotificationsModule_ProvidePendingNotificationManagerFactory;
import com.quanebex.app.prospects.ClubMapActivity;
import com.quanebex.app.prospects.ClubMapActivity_MembersInjector;
import com.quanebex.app.prospects.ClubMapFragment;
import com.quanebex.app.prospects.ClubMapFragment_MembersInjector;
import com.quanebex.app.prospects.ClubProfileActivity;
import com.quanebex.app.prospects.ClubProfileActivity_MembersInjector;
import com.quanebex.app.prospects.ClubStaffActivity;
import com.quanebex.app.prospects.ClubsFragment;
import com.quanebex.app.prospects.ClubsFragment_MembersInjector;
import com.quanebex.app.prospects.SelectCountryStateActivity;
import com.quanebex.app.prospects.StaffMemberFragment;
import com.quanebex.app.prospects.StaffMemberFragment_MembersInjector;
import com.quanebex.app.security.CryptoManager;
import com.quanebex.app.twilio.TwilioLiveVideoPlayer;
import com.quanebex.app.twilio.TwilioVideoCallService;
import com.quanebex.app.uasdk.UA;
import com.quanebex.app.ui.appsupport.AppFeedbackActivity;
import com.quanebex.app.ui.bulkmessage.MessageShortcutsFragment;
import com.quanebex.app.ui.chat.ChatClientsLegacyModule;
import com.quanebex.app.ui.chat.ChatClientsLegacyModule_MembersInjector;
import com.quanebex.app.ui.chat.ChatMessagesLegacyModule;
import com.quanebex.app.ui.chat.ChatMessagesLegacyModule_MembersInjector;
import com.quanebex.app.ui.clients.ClientsTabFilterLegacyModule;
import com.quanebex.app.ui.clients.ClientsTabFilterLegacyModule_MembersInjector;
import com.quanebex.app.ui.clients.CoachLegacyModule;
import com.quanebex.app.ui.clients.CoachLegacyModule_MembersInjector;
import com.quanebex.app.ui.goalsandstats.GoalsAndStatsLegacyModule;
import com.quanebex.app.ui.goalsandstats.GoalsAndStatsLegacyModule_MembersInjector;
import com.quanebex.app.ui.login.LoginActivity;
import com.quanebex.app.ui.login.LoginActivity_MembersInjector;
import com.quanebex.app.ui.login.SplashActivity;
import com.quanebex.app.ui.login.SplashActivity_MembersInjector;
import com.quanebex.app.ui.personalinfo.PersonalInfoLegacyModule;
import com.quanebex.app.ui.personalinfo.PersonalInfoLegacyModule_MembersInjector;
import com.quanebex.app.utils.ExternalUtils;
import com.quanebex.app.visdk.TimberViLog;
import com.quanebex.app.visdk.ViManager;
import com.quanebex.app.widget.PhotoConfirmDialogFragment;
import com.quanebex.app.widget.PhotoConfirmDialogFragment_MembersInjector;
import com.quanebex.app.widget.ProgressDialogFragment;
import com.quanebex.app.widget.ProgressDialogFragment_MembersInjector;
import com.quanebex.app.widget.VersionNumberView;
import com.quanebex.app.widget.VersionNumberView_MembersInjector;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Three-level graph. builder() yields a RootComponentImpl, its getLegacyAppComponent() yields a
 * LegacyAppComponentImpl, and that one's getUserComponent() yields a UserComponentImpl. Each level
 * reads its parent's provider fields directly, so children share the parent's singletons, while
 * each child's own singletons belong to that child instance only.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerRootComponent {
  // Private and never called, so the class cannot be instantiated; callers reach the graph only
  // through builder() and the nested types it leads to.
  private DaggerRootComponent() {
  }

  // Returns a new Builder on every call, so graphs built from separate builders share no providers
  // and no cached objects at all.
  public static Builder builder() {
    return new Builder();
  }

  // Gathers the modules that the RootComponentImpl constructor needs. Only appModule has a setter,
  // so the other five fields stay null until build() replaces each with a default instance.
  public static final class Builder {
    /**
     * The one module with no fallback; build() fails if it was never set.
     */
    private AppModule appModule;

    private DataModule dataModule;

    private DBModule dbModule;

    private LoginManagerModule loginManagerModule;

    private SerializerModule serializerModule;

    private HttpModule httpModule;

    /**
     * Private, so a Builder can only come from DaggerRootComponent.builder().
     */
    private Builder() {
    }

    /**
     * checkNotNull rejects a null module at once with a NullPointerException, so the failure shows
     * at the call site rather than later inside build(). Calling this twice keeps the second
     * module. Returns this so calls can be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * May be called more than once; each call yields a separate RootComponentImpl with its own
     * fresh providers. Because the default modules are stored in the fields on the first call,
     * later calls reuse those same module objects.
     */
    public RootComponent build() {
      // Throws IllegalStateException naming AppModule when appModule() was never called; nothing
      // in build() can construct an AppModule itself.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each optional module is created with its no-argument constructor only while its field is
      // still null, so a build that set only appModule gets exactly one default instance of each
      // of the five.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (dbModule == null) {
        this.dbModule = new DBModule();
      }
      if (loginManagerModule == null) {
        this.loginManagerModule = new LoginManagerModule();
      }
      if (serializerModule == null) {
        this.serializerModule = new SerializerModule();
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      // Module order here must match the constructor's parameter order, because all six are passed
      // by position.
      return new RootComponentImpl(appModule, dataModule, dbModule, loginManagerModule, serializerModule, httpModule);
    }
  }

  // Top level of the graph. Its provider fields are private, but LegacyAppComponentImpl and
  // UserComponentImpl read them directly, which Java allows because all three classes are nested
  // in DaggerRootComponent. The fields are assigned once, in initialize, and never changed
  // afterwards.
  private static final class RootComponentImpl implements RootComponent {
    /**
     * Kept so that child components can call AppModule provide methods directly, as
     * injectAccountManagerNotificationsReceiver2, getChatRepo and getExternalUtils do, without a
     * provider in between.
     */
    private final AppModule appModule;

    /**
     * Alias of this, handed to every new LegacyAppComponentImpl as its parent.
     */
    private final RootComponentImpl rootComponent = this;

    /**
     * Not wrapped in DoubleCheck, so every get() calls the AppModule provide method again instead
     * of returning a cached App.
     */
    private Provider<App> provideApplicationProvider;

    /**
     * Gson used only when building LoginManager; it is held in its own cache, apart from the FCM
     * Gson below.
     */
    private Provider<Gson> provideLoginManagerGson$app_releaseProvider;

    private Provider<CryptoManager> provideCryptoManager$app_releaseProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * Cached for the life of this root; every LoginActivity, FCM service and repo that takes a
     * LoginManager receives this one instance.
     */
    private Provider<LoginManager> provideLoginManager$app_releaseProvider;

    /**
     * Derived from SharedPreferences in initialize, so reading it also builds the preferences if
     * they do not exist yet.
     */
    private Provider<Environment> provideEnvironmentProvider;

    private Provider<HttpLoggingInterceptor> provideHttpLoggingBasicInterceptor$app_releaseProvider;

    /**
     * Unscoped: each get() asks HttpModule for a builder again, and several OkHttpClient providers
     * in the legacy component draw from it independently.
     */
    private Provider<OkHttpClient.Builder> provideDefaultOkHttpClientBuilder$app_releaseProvider;

    private Provider<ScreenScopeStorage> provideScreenScopeStorageProvider;

    private Provider<Bus> provideBusProvider;

    private Provider<Analytics> provideAnalyticsProvider;

    private Provider<ContentResolver> provideContentResolverProvider;

    /**
     * Cached UserSession built from the ContentResolver and LoginManager; nearly every injector
     * below reads this same object.
     */
    private Provider<UserSession> provideUserSessionProvider;

    /**
     * SingleExecutor and SerialExecutor are separate cached objects, though both are built with
     * the same Bus provider.
     */
    private Provider<SingleExecutor> provideSingleExecutorProvider;

    private Provider<Gson> provideFCMGsonProvider;

    private Provider<DeepLinkManager> provideDeepLinkManagerProvider;

    private Provider<SerialExecutor> provideSerialExecutorProvider;

    private Provider<SimpleCache> provideSimpleCacheProvider;

    /**
     * One ExoPlayerStore for the whole root; FullscreenVideoActivity and every user component's
     * getExoPlayerStore return this same object.
     */
    private Provider<ExoPlayerStore> provideMemoryExoPlayersStoreProvider;

    /**
     * In-memory map keyed by String with Object values; one instance per root, injected into
     * ClubsFragment.
     */
    private Provider<MemoryDataStore<String, Object>> provideMemoryDataStoreProvider;

    /**
     * FcmProvider is built through its own factory rather than a module method, and is passed into
     * LoginRepo in the user component.
     */
    private Provider<FcmProvider> fcmProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    /**
     * Depends on the database provider, so the first DAO request also builds the AppDatabase.
     */
    private Provider<QueuedWorkoutStateDao> provideQueuedWorkoutStateDaoProvider;

    /**
     * Takes the modules positionally from Builder.build(); only appModule is kept in a field, the
     * rest are used once by initialize and then dropped.
     */
    private RootComponentImpl(AppModule appModuleParam, DataModule dataModuleParam,
        DBModule dbModuleParam, LoginManagerModule loginManagerModuleParam,
        SerializerModule serializerModuleParam, HttpModule httpModuleParam) {
      this.appModule = appModuleParam;
      // Runs inside the constructor, so every provider field is assigned before
      // getLegacyAppComponent can hand this root to a child that reads it.
      initialize(appModuleParam, dataModuleParam, dbModuleParam, loginManagerModuleParam, serializerModuleParam, httpModuleParam);

    }

    /**
     * Order of the assignments matters: each create() call receives the current value of the
     * provider fields passed to it, so a field used as an argument must be assigned on an earlier
     * line. Moving a line above one of its inputs would hand that factory null. Nothing is built
     * here; objects are made only when something first calls get().
     */
    private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam,
        final DBModule dbModuleParam, final LoginManagerModule loginManagerModuleParam,
        final SerializerModule serializerModuleParam, final HttpModule httpModuleParam) {

      // Left unscoped, unlike most of the root values; every factory below that needs the App is
      // handed this same provider.
      this.provideApplicationProvider = AppModule_ProvideApplicationFactory.create(appModuleParam);

      // DoubleCheck.provider makes the first get() build the Gson and later calls return it; it
      // uses double-checked locking, so concurrent first calls still produce one instance.
      this.provideLoginManagerGson$app_releaseProvider = DoubleCheck.provider(LoginManagerModule_ProvideLoginManagerGson$app_releaseFactory.create(loginManagerModuleParam));

      // CryptoManager needs the App provider above; it is later passed both to LoginManager and to
      // LoginRepo.
      this.provideCryptoManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideCryptoManager$app_releaseFactory.create(appModuleParam, provideApplicationProvider));

      this.provideSharedPreferencesProvider = DoubleCheck.provider(DataModule_ProvideSharedPreferencesFactory.create(dataModuleParam, provideApplicationProvider));

      // LoginManager takes four earlier providers: App, the login Gson, CryptoManager and
      // SharedPreferences, which is why those four are assigned first.
      this.provideLoginManager$app_releaseProvider = DoubleCheck.provider(LoginManagerModule_ProvideLoginManager$app_releaseFactory.create(loginManagerModuleParam, provideApplicationProvider, provideLoginManagerGson$app_releaseProvider, provideCryptoManager$app_releaseProvider, provideSharedPreferencesProvider));

      // Requesting Environment chains through SharedPreferences, so the first Environment get()
      // also forces the preferences into existence.
      this.provideEnvironmentProvider = DoubleCheck.provider(DataModule_ProvideEnvironmentFactory.create(dataModuleParam, provideSharedPreferencesProvider));

      // The logging interceptor is cached, so every builder produced by the next provider is
      // handed the same interceptor provider.
      this.provideHttpLoggingBasicInterceptor$app_releaseProvider = DoubleCheck.provider(HttpModule_ProvideHttpLoggingBasicInterceptor$app_releaseFactory.create(httpModuleParam));

      // Kept unscoped while its inputs are cached; every OkHttpClient made in a legacy component
      // calls this provider for its own builder.
      this.provideDefaultOkHttpClientBuilder$app_releaseProvider = HttpModule_ProvideDefaultOkHttpClientBuilder$app_releaseFactory.create(httpModuleParam, provideApplicationProvider, provideHttpLoggingBasicInterceptor$app_releaseProvider);

      // ScreenScopeStorage, Bus and Analytics take only the AppModule, so they have no ordering
      // constraints beyond the module itself.
      this.provideScreenScopeStorageProvider = DoubleCheck.provider(AppModule_ProvideScreenScopeStorageFactory.create(appModuleParam));

      this.provideBusProvider = DoubleCheck.provider(AppModule_ProvideBusFactory.create(appModuleParam));

      this.provideAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsFactory.create(appModuleParam));

      // Reads the App provider; needed by UserSession below and by several user-component repos.
      this.provideContentResolverProvider = DoubleCheck.provider(DataModule_ProvideContentResolverFactory.create(dataModuleParam, provideApplicationProvider));

      // Requesting UserSession first may build ContentResolver, LoginManager and, through
      // LoginManager, the Gson, CryptoManager and SharedPreferences, because each link is a lazily
      // filled DoubleCheck.
      this.provideUserSessionProvider = DoubleCheck.provider(DataModule_ProvideUserSessionFactory.create(dataModuleParam, provideContentResolverProvider, provideLoginManager$app_releaseProvider));

      // Cached executor built with the Bus; UtilityRepo and AzureRepo in the user component
      // receive this same object.
      this.provideSingleExecutorProvider = DoubleCheck.provider(AppModule_ProvideSingleExecutorFactory.create(appModuleParam, provideBusProvider));

      // FCM Gson takes Environment and the unscoped builder provider; it lives in its own
      // DoubleCheck and is injected only into AFMFirebaseMessagingService.
      this.provideFCMGsonProvider = DoubleCheck.provider(SerializerModule_ProvideFCMGsonFactory.create(serializerModuleParam, provideEnvironmentProvider, provideDefaultOkHttpClientBuilder$app_releaseProvider));

      // DeepLinkManager depends on UserSession, which is assigned two lines above.
      this.provideDeepLinkManagerProvider = DoubleCheck.provider(AppModule_ProvideDeepLinkManagerFactory.create(appModuleParam, provideUserSessionProvider));

      this.provideSerialExecutorProvider = DoubleCheck.provider(AppModule_ProvideSerialExecutorFactory.create(appModuleParam, provideBusProvider));

      // One SimpleCache per root, shared by FullscreenVideoActivity and every user component's
      // getSimpleCache.
      this.provideSimpleCacheProvider = DoubleCheck.provider(AppModule_ProvideSimpleCacheFactory.create(appModuleParam, provideApplicationProvider));

      this.provideMemoryExoPlayersStoreProvider = DoubleCheck.provider(AppModule_ProvideMemoryExoPlayersStoreFactory.create(appModuleParam));

      this.provideMemoryDataStoreProvider = DoubleCheck.provider(AppModule_ProvideMemoryDataStoreFactory.create(appModuleParam));

      // Takes only SharedPreferences; cached so LoginRepo instances across user components share
      // one FcmProvider.
      this.fcmProvider = DoubleCheck.provider(FcmProvider_Factory.create(provideSharedPreferencesProvider));

      this.provideAppDatabaseProvider = DoubleCheck.provider(DBModule_ProvideAppDatabaseFactory.create(dbModuleParam, provideApplicationProvider));

      // The DAO is later handed to every user component's QueuedWorkoutStateStore, so all of them
      // are backed by this one DAO.
      this.provideQueuedWorkoutStateDaoProvider = DoubleCheck.provider(DBModule_ProvideQueuedWorkoutStateDaoFactory.create(dbModuleParam, provideAppDatabaseProvider));
    }

    /**
     * Each call builds a new legacy component with its own caches.
     */
    @Override
    public LegacyAppComponent getLegacyAppComponent() {
      // Passes this root rather than copying its providers, so whatever the legacy component takes
      // from the root still resolves through the root's caches.
      return new LegacyAppComponentImpl(rootComponent);
    }
  }

  // A new instance is made by every getLegacyAppComponent() call. Its DoubleCheck providers (AFA,
  // AF, Picasso, PendingNotificationManager and the OkHttpClients) are single per instance only.
  // Two calls to getLegacyAppComponent() therefore yield two independent sets, while values taken
  // from the root component stay shared.
  private static final class LegacyAppComponentImpl implements LegacyAppComponent {
    /**
     * PicassoModule and the other five modules here are created with no-argument constructors in
     * this component's constructor; none can be supplied from outside, unlike AppModule at the
     * root.
     */
    private final PicassoModule picassoModule;

    private final AFModule aFModule;

    private final PendingNotificationsModule pendingNotificationsModule;

    private final AzureModule azureModule;

    private final UnderArmourModule underArmourModule;

    private final FitbitModule fitbitModule;

    /**
     * Parent reference; every root-scoped value this component needs is read through this field's
     * provider fields.
     */
    private final RootComponentImpl rootComponent;

    /**
     * Alias of this, passed to each new UserComponentImpl as its middle parent.
     */
    private final LegacyAppComponentImpl legacyAppComponent = this;

    /**
     * Cached auth client built from one root builder; it feeds provideAuthAFAProvider.
     */
    private Provider<OkHttpClient> provideAuthOkHttpClientProvider;

    /**
     * AFA built on the auth client. It is fed back into provideAfaOkHttpClient and also passed to
     * LoginRepo in the user component.
     */
    private Provider<AFA> provideAuthAFAProvider;

    /**
     * Central client of this component: Picasso, the ExoPlayer data source factory, AFA, AF and
     * AFAVersion5 are all built on it.
     */
    private Provider<OkHttpClient> provideAfaOkHttpClient$app_releaseProvider;

    /**
     * Unscoped: each get() calls PicassoModule again; only the finished Picasso is cached.
     */
    private Provider<Picasso.Builder> providePicassoBuilderProvider;

    private Provider<Picasso> providePicassoProvider;

    private Provider<OkHttpDataSourceFactory> provideOkHttpDataSourceFactoryProvider;

    /**
     * Main AFA cache read by most user-component repos and returned by getAFA.
     */
    private Provider<AFA> provideAFAProvider;

    /**
     * Cached here, not at the root, so each legacy component has its own
     * PendingNotificationManager.
     */
    private Provider<PendingNotificationManager> providePendingNotificationManagerProvider;

    private Provider<AF> provideAFProvider;

    private Provider<OkHttpClient> provideOkHttpClient$app_releaseProvider;

    /**
     * AFBlob built on provideOkHttpClient; CoachHelpRepo receives it.
     */
    private Provider<AFBlob> provideAfBlob$app_releaseProvider;

    /**
     * Separate client for the UA chain, drawn from its own root builder.
     */
    private Provider<OkHttpClient> provideUAAuthOkHttpClient$app_releaseProvider;

    /**
     * Holds a UA built from provideUAAuthOkHttpClient; its only use is as an input to
     * provideUnderArmourOkHttpClient.
     */
    private Provider<UA> provideAuthAFProvider;

    private Provider<OkHttpClient> provideUnderArmourOkHttpClient$app_releaseProvider;

    /**
     * UA passed to UnderArmourRepo in getUnderArmourRepo.
     */
    private Provider<UA> provideUnderArmour$app_releaseProvider;

    private Provider<OkHttpClient> provideFitbitOkHttpClient$app_releaseProvider;

    /**
     * Fitbit instance handed to FitbitRepo.
     */
    private Provider<Fitbit> provideFitbit$app_releaseProvider;

    /**
     * AFMobileBlob on provideOkHttpClient; AzureRepo and DeprecationRepo receive it.
     */
    private Provider<AFMobileBlob> provideAzure$app_releaseProvider;

    /**
     * A third AFA cache, apart from provideAFAProvider and provideAuthAFAProvider; getWorkoutsRepo
     * is its only reader.
     */
    private Provider<AFA> provideAFAVersion5Provider;

    /**
     * Sets rootComponent and all six module fields before calling initialize, because the
     * factories created there capture those references.
     */
    private LegacyAppComponentImpl(RootComponentImpl rootComponentParam) {
      this.rootComponent = rootComponentParam;
      this.picassoModule = new PicassoModule();
      this.aFModule = new AFModule();
      this.pendingNotificationsModule = new PendingNotificationsModule();
      this.azureModule = new AzureModule();
      this.underArmourModule = new UnderArmourModule();
      this.fitbitModule = new FitbitModule();
      initialize();

    }

    /**
     * Dependency chain, traced: the auth client uses a root builder; the auth AFA uses that
     * client; provideAfaOkHttpClient uses the auth AFA plus App and LoginManager; Picasso, the
     * data source factory, AFA, AF and AFAVersion5 then use provideAfaOkHttpClient. Each field
     * must be assigned before a later line reads it.
     */
    private void initialize() {
      // One auth client per legacy component; building it pulls a builder from the root's unscoped
      // provider.
      this.provideAuthOkHttpClientProvider = DoubleCheck.provider(AFModule_ProvideAuthOkHttpClientFactory.create(aFModule, rootComponent.provideDefaultOkHttpClientBuilder$app_releaseProvider));

      this.provideAuthAFAProvider = DoubleCheck.provider(AFModule_ProvideAuthAFAFactory.create(aFModule, rootComponent.provideEnvironmentProvider, provideAuthOkHttpClientProvider));

      // Needs provideAuthAFAProvider from two lines above plus three root providers, so it must
      // come after both.
      this.provideAfaOkHttpClient$app_releaseProvider = DoubleCheck.provider(AFModule_ProvideAfaOkHttpClient$app_releaseFactory.create(aFModule, rootComponent.provideApplicationProvider, rootComponent.provideLoginManager$app_releaseProvider, provideAuthAFAProvider, rootComponent.provideDefaultOkHttpClientBuilder$app_releaseProvider));

      this.providePicassoBuilderProvider = PicassoModule_ProvideBasePicassoBuilderFactory.create(picassoModule, rootComponent.provideApplicationProvider);

      // Picasso is cached, so the unscoped builder provider and the shared client are used only
      // for its first build.
      this.providePicassoProvider = DoubleCheck.provider(PicassoModule_ProvidePicassoFactory.create(picassoModule, rootComponent.provideApplicationProvider, provideAfaOkHttpClient$app_releaseProvider, providePicassoBuilderProvider));

      // Shares provideAfaOkHttpClient with Picasso, so both use the same OkHttpClient instance
      // within this component.
      this.provideOkHttpDataSourceFactoryProvider = DoubleCheck.provider(PicassoModule_ProvideOkHttpDataSourceFactoryFactory.create(picassoModule, rootComponent.provideApplicationProvider, provideAfaOkHttpClient$app_releaseProvider));

      // Same Environment and client as AF and AFAVersion5, yet each of the three has its own
      // DoubleCheck and so its own object.
      this.provideAFAProvider = DoubleCheck.provider(AFModule_ProvideAFAFactory.create(aFModule, rootComponent.provideEnvironmentProvider, provideAfaOkHttpClient$app_releaseProvider));

      // Takes App, Bus and UserSession from the root; the manager itself is cached only in this
      // component.
      this.providePendingNotificationManagerProvider = DoubleCheck.provider(PendingNotificationsModule_ProvidePendingNotificationManagerFactory.create(pendingNotificationsModule, rootComponent.provideApplicationProvider, rootComponent.provideBusProvider, rootComponent.provideUserSessionProvider));

      // Cached AF read by most user-component repos and by provideUnderArmourOkHttpClient below.
      this.provideAFProvider = DoubleCheck.provider(AFModule_ProvideAFFactory.create(aFModule, rootComponent.provideEnvironmentProvider, provideAfaOkHttpClient$app_releaseProvider));

      // A plain client from a root builder, separate from provideAfaOkHttpClient; AFBlob and
      // AFMobileBlob both use it.
      this.provideOkHttpClient$app_releaseProvider = DoubleCheck.provider(AFModule_ProvideOkHttpClient$app_releaseFactory.create(aFModule, rootComponent.provideDefaultOkHttpClientBuilder$app_releaseProvider));

      // Built on the plain client from the line above, so it must follow it.
      this.provideAfBlob$app_releaseProvider = DoubleCheck.provider(AzureModule_ProvideAfBlob$app_releaseFactory.create(azureModule, provideOkHttpClient$app_releaseProvider));

      this.provideUAAuthOkHttpClient$app_releaseProvider = DoubleCheck.provider(UnderArmourModule_ProvideUAAuthOkHttpClient$app_releaseFactory.create(underArmourModule, rootComponent.provideDefaultOkHttpClientBuilder$app_releaseProvider));

      // Needs the UA auth client assigned just above.
      this.provideAuthAFProvider = DoubleCheck.provider(UnderArmourModule_ProvideAuthAFFactory.create(underArmourModule, provideUAAuthOkHttpClient$app_releaseProvider));

      // Takes provideAFProvider, so the first request for this client also builds AF and, through
      // it, provideAfaOkHttpClient and the auth AFA chain.
      this.provideUnderArmourOkHttpClient$app_releaseProvider = DoubleCheck.provider(UnderArmourModule_ProvideUnderArmourOkHttpClient$app_releaseFactory.create(underArmourModule, rootComponent.provideLoginManager$app_releaseProvider, provideAFProvider, provideAuthAFProvider, rootComponent.provideDefaultOkHttpClientBuilder$app_releaseProvider));

      this.provideUnderArmour$app_releaseProvider = DoubleCheck.provider(UnderArmourModule_ProvideUnderArmour$app_releaseFactory.create(underArmourModule, provideUnderArmourOkHttpClient$app_releaseProvider));

      // Fitbit gets its own client from a root builder, unrelated to the AFA and UA clients.
      this.provideFitbitOkHttpClient$app_releaseProvider = DoubleCheck.provider(FitbitModule_ProvideFitbitOkHttpClient$app_releaseFactory.create(fitbitModule, rootComponent.provideDefaultOkHttpClientBuilder$app_releaseProvider));

      this.provideFitbit$app_releaseProvider = DoubleCheck.provider(FitbitModule_ProvideFitbit$app_releaseFactory.create(fitbitModule, provideFitbitOkHttpClient$app_releaseProvider));

      // Shares provideOkHttpClient with AFBlob, so both run over one client instance.
      this.provideAzure$app_releaseProvider = DoubleCheck.provider(AzureModule_ProvideAzure$app_releaseFactory.create(azureModule, provideOkHttpClient$app_releaseProvider));

      // Same inputs as provideAFAProvider but a separate cache, so it yields a different AFA
      // object.
      this.provideAFAVersion5Provider = DoubleCheck.provider(AFModule_ProvideAFAVersion5Factory.create(aFModule, rootComponent.provideEnvironmentProvider, provideAfaOkHttpClient$app_releaseProvider));
    }

    /**
     * Returns the instance it received so calls can be chained; the public inject methods discard
     * that value, which the annotation permits without a warning.
     */
    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      // Both values come from root-scoped providers, so every SplashActivity sees the same
      // DeepLinkManager and UserSession.
      SplashActivity_MembersInjector.injectDeepLinkManager(instance, rootComponent.provideDeepLinkManagerProvider.get());
      SplashActivity_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      return instance;
    }

    /**
     * Sets only the root Bus.
     */
    @CanIgnoreReturnValue
    private StaffMemberFragment injectStaffMemberFragment2(StaffMemberFragment instance) {
      StaffMemberFragment_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    /**
     * The same three setters reappear in the injectors for ChattingMessagesActivity,
     * FullscreenVideoActivity, LegacyWorkoutsActivity, NavigationActivity and
     * SelectTimeZoneActivity.
     */
    @CanIgnoreReturnValue
    private UserAutoUpdateBaseActivity injectUserAutoUpdateBaseActivity2(
        UserAutoUpdateBaseActivity instance) {
      UserAutoUpdateBaseActivity_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectSingleExecutor(instance, rootComponent.provideSingleExecutorProvider.get());
      return instance;
    }

    /**
     * Environment and SharedPreferences are root singletons, so every VersionNumberView shares
     * them.
     */
    @CanIgnoreReturnValue
    private VersionNumberView injectVersionNumberView2(VersionNumberView instance) {
      VersionNumberView_MembersInjector.injectEnvironment(instance, rootComponent.provideEnvironmentProvider.get());
      VersionNumberView_MembersInjector.injectSharedPreferences(instance, rootComponent.provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * PendingNotificationManager comes from this legacy component's cache, while LoginManager,
     * UserSession and the FCM Gson come from the root.
     */
    @CanIgnoreReturnValue
    private AFMFirebaseMessagingService injectAFMFirebaseMessagingService2(
        AFMFirebaseMessagingService instance) {
      AFMFirebaseMessagingService_MembersInjector.injectLoginManager(instance, rootComponent.provideLoginManager$app_releaseProvider.get());
      AFMFirebaseMessagingService_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      AFMFirebaseMessagingService_MembersInjector.injectPendingNotificationManager(instance, providePendingNotificationManagerProvider.get());
      // DoubleCheck.lazy wraps the root Bus provider; the Bus is fetched only when the service
      // first reads the Lazy, and that same Bus is returned afterwards.
      AFMFirebaseMessagingService_MembersInjector.injectBus(instance, DoubleCheck.lazy(rootComponent.provideBusProvider));
      AFMFirebaseMessagingService_MembersInjector.injectGson(instance, rootComponent.provideFCMGsonProvider.get());
      return instance;
    }

    /**
     * Three values, all from the root; the App is taken without a provider.
     */
    @CanIgnoreReturnValue
    private AccountManagerNotificationsReceiver injectAccountManagerNotificationsReceiver2(
        AccountManagerNotificationsReceiver instance) {
      // Calls the AppModule method directly with the root's module, which matches
      // provideApplicationProvider.get() because that provider is unscoped and calls the same
      // method.
      AccountManagerNotificationsReceiver_MembersInjector.injectApp(instance, AppModule_ProvideApplicationFactory.provideApplication(rootComponent.appModule));
      AccountManagerNotificationsReceiver_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      AccountManagerNotificationsReceiver_MembersInjector.injectLoginManager(instance, rootComponent.provideLoginManager$app_releaseProvider.get());
      return instance;
    }

    /**
     * Base-fragment injector; MoreFragment and ChattingMessagesFragment reuse these two setters
     * before their own.
     */
    @CanIgnoreReturnValue
    private QuaneBexBaseFragment injectQuaneBexBaseFragment2(
        QuaneBexBaseFragment instance) {
      QuaneBexBaseFragment_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      QuaneBexBaseFragment_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      return instance;
    }

    /**
     * App receives the PendingNotificationManager cached in this legacy component; its other five
     * values are root singletons.
     */
    @CanIgnoreReturnValue
    private App injectApp2(App instance) {
      App_MembersInjector.injectScreenScopeStorage(instance, rootComponent.provideScreenScopeStorageProvider.get());
      App_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      App_MembersInjector.injectAnalytics(instance, rootComponent.provideAnalyticsProvider.get());
      App_MembersInjector.injectPendingNotificationManager(instance, providePendingNotificationManagerProvider.get());
      App_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      App_MembersInjector.injectSingleExecutor(instance, rootComponent.provideSingleExecutorProvider.get());
      return instance;
    }

    /**
     * Only the root Bus is set.
     */
    @CanIgnoreReturnValue
    private AppBroadcastReceiver injectAppBroadcastReceiver2(AppBroadcastReceiver instance) {
      AppBroadcastReceiver_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    /**
     * The legacy modules below each receive just the root Bus, except GoalsAndStatsLegacyModule,
     * which also gets the SerialExecutor.
     */
    @CanIgnoreReturnValue
    private ChatClientsLegacyModule injectChatClientsLegacyModule2(ChatClientsLegacyModule instance) {
      ChatClientsLegacyModule_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ChatMessagesLegacyModule injectChatMessagesLegacyModule2(
        ChatMessagesLegacyModule instance) {
      ChatMessagesLegacyModule_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    /**
     * ChattingMessagesActivity is passed to the UserAutoUpdateBaseActivity setters, which fill
     * fields declared for that base type; it has no setters of its own here.
     */
    @CanIgnoreReturnValue
    private ChattingMessagesActivity injectChattingMessagesActivity2(
        ChattingMessagesActivity instance) {
      UserAutoUpdateBaseActivity_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectSingleExecutor(instance, rootComponent.provideSingleExecutorProvider.get());
      return instance;
    }

    /**
     * UserSession is set twice: once for the QuaneBexBaseFragment field and once for this
     * fragment's own field. Both come from the same DoubleCheck provider, so both fields hold the
     * same instance.
     */
    @CanIgnoreReturnValue
    private ChattingMessagesFragment injectChattingMessagesFragment2(
        ChattingMessagesFragment instance) {
      QuaneBexBaseFragment_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      QuaneBexBaseFragment_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      ChattingMessagesFragment_MembersInjector.injectUserSession2(instance, rootComponent.provideUserSessionProvider.get());
      return instance;
    }

    /**
     * Bus only.
     */
    @CanIgnoreReturnValue
    private ClientsTabFilterLegacyModule injectClientsTabFilterLegacyModule2(
        ClientsTabFilterLegacyModule instance) {
      ClientsTabFilterLegacyModule_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    /**
     * Bus only.
     */
    @CanIgnoreReturnValue
    private ClubMapActivity injectClubMapActivity2(ClubMapActivity instance) {
      ClubMapActivity_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    /**
     * Bus and UserSession, both root singletons.
     */
    @CanIgnoreReturnValue
    private ClubMapFragment injectClubMapFragment2(ClubMapFragment instance) {
      ClubMapFragment_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      ClubMapFragment_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ClubProfileActivity injectClubProfileActivity2(ClubProfileActivity instance) {
      ClubProfileActivity_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    /**
     * Three root values, including the shared MemoryDataStore.
     */
    @CanIgnoreReturnValue
    private ClubsFragment injectClubsFragment2(ClubsFragment instance) {
      ClubsFragment_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      ClubsFragment_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      // The store is the root's single MemoryDataStore, so entries written while one ClubsFragment
      // is alive remain for later fragments and any other holder.
      ClubsFragment_MembersInjector.injectDataStore(instance, rootComponent.provideMemoryDataStoreProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CoachLegacyModule injectCoachLegacyModule2(CoachLegacyModule instance) {
      CoachLegacyModule_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    /**
     * Base three values followed by two video-specific ones.
     */
    @CanIgnoreReturnValue
    private FullscreenVideoActivity injectFullscreenVideoActivity2(FullscreenVideoActivity instance) {
      UserAutoUpdateBaseActivity_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectSingleExecutor(instance, rootComponent.provideSingleExecutorProvider.get());
      // SimpleCache and ExoPlayerStore are root singletons, so every fullscreen player uses one
      // cache and one player store.
      FullscreenVideoActivity_MembersInjector.injectSimplePlayerCache(instance, rootComponent.provideSimpleCacheProvider.get());
      FullscreenVideoActivity_MembersInjector.injectPlayersStore(instance, rootComponent.provideMemoryExoPlayersStoreProvider.get());
      return instance;
    }

    /**
     * Receives the Bus and the root's SerialExecutor, the same executor given to
     * NavigationActivity and both login activities.
     */
    @CanIgnoreReturnValue
    private GoalsAndStatsLegacyModule injectGoalsAndStatsLegacyModule2(
        GoalsAndStatsLegacyModule instance) {
      GoalsAndStatsLegacyModule_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      GoalsAndStatsLegacyModule_MembersInjector.injectSerialExecutor(instance, rootComponent.provideSerialExecutorProvider.get());
      return instance;
    }

    /**
     * UserSession and Bus, both from the root.
     */
    @CanIgnoreReturnValue
    private InlineReplyService injectInlineReplyService2(InlineReplyService instance) {
      InlineReplyService_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      InlineReplyService_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    /**
     * Only the three base-class values; nothing specific to this activity is set.
     */
    @CanIgnoreReturnValue
    private LegacyWorkoutsActivity injectLegacyWorkoutsActivity2(LegacyWorkoutsActivity instance) {
      UserAutoUpdateBaseActivity_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectSingleExecutor(instance, rootComponent.provideSingleExecutorProvider.get());
      return instance;
    }

    /**
     * LoginManager, UserSession and both executors are fetched during injection.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivity_MembersInjector.injectLoginManager(instance, rootComponent.provideLoginManager$app_releaseProvider.get());
      LoginActivity_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      LoginActivity_MembersInjector.injectSingleExecutor(instance, rootComponent.provideSingleExecutorProvider.get());
      LoginActivity_MembersInjector.injectSerialExecutor(instance, rootComponent.provideSerialExecutorProvider.get());
      // DeepLinkManager and PendingNotificationManager are wrapped in DoubleCheck.lazy, so neither
      // is fetched during injection; they are read when the activity first calls get() on its
      // Lazy.
      LoginActivity_MembersInjector.injectDeepLinkManager(instance, DoubleCheck.lazy(rootComponent.provideDeepLinkManagerProvider));
      LoginActivity_MembersInjector.injectPendingNotificationManager(instance, DoubleCheck.lazy(providePendingNotificationManagerProvider));
      return instance;
    }

    /**
     * Same six values as injectLoginActivity2, written through the other LoginActivity's own
     * injector, since that class is a separate type with the same simple name.
     */
    @CanIgnoreReturnValue
    private com.quanebex.app.ui.login.healthy.LoginActivity injectLoginActivity3(
        com.quanebex.app.ui.login.healthy.LoginActivity instance) {
      com.quanebex.app.ui.login.healthy.LoginActivity_MembersInjector.injectLoginManager(instance, rootComponent.provideLoginManager$app_releaseProvider.get());
      com.quanebex.app.ui.login.healthy.LoginActivity_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      com.quanebex.app.ui.login.healthy.LoginActivity_MembersInjector.injectSingleExecutor(instance, rootComponent.provideSingleExecutorProvider.get());
      com.quanebex.app.ui.login.healthy.LoginActivity_MembersInjector.injectSerialExecutor(instance, rootComponent.provideSerialExecutorProvider.get());
      com.quanebex.app.ui.login.healthy.LoginActivity_MembersInjector.injectDeepLinkManager(instance, DoubleCheck.lazy(rootComponent.provideDeepLinkManagerProvider));
      com.quanebex.app.ui.login.healthy.LoginActivity_MembersInjector.injectPendingNotificationManager(instance, DoubleCheck.lazy(providePendingNotificationManagerProvider));
      return instance;
    }

    /**
     * Base-fragment values first, then ExternalUtils.
     */
    @CanIgnoreReturnValue
    private MoreFragment injectMoreFragment2(MoreFragment instance) {
      QuaneBexBaseFragment_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      QuaneBexBaseFragment_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      // ExternalUtils comes from calling the AppModule method directly, so this graph does not
      // cache it; getExternalUtils in the user component does the same.
      MoreFragment_MembersInjector.injectExternalUtils(instance, AppModule_ProvideExternalUtilsFactory.provideExternalUtils(rootComponent.appModule));
      return instance;
    }

    /**
     * Base three values plus SerialExecutor and SharedPreferences.
     */
    @CanIgnoreReturnValue
    private NavigationActivity injectNavigationActivity2(NavigationActivity instance) {
      UserAutoUpdateBaseActivity_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectSingleExecutor(instance, rootComponent.provideSingleExecutorProvider.get());
      NavigationActivity_MembersInjector.injectSerialExecutor(instance, rootComponent.provideSerialExecutorProvider.get());
      NavigationActivity_MembersInjector.injectSharedPreferences(instance, rootComponent.provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Bus only.
     */
    @CanIgnoreReturnValue
    private PersonalInfoLegacyModule injectPersonalInfoLegacyModule2(
        PersonalInfoLegacyModule instance) {
      PersonalInfoLegacyModule_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    /**
     * Bus only.
     */
    @CanIgnoreReturnValue
    private PhotoConfirmDialogFragment injectPhotoConfirmDialogFragment2(
        PhotoConfirmDialogFragment instance) {
      PhotoConfirmDialogFragment_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    /**
     * Bus only.
     */
    @CanIgnoreReturnValue
    private ProgressDialogFragment injectProgressDialogFragment2(ProgressDialogFragment instance) {
      ProgressDialogFragment_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      return instance;
    }

    /**
     * Only the base-class values.
     */
    @CanIgnoreReturnValue
    private SelectTimeZoneActivity injectSelectTimeZoneActivity2(SelectTimeZoneActivity instance) {
      UserAutoUpdateBaseActivity_MembersInjector.injectBus(instance, rootComponent.provideBusProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectUserSession(instance, rootComponent.provideUserSessionProvider.get());
      UserAutoUpdateBaseActivity_MembersInjector.injectSingleExecutor(instance, rootComponent.provideSingleExecutorProvider.get());
      return instance;
    }

    /**
     * Each public inject method below delegates to its private counterpart and drops the returned
     * instance.
     */
    @Override
    public void injectMoreFragment(MoreFragment fragment) {
      injectMoreFragment2(fragment);
    }

    @Override
    public void injectLegacyWorkoutsActivity(LegacyWorkoutsActivity activity) {
      injectLegacyWorkoutsActivity2(activity);
    }

    /**
     * Cached per legacy component; repeated calls return the same factory, built on
     * provideAfaOkHttpClient.
     */
    @Override
    public OkHttpDataSourceFactory getAfOkHttpDataSourceFactory() {
      return provideOkHttpDataSourceFactoryProvider.get();
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
      injectLoginActivity2(activity);
    }

    @Override
    public void injectAppBroadcastReceiver(AppBroadcastReceiver receiver) {
      injectAppBroadcastReceiver2(receiver);
    }

    @Override
    public void injectClubsFragment(ClubsFragment fragment) {
      injectClubsFragment2(fragment);
    }

    @Override
    public void injectChattingMessagesActivity(ChattingMessagesActivity activity) {
      injectChattingMessagesActivity2(activity);
    }

    @Override
    public void injectCoachLegacyModule(CoachLegacyModule module) {
      injectCoachLegacyModule2(module);
    }

    @Override
    public void injectVersionNumberView(VersionNumberView view) {
      injectVersionNumberView2(view);
    }

    /**
     * Each call builds a new UserComponentImpl whose stores and cached repos start fresh; the AFA,
     * AF and other values it takes from this legacy component stay shared between those user
     * components.
     */
    @Override
    public UserComponent getUserComponent() {
      return new UserComponentImpl(rootComponent, legacyAppComponent);
    }

    /**
     * Body is empty, so calling it sets no fields on the activity.
     */
    @Override
    public void injectSelectCountryStateActivity(SelectCountryStateActivity activity) {
    }

    @Override
    public void injectPhotoConfirmDialogFragment(PhotoConfirmDialogFragment fragment) {
      injectPhotoConfirmDialogFragment2(fragment);
    }

    @Override
    public void injectClubMapActivity(ClubMapActivity activity) {
      injectClubMapActivity2(activity);
    }

    @Override
    public void injectAccountManagerNotificationsReceiver(
        AccountManagerNotificationsReceiver receiver) {
      injectAccountManagerNotificationsReceiver2(receiver);
    }

    /**
     * Empty body: no values are injected into the service.
     */
    @Override
    public void injectTwilioVideoCallService(TwilioVideoCallService service) {
    }

    /**
     * Routes to injectLoginActivity3, the variant for the healthy-package LoginActivity.
     */
    @Override
    public void injectHealthyLoginActivity(
        com.quanebex.app.ui.login.healthy.LoginActivity activity) {
      injectLoginActivity3(activity);
    }

    @Override
    public void injectStaffMemberFragment(StaffMemberFragment fragment) {
      injectStaffMemberFragment2(fragment);
    }

    @Override
    public void injectChatClientsLegacyModule(ChatClientsLegacyModule module) {
      injectChatClientsLegacyModule2(module);
    }

    @Override
    public void injectQuaneBexBaseFragment(QuaneBexBaseFragment fragment) {
      injectQuaneBexBaseFragment2(fragment);
    }

    /**
     * Returns this component's cached AFA, the same object passed into repos built by user
     * components made from it.
     */
    @Override
    public AFA getAFA() {
      return provideAFAProvider.get();
    }

    @Override
    public void injectClubProfileActivity(ClubProfileActivity activity) {
      injectClubProfileActivity2(activity);
    }

    @Override
    public void injectClubMapFragment(ClubMapFragment fragment) {
      injectClubMapFragment2(fragment);
    }

    @Override
    public Picasso.Builder getPicassoBuilder() {
      // Calls PicassoModule directly on every call with the App from the root's module; nothing
      // here caches the builder, unlike getNamedPicasso, which returns the cached Picasso.
      return PicassoModule_ProvideBasePicassoBuilderFactory.providePicassoBuilder(picassoModule, AppModule_ProvideApplicationFactory.provideApplication(rootComponent.appModule));
    }

    /**
     * Empty body; no fields are set.
     */
    @Override
    public void injectClubStaffActivity(ClubStaffActivity activity) {
    }

    @Override
    public void injectChattingMessagesLegacyModule(ChatMessagesLegacyModule module) {
      injectChatMessagesLegacyModule2(module);
    }

    @Override
    public void injectClientsTabFilterLegacyModule(ClientsTabFilterLegacyModule module) {
      injectClientsTabFilterLegacyModule2(module);
    }

    @Override
    public void injectChattingMessagesFragment(ChattingMessagesFragment fragment) {
      injectChattingMessagesFragment2(fragment);
    }

    @Override
    public void injectPersonalInfoLegacyModule(PersonalInfoLegacyModule module) {
      injectPersonalInfoLegacyModule2(module);
    }

    @Override
    public void injectAFMFirebaseMessagingService(AFMFirebaseMessagingService service) {
      injectAFMFirebaseMessagingService2(service);
    }

    @Override
    public void injectNavigationActivity(NavigationActivity activity) {
      injectNavigationActivity2(activity);
    }

    @Override
    public void injectProgressDialogFragment(ProgressDialogFragment fragment) {
      injectProgressDialogFragment2(fragment);
    }

    /**
     * Empty body; the fragment receives nothing.
     */
    @Override
    public void injectMessageShortcutsFragment(MessageShortcutsFragment fragment) {
    }

    @Override
    public void injectInlineReplyService(InlineReplyService service) {
      injectInlineReplyService2(service);
    }

    @Override
    public void injectSelectTimeZoneActivity(SelectTimeZoneActivity activity) {
      injectSelectTimeZoneActivity2(activity);
    }

    /**
     * Empty body; nothing is injected.
     */
    @Override
    public void injectAppFeedbackActivity(AppFeedbackActivity activity) {
    }

    @Override
    public void injectFullscreenVideoActivity(FullscreenVideoActivity activity) {
      injectFullscreenVideoActivity2(activity);
    }

    @Override
    public void injectGoalsAndStatsLegacyModule(GoalsAndStatsLegacyModule module) {
      injectGoalsAndStatsLegacyModule2(module);
    }

    /**
     * Cached Picasso built on provideAfaOkHttpClient; the same object on every call for this
     * component.
     */
    @Override
    public Picasso getNamedPicasso() {
      return providePicassoProvider.get();
    }

    @Override
    public void injectUserAutoUpdateBaseActivity(UserAutoUpdateBaseActivity activity) {
      injectUserAutoUpdateBaseActivity2(activity);
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
      injectSplashActivity2(activity);
    }

    /**
     * Uses this component's PendingNotificationManager, so App ends up holding the manager of
     * whichever legacy component injected it last.
     */
    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }
  }

  // Per-user graph. Stores are cached per instance, while most repos are not cached: their getters
  // call the RepoModule method on every request and pass in the cached stores, so two repos of one
  // type from the same component are separate objects sharing the same stores.
  private static final class UserComponentImpl implements UserComponent {
    /**
     * Created fresh in the constructor; supplies every store and repo in this component.
     */
    private final RepoModule repoModule;

    private final GoogleFitModule googleFitModule;

    private final TwilioModule twilioModule;

    private final HeartRateConnectionManagerModule heartRateConnectionManagerModule;

    private final ViModule viModule;

    /**
     * Parent references; root and legacy provider fields are read through these.
     */
    private final RootComponentImpl rootComponent;

    private final LegacyAppComponentImpl legacyAppComponent;

    private final UserComponentImpl userComponent = this;

    /**
     * Cached per UserComponentImpl; a new component from getUserComponent starts with new store
     * objects.
     */
    private Provider<UserSessionStore> provideUserSessionStoreProvider;

    private Provider<AppointmentStore> provideAppointmentStoreProvider;

    private Provider<ClubSessionStore> provideClubSessionStoreProvider;

    private Provider<AvailabilityStore> provideAvailabilityStoreProvider;

    private Provider<AssignedStaffStore> provideAssignedStaffStoreProvider;

    private Provider<InventoryStore> provideInventoryStoreProvider;

    private Provider<AgreementStore> provideAgreementStoreProvider;

    private Provider<AgreementHistoryStore> provideAgreementHistoryStoreProvider;

    private Provider<UsageRepoStore> provideUsageRepoStoreProvider;

    private Provider<LegacyWorkoutsStore> provideLegacyWorkoutsStoreProvider;

    private Provider<ClubStore> provideClubStoreProvider;

    /**
     * Unscoped; each get() builds a ClubRepo from the cached ClubStore plus the legacy AFA and AF.
     */
    private Provider<ClubRepo> provideClubRepoProvider;

    private Provider<UserRepo> provideUserRepoProvider;

    private Provider<VersionInfoStore> provideVersionInfoStoreProvider;

    private Provider<UserSettingsRepo> provideUserSettingsRepoProvider;

    private Provider<ChatSessionsStore> provideChatSessionsStoreProvider;

    private Provider<CoachStore> provideCoachStoreProvider;

    private Provider<ChatMessagesStore> provideChatMessagesStoreProvider;

    private Provider<ChatRepo> provideChatRepoProvider;

    private Provider<CoachRepo> provideCoachRepoProvider;

    private Provider<CoachHelpRepo> provideCoachHelpRepoProvider;

    private Provider<ClientsRepo> provideClientsRepoProvider;

    private Provider<PumpOneRepo> providePumpOneRepoProvider;

    /**
     * Declared as a Provider but assigned a DelegateFactory in initialize, whose target is set
     * only in initialize2.
     */
    private Provider<LoginRepo> provideLoginRepoProvider;

    private Provider<MembershipRepo> provideMembershipRepoProvider;

    private Provider<MeasurementsStore> provideMeasurementsStoreProvider;

    private Provider<MeasurementsRepo> provideMeasurementsRepoProvider;

    private Provider<UserUnitsStore> provideUserUnitsStoreProvider;

    private Provider<UserUnitsRepo> provideUserUnitsRepoProvider;

    private Provider<LegacyWorkoutsRepo> provideLegacyWorkoutsRepoProvider;

    private Provider<UtilityRepo> provideUtilityRepoProvider;

    private Provider<BannerStore> provideBannerStoreProvider;

    private Provider<PromotionsRepo> providePromotionsRepoProvider;

    private Provider<LoginStore> provideLoginStoreProvider;

    private Provider<StatesStore> provideStatesStoreProvider;

    private Provider<CountriesStore> provideCountriesStoreProvider;

    private Provider<UnderArmourStore> provideUnderArmourStoreProvider;

    private Provider<FitbitStore> provideFitbitStoreProvider;

    private Provider<FitbitDevicesStore> provideFitbitDevicesStoreProvider;

    private Provider<RetentionScoresStore> provideRetentionScoresStoreProvider;

    private Provider<StaffStore> provideStaffStoreProvider;

    private Provider<AzureStore> provideAzureStoreProvider;

    /**
     * One of the few repo providers wrapped in DoubleCheck, so every request on this component
     * returns the same AzureRepo; DeprecationRepo is handled the same way.
     */
    private Provider<AzureRepo> provideAzureRepoProvider;

    private Provider<DeprecationStore> provideDeprecationStoreProvider;

    private Provider<DeprecationRepo> provideDeprecationRepoProvider;

    /**
     * Name differs from its type: it holds a MeasurementGoalHistoryStore and is read only by
     * getMeasurementGoalRepo.
     */
    private Provider<MeasurementGoalHistoryStore> provideMeasurementGoalHistoryRecordStoreProvider;

    private Provider<ClientGroupStore> provideClientGroupStoreProvider;

    private Provider<ContentItemsStore> provideContentItemsStoreProvider;

    private Provider<ScheduledItemsStore> provideScheduledWorkoutsStoreProvider;

    private Provider<HistoryItemsStore> provideHistoryItemsStoreProvider;

    private Provider<WorkoutsStore> provideWorkoutsStoreProvider;

    private Provider<AdherenceStatsStore> provideAdherenceStatsStoreProvider;

    private Provider<QueuedWorkoutStateStore> provideQueuedWorkoutStateStoreProvider;

    private Provider<WorkoutVideoExistenceStore> provideWorkoutVideoExistenceStoreProvider;

    private Provider<AiScheduledItemsStore> provideAiScheduledWorkoutsStoreProvider;

    private Provider<WorkoutProgramStore> provideWorkoutProgramStoreProvider;

    private Provider<AiInProgressItemsStore> provideAiInProgressItemsStoreProvider;

    private Provider<ContentHistoryItemsStore> provideContentHistoryItemsStoreProvider;

    /**
     * Holds the QueuedItemsStore, passed to AiWorkoutsRepo; not to be confused with
     * provideQueuedWorkoutStateStoreProvider.
     */
    private Provider<QueuedItemsStore> provideQueuedWorkoutsStoreProvider;

    private Provider<EvoltStore> provideEvoltStoreProvider;

    private Provider<IntakePreferencesStore> provideIntakePreferencesStoreProvider;

    private Provider<PersonalDataStore> providePersonalDataStoreProvider;

    private Provider<ExperienceDataStore> provideExperienceDataStoreProvider;

    private Provider<DaysDataStore> provideDaysDataStoreProvider;

    private Provider<EquipmentStore> provideEquipmentStoreProvider;

    private Provider<DifficultyDataStore> provideDifficultyDataStoreProvider;

    private Provider<PrimaryGoalDataStore> providePrimaryGoalDataStoreProvider;

    private Provider<LocationDataStore> provideLocationDataStoreProvider;

    private Provider<UnitsCacheDataStore> provideUnitsDataStoreProvider;

    private Provider<GoogleFitWrapper> provideGoogleFitWrapperProvider;

    private Provider<VideoChatRepo> provideVideoChatRepoProvider;

    private Provider<TwilioLiveVideoPlayer> provideTwilioLiveVideoPlayerProvider;

    private Provider<HeartRateMonitorRepo> provideHeartRateMonitorRepoProvider;

    private Provider<HeartRateConnectionManager> provideHeartRateConnectionManagerProvider;

    private Provider<ViRepo> provideViRepoProvider;

    private Provider<TimberViLog> provideTimberViLog$app_releaseProvider;

    private Provider<ViManager> provideViManager$app_releaseProvider;

    /**
     * Module fields and parent references are set before the four initialize methods run; those
     * methods must keep this order because initialize2 and initialize3 read providers assigned in
     * initialize, such as provideLoginRepoProvider and provideUserRepoProvider.
     */
    private UserComponentImpl(RootComponentImpl rootComponentParam,
        LegacyAppComponentImpl legacyAppComponentParam) {
      this.rootComponent = rootComponentParam;
      this.legacyAppComponent = legacyAppComponentParam;
      this.repoModule = new RepoModule();
      this.googleFitModule = new GoogleFitModule();
      this.twilioModule = new TwilioModule();
      this.heartRateConnectionManagerModule = new HeartRateConnectionManagerModule();
      this.viModule = new ViModule();
      initialize();
      initialize2();
      initialize3();
      initialize4();

    }

    /**
     * Stores come first because the repos that follow receive store providers as arguments.
     */
    private void initialize() {
      this.provideUserSessionStoreProvider = DoubleCheck.provider(RepoModule_ProvideUserSessionStoreFactory.create(repoModule));

      this.provideAppointmentStoreProvider = DoubleCheck.provider(RepoModule_ProvideAppointmentStoreFactory.create(repoModule));

      this.provideClubSessionStoreProvider = DoubleCheck.provider(RepoModule_ProvideClubSessionStoreFactory.create(repoModule));

      this.provideAvailabilityStoreProvider = DoubleCheck.provider(RepoModule_ProvideAvailabilityStoreFactory.create(repoModule));

      this.provideAssignedStaffStoreProvider = DoubleCheck.provider(RepoModule_ProvideAssignedStaffStoreFactory.create(repoModule));

      this.provideInventoryStoreProvider = DoubleCheck.provider(RepoModule_ProvideInventoryStoreFactory.create(repoModule));

      this.provideAgreementStoreProvider = DoubleCheck.provider(RepoModule_ProvideAgreementStoreFactory.create(repoModule));

      this.provideAgreementHistoryStoreProvider = DoubleCheck.provider(RepoModule_ProvideAgreementHistoryStoreFactory.create(repoModule));

      this.provideUsageRepoStoreProvider = DoubleCheck.provider(RepoModule_ProvideUsageRepoStoreFactory.create(repoModule));

      this.provideLegacyWorkoutsStoreProvider = DoubleCheck.provider(RepoModule_ProvideLegacyWorkoutsStoreFactory.create(repoModule));

      this.provideClubStoreProvider = DoubleCheck.provider(RepoModule_ProvideClubStoreFactory.create(repoModule));

      // ClubRepo's factory takes AFA before AF, while UserRepo's below takes AF first, so argument
      // order follows each factory rather than a shared pattern.
      this.provideClubRepoProvider = RepoModule_ProvideClubRepoFactory.create(repoModule, legacyAppComponent.provideAFAProvider, legacyAppComponent.provideAFProvider, provideClubStoreProvider, rootComponent.provideContentResolverProvider);

      // Receives the unscoped ClubRepo provider, so each UserRepo built through it can get its own
      // ClubRepo.
      this.provideUserRepoProvider = RepoModule_ProvideUserRepoFactory.create(repoModule, legacyAppComponent.provideAFProvider, legacyAppComponent.provideAFAProvider, provideClubRepoProvider, rootComponent.provideAnalyticsProvider, rootComponent.provideContentResolverProvider);

      this.provideVersionInfoStoreProvider = DoubleCheck.provider(RepoModule_ProvideVersionInfoStoreFactory.create(repoModule));

      // Needs the cached VersionInfoStore from the line above.
      this.provideUserSettingsRepoProvider = RepoModule_ProvideUserSettingsRepoFactory.create(repoModule, legacyAppComponent.provideAFAProvider, provideVersionInfoStoreProvider);

      this.provideChatSessionsStoreProvider = DoubleCheck.provider(RepoModule_ProvideChatSessionsStoreFactory.create(repoModule));

      this.provideCoachStoreProvider = DoubleCheck.provider(RepoModule_ProvideCoachStoreFactory.create(repoModule));

      this.provideChatMessagesStoreProvider = DoubleCheck.provider(RepoModule_ProvideChatMessagesStoreFactory.create(repoModule));

      // ChatRepo takes the three chat and coach stores assigned above plus App, AFA and Analytics.
      this.provideChatRepoProvider = RepoModule_ProvideChatRepoFactory.create(repoModule, rootComponent.provideApplicationProvider, legacyAppComponent.provideAFAProvider, rootComponent.provideAnalyticsProvider, provideChatSessionsStoreProvider, provideChatMessagesStoreProvider, provideCoachStoreProvider);

      // CoachRepo takes ten providers, including ChatRepo and UserSettingsRepo from above and
      // three root values; all must already be assigned.
      this.provideCoachRepoProvider = RepoModule_ProvideCoachRepoFactory.create(repoModule, legacyAppComponent.provideAFProvider, legacyAppComponent.provideAFAProvider, provideChatSessionsStoreProvider, provideCoachStoreProvider, provideUserSettingsRepoProvider, provideChatRepoProvider, rootComponent.provideUserSessionProvider, rootComponent.provideLoginManager$app_releaseProvider, rootComponent.provideContentResolverProvider);

      // Uses the legacy AFBlob and root SharedPreferences.
      this.provideCoachHelpRepoProvider = RepoModule_ProvideCoachHelpRepoFactory.create(repoModule, legacyAppComponent.provideAfBlob$app_releaseProvider, rootComponent.provideSharedPreferencesProvider);

      this.provideClientsRepoProvider = RepoModule_ProvideClientsRepoFactory.create(repoModule, legacyAppComponent.provideAFProvider, legacyAppComponent.provideAFAProvider, provideChatRepoProvider, rootComponent.provideContentResolverProvider);

      this.providePumpOneRepoProvider = RepoModule_ProvidePumpOneRepoFactory.create(repoModule, legacyAppComponent.provideAFProvider, rootComponent.provideUserSessionProvider, rootComponent.provideLoginManager$app_releaseProvider);

      // Empty placeholder: MembershipRepo below needs a LoginRepo provider, and LoginRepo in turn
      // needs MembershipRepo, so one of them must exist before the other is built. Calling get()
      // on it before initialize2 sets its delegate throws IllegalStateException.
      this.provideLoginRepoProvider = new DelegateFactory<>();

      // Receives the still-empty DelegateFactory; wiring calls no get(), so the empty delegate is
      // not read here.
      this.provideMembershipRepoProvider = RepoModule_ProvideMembershipRepoFactory.create(repoModule, legacyAppComponent.provideAFProvider, legacyAppComponent.provideAFAProvider, providePumpOneRepoProvider, provideLoginRepoProvider, provideClubRepoProvider, provideUserSettingsRepoProvider, rootComponent.provideLoginManager$app_releaseProvider, rootComponent.provideApplicationProvider, rootComponent.provideUserSessionProvider);
    }

    private void initialize2() {
      // Continues wiring; relies on fields from initialize, above all provideLoginRepoProvider and
      // the repo providers passed to LoginRepo.
      this.provideMeasurementsStoreProvider = DoubleCheck.provider(RepoModule_ProvideMeasurementsStoreFactory.create(repoModule));

      // Unscoped repo over the cached MeasurementsStore and the legacy AF.
      this.provideMeasurementsRepoProvider = RepoModule_ProvideMeasurementsRepoFactory.create(repoModule, legacyAppComponent.provideAFProvider, provideMeasurementsStoreProvider);

      this.provideUserUnitsStoreProvider = DoubleCheck.provider(RepoModule_ProvideUserUnitsStoreFactory.create(repoModule));

      this.provideUserUnitsRepoProvider = RepoModule_ProvideUserUnitsRepoFactory.create(repoModule, legacyAppComponent.provideAFProvider, provideUserUnitsStoreProvider);

      this.provideLegacyWorkoutsRepoProvider = RepoModule_ProvideLegacyWorkoutsRepoFactory.create(repoModule, legacyAppComponent.provideAFProvider, provideLegacyWorkoutsStoreProvider);

      // UtilityRepo takes the root's two executors and no store.
      this.provideUtilityRepoProvider = RepoModule_ProvideUtilityRepoFactory.create(repoModule, rootComponent.provideSingleExecutorProvider, rootComponent.provideSerialExecutorProvider);

      this.provideBannerStoreProvider = DoubleCheck.provider(RepoModule_ProvideBannerStoreFactory.create(repoModule));

      this.providePromotionsRepoProvider = RepoModule_ProvidePromotionsRepoFactory.create(repoModule, legacyAppComponent.provideAFAProvider, provideBannerStoreProvider);

      this.provideLoginStoreProvider = DoubleCheck.provider(RepoModule_ProvideLoginStoreFactory.create(repoModule));

      // Closes the cycle: the DelegateFactory now forwards to a real LoginRepo factory, which
      // itself takes provideMembershipRepoProvider. setDelegate throws if a delegate was already
      // set, so this runs once per component. After the module, the factory takes 25 providers by
      // position, so their order must match the RepoModule method.
      DelegateFactory.setDelegate(provideLoginRepoProvider, RepoModule_ProvideLoginRepoFactory.create(repoModule, legacyAppComponent.provideAFProvider, legacyAppComponent.provideAFAProvider, legacyAppComponent.provideAuthAFAProvider, rootComponent.provideUserSessionProvider, rootComponent.provideLoginManager$app_releaseProvider, rootComponent.fcmProvider, rootComponent.provideContentResolverProvider, rootComponent.provideAnalyticsProvider, legacyAppComponent.providePendingNotificationManagerProvider, rootComponent.provideSharedPreferencesProvider, provideUserRepoProvider, provideUserSettingsRepoProvider, provideClubRepoProvider, provideCoachRepoProvider, provideCoachHelpRepoProvider, provideClientsRepoProvider, provideMembershipRepoProvider, provideMeasurementsRepoProvider, provideUserUnitsRepoProvider, providePumpOneRepoProvider, provideLegacyWorkoutsRepoProvider, provideUtilityRepoProvider, providePromotionsRepoProvider, rootComponent.provideCryptoManager$app_releaseProvider, provideLoginStoreProvider));

      this.provideStatesStoreProvider = DoubleCheck.provider(RepoModule_ProvideStatesStoreFactory.create(repoModule));

      this.provideCountriesStoreProvider = DoubleCheck.provider(RepoModule_ProvideCountriesStoreFactory.create(repoModule));

      this.provideUnderArmourStoreProvider = DoubleCheck.provider(RepoModule_ProvideUnderArmourStoreFactory.create(repoModule));

      this.provideFitbitStoreProvider = DoubleCheck.provider(RepoModule_ProvideFitbitStoreFactory.create(repoModule));

      this.provideFitbitDevicesStoreProvider = DoubleCheck.provider(RepoModule_ProvideFitbitDevicesStoreFactory.create(repoModule));

      this.provideRetentionScoresStoreProvider = DoubleCheck.provider(RepoModule_ProvideRetentionScoresStoreFactory.create(repoModule));

      this.provideStaffStoreProvider = DoubleCheck.provider(RepoModule_ProvideStaffStoreFactory.create(repoModule));

      this.provideAzureStoreProvider = DoubleCheck.provider(RepoModule_ProvideAzureStoreFactory.create(repoModule));

      // Cached AzureRepo using the legacy AFMobileBlob, its own AzureStore, and the root's
      // preferences and both executors.
      this.provideAzureRepoProvider = DoubleCheck.provider(RepoModule_ProvideAzureRepoFactory.create(repoModule, legacyAppComponent.provideAzure$app_releaseProvider, provideAzureStoreProvider, rootComponent.provideSharedPreferencesProvider, rootComponent.provideSingleExecutorProvider, rootComponent.provideSerialExecutorProvider));

      this.provideDeprecationStoreProvider = DoubleCheck.provider(RepoModule_ProvideDeprecationStoreFactory.create(repoModule));

      // Also cached; reads App, SharedPreferences and UserSession from the root along with the
      // legacy AFMobileBlob.
      this.provideDeprecationRepoProvider = DoubleCheck.provider(RepoModule_ProvideDeprecationRepoFactory.create(repoModule, rootComponent.provideApplicationProvider, legacyAppComponent.provideAzure$app_releaseProvider, provideDeprecationStoreProvider, rootComponent.provideSharedPreferencesProvider, rootComponent.provideUserSessionProvider));

      this.provideMeasurementGoalHistoryRecordStoreProvider = DoubleCheck.provider(RepoModule_ProvideMeasurementGoalHistoryRecordStoreFactory.create(repoModule));

      this.provideClientGroupStoreProvider = DoubleCheck.provider(RepoModule_ProvideClientGroupStoreFactory.create(repoModule));

      this.provideContentItemsStoreProvider = DoubleCheck.provider(RepoModule_ProvideContentItemsStoreFactory.create(repoModule));

      this.provideScheduledWorkoutsStoreProvider = DoubleCheck.provider(RepoModule_ProvideScheduledWorkoutsStoreFactory.create(repoModule));
    }

    private void initialize3() {
      // initialize3 has no inputs from initialize2, but it reads provideUserRepoProvider from
      // initialize, so it must run after that.
      this.provideHistoryItemsStoreProvider = DoubleCheck.provider(RepoModule_ProvideHistoryItemsStoreFactory.create(repoModule));

      this.provideWorkoutsStoreProvider = DoubleCheck.provider(RepoModule_ProvideWorkoutsStoreFactory.create(repoModule));

      this.provideAdherenceStatsStoreProvider = DoubleCheck.provider(RepoModule_ProvideAdherenceStatsStoreFactory.create(repoModule));

      // The only store here that takes an input besides the module: the root's
      // QueuedWorkoutStateDao, so every user component's QueuedWorkoutStateStore is backed by one
      // DAO.
      this.provideQueuedWorkoutStateStoreProvider = DoubleCheck.provider(RepoModule_ProvideQueuedWorkoutStateStoreFactory.create(repoModule, rootComponent.provideQueuedWorkoutStateDaoProvider));

      this.provideWorkoutVideoExistenceStoreProvider = DoubleCheck.provider(RepoModule_ProvideWorkoutVideoExistenceStoreFactory.create(repoModule));

      this.provideAiScheduledWorkoutsStoreProvider = DoubleCheck.provider(RepoModule_ProvideAiScheduledWorkoutsStoreFactory.create(repoModule));

      this.provideWorkoutProgramStoreProvider = DoubleCheck.provider(RepoModule_ProvideWorkoutProgramStoreFactory.create(repoModule));

      this.provideAiInProgressItemsStoreProvider = DoubleCheck.provider(RepoModule_ProvideAiInProgressItemsStoreFactory.create(repoModule));

      this.provideContentHistoryItemsStoreProvider = DoubleCheck.provider(RepoModule_ProvideContentHistoryItemsStoreFactory.create(repoModule));

      this.provideQueuedWorkoutsStoreProvider = DoubleCheck.provider(RepoModule_ProvideQueuedWorkoutsStoreFactory.create(repoModule));

      this.provideEvoltStoreProvider = DoubleCheck.provider(RepoModule_ProvideEvoltStoreFactory.create(repoModule));

      // Nine intake-related stores start here; getDeltaIntakeRepo passes all of them into each
      // DeltaIntakeRepo it builds.
      this.provideIntakePreferencesStoreProvider = DoubleCheck.provider(RepoModule_ProvideIntakePreferencesStoreFactory.create(repoModule));

      this.providePersonalDataStoreProvider = DoubleCheck.provider(RepoModule_ProvidePersonalDataStoreFactory.create(repoModule));

      this.provideExperienceDataStoreProvider = DoubleCheck.provider(RepoModule_ProvideExperienceDataStoreFactory.create(repoModule));

      this.provideDaysDataStoreProvider = DoubleCheck.provider(RepoModule_ProvideDaysDataStoreFactory.create(repoModule));

      this.provideEquipmentStoreProvider = DoubleCheck.provider(RepoModule_ProvideEquipmentStoreFactory.create(repoModule));

      this.provideDifficultyDataStoreProvider = DoubleCheck.provider(RepoModule_ProvideDifficultyDataStoreFactory.create(repoModule));

      this.providePrimaryGoalDataStoreProvider = DoubleCheck.provider(RepoModule_ProvidePrimaryGoalDataStoreFactory.create(repoModule));

      this.provideLocationDataStoreProvider = DoubleCheck.provider(RepoModule_ProvideLocationDataStoreFactory.create(repoModule));

      this.provideUnitsDataStoreProvider = DoubleCheck.provider(RepoModule_ProvideUnitsDataStoreFactory.create(repoModule));

      // Cached per user component, built from the root App and Analytics.
      this.provideGoogleFitWrapperProvider = DoubleCheck.provider(GoogleFitModule_ProvideGoogleFitWrapperFactory.create(googleFitModule, rootComponent.provideApplicationProvider, rootComponent.provideAnalyticsProvider));

      // Unscoped VideoChatRepo provider read only by the Twilio player below; getVideoChatRepo
      // builds its own repo.
      this.provideVideoChatRepoProvider = RepoModule_ProvideVideoChatRepoFactory.create(repoModule, legacyAppComponent.provideAFAProvider);

      // The player is cached, so it keeps the UserRepo and VideoChatRepo it received on its first
      // build, though those providers are unscoped.
      this.provideTwilioLiveVideoPlayerProvider = DoubleCheck.provider(TwilioModule_ProvideTwilioLiveVideoPlayerFactory.create(twilioModule, rootComponent.provideApplicationProvider, rootComponent.provideUserSessionProvider, provideUserRepoProvider, provideVideoChatRepoProvider));

      // HeartRateMonitorRepo is unscoped and used only as an input to the cached connection
      // manager below.
      this.provideHeartRateMonitorRepoProvider = RepoModule_ProvideHeartRateMonitorRepoFactory.create(repoModule, rootComponent.provideSharedPreferencesProvider);

      // Cached, so the manager keeps the single HeartRateMonitorRepo it got on first build.
      this.provideHeartRateConnectionManagerProvider = DoubleCheck.provider(HeartRateConnectionManagerModule_ProvideHeartRateConnectionManagerFactory.create(heartRateConnectionManagerModule, rootComponent.provideApplicationProvider, provideHeartRateMonitorRepoProvider, rootComponent.provideAnalyticsProvider));
    }

    private void initialize4() {
      // Independent of earlier initialize methods apart from the module and parent fields; ViRepo
      // is unscoped and consumed by the cached ViManager.
      this.provideViRepoProvider = RepoModule_ProvideViRepoFactory.create(repoModule, legacyAppComponent.provideAFAProvider);

      this.provideTimberViLog$app_releaseProvider = DoubleCheck.provider(ViModule_ProvideTimberViLog$app_releaseFactory.create(viModule));

      // ViManager is cached, so the ViRepo and TimberViLog captured on first build stay with it.
      this.provideViManager$app_releaseProvider = DoubleCheck.provider(ViModule_ProvideViManager$app_releaseFactory.create(viModule, rootComponent.provideApplicationProvider, provideViRepoProvider, rootComponent.provideLoginManager$app_releaseProvider, provideTimberViLog$app_releaseProvider));
    }

    /**
     * Cached wrapper; getGoogleFitRepo passes this same instance into each GoogleFitRepo it
     * builds.
     */
    @Override
    public GoogleFitWrapper getGoogleFitWrapper() {
      return provideGoogleFitWrapperProvider.get();
    }

    @Override
    public InvitationRepo getInvitationRepo() {
      // Builds a new InvitationRepo on every call from the legacy AF; nothing caches it.
      return RepoModule_ProvideInvitationRepoFactory.provideInvitationRepo(repoModule, legacyAppComponent.provideAFProvider.get());
    }

    @Override
    public DeprecationRepo getDeprecationRepo() {
      return provideDeprecationRepoProvider.get();
    }

    @Override
    public AiWorkoutsRepo getAiWorkoutsRepo() {
      // Fetches five cached AI stores, so each AiWorkoutsRepo from this component works on the
      // same store objects while the repo itself is new per call.
      return RepoModule_ProvideAiWorkoutsRepoFactory.provideAiWorkoutsRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), provideAiScheduledWorkoutsStoreProvider.get(), provideWorkoutProgramStoreProvider.get(), provideAiInProgressItemsStoreProvider.get(), provideContentHistoryItemsStoreProvider.get(), provideQueuedWorkoutsStoreProvider.get());
    }

    @Override
    public VerificationRepo getVerificationRepo() {
      // New VerificationRepo per call from the legacy AFA.
      return RepoModule_ProvideVerificationRepoFactory.provideVerificationRepo(repoModule, legacyAppComponent.provideAFAProvider.get());
    }

    @Override
    public SimpleCache getSimpleCache() {
      // Root singleton, identical across every user component.
      return rootComponent.provideSimpleCacheProvider.get();
    }

    @Override
    public VideoChatRepo getVideoChatRepo() {
      // New repo per call, separate from the one captured by the cached Twilio player.
      return RepoModule_ProvideVideoChatRepoFactory.provideVideoChatRepo(repoModule, legacyAppComponent.provideAFAProvider.get());
    }

    @Override
    public UserRepo getUserRepo() {
      // Calls getClubRepo(), so each UserRepo comes with its own freshly built ClubRepo that still
      // shares the cached ClubStore.
      return RepoModule_ProvideUserRepoFactory.provideUserRepo(repoModule, legacyAppComponent.provideAFProvider.get(), legacyAppComponent.provideAFAProvider.get(), getClubRepo(), rootComponent.provideAnalyticsProvider.get(), rootComponent.provideContentResolverProvider.get());
    }

    @Override
    public Environment getEnvironment() {
      // Root singleton, read through the root's provider.
      return rootComponent.provideEnvironmentProvider.get();
    }

    @Override
    public MemberRepo getMemberRepo() {
      return RepoModule_ProvideMemberRepoFactory.provideMemberRepo(repoModule, legacyAppComponent.provideAFAProvider.get());
    }

    @Override
    public StaffRepo getStaffRepo() {
      // New StaffRepo per call over the cached StaffStore.
      return RepoModule_ProvideStaffRepoFactory.provideStaffRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), provideStaffStoreProvider.get());
    }

    @Override
    public CountryRepo getCountryRepo() {
      // New CountryRepo per call; the states and countries stores are cached and shared.
      return RepoModule_ProvideCountryRepoFactory.provideCountryRepo(repoModule, legacyAppComponent.provideAFProvider.get(), provideStatesStoreProvider.get(), provideCountriesStoreProvider.get());
    }

    @Override
    public ClientGroupRepo getClientGroupRepo() {
      return RepoModule_ProvideClientGroupRepoFactory.provideClientGroupRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), provideClientGroupStoreProvider.get());
    }

    @Override
    public FeedbackRepo getFeedbackRepo() {
      return RepoModule_ProvideFeedbackRepoFactory.provideFeedbackRepo(repoModule, legacyAppComponent.provideAFProvider.get());
    }

    @Override
    public UserSession getUserSession() {
      // Root singleton; the same UserSession across all user components.
      return rootComponent.provideUserSessionProvider.get();
    }

    @Override
    public RetentionScoresRepo getRetentionScoresRepo() {
      return RepoModule_ProvideRetentionScoresRepoFactory.provideRetentionScoresRepo(repoModule, legacyAppComponent.provideAFProvider.get(), provideRetentionScoresStoreProvider.get());
    }

    @Override
    public UserUnitsRepo getUserUnitsRepo() {
      return RepoModule_ProvideUserUnitsRepoFactory.provideUserUnitsRepo(repoModule, legacyAppComponent.provideAFProvider.get(), provideUserUnitsStoreProvider.get());
    }

    @Override
    public PumpOneRepo getPumpOneRepo() {
      // Called from getMembershipRepo and getLoginRepo, so one LoginRepo request builds two
      // PumpOneRepo objects.
      return RepoModule_ProvidePumpOneRepoFactory.providePumpOneRepo(repoModule, legacyAppComponent.provideAFProvider.get(), rootComponent.provideUserSessionProvider.get(), rootComponent.provideLoginManager$app_releaseProvider.get());
    }

    @Override
    public ClubSessionRepo getClubSessionRepo() {
      // Builds a new ClubRepo through getClubRepo and shares the cached ClubSessionStore and
      // AppointmentStore with the appointment and staff-availability repos.
      return RepoModule_ProvideClubSessionRepoFactory.provideClubSessionRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), getClubRepo(), provideClubSessionStoreProvider.get(), provideAppointmentStoreProvider.get(), rootComponent.provideAnalyticsProvider.get());
    }

    @Override
    public ChatRepo getChatRepo() {
      // Calls the AppModule method directly for the App, matching the unscoped
      // provideApplicationProvider.
      return RepoModule_ProvideChatRepoFactory.provideChatRepo(repoModule, AppModule_ProvideApplicationFactory.provideApplication(rootComponent.appModule), legacyAppComponent.provideAFAProvider.get(), rootComponent.provideAnalyticsProvider.get(), provideChatSessionsStoreProvider.get(), provideChatMessagesStoreProvider.get(), provideCoachStoreProvider.get());
    }

    @Override
    public LegacyWorkoutsRepo getLegacyWorkoutsRepo() {
      return RepoModule_ProvideLegacyWorkoutsRepoFactory.provideLegacyWorkoutsRepo(repoModule, legacyAppComponent.provideAFProvider.get(), provideLegacyWorkoutsStoreProvider.get());
    }

    @Override
    public EvoltRepo getEvoltRepo() {
      return RepoModule_ProvideEvoltRepoFactory.provideEvoltRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), provideEvoltStoreProvider.get());
    }

    @Override
    public ExoPlayerStore getExoPlayerStore() {
      // Root singleton shared with FullscreenVideoActivity injection.
      return rootComponent.provideMemoryExoPlayersStoreProvider.get();
    }

    @Override
    public DigitalKeyRepo getDigitalKeyRepo() {
      // New DigitalKeyRepo per call, reading the legacy AFA and root SharedPreferences.
      return RepoModule_ProvideDigitalKeyRepoFactory.provideDigitalKeyRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), rootComponent.provideSharedPreferencesProvider.get());
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      return rootComponent.provideSharedPreferencesProvider.get();
    }

    @Override
    public CoachRepo getCoachRepo() {
      // Builds new UserSettingsRepo and ChatRepo through their getters, so one getCoachRepo call
      // runs three RepoModule methods.
      return RepoModule_ProvideCoachRepoFactory.provideCoachRepo(repoModule, legacyAppComponent.provideAFProvider.get(), legacyAppComponent.provideAFAProvider.get(), provideChatSessionsStoreProvider.get(), provideCoachStoreProvider.get(), getUserSettingsRepo(), getChatRepo(), rootComponent.provideUserSessionProvider.get(), rootComponent.provideLoginManager$app_releaseProvider.get(), rootComponent.provideContentResolverProvider.get());
    }

    @Override
    public TwilioLiveVideoPlayer getTwilioLiveVideoPlayer() {
      // Cached player; see the note on its provider.
      return provideTwilioLiveVideoPlayerProvider.get();
    }

    @Override
    public MeasurementsRepo getMeasurementsRepo() {
      return RepoModule_ProvideMeasurementsRepoFactory.provideMeasurementsRepo(repoModule, legacyAppComponent.provideAFProvider.get(), provideMeasurementsStoreProvider.get());
    }

    @Override
    public GooglePlacesRepo getGooglePlacesRepo() {
      // Takes only the App, obtained directly from AppModule.
      return RepoModule_ProvideGooglePlacesRepoFactory.provideGooglePlacesRepo(repoModule, AppModule_ProvideApplicationFactory.provideApplication(rootComponent.appModule));
    }

    @Override
    public StaffAvailabilityRepo getStaffAvailabilityRepo() {
      // Shares the cached AvailabilityStore, AppointmentStore and AssignedStaffStore with
      // getAppointmentRepo, which passes the same store providers.
      return RepoModule_ProvideTrainerAvailabilityRepoFactory.provideTrainerAvailabilityRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), getClubRepo(), provideAvailabilityStoreProvider.get(), provideAppointmentStoreProvider.get(), provideAssignedStaffStoreProvider.get(), rootComponent.provideAnalyticsProvider.get());
    }

    @Override
    public UserSessionRepo getUserSessionRepo() {
      // New UserSessionRepo per call over the cached UserSessionStore; LoginManager and Analytics
      // are root singletons.
      return RepoModule_ProvideUserSessionRepoFactory.provideUserSessionRepo(repoModule, legacyAppComponent.provideAFProvider.get(), rootComponent.provideAnalyticsProvider.get(), provideUserSessionStoreProvider.get(), rootComponent.provideLoginManager$app_releaseProvider.get());
    }

    @Override
    public CoachHelpRepo getCoachHelpRepo() {
      // New repo per call over the legacy AFBlob.
      return RepoModule_ProvideCoachHelpRepoFactory.provideCoachHelpRepo(repoModule, legacyAppComponent.provideAfBlob$app_releaseProvider.get(), rootComponent.provideSharedPreferencesProvider.get());
    }

    @Override
    public UserSettingsRepo getUserSettingsRepo() {
      return RepoModule_ProvideUserSettingsRepoFactory.provideUserSettingsRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), provideVersionInfoStoreProvider.get());
    }

    @Override
    public DeltaIntakeRepo getDeltaIntakeRepo() {
      // Pulls nine cached intake stores plus a fresh UserUnitsRepo from getUserUnitsRepo.
      return RepoModule_ProvideDeltaIntakeRepoFactory.provideDeltaIntakeRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), provideIntakePreferencesStoreProvider.get(), providePersonalDataStoreProvider.get(), provideExperienceDataStoreProvider.get(), provideDaysDataStoreProvider.get(), provideEquipmentStoreProvider.get(), provideDifficultyDataStoreProvider.get(), providePrimaryGoalDataStoreProvider.get(), provideLocationDataStoreProvider.get(), provideUnitsDataStoreProvider.get(), getUserUnitsRepo());
    }

    @Override
    public AutomatedGoalRepo getAutomatedGoalRepo() {
      return RepoModule_ProvideAutomatedGoalRepoFactory.provideAutomatedGoalRepo(repoModule, legacyAppComponent.provideAFProvider.get(), rootComponent.provideAnalyticsProvider.get(), rootComponent.provideContentResolverProvider.get());
    }

    @Override
    public AgreementRepo getAgreementRepo() {
      return RepoModule_ProvideAgreementRepoFactory.provideAgreementRepo(repoModule, legacyAppComponent.provideAFProvider.get(), provideAgreementStoreProvider.get(), provideAgreementHistoryStoreProvider.get());
    }

    @Override
    public MeasurementGoalRepo getMeasurementGoalRepo() {
      // Builds a new MeasurementsRepo via getMeasurementsRepo; the MeasurementsStore inside it is
      // the shared cached one.
      return RepoModule_ProvideMeasurementGoalRepoFactory.provideMeasurementGoalRepo(repoModule, legacyAppComponent.provideAFProvider.get(), provideMeasurementGoalHistoryRecordStoreProvider.get(), getMeasurementsRepo(), rootComponent.provideAnalyticsProvider.get(), rootComponent.provideContentResolverProvider.get());
    }

    @Override
    public MembershipRepo getMembershipRepo() {
      // LoginRepo is passed as DoubleCheck.lazy over the DelegateFactory, so no LoginRepo is built
      // here and getLoginRepo can call this method without recursing. When the Lazy is first read
      // it builds a new LoginRepo through the delegate, distinct from any LoginRepo that requested
      // this MembershipRepo, and keeps it for later reads.
      return RepoModule_ProvideMembershipRepoFactory.provideMembershipRepo(repoModule, legacyAppComponent.provideAFProvider.get(), legacyAppComponent.provideAFAProvider.get(), getPumpOneRepo(), DoubleCheck.lazy(provideLoginRepoProvider), getClubRepo(), getUserSettingsRepo(), rootComponent.provideLoginManager$app_releaseProvider.get(), AppModule_ProvideApplicationFactory.provideApplication(rootComponent.appModule), rootComponent.provideUserSessionProvider.get());
    }

    @Override
    public AppointmentRepo getAppointmentRepo() {
      // Traced: getClubRepo() runs here and again inside getClubSessionRepo() and
      // getStaffAvailabilityRepo(), so one AppointmentRepo request calls the ClubRepo module
      // method three times; all three share the cached ClubStore.
      return RepoModule_ProvideAppointmentRepoFactory.provideAppointmentRepo(repoModule, legacyAppComponent.provideAFProvider.get(), legacyAppComponent.provideAFAProvider.get(), getClubRepo(), getClubSessionRepo(), getStaffAvailabilityRepo(), provideAppointmentStoreProvider.get(), provideClubSessionStoreProvider.get(), provideAvailabilityStoreProvider.get(), rootComponent.provideAnalyticsProvider.get());
    }

    /**
     * Called by getLoginRepo; each call builds a new UtilityRepo from the root's two executors.
     */
    public UtilityRepo getUtilityRepo() {
      return RepoModule_ProvideUtilityRepoFactory.provideUtilityRepo(repoModule, rootComponent.provideSingleExecutorProvider.get(), rootComponent.provideSerialExecutorProvider.get());
    }

    @Override
    public AzureRepo getAzureRepo() {
      // Cached AzureRepo; every call on this component returns the same object.
      return provideAzureRepoProvider.get();
    }

    @Override
    public LoginManager getLoginManager() {
      return rootComponent.provideLoginManager$app_releaseProvider.get();
    }

    @Override
    public Analytics getAnalytics() {
      return rootComponent.provideAnalyticsProvider.get();
    }

    @Override
    public WorkoutsRepo getWorkoutsRepo() {
      // The only getter that uses provideAFAVersion5Provider instead of provideAFAProvider; the
      // seven stores are cached, the repo is new per call.
      return RepoModule_ProvideWorkoutsRepoFactory.provideWorkoutsRepo(repoModule, legacyAppComponent.provideAFAVersion5Provider.get(), provideContentItemsStoreProvider.get(), provideScheduledWorkoutsStoreProvider.get(), provideHistoryItemsStoreProvider.get(), provideWorkoutsStoreProvider.get(), provideAdherenceStatsStoreProvider.get(), provideQueuedWorkoutStateStoreProvider.get(), provideWorkoutVideoExistenceStoreProvider.get());
    }

    @Override
    public ClientsRepo getClientsRepo() {
      // Calls getChatRepo, so each ClientsRepo gets its own ChatRepo over the shared chat stores.
      return RepoModule_ProvideClientsRepoFactory.provideClientsRepo(repoModule, legacyAppComponent.provideAFProvider.get(), legacyAppComponent.provideAFAProvider.get(), getChatRepo(), rootComponent.provideContentResolverProvider.get());
    }

    @Override
    public SupportRepo getSupportRepo() {
      return RepoModule_ProvideSupportRepoFactory.provideSupportRepo(repoModule, AppModule_ProvideApplicationFactory.provideApplication(rootComponent.appModule), legacyAppComponent.provideAFAProvider.get());
    }

    @Override
    public UnderArmourRepo getUnderArmourRepo() {
      // New repo per call; the UA comes from the legacy component and is cached there.
      return RepoModule_ProvideUnderArmourRepoFactory.provideUnderArmourRepo(repoModule, rootComponent.provideLoginManager$app_releaseProvider.get(), legacyAppComponent.provideAFProvider.get(), legacyAppComponent.provideUnderArmour$app_releaseProvider.get(), rootComponent.provideSharedPreferencesProvider.get(), rootComponent.provideAnalyticsProvider.get(), provideUnderArmourStoreProvider.get());
    }

    @Override
    public InventoryRepo getInventoryRepo() {
      return RepoModule_ProvideInventoryRepoFactory.provideInventoryRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), provideInventoryStoreProvider.get());
    }

    @Override
    public ExternalUtils getExternalUtils() {
      // No caching: each call asks AppModule again.
      return AppModule_ProvideExternalUtilsFactory.provideExternalUtils(rootComponent.appModule);
    }

    @Override
    public LoginRepo getLoginRepo() {
      // Builds the whole tree eagerly: one call runs getUserRepo, getClubRepo, getCoachRepo (with
      // its own UserSettingsRepo and ChatRepo), getClientsRepo (with another ChatRepo),
      // getMembershipRepo (with its own PumpOneRepo, ClubRepo and UserSettingsRepo) and the rest,
      // so the ClubRepo module method alone runs three times. These objects share only the cached
      // stores and parent singletons.
      return RepoModule_ProvideLoginRepoFactory.provideLoginRepo(repoModule, legacyAppComponent.provideAFProvider.get(), legacyAppComponent.provideAFAProvider.get(), legacyAppComponent.provideAuthAFAProvider.get(), rootComponent.provideUserSessionProvider.get(), rootComponent.provideLoginManager$app_releaseProvider.get(), rootComponent.fcmProvider.get(), rootComponent.provideContentResolverProvider.get(), rootComponent.provideAnalyticsProvider.get(), legacyAppComponent.providePendingNotificationManagerProvider.get(), rootComponent.provideSharedPreferencesProvider.get(), getUserRepo(), getUserSettingsRepo(), getClubRepo(), getCoachRepo(), getCoachHelpRepo(), getClientsRepo(), getMembershipRepo(), getMeasurementsRepo(), getUserUnitsRepo(), getPumpOneRepo(), getLegacyWorkoutsRepo(), getUtilityRepo(), getPromotionsRepo(), rootComponent.provideCryptoManager$app_releaseProvider.get(), provideLoginStoreProvider.get());
    }

    @Override
    public FitbitRepo getFitbitRepo() {
      // New FitbitRepo per call; the Fitbit instance and both Fitbit stores are cached.
      return RepoModule_ProvideFitbitRepoFactory.provideFitbitRepo(repoModule, legacyAppComponent.provideAFProvider.get(), legacyAppComponent.provideFitbit$app_releaseProvider.get(), rootComponent.provideSharedPreferencesProvider.get(), rootComponent.provideAnalyticsProvider.get(), provideFitbitStoreProvider.get(), provideFitbitDevicesStoreProvider.get());
    }

    @Override
    public HeartRateConnectionManager getHeartRateConnectionManager() {
      // Cached connection manager.
      return provideHeartRateConnectionManagerProvider.get();
    }

    @Override
    public PromotionsRepo getPromotionsRepo() {
      return RepoModule_ProvidePromotionsRepoFactory.providePromotionsRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), provideBannerStoreProvider.get());
    }

    @Override
    public ClubRepo getClubRepo() {
      // Called by several getters; each call runs the module method again with the cached
      // ClubStore.
      return RepoModule_ProvideClubRepoFactory.provideClubRepo(repoModule, legacyAppComponent.provideAFAProvider.get(), legacyAppComponent.provideAFProvider.get(), provideClubStoreProvider.get(), rootComponent.provideContentResolverProvider.get());
    }

    @Override
    public GoogleFitRepo getGoogleFitRepo() {
      // New GoogleFitRepo per call around the cached GoogleFitWrapper.
      return RepoModule_ProvideGoogleFitRepoFactory.provideGoogleFitRepo(repoModule, AppModule_ProvideApplicationFactory.provideApplication(rootComponent.appModule), provideGoogleFitWrapperProvider.get());
    }

    @Override
    public ViManager getViManager() {
      // Cached ViManager for this user component.
      return provideViManager$app_releaseProvider.get();
    }

    @Override
    public UsageRepo getUsageRepo() {
      // New UsageRepo per call over the cached UsageRepoStore.
      return RepoModule_ProvideUsageRepoFactory.provideUsageRepo(repoModule, legacyAppComponent.provideAFProvider.get(), provideUsageRepoStoreProvider.get());
    }
  }
}
