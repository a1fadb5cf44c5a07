/*
 * Builds the data layer that sits behind the user scope: each method turns its parameters, which
 * Dagger resolves from other bindings, into one store or repository. Methods marked @UserScope
 * give one cached instance per component of that scope. Unmarked methods run again for every
 * injection site, so several short-lived repositories end up reading and writing the same scoped
 * store. Repositories combine the network clients (AF, AFA), these stores and other repositories,
 * with LoginRepo at the top pulling in most of the others. A Lazy parameter in the membership
 * provider breaks the one dependency cycle between login and membership.
 */
package com.quanebex.app.domain

import android.content.ContentResolver
import android.content.SharedPreferences

import com.quanebex.afasdk.AFA
import com.quanebex.afsdk.AF
import com.quanebex.app.App
import com.quanebex.app.afblobsdk.AFBlob
import com.quanebex.app.afmobileblobsdk.AFMobileBlob
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.concurrent.SerialExecutor
import com.quanebex.app.concurrent.SingleExecutor
import com.quanebex.app.db.QueuedWorkoutStateDao
import com.quanebex.app.fitbitsdk.Fitbit
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.injection.UserScope
import com.quanebex.app.notifications.FcmProvider
import com.quanebex.app.notifications.PendingNotificationManager
import com.quanebex.app.security.CryptoManager
import com.quanebex.app.uasdk.UA

import dagger.Lazy
import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * The module keeps no state of its own. Dagger matches each provider by its return type and
 * qualifier, not by its method name, so a provider like provideTrainerAvailabilityRepo still binds
 * StaffAvailabilityRepo. A second provider for the same type and qualifier in one graph would fail
 * at compile time.
 */
@Module
class RepoModule {

    @UserScope
    @Provides
    fun provideAdherenceStatsStore(): AdherenceStatsStore {
        return AdherenceStatsStore()
    }

    @UserScope
    @Provides
    fun provideAgreementHistoryStore(): AgreementHistoryStore {
        return AgreementHistoryStore()
    }

    /**
     * This provider is unscoped, so each injection gets a new AgreementRepo. The AgreementStore
     * and AgreementHistoryStore it receives are still the shared scoped instances, so state kept
     * there outlives any one repo.
     */
    @Provides
    fun provideAgreementRepo(af: AF, store: AgreementStore, historyStore: AgreementHistoryStore): AgreementRepo {
        return AgreementRepo(af, store, historyStore)
    }

    @UserScope
    @Provides
    fun provideAgreementStore(): AgreementStore {
        return AgreementStore()
    }

    @UserScope
    @Provides
    fun provideAiInProgressItemsStore(): AiInProgressItemsStore {
        return AiInProgressItemsStore()
    }

    /**
     * This binds AiScheduledItemsStore whatever the method is called. AiWorkoutsRepo receives it
     * as its aiScheduledItemsStore argument.
     */
    @UserScope
    @Provides
    fun provideAiScheduledWorkoutsStore(): AiScheduledItemsStore {
        return AiScheduledItemsStore()
    }

    /**
     * AiWorkoutsRepo mixes its own AI stores with WorkoutProgramStore, ContentHistoryItemsStore
     * and QueuedItemsStore. The last of these comes from provideQueuedWorkoutsStore further down.
     */
    @Provides
    fun provideAiWorkoutsRepo(
        afa: AFA,
        aiScheduledItemsStore: AiScheduledItemsStore,
        workoutProgramStore: WorkoutProgramStore,
        aiInProgressItemsStore: AiInProgressItemsStore,
        contentHistoryStore: ContentHistoryItemsStore,
        queuedItemsStore: QueuedItemsStore
    ): AiWorkoutsRepo {
        // Kotlin passes these arguments by position, so their order must match the AiWorkoutsRepo
        // constructor.
        return AiWorkoutsRepo(afa, aiScheduledItemsStore, workoutProgramStore, aiInProgressItemsStore, contentHistoryStore, queuedItemsStore)
    }

