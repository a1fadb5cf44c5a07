/*
 * Builds the object graph that gives a ManageDigitalKeyFragment its presenter, drawing the repo
 * and preferences from a parent UserComponent. The builder requires the UserComponent and creates
 * a ManageDigitalKeyModule, and build() passes both to ManageDigitalKeyComponentImpl. That class
 * keeps no field for the UserComponent and holds it only inside two small providers. A memoizing
 * provider turns those into one presenter per component, and inject() writes that presenter into
 * the fragment's presenter field. Unlike the DigitalKeyFragment path, no preferences field is
 * injected here.
 */
package com.quanebex.app.ui.digitalkey;

import android.content.SharedPreferences;

import com.quanebex.app.domain.DigitalKeyRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerManageDigitalKeyComponent {
    private DaggerManageDigitalKeyComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ManageDigitalKeyModule manageDigitalKeyModule;

        private UserComponent userComponent;

        private Builder() {
        }

        public Builder userComponent(UserComponent component) {
            // A null argument fails here with NullPointerException; a setter that is never called
            // fails later in build().
            this.userComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * A UserComponent is required, and build() throws IllegalStateException if userComponent
         * was never called. The module takes no arguments, so a fresh one is created when none was
         * set.
         */
        public ManageDigitalKeyComponent build() {
            if (manageDigitalKeyModule == null) {
                manageDigitalKeyModule = new ManageDigitalKeyModule();
            }
            Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
            return new ManageDigitalKeyComponentImpl(manageDigitalKeyModule, userComponent);
        }
    }

    private static final class ManageDigitalKeyComponentImpl implements ManageDigitalKeyComponent {
        private final DaggerManageDigitalKeyComponent.ManageDigitalKeyComponentImpl self = this;

        private Provider<DigitalKeyRepo> repoProvider;

        private Provider<SharedPreferences> sharedPreferencesProvider;

        private Provider<ManageDigitalKeyPresenter> presenterProvider;

        private ManageDigitalKeyComponentImpl(
                ManageDigitalKeyModule manageDigitalKeyModuleParam,
                UserComponent userComponent) {
            // The UserComponent is not stored as a field; only the providers created in
            // initialize() keep it.
            initialize(manageDigitalKeyModuleParam, userComponent);
        }

        private void initialize(ManageDigitalKeyModule manageDigitalKeyModule,
                UserComponent userComponent) {
            this.repoProvider = new DaggerManageDigitalKeyComponent.ManageDigitalKeyComponentImpl.DigitalKeyRepoProvider(userComponent);
            this.sharedPreferencesProvider = new DaggerManageDigitalKeyComponent.ManageDigitalKeyComponentImpl.SharedPreferencesProvider(userComponent);
            // DoubleCheck keeps the first presenter made by the factory, so repeated inject()
            // calls on this component, even for several fragments, all receive the same
            // ManageDigitalKeyPresenter. The repo and preferences are fetched only when that first
            // presenter is built.
            this.presenterProvider = DoubleCheck.provider(ManageDigitalKeyModule_ProvideManageDigitalKeyPresenterFactory.create(manageDigitalKeyModule, repoProvider, sharedPreferencesProvider));
        }

        @Override
        public void inject(ManageDigitalKeyFragment manageDigitalKeyFragment) {
            injectManageDigitalKeyFragment(manageDigitalKeyFragment);
        }

        @CanIgnoreReturnValue
        private ManageDigitalKeyFragment injectManageDigitalKeyFragment(
                ManageDigitalKeyFragment instance) {
            // The first call here triggers presenter construction through the module; later calls
            // return the cached instance.
            ManageDigitalKeyFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        private static final class DigitalKeyRepoProvider implements Provider<DigitalKeyRepo> {
            private final UserComponent userComponent;

            DigitalKeyRepoProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public DigitalKeyRepo get() {
                // Asks the parent on each call without caching and throws NullPointerException if
                // it returns null.
                return Preconditions.checkNotNullFromComponent(userComponent.getDigitalKeyRepo());
            }
        }

        private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
            private final UserComponent userComponent;

            SharedPreferencesProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public SharedPreferences get() {
                // Same pattern for preferences: a null from the parent fails here rather than
                // inside the presenter.
                return Preconditions.checkNotNullFromComponent(userComponent.getSharedPreferences());
            }
        }
    }
}
