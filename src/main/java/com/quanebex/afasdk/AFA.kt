/*
 * Exposes many API client interfaces on a subclass of SDK, each built from the inherited retrofit
 * instance. Each property calls retrofit.create for its interface on first access and then reuses
 * that client object. Both constructors only forward their arguments to the SDK superclass. The
 * properties rely on it to provide retrofit, so they work only once construction has finished.
 */
package com.quanebex.afasdk

import com.quanebex.afsdk.SDK
import com.google.gson.GsonBuilder

class AFA : SDK {
    constructor(config: SDK.Config) : super(config)

    /**
     * Forwards a caller-supplied GsonBuilder to the superclass. A call with only a config argument
     * resolves to the one-argument constructor above rather than using this default.
     */
    constructor(config: SDK.Config, gsonBuilder: GsonBuilder = GsonBuilder()) : super(config, gsonBuilder)

    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first reads still create one
     * client per property.
     */
    val auth by lazy { retrofit.create(AuthClient::class.java) }
    val notifications by lazy { retrofit.create(NotificationsClient::class.java) }
    val settings by lazy { retrofit.create(SettingsClient::class.java) }
    val clubSessions by lazy { retrofit.create(ClubSessionsClient::class.java) }
    val schedule by lazy { retrofit.create(MemberAppointmentsClient::class.java) }
    val users by lazy { retrofit.create(UsersClient::class.java) }
    val membership by lazy { retrofit.create(MembershipClient::class.java) }
    val members by lazy { retrofit.create(MemberClient::class.java) }
    val groupsClient by lazy { retrofit.create(GroupsClient::class.java) }
    val staff by lazy { retrofit.create(StaffClient::class.java) }
    val userInventories by lazy { retrofit.create(UserInventoryClient::class.java) }
    val promotions by lazy { retrofit.create(PromotionsClient::class.java) }
    val chat by lazy { retrofit.create(ChatClient::class.java) }
    val workouts by lazy { retrofit.create(WorkoutsClient::class.java) }
    val aiWorkouts by lazy { retrofit.create(AiWorkoutsClient::class.java) }
    val support by lazy { retrofit.create(SupportClient::class.java) }
    val twilio by lazy { retrofit.create(TwilioClient::class.java) }
    val evolt by lazy { retrofit.create(EvoltClient::class.java) }
    val verification by lazy { retrofit.create(VerificationClient::class.java) }
    val vi by lazy { retrofit.create(ViClient::class.java) }
    val deltaIntake by lazy { retrofit.create(DeltaIntakeClient::class.java) }
    val digitalKey by lazy { retrofit.create(DigitalKeyClient::class.java) }
    val club by lazy { retrofit.create(ClubClient::class.java) }
}