    /**
     * AppointmentRepo gets both other repositories and the stores those repositories use. The
     * scoped stores make these references line up. For example, the AvailabilityStore passed here
     * is the same object held by the StaffAvailabilityRepo passed alongside it, and the same is
     * true for ClubSessionStore and ClubSessionRepo.
     */
    @Provides
    fun provideAppointmentRepo(
        af: AF,
        afa: AFA,
        clubRepo: ClubRepo,
        clubSessionRepo: ClubSessionRepo,
        availabilityRepo: StaffAvailabilityRepo,
        store: AppointmentStore,
        clubSessionStore: ClubSessionStore,
        availabilityStore: AvailabilityStore,
        analytics: Analytics
    ): AppointmentRepo {
        return AppointmentRepo(af, afa, clubRepo, clubSessionRepo, availabilityRepo, store, clubSessionStore, availabilityStore, analytics)
    }

    /**
     * This AppointmentStore is shared, within the scope, by AppointmentRepo, ClubSessionRepo and
     * StaffAvailabilityRepo.
     */
    @UserScope
    @Provides
    fun provideAppointmentStore(): AppointmentStore {
        return AppointmentStore()
    }

    @UserScope
    @Provides
    fun provideAssignedStaffStore(): AssignedStaffStore {
        return AssignedStaffStore()
    }

    /**
     * AutomatedGoalRepo takes no store. Besides the client and analytics, it only needs a
     * ContentResolver.
     */
    @Provides
    fun provideAutomatedGoalRepo(
        af: AF,
        analytics: Analytics,
        contentResolver: ContentResolver
    ): AutomatedGoalRepo {
        return AutomatedGoalRepo(af, analytics, contentResolver)
    }

    @UserScope
    @Provides
    fun provideAvailabilityStore(): AvailabilityStore {
        return AvailabilityStore()
    }

    /**
     * Unlike most repositories here, AzureRepo is scoped, so the whole user component shares a
     * single instance. It receives the same SingleExecutor and SerialExecutor bindings that
     * UtilityRepo gets.
     */
    @UserScope
    @Provides
    fun provideAzureRepo(
        azure: AFMobileBlob,
        azureStore: AzureStore,
        sharedPreferences: SharedPreferences,
        singleExecutor: SingleExecutor,
        serialExecutor: SerialExecutor
    ): AzureRepo {
        return AzureRepo(azure, azureStore, sharedPreferences, singleExecutor, serialExecutor)
    }

    @UserScope
    @Provides
    fun provideAzureStore(): AzureStore {
        return AzureStore()
    }

    @UserScope
    @Provides
    fun provideBannerStore(): BannerStore {
        return BannerStore()
    }

    /**
     * ChatMessagesStore is only handed to ChatRepo, but because it is scoped, every ChatRepo
     * instance in the component reads the same messages.
     */
    @UserScope
    @Provides
    fun provideChatMessagesStore(): ChatMessagesStore {
        return ChatMessagesStore()
    }

    /**
     * ChatRepo shares ChatSessionsStore and CoachStore with CoachRepo, so the two repos see each
     * other's session and coach data through those stores.
     */
    @Provides
    fun provideChatRepo(
        app: App,
        afa: AFA,
        analytics: Analytics,
        chatsStore: ChatSessionsStore,
        messagesStore: ChatMessagesStore,
        coachStore: CoachStore
    ): ChatRepo {
        return ChatRepo(app, afa, analytics, chatsStore, messagesStore, coachStore)
    }

    @UserScope
    @Provides
    fun provideChatSessionsStore(): ChatSessionsStore {
        return ChatSessionsStore()
    }

    @Provides
    fun provideClientGroupRepo(
        afa: AFA,
        store: ClientGroupStore
    ): ClientGroupRepo {
        return ClientGroupRepo(afa, store)
    }

    @UserScope
    @Provides
    fun provideClientGroupStore(): ClientGroupStore {
        return ClientGroupStore()
    }

    /**
     * ChatRepo is unscoped, so ClientsRepo gets its own new ChatRepo, which still points at the
     * shared chat stores.
     */
    @Provides
    fun provideClientsRepo(
        af: AF,
        afa: AFA,
        chatRepo: ChatRepo,
        contentResolver: ContentResolver
    ): ClientsRepo {
        return ClientsRepo(af, afa, chatRepo, contentResolver)
    }

    @Provides
    fun provideClubRepo(
        afa: AFA,
        af: AF,
        store: ClubStore,
        contentResolver: ContentResolver
    ): ClubRepo {
        // The arguments follow the ClubRepo constructor rather than this method's parameter list,
        // which is why contentResolver comes before store.
        return ClubRepo(afa, af, contentResolver, store)
    }

