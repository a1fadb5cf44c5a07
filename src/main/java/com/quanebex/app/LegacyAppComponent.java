/*
 * Declares a Dagger subcomponent that combines six modules for Azure, pending notifications, AF,
 * Picasso and two fitness services. Most methods are members-injection methods: each fills the
 * @Inject fields of an object that already exists, such as an activity, fragment, service, view or
 * legacy module, and does not create it. The remaining methods are provision methods that hand out
 * graph objects (AFA, Picasso instances, a data source factory) or the child UserComponent. Every
 * binding marked with EnvironmentScope is created once per instance of this component and shared
 * by everything it injects.
 */
package com.quanebex.app;

import com.quanebex.afasdk.AFA;
import com.quanebex.app.auth.AccountManagerNotificationsReceiver;
import com.quanebex.app.injection.AFModule;
import com.quanebex.app.injection.AzureModule;
import com.quanebex.app.injection.EnvironmentScope;
import com.quanebex.app.injection.FitbitModule;
import com.quanebex.app.injection.PicassoModule;
import com.quanebex.app.injection.UnderArmourModule;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.member.QuaneBexBaseFragment;
import com.quanebex.app.member.ChattingMessagesActivity;
import com.quanebex.app.member.ChattingMessagesFragment;
import com.quanebex.app.member.FullscreenVideoActivity;
import com.quanebex.app.member.LegacyWorkoutsActivity;
import com.quanebex.app.member.MoreFragment;
import com.quanebex.app.member.NavigationActivity;
import com.quanebex.app.member.SelectTimeZoneActivity;
import com.quanebex.app.notifications.AFMFirebaseMessagingService;
import com.quanebex.app.notifications.InlineReplyService;
import com.quanebex.app.notifications.PendingNotificationsModule;
import com.quanebex.app.prospects.ClubMapActivity;
import com.quanebex.app.prospects.ClubMapFragment;
import com.quanebex.app.prospects.ClubProfileActivity;
import com.quanebex.app.prospects.ClubStaffActivity;
import com.quanebex.app.prospects.ClubsFragment;
import com.quanebex.app.prospects.SelectCountryStateActivity;
import com.quanebex.app.prospects.StaffMemberFragment;
import com.quanebex.app.ui.appsupport.AppFeedbackActivity;
import com.quanebex.app.ui.bulkmessage.MessageShortcutsFragment;
import com.quanebex.app.ui.goalsandstats.GoalsAndStatsLegacyModule;
import com.quanebex.app.ui.login.LoginActivity;
import com.quanebex.app.ui.login.SplashActivity;
import com.quanebex.app.ui.personalinfo.PersonalInfoLegacyModule;
import com.quanebex.app.widget.PhotoConfirmDialogFragment;
import com.quanebex.app.widget.ProgressDialogFragment;
import com.quanebex.app.widget.VersionNumberView;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.squareup.picasso.Picasso;

import dagger.Subcomponent;

import javax.inject.Named;

/**
 * Scoped bindings live as long as this component instance, so building a new component yields new
 * scoped objects.
 */
@EnvironmentScope
@Subcomponent(
        modules = {
                AzureModule.class,
                PendingNotificationsModule.class,
                AFModule.class,
                PicassoModule.class,
                FitbitModule.class,
                UnderArmourModule.class
        }
)
public interface LegacyAppComponent {

    // Injects App
    void injectApp(App app);

    //Injects LoginActivity
    void injectLoginActivity(LoginActivity loginActivity);

    //Injects SplashActivity
    void injectSplashActivity(SplashActivity splashActivity);

    // Returns a child subcomponent that can use all bindings of this component and its modules,
    // scoped ones included.
    UserComponent getUserComponent();

    void injectAppBroadcastReceiver(AppBroadcastReceiver appBroadcastReceiver);

    // Written with fully qualified names instead of imports; the type is the same either way.
    void injectCoachLegacyModule(com.quanebex.app.ui.clients.CoachLegacyModule coachLegacyModule);

    void injectClientsTabFilterLegacyModule(com.quanebex.app.ui.clients.ClientsTabFilterLegacyModule clientsTabFilterLegacyModule);

    void injectMoreFragment(MoreFragment moreFragment);

    // Provision method: returns the AFA binding from the graph, shared if its binding is scoped.
    AFA getAFA();

    void injectChattingMessagesLegacyModule(com.quanebex.app.ui.chat.ChatMessagesLegacyModule chatModule);

    void injectQuaneBexBaseFragment(QuaneBexBaseFragment quaneBexBaseFragment);

    void injectPersonalInfoLegacyModule(PersonalInfoLegacyModule legacyModule);

    void injectMessageShortcutsFragment(MessageShortcutsFragment fragment);

    void injectClubsFragment(ClubsFragment clubsFragment);

    void injectChattingMessagesActivity(ChattingMessagesActivity chattingMessagesActivity);

    void injectNavigationActivity(NavigationActivity navigationActivity);

    void injectClubMapFragment(ClubMapFragment clubMapFragment);

    void injectAccountManagerNotificationsReceiver(AccountManagerNotificationsReceiver accountManagerNotificationsReceiver);

    void injectGoalsAndStatsLegacyModule(GoalsAndStatsLegacyModule legacyModule);
    void injectSelectTimeZoneActivity(SelectTimeZoneActivity selectTimeZoneActivity);

    void injectLegacyWorkoutsActivity(LegacyWorkoutsActivity legacyWorkoutsActivity);

    void injectUserAutoUpdateBaseActivity(UserAutoUpdateBaseActivity userAutoUpdateBaseActivity);

    // The "Af" qualifier selects the Picasso bound under that name; an unqualified Picasso would
    // be a separate binding.
    @Named("Af")
    Picasso getNamedPicasso();

    void injectProgressDialogFragment(ProgressDialogFragment progressDialogFragment);

    void injectInlineReplyService(InlineReplyService inlineReplyService);

    void injectStaffMemberFragment(StaffMemberFragment staffMemberFragment);

    void injectClubMapActivity(ClubMapActivity clubMapActivity);

    void injectClubStaffActivity(ClubStaffActivity clubStaffActivity);

    void injectTwilioVideoCallService(com.quanebex.app.twilio.TwilioVideoCallService twilioVideoCallService);

    void injectChatClientsLegacyModule(com.quanebex.app.ui.chat.ChatClientsLegacyModule morelegacyModule);

    void injectAFMFirebaseMessagingService(AFMFirebaseMessagingService service);

    void injectVersionNumberView(VersionNumberView versionNumberView);

    void injectClubProfileActivity(ClubProfileActivity clubProfileActivity);

    void injectChattingMessagesFragment(ChattingMessagesFragment chattingMessagesFragment);

    void injectAppFeedbackActivity(AppFeedbackActivity appFeedbackActivity);

    void injectFullscreenVideoActivity(FullscreenVideoActivity fullscreenVideoActivity);

    // Returns the unqualified Picasso.Builder binding, not the named Picasso above.
    Picasso.Builder getPicassoBuilder();
    void injectSelectCountryStateActivity(SelectCountryStateActivity activity);

    // Fully qualified because a different LoginActivity is already imported; both names refer to
    // separate classes with separate injection methods.
    void injectHealthyLoginActivity(com.quanebex.app.ui.login.healthy.LoginActivity loginActivity);

    public void injectPhotoConfirmDialogFragment(PhotoConfirmDialogFragment fragment);

    // Like the Picasso getter, this selects the data source factory bound under the "Af"
    // qualifier.
    @Named("Af")
    OkHttpDataSourceFactory getAfOkHttpDataSourceFactory();
}
