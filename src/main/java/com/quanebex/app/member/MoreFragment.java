/*
 * Builds the account menu tab. onCreate injects dependencies, and onCreateView inflates the layout
 * and binds the view fields. onViewCreated then relies on both: it reads the session settings to
 * show or hide rows and gives each row a click action. Most rows open a screen through RouteTo,
 * two start activities from intents, one calls externalUtils, and the mode switch and logout only
 * post an AccountEvent on the bus. The deprecation row follows an Rx stream whose subscription is
 * held in disposables from onViewCreated until onDestroyView clears it.
 */
package com.quanebex.app.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.quanebex.app.App;
import com.quanebex.app.R;
import com.quanebex.app.api.models.FeaturesSettings;
import com.quanebex.app.api.models.UserSessionSettings;
import com.quanebex.app.domain.DeprecationRepo;
import com.quanebex.app.prospects.ClubMapActivity;
import com.quanebex.app.prospects.ProspectIntentsKt;
import com.quanebex.app.ui.nav.RouteTo;
import com.quanebex.app.ui.relationships.MemberManageModel;
import com.quanebex.app.utils.ExternalUtils;
import com.quanebex.app.widget.ActionItemView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * The More tab: mode switch for coaches, account items and logout. Logout and the mode switch are
 * posted on the bus as AccountEvent for NavigationActivity.
 */
public class MoreFragment extends QuaneBexBaseFragment {

    /**
     * Values carry no payload: CoachUserModeChange is posted for either direction of the switch
     * and does not say which mode was picked.
     */
    public enum AccountEvent {
        Logout,
        CoachUserModeChange
    }

    /**
     * Filled by the injection in onCreate; only the deprecation row's click uses it.
     */
    @Inject
    ExternalUtils externalUtils;

    /**
     * These view fields are dereferenced in onViewCreated, so they must already be assigned when
     * onCreateView binds the inflated layout.
     */
    View modeSwitchRow;
    SwitchCompat modeSwitch;
    TextView memberModeInfo;
    ActionItemView itemDeprecationInfo;
    ActionItemView itemPersonalInfo;
    ActionItemView itemMembershipInfo;
    ActionItemView itemVisitHistory;
    TextView member_information_desctiption;
    ActionItemView itemMySchedule;
    ActionItemView itemEvolt;
    ActionItemView itemHealthMetrics;
    ActionItemView itemGoals;
    ActionItemView itemMyAnytime;
    ActionItemView itemGymLocator;
    ActionItemView itemManageRelationships;
    ActionItemView itemAbout;
    ActionItemView itemPartnerApps;
    ActionItemView itemSupport;
    ActionItemView itemLogout;
    ImageView reviewedByAllynt;