    /**
     * ClubRepo is unscoped, so ClubSessionRepo gets its own ClubRepo instance. All ClubRepo
     * instances share one ClubStore.
     */
    @Provides
    fun provideClubSessionRepo(
        afa: AFA,
        clubRepo: ClubRepo,
        store: ClubSessionStore,
        appointmentStore: AppointmentStore,
        analytics: Analytics
    ): ClubSessionRepo {
        return ClubSessionRepo(afa, clubRepo, store, appointmentStore, analytics)
    }

    @UserScope
    @Provides
    fun provideClubSessionStore(): ClubSessionStore {
        return ClubSessionStore()
    }

    @UserScope
    @Provides
    fun provideClubStore(): ClubStore {
        return ClubStore()
    }

    /**
     * CoachHelpRepo uses the AFBlob client, not AF or AFA.
     */
    @Provides
    fun provideCoachHelpRepo(afBlob: AFBlob, sharedPreferences: SharedPreferences): CoachHelpRepo {
        return CoachHelpRepo(afBlob, sharedPreferences)
    }

    /**
     * CoachRepo depends on ChatRepo and UserSettingsRepo, and each of them is built fresh for this
     * call. LoginRepo in turn asks for CoachRepo, so one LoginRepo creates several ChatRepo
     * instances: one here and one inside ClientsRepo.
     */
    @Provides
    fun provideCoachRepo(
        af: AF,
        afa: AFA,
        chatsStore: ChatSessionsStore,
        coachStore: CoachStore,
        userSettingsRepo: UserSettingsRepo,
        chatRepo: ChatRepo,
        userSession: UserSession,
        loginManager: LoginManager,
        contentResolver: ContentResolver
    ): CoachRepo {
        // chatRepo is passed before userSettingsRepo, the reverse of the parameter order, because
        // the CoachRepo constructor is positional.
        return CoachRepo(
            af,
            afa,
            chatsStore,
            coachStore,
            chatRepo,
            userSettingsRepo,
            userSession,
            loginManager,
            contentResolver
        )
    }

    @UserScope
    @Provides
    fun provideCoachStore(): CoachStore {
        return CoachStore()
    }

    @UserScope
    @Provides
    fun provideContentHistoryItemsStore(): ContentHistoryItemsStore {
        return ContentHistoryItemsStore()
    }

    @UserScope
    @Provides
    fun provideContentItemsStore(): ContentItemsStore {
        return ContentItemsStore()
    }

    @UserScope
    @Provides
    fun provideCountriesStore(): CountriesStore {
        return CountriesStore()
    }

    /**
     * The parameter named store is the StatesStore. CountriesStore is passed separately as the
     * third argument.
     */
    @Provides
    fun provideCountryRepo(
        af: AF,
        store: StatesStore,
        countriesStore: CountriesStore
    ): CountryRepo {
        return CountryRepo(af, store, countriesStore)
    }

    @UserScope
    @Provides
    fun provideDaysDataStore(): DaysDataStore {
        return DaysDataStore()
    }

    /**
     * DeltaIntakeRepo receives nine scoped stores plus UserUnitsRepo. UnitsCacheDataStore is its
     * own binding and is not the same object as the UserUnitsStore inside UserUnitsRepo.
     */
    @Provides
    fun provideDeltaIntakeRepo(
        afa: AFA,
        intakePreferencesStore: IntakePreferencesStore,
        personalDataStore: PersonalDataStore,
        experienceDataStore: ExperienceDataStore,
        daysDataStore: DaysDataStore,
        equipmentStore: EquipmentStore,
        difficultyDataStore: DifficultyDataStore,
        primaryGoalDataStore: PrimaryGoalDataStore,
        locationDataStore: LocationDataStore,
        unitsCacheDataStore: UnitsCacheDataStore,
        unitsRepo: UserUnitsRepo
    ): DeltaIntakeRepo {
        return DeltaIntakeRepo(afa, intakePreferencesStore, personalDataStore, experienceDataStore, daysDataStore, equipmentStore, difficultyDataStore, primaryGoalDataStore, locationDataStore, unitsCacheDataStore, unitsRepo)
    }

