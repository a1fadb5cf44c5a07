/*
 * Builds the object graph that fills a DigitalKeyFragment's fields from a parent UserComponent.
 * The builder takes the UserComponent, which is required, and a DigitalKeyModule, and build()
 * hands both to DigitalKeyComponentImpl. Its initialize() wires the repo and preferences providers
 * into a memoizing presenter provider. Calling inject() then writes the preferences and the
 * presenter into the fragment; the presenter is built on the first inject, and the same instance
 * is reused for every later inject on this component.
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
public final class DaggerDigitalKeyComponent {
    private DaggerDigitalKeyComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private DigitalKeyModule digitalKeyModule;

        private UserComponent userComponent;

        private Builder() {
        }

        public Builder userComponent(UserComponent component) {
            // Rejects a null argument at once with NullPointerException, so a missing parent shows
            // up here rather than later at build().
            this.userComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * A UserComponent is required, and build() throws IllegalStateException if userComponent
         * was never called. The module takes no arguments, so a fresh one is created when none was
         * set.
         */
        public DigitalKeyComponent build() {
            if (digitalKeyModule == null) {
                digitalKeyModule = new DigitalKeyModule();
            }
            Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
            return new DigitalKeyComponentImpl(digitalKeyModule, userComponent);
        }
    }

    private static final class DigitalKeyComponentImpl implements DigitalKeyComponent {
        private final DaggerDigitalKeyComponent.DigitalKeyComponentImpl self = this;

        private final UserComponent userComponent;

        private Provider<DigitalKeyRepo> repoProvider;

        private Provider<SharedPreferences> sharedPreferencesProvider;

        private Provider<DigitalKeyPresenter> presenterProvider;

        private DigitalKeyComponentImpl(DigitalKeyModule digitalKeyModule,
                UserComponent userComponentParam) {
            this.userComponent = userComponentParam;

            initialize(digitalKeyModule, userComponentParam);
        }

        private void initialize(DigitalKeyModule digitalKeyModule,
                UserComponent userComponentParam) {
            // Both providers below ask the UserComponent again on every get() and keep nothing
            // themselves.
            this.repoProvider = new DaggerDigitalKeyComponent.DigitalKeyComponentImpl.DigitalKeyRepoProvider(userComponentParam);
            this.sharedPreferencesProvider = new DaggerDigitalKeyComponent.DigitalKeyComponentImpl.SharedPreferencesProvider(userComponentParam);
            // DoubleCheck caches the first presenter the factory makes, so the module's
            // providePresenter runs at most once per component instance, and the repo and
            // preferences are read only at that first call.
            this.presenterProvider = DoubleCheck.provider(DigitalKeyModule_ProvideDigitalKeyPresenterFactory.create(digitalKeyModule, repoProvider, sharedPreferencesProvider));
        }

        @Override
        public void inject(DigitalKeyFragment digitalKeyFragment) {
            injectDigitalKeyFragment(digitalKeyFragment);
        }

        @CanIgnoreReturnValue
        private DigitalKeyFragment injectDigitalKeyFragment(DigitalKeyFragment instance) {
            // Preferences are written before the presenter and are read straight from the
            // UserComponent; checkNotNullFromComponent throws NullPointerException if the parent
            // returns null. On the first inject, presenterProvider.get() then reads the
            // preferences a second time through sharedPreferencesProvider to build the presenter.
            DigitalKeyFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(userComponent.getSharedPreferences()));
            DigitalKeyFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        private static final class DigitalKeyRepoProvider implements Provider<DigitalKeyRepo> {
            private final UserComponent userComponent;

            DigitalKeyRepoProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public DigitalKeyRepo get() {
                // Throws NullPointerException if the parent component hands back a null repo.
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
                return Preconditions.checkNotNullFromComponent(userComponent.getSharedPreferences());
            }
        }
    }
}