    /**
     * Holds the deprecation-phase subscription. It is cleared, not disposed, in onDestroyView, so
     * the same container can take a new subscription if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The action is kept in the arguments. NavigationActivity passes null.
     */
    public static MoreFragment newInstance(@Nullable String action) {
        // A null action is stored under the "action" key as well, so every instance gets an
        // arguments bundle.
        Bundle args = new Bundle();
        args.putString("action", action);
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Member and coach mode get different tags, so switching modes replaces the fragment.
     */
    public static String tagFor(boolean memberMode) {
        // Example: tagFor(true) gives "com.quanebex.app.member.MoreFragment.member", and
        // tagFor(false) gives the same name ending in ".coach".
        return MoreFragment.class.getName() + (memberMode ? ".member" : ".coach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before the view exists, so externalUtils is set by the time
        // onViewCreated wires the click that uses it.
        App.getLegacyAppComponent(requireContext()).injectMoreFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // bindView receives the inflated root, and its return value is what the fragment shows.
        return bindView(view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Settings are read once per view creation, so later session changes reach the rows only
        // when the view is rebuilt.
        UserSessionSettings settings = userSession.getSettings();
        FeaturesSettings features = settings.getFeatures();

        // Only a coach has coaching features, and only a coach can switch modes.
        modeSwitchRow.setVisibility(settings.getCoachingFeatures() != null ? View.VISIBLE : View.GONE);
        // The checked state is set before the listener is attached, so restoring it from the
        // session does not fire the listener and post a spurious mode change.
        modeSwitch.setChecked(userSession.isMember());
        // The listener ignores the checked value and posts the same event for both directions.
        modeSwitch.setOnCheckedChangeListener((button, checked) -> bus.post(AccountEvent.CoachUserModeChange));

        // Hidden first, so the row stays hidden until the repo emits a phase, and hidden again
        // whenever it emits DEFAULT.
        itemDeprecationInfo.setVisibility(View.GONE);
        DeprecationRepo deprecationRepo = App.getUserComponent(requireContext()).getDeprecationRepo();
        // Emissions are moved to the main thread because the callback changes view visibility. The
        // subscription goes into disposables so onDestroyView stops it before the view is torn
        // down.
        disposables.add(deprecationRepo.getDeprecationPhase()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phase -> itemDeprecationInfo.setVisibility(
                        phase != DeprecationRepo.Phase.DEFAULT ? View.VISIBLE : View.GONE)));
        itemDeprecationInfo.setOnClickListener(v -> externalUtils.openAnytimeUserAppInStore(requireActivity()));

        // Only these five rows depend on settings; the others keep the visibility their layout
        // gives them.
        itemPersonalInfo.setVisibility(settings.isPersonalInfoAvailable() ? View.VISIBLE : View.GONE);
        itemMySchedule.setVisibility(settings.isAppointmentsSupported() ? View.VISIBLE : View.GONE);
        itemEvolt.setVisibility(features.getShowBodyScan() ? View.VISIBLE : View.GONE);
        itemGoals.setVisibility(features.isGoalsSupported() ? View.VISIBLE : View.GONE);
        itemManageRelationships.setVisibility(features.isRelationshipsSupported() ? View.VISIBLE : View.GONE);

        // Each click builds a new RouteTo and calls getCurrentUser() at click time, so a route
        // gets the user current at the moment of the tap, not when the view was built.
        itemPersonalInfo.setOnClickListener(v -> new RouteTo(this).accountRoutes.getUserInfo().showPersonalInfo(getCurrentUser()));
        itemMembershipInfo.setOnClickListener(v -> new RouteTo(this).accountRoutes.agreement.openAgreementInformation(R.id.container, getCurrentUser()));
        itemVisitHistory.setOnClickListener(v -> new RouteTo(this).trainerRoutes.showUsages(getCurrentUser(), null));
        itemMySchedule.setOnClickListener(v -> new RouteTo(this).memberAppointmentsRoutes.showMySchedule(R.id.container, getCurrentUser()));
        itemEvolt.setOnClickListener(v -> new RouteTo(this).accountRoutes.getEvolt().showScans(R.id.container));
        itemHealthMetrics.setOnClickListener(v -> new RouteTo(this).accountRoutes.getHealthMetrics().showHealthMetrics());
        itemGoals.setOnClickListener(v -> new RouteTo(this).trainerRoutes.showGoalsAndStats(getCurrentUser(), false));
        // These two rows bypass RouteTo and start separate activities from intents built for the
        // current user.
        itemMyAnytime.setOnClickListener(v -> startActivity(ProspectIntentsKt.createClubProfileIntent(requireContext(), getCurrentUser())));
        itemGymLocator.setOnClickListener(v -> startActivity(ClubMapActivity.Companion.createIntent(requireContext(), getCurrentUser())));
        // A fresh MemberManageModel is created on each click.
        itemManageRelationships.setOnClickListener(v -> new RouteTo(this).memberRelationshipRoutes.showClubMembers(new MemberManageModel()));
        itemAbout.setOnClickListener(v -> new RouteTo(this).accountRoutes.getAbout().openAbout());
        itemPartnerApps.setOnClickListener(v -> new RouteTo(this).accountRoutes.appsAndDevices.openAppsAndDevices(R.id.container));
        itemSupport.setOnClickListener(v -> new RouteTo(this).accountRoutes.getAbout().openSupport(true));
        // Logout is not carried out here; it is only announced on the bus.
        itemLogout.setOnClickListener(v -> bus.post(AccountEvent.Logout));
    }

    @Override
    public void onDestroyView() {
        // Clearing before super stops the deprecation callback from touching itemDeprecationInfo
        // after the view is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