    /**
     * DeprecationRepo is scoped, so one instance per user component holds this DeprecationStore,
     * the preferences and the session.
     */
    @UserScope
    @Provides
    fun provideDeprecationRepo(
        app: App,
        azure: AFMobileBlob,
        deprecationStore: DeprecationStore,
        sharedPreferences: SharedPreferences,
        userSession: UserSession
    ): DeprecationRepo {
        // Only app.applicationContext is passed, so the repo holds the application-wide Context
        // rather than the App object itself.
        return DeprecationRepo(app.applicationContext, azure, deprecationStore, sharedPreferences, userSession)
    }

    @UserScope
    @Provides
    fun provideDeprecationStore(): DeprecationStore {
        return DeprecationStore()
    }

    @UserScope
    @Provides
    fun provideDifficultyDataStore(): DifficultyDataStore {
        return DifficultyDataStore()
    }

    /**
     * DigitalKeyRepo has no store. Whatever it persists goes through the injected
     * SharedPreferences.
     */
    @Provides
    fun provideDigitalKeyRepo(
        afa: AFA,
        sharedPreferences: SharedPreferences
    ): DigitalKeyRepo {
        return DigitalKeyRepo(afa, sharedPreferences)
    }

    @UserScope
    @Provides
    fun provideEquipmentStore(): EquipmentStore {
        return EquipmentStore()
    }

    @Provides
    fun provideEvoltRepo(
        afa: AFA,
        evoltStore: EvoltStore
    ): EvoltRepo {
        return EvoltRepo(afa, evoltStore)
    }

    @UserScope
    @Provides
    fun provideEvoltStore(): EvoltStore {
        return EvoltStore()
    }

    @UserScope
    @Provides
    fun provideExperienceDataStore(): ExperienceDataStore {
        return ExperienceDataStore()
    }

    @Provides
    fun provideFeedbackRepo(af: AF): FeedbackRepo {
        return FeedbackRepo(af)
    }

    @UserScope
    @Provides
    fun provideFitbitDevicesStore(): FitbitDevicesStore {
        return FitbitDevicesStore()
    }

    /**
     * FitbitRepo gets two separate scoped stores, FitbitStore and FitbitDevicesStore, along with
     * the Fitbit client and preferences.
     */
    @Provides
    fun provideFitbitRepo(
        af: AF,
        fitbit: Fitbit,
        sharedPreferences: SharedPreferences,
        analytics: Analytics,
        store: FitbitStore,
        devicesStore: FitbitDevicesStore
    ): FitbitRepo {
        return FitbitRepo(af, fitbit, sharedPreferences, analytics, store, devicesStore)
    }

    @UserScope
    @Provides
    fun provideFitbitStore(): FitbitStore {
        return FitbitStore()
    }

    @Provides
    fun provideGoogleFitRepo(app: App, googleFitWrapper: GoogleFitWrapper): GoogleFitRepo {
        return GoogleFitRepo(app, googleFitWrapper)
    }

    @Provides
    fun provideGooglePlacesRepo(app: App): GooglePlacesRepo {
        return GooglePlacesRepo(app)
    }

    /**
     * HeartRateMonitorRepo depends only on SharedPreferences and uses no network client.
     */
    @Provides
    fun provideHeartRateMonitorRepo(sharedPreferences: SharedPreferences): HeartRateMonitorRepo {
        return HeartRateMonitorRepo(sharedPreferences)
    }

    @UserScope
    @Provides
    fun provideHistoryItemsStore(): HistoryItemsStore {
        return HistoryItemsStore()
    }

    @UserScope
    @Provides
    fun provideInProgressWorkoutsStore(): InProgressItemsStore {
        return InProgressItemsStore()
    }

    @UserScope
    @Provides
    fun provideIntakePreferencesStore(): IntakePreferencesStore {
        return IntakePreferencesStore()
    }

    /**
     * InventoryRepo and its scoped InventoryStore are used only here.
     */
    @Provides
    fun provideInventoryRepo(afa: AFA, store: InventoryStore): InventoryRepo {
        return InventoryRepo(afa, store)
    }

    @UserScope
    @Provides
    fun provideInventoryStore(): InventoryStore {
        return InventoryStore()
    }

    @Provides
    fun provideInvitationRepo(af: AF): InvitationRepo {
        return InvitationRepo(af)
    }

    @Provides
    fun provideLegacyWorkoutsRepo(af: AF, store: LegacyWorkoutsStore): LegacyWorkoutsRepo {
        return LegacyWorkoutsRepo(af, store)
    }

