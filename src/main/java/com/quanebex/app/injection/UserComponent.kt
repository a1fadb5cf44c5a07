/*
 * Declares the Dagger subcomponent that hands out per-user objects: repositories, login state,
 * analytics, media players and cache, the heart-rate manager, shared preferences and the
 * ViManager. Its five listed modules supply bindings, and anything they need but do not bind must
 * come from the parent graph. Bindings marked @UserScope are built once per instance of this
 * component and live as long as it does, so every caller of these getters on one instance shares
 * them.
 */
package com.quanebex.app.injection

import android.content.SharedPreferences

import com.quanebex.app.Environment
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.bluetoothlegatt.HeartRateConnectionManager
import com.quanebex.app.domain.AgreementRepo
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.domain.AutomatedGoalRepo
import com.quanebex.app.domain.AzureRepo
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.ClientGroupRepo
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.domain.ClubSessionRepo
import com.quanebex.app.domain.CoachHelpRepo
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.CountryRepo
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.DeprecationRepo
import com.quanebex.app.domain.DigitalKeyRepo
import com.quanebex.app.domain.EvoltRepo
import com.quanebex.app.domain.FeedbackRepo
import com.quanebex.app.domain.FitbitRepo
import com.quanebex.app.domain.GoogleFitModule
import com.quanebex.app.domain.GoogleFitRepo
import com.quanebex.app.domain.GooglePlacesRepo
import com.quanebex.app.domain.HeartRateConnectionManagerModule
import com.quanebex.app.domain.InventoryRepo
import com.quanebex.app.domain.InvitationRepo
import com.quanebex.app.domain.LegacyWorkoutsRepo
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.MeasurementGoalRepo
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.MemberRepo
import com.quanebex.app.domain.MembershipRepo
import com.quanebex.app.domain.PromotionsRepo
import com.quanebex.app.domain.PumpOneRepo
import com.quanebex.app.domain.RepoModule
import com.quanebex.app.domain.RetentionScoresRepo
import com.quanebex.app.domain.StaffAvailabilityRepo
import com.quanebex.app.domain.StaffRepo
import com.quanebex.app.domain.SupportRepo
import com.quanebex.app.domain.TwilioModule
import com.quanebex.app.domain.UnderArmourRepo
import com.quanebex.app.domain.UsageRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.UserSessionRepo
import com.quanebex.app.domain.UserSettingsRepo
import com.quanebex.app.domain.UserUnitsRepo
import com.quanebex.app.domain.VerificationRepo
import com.quanebex.app.domain.VideoChatRepo
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.twilio.TwilioLiveVideoPlayer
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.visdk.ViManager
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import dagger.Subcomponent

@UserScope
@Subcomponent(modules = [RepoModule::class, TwilioModule::class, HeartRateConnectionManagerModule::class, GoogleFitModule::class, ViModule::class])
interface UserComponent {
    /**
     * Each val is a provision method whose getter Dagger generates; adding one needs a binding for
     * that type in the listed modules or the parent graph, or compilation fails.
     */
    val environment: Environment
    val loginManager: LoginManager
    val userSession: UserSession
    val memberRepo: MemberRepo
    val staffRepo: StaffRepo
    val appointmentRepo: AppointmentRepo
    val externalUtils: ExternalUtils
    val userSessionRepo: UserSessionRepo
    val automatedGoalRepo: AutomatedGoalRepo
    val feedbackRepo: FeedbackRepo
    val evoltRepo: EvoltRepo
    val pumpOneRepo: PumpOneRepo
    val countryRepo: CountryRepo
    val userUnitsRepo: UserUnitsRepo
    val azureRepo: AzureRepo
    val deltaIntakeRepo: DeltaIntakeRepo
    val measurementGoalRepo: MeasurementGoalRepo
    val chatRepo: ChatRepo
    val measurementsRepo: MeasurementsRepo
    val userSettingsRepo: UserSettingsRepo
    val membershipRepo: MembershipRepo
    val digitalKeyRepo: DigitalKeyRepo
    val workoutsRepo: WorkoutsRepo
    val legacyWorkoutsRepo: LegacyWorkoutsRepo
    val supportRepo: SupportRepo
    val agreementRepo: AgreementRepo
    val coachRepo: CoachRepo
    val invitationRepo: InvitationRepo
    val retentionScoresRepo: RetentionScoresRepo
    val googleFitRepo: GoogleFitRepo
    val aiWorkoutsRepo: AiWorkoutsRepo
    val underArmourRepo: UnderArmourRepo
    val fitbitRepo: FitbitRepo
    val deprecationRepo: DeprecationRepo
    val googleFitWrapper: GoogleFitWrapper
    val heartRateConnectionManager: HeartRateConnectionManager
    val coachHelpRepo: CoachHelpRepo
    val videoChatRepo: VideoChatRepo
    val analytics: Analytics
    val clubRepo: ClubRepo
    val inventoryRepo: InventoryRepo
    val googlePlacesRepo: GooglePlacesRepo
    val loginRepo: LoginRepo
    /**
     * ExoPlayer allows only one SimpleCache per cache directory at a time, so whatever binds this
     * must not open a second one on a folder already in use.
     */
    val simpleCache: SimpleCache
    val exoPlayerStore: ExoPlayerStore
    val promotionsRepo: PromotionsRepo
    val userRepo: UserRepo
    val twilioLiveVideoPlayer: TwilioLiveVideoPlayer
    val clientsRepo: ClientsRepo
    val clientGroupRepo: ClientGroupRepo
    val staffAvailabilityRepo: StaffAvailabilityRepo
    val clubSessionRepo: ClubSessionRepo
    val verificationRepo: VerificationRepo
    /**
     * Unqualified, so exactly one SharedPreferences binding may be reachable from this component;
     * a second one is a duplicate-binding error.
     */
    val sharedPreferences: SharedPreferences
    val usageRepo: UsageRepo
    /**
     * Provided by ViModule under UserScope, so each UserComponent instance holds one ViManager.
     */
    val viManager: ViManager
}
