/*
 * Base for fragments that use the app's event bus and user session and must sit inside a
 * UserAutoUpdateBaseActivity. onAttach enforces the host type, onCreate injects the bus and
 * session, and onResume logs a screen view when the subclass carries an AnalyticsScreen
 * annotation. A one-shot flag ties setInitialSavedState to restoreState: setting an initial state
 * marks the arguments, onCreate moves the mark into a field, and the next onResume calls
 * restoreState once. The other overrides are defaults for toolbar, bottom bar, scroll behavior and
 * back handling that subclasses can change.
 */
package com.quanebex.app.member;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.quanebex.app.App;
import com.quanebex.app.R;
import com.quanebex.app.UserAutoUpdateBaseActivity;
import com.quanebex.app.analytics.AnalyticsScreen;
import com.quanebex.app.analytics.AnalyticsScreenViewEvent;
import com.quanebex.app.api.models.User;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.ui.framework.BackPressable;
import com.quanebex.app.ui.framework.BindViewFragment;
import com.quanebex.app.widget.ControllableScrollBehavior;
import com.quanebex.app.widget.Restorable;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public abstract class QuaneBexBaseFragment extends BindViewFragment implements ControllableScrollBehavior.BehaviorView, Restorable, BackPressable {
    /**
     * This is set from the arguments in onCreate and cleared on the first resume, so restoreState
     * runs through it at most once per instance.
     */
    protected boolean createdWithInitialState = false;
    @Inject protected Bus bus;
    @Inject UserSession userSession;

    @Override
    public void restoreState() {
        // Fill out your restore user-interface state here
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Reads the annotation from the runtime subclass, so a fragment without AnalyticsScreen yields
     * null and is not logged.
     */
    public String getAnalyticsScreenName() {
        AnalyticsScreen analyticsScreen = getClass().getAnnotation(AnalyticsScreen.class);
        return analyticsScreen != null ? analyticsScreen.value() : null;
    }

    @UiThread
    protected User getCurrentUser() {
        // Throws on any thread other than the main thread instead of returning the session's user.
        if(Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new RuntimeException("This method is intended to be used within main thread only.");
        }
        return userSession.getUser();
    }

    public Toolbar getToolbar() {
        // Looks up R.id.toolbar in the host's layout, and returns null while detached or when the
        // host has no such view.
        return getActivity() != null ? getActivity().findViewById(R.id.toolbar) : null;
    }

    @Override
    public boolean handleBackPressed() {
        // Returning false leaves the back press unhandled by this fragment.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the fragment is added to any other kind of host.
        if (!(context instanceof UserAutoUpdateBaseActivity)) {
            throw new RuntimeException("This fragment can be attached only to activities extended from UserAutoUpdateBaseActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection needs the host activity, so it runs here, after onAttach has checked the host.
        App.getLegacyAppComponent(getActivity()).injectQuaneBexBaseFragment(this);
        if (getArguments() != null) {
            // The mark is removed from the arguments after reading, so a later recreation from
            // those same arguments does not restore again.
            createdWithInitialState = getArguments().getBoolean("key_created_with_initial_state");
            getArguments().remove("key_created_with_initial_state");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // restoreState runs before the analytics log, and only on the first resume after an
        // initial saved state was supplied.
        if (createdWithInitialState) {
            restoreState();
            createdWithInitialState = false;
        }
        String screenName = getAnalyticsScreenName();
        if (screenName != null) {
            // The screen view is logged on every resume, not only the first.
            App.getAnalytics(requireContext()).logScreenView(new AnalyticsScreenViewEvent(requireActivity(), screenName, getClass()));
        }
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void setInitialSavedState(Fragment.SavedState state) {
        // Reuses the existing arguments or creates a new bundle. setArguments throws once the
        // fragment's state is saved, so call this before the fragment is added.
        super.setInitialSavedState(state);
        // Flag picked up in onCreate so that the state is restored on the next resume
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("key_created_with_initial_state", true);
        setArguments(bundle);
    }

    @Override
    public boolean isBottomBarShown() {
        // A subclass that disables the toolbar also hides the bottom bar unless it overrides this
        // method too.
        return isToolbarEnabled();
    }
}