    @UserScope
    @Provides
    fun provideLegacyWorkoutsStore(): LegacyWorkoutsStore {
        return LegacyWorkoutsStore()
    }

    @UserScope
    @Provides
    fun provideLocationDataStore(): LocationDataStore {
        return LocationDataStore()
    }

    @Provides
    fun provideLoginRepo(
        af: AF,
        afa: AFA,
        @Named(value = "Auth") authAfa: AFA,
        userSession: UserSession,
        loginManager: LoginManager,
        fcmProvider: FcmProvider,
        contentResolver: ContentResolver,
        analytics: Analytics,
        pendingNotificationManager: PendingNotificationManager,
        sharedPreferences: SharedPreferences,
        userRepo: UserRepo,
        userSettingsRepo: UserSettingsRepo,
        clubRepo: ClubRepo,
        coachRepo: CoachRepo,
        coachHelpRepo: CoachHelpRepo,
        clientsRepo: ClientsRepo,
        membershipRepo: MembershipRepo,
        measurementsRepo: MeasurementsRepo,
        userUnitsRepo: UserUnitsRepo,
        pumpOneRepo: PumpOneRepo,
        workoutsRepo: LegacyWorkoutsRepo,
        utilityRepo: UtilityRepo,
        promotionsRepo: PromotionsRepo,
        cryptoManager: CryptoManager,
        loginStore: LoginStore
    ): LoginRepo {
        // The 25 arguments are positional and must stay in the LoginRepo constructor's order.
        // Several neighbouring parameters share a type, for example af and authAfa, or afa and
        // authAfa.
        return LoginRepo(
            af,
            afa,
            authAfa,
            userSession,
            loginManager,
            fcmProvider,
            contentResolver,
            analytics,
            pendingNotificationManager,
            sharedPreferences,
            userRepo,
            userSettingsRepo,
            clubRepo,
            coachRepo,
            coachHelpRepo,
            clientsRepo,
            membershipRepo,
            measurementsRepo,
            userUnitsRepo,
            pumpOneRepo,
            workoutsRepo,
            utilityRepo,
            promotionsRepo,
            cryptoManager,
            loginStore
        )
    }

    @UserScope
    @Provides
    fun provideLoginStore(): LoginStore {
        return LoginStore()
    }

    @UserScope
    @Provides
    fun provideMeasurementGoalHistoryRecordStore(): MeasurementGoalHistoryStore {
        return MeasurementGoalHistoryStore()
    }

    /**
     * MeasurementGoalRepo gets a new MeasurementsRepo, whose MeasurementsStore is the same scoped
     * store every other MeasurementsRepo uses.
     */
    @Provides
    fun provideMeasurementGoalRepo(
        af: AF,
        historyStore: MeasurementGoalHistoryStore,
        measurementsRepo: MeasurementsRepo,
        analytics: Analytics,
        contentResolver: ContentResolver
    ): MeasurementGoalRepo {
        return MeasurementGoalRepo(af, historyStore, measurementsRepo, analytics, contentResolver)
    }

    @Provides
    fun provideMeasurementsRepo(af: AF, store: MeasurementsStore): MeasurementsRepo {
        return MeasurementsRepo(af, store)
    }

    @UserScope
    @Provides
    fun provideMeasurementsStore(): MeasurementsStore {
        return MeasurementsStore()
    }

    @Provides
    fun provideMemberRepo(afa: AFA): MemberRepo {
        return MemberRepo(afa)
    }

    /**
     * LoginRepo needs MembershipRepo, and MembershipRepo needs LoginRepo. Requesting Lazy lets
     * Dagger finish the graph, because a plain LoginRepo parameter would make a cycle that Dagger
     * rejects at compile time. LoginRepo is unscoped, so calling get() builds a different
     * LoginRepo from the one holding this MembershipRepo. The Lazy then caches that instance for
     * later calls.
     */
    @Provides
    fun provideMembershipRepo(
        af: AF,
        afa: AFA,
        pumpOneRepo: PumpOneRepo,
        loginRepo: Lazy<LoginRepo>,
        clubRepo: ClubRepo,
        userSettingsRepo: UserSettingsRepo,
        loginManager: LoginManager,
        app: App,
        userSession: UserSession
    ): MembershipRepo {
        // The Lazy is passed on unresolved, so no LoginRepo is built while this provider runs.
        return MembershipRepo(af, afa, pumpOneRepo, loginRepo, clubRepo, userSettingsRepo, loginManager, app, userSession)
    }

    @UserScope
    @Provides
    fun providePersonalDataStore(): PersonalDataStore {
        return PersonalDataStore()
    }

    @UserScope
    @Provides
    fun providePrimaryGoalDataStore(): PrimaryGoalDataStore {
        return PrimaryGoalDataStore()
    }

    @Provides
    fun providePromotionsRepo(
        afa: AFA,
        store: BannerStore
    ): PromotionsRepo {
        return PromotionsRepo(afa, store)
    }

    /**
     * PumpOneRepo is requested both here by MembershipRepo and directly by LoginRepo, and each
     * request gets its own instance.
     */
    @Provides
    fun providePumpOneRepo(af: AF, userSession: UserSession, loginManager: LoginManager): PumpOneRepo {
        return PumpOneRepo(af, userSession, loginManager)
    }

    /**
     * QueuedWorkoutStateStore is the only store in this module that takes a dependency, the
     * QueuedWorkoutStateDao. Being scoped, it wraps a single DAO for the whole user component.
     */
    @UserScope
    @Provides
    fun provideQueuedWorkoutStateStore(workoutStateDao: QueuedWorkoutStateDao): QueuedWorkoutStateStore {
        return QueuedWorkoutStateStore(workoutStateDao)
    }

    /**
     * This provider binds QueuedItemsStore, which AiWorkoutsRepo receives as queuedItemsStore.
     */
    @UserScope
    @Provides
    fun provideQueuedWorkoutsStore(): QueuedItemsStore {
        return QueuedItemsStore()
    }

    @Provides
    fun provideRetentionScoresRepo(
        af: AF,
        store: RetentionScoresStore
    ): RetentionScoresRepo {
        return RetentionScoresRepo(af, store)
    }

    @UserScope
    @Provides
    fun provideRetentionScoresStore(): RetentionScoresStore {
        return RetentionScoresStore()
    }

    /**
     * ScheduledItemsStore is a separate binding from AiScheduledItemsStore. WorkoutsRepo gets this
     * one, and AiWorkoutsRepo gets the other.
     */
    @UserScope
    @Provides
    fun provideScheduledWorkoutsStore(): ScheduledItemsStore {
        return ScheduledItemsStore()
    }

    @Provides
    fun provideStaffRepo(afa: AFA, store: StaffStore): StaffRepo {
        return StaffRepo(afa, store)
    }

    @UserScope
    @Provides
    fun provideStaffStore(): StaffStore {
        return StaffStore()
    }

    @UserScope
    @Provides
    fun provideStatesStore(): StatesStore {
        return StatesStore()
    }

    @Provides
    fun provideSupportRepo(app: App, afa: AFA): SupportRepo {
        return SupportRepo(app, afa)
    }

    /**
     * The method name says trainer, but the binding is StaffAvailabilityRepo. It shares
     * AvailabilityStore and AppointmentStore with AppointmentRepo, and AssignedStaffStore is used
     * only here.
     */
    @Provides
    fun provideTrainerAvailabilityRepo(
        afa: AFA,
        clubRepo: ClubRepo,
        store: AvailabilityStore,
        appointmentStore: AppointmentStore,
        assignedStaffStore: AssignedStaffStore,
        analytics: Analytics
    ): StaffAvailabilityRepo {
        return StaffAvailabilityRepo(afa, clubRepo, store, appointmentStore, assignedStaffStore, analytics)
    }

    /**
     * LoginManager comes first in both the parameter list and the UnderArmourRepo constructor
     * call.
     */
    @Provides
    fun provideUnderArmourRepo(
        loginManager: LoginManager,
        af: AF,
        ua: UA,
        sharedPreferences: SharedPreferences,
        analytics: Analytics,
        store: UnderArmourStore
    ): UnderArmourRepo {
        return UnderArmourRepo(loginManager, af, ua, sharedPreferences, analytics, store)
    }

    @UserScope
    @Provides
    fun provideUnderArmourStore(): UnderArmourStore {
        return UnderArmourStore()
    }

    /**
     * Despite the method name, this binds UnitsCacheDataStore, which only DeltaIntakeRepo
     * consumes.
     */
    @UserScope
    @Provides
    fun provideUnitsDataStore(): UnitsCacheDataStore {
        return UnitsCacheDataStore()
    }

    @Provides
    fun provideUsageRepo(af: AF, store: UsageRepoStore): UsageRepo {
        return UsageRepo(af, store)
    }

    /**
     * UsageRepoStore is scoped and passed into every new UsageRepo.
     */
    @UserScope
    @Provides
    fun provideUsageRepoStore(): UsageRepoStore {
        return UsageRepoStore()
    }

    /**
     * UserRepo requests its own ClubRepo, so usage data it caches through ClubStore is visible to
     * all other ClubRepo users.
     */
    @Provides
    fun provideUserRepo(af: AF, afa: AFA, clubRepo: ClubRepo, analytics: Analytics, contentResolver: ContentResolver): UserRepo {
        return UserRepo(af, afa, clubRepo, analytics, contentResolver)
    }

    @Provides
    fun provideUserSessionRepo(af: AF, analytics: Analytics, store: UserSessionStore, loginManager: LoginManager): UserSessionRepo {
        return UserSessionRepo(af, analytics, store, loginManager)
    }

    @UserScope
    @Provides
    fun provideUserSessionStore(): UserSessionStore {
        return UserSessionStore()
    }

    /**
     * UserSettingsRepo is requested by CoachRepo, MembershipRepo and LoginRepo, and each gets a
     * separate instance. All of them share the scoped VersionInfoStore.
     */
    @Provides
    fun provideUserSettingsRepo(afa: AFA, versionInfoStore: VersionInfoStore): UserSettingsRepo {
        return UserSettingsRepo(afa, versionInfoStore)
    }

    @Provides
    fun provideUserUnitsRepo(af: AF, store: UserUnitsStore): UserUnitsRepo {
        return UserUnitsRepo(af, store)
    }

    @UserScope
    @Provides
    fun provideUserUnitsStore(): UserUnitsStore {
        return UserUnitsStore()
    }

    /**
     * UtilityRepo gets the same executor bindings that AzureRepo receives.
     */
    @Provides
    fun provideUtilityRepo(singleExecutor: SingleExecutor, serialExecutor: SerialExecutor): UtilityRepo {
        return UtilityRepo(singleExecutor, serialExecutor)
    }

    @Provides
    fun provideVerificationRepo(afa: AFA): VerificationRepo {
        return VerificationRepo(afa)
    }

    @UserScope
    @Provides
    fun provideVersionInfoStore(): VersionInfoStore {
        return VersionInfoStore()
    }

    @Provides
    fun provideViRepo(afa: AFA): ViRepo {
        return ViRepo(afa)
    }

    @Provides
    fun provideVideoChatRepo(afa: AFA): VideoChatRepo {
        return VideoChatRepo(afa)
    }

    @UserScope
    @Provides
    fun provideWorkoutProgramStore(): WorkoutProgramStore {
        return WorkoutProgramStore()
    }

    @UserScope
    @Provides
    fun provideWorkoutVideoExistenceStore(): WorkoutVideoExistenceStore {
        return WorkoutVideoExistenceStore()
    }

    @Provides
    fun provideWorkoutsRepo(
        @Named(value = "AfaV5") afa: AFA,
        contentItemsStore: ContentItemsStore,
        scheduledItemsStore: ScheduledItemsStore,
        historyItemsStore: HistoryItemsStore,
        workoutsStore: WorkoutsStore,
        statsStore: AdherenceStatsStore,
        workoutStateStore: QueuedWorkoutStateStore,
        videoExistenceStore: WorkoutVideoExistenceStore
    ): WorkoutsRepo {
        // The arguments follow the constructor order, and four of the seven stores are scoped
        // workout stores shared with no other repository here.
        return WorkoutsRepo(
            afa,
            contentItemsStore,
            scheduledItemsStore,
            historyItemsStore,
            workoutsStore,
            statsStore,
            workoutStateStore,
            videoExistenceStore
        )
    }

    /**
     * WorkoutsStore is scoped like the other stores, and WorkoutsRepo is its only consumer in this
     * module.
     */
    @UserScope
    @Provides
    fun provideWorkoutsStore(): WorkoutsStore {
        return WorkoutsStore()
    }
}
