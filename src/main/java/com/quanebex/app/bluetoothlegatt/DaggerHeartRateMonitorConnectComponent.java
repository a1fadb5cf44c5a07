/*
 * Builds the injection component for the heart-rate monitor connect screen. The Builder takes a
 * module, which is created by default if absent, and a required UserComponent. build passes both
 * to the private implementation, which wires its providers once in initialize. The connection
 * manager and user session are read from the user component on demand, and the presenter factory
 * combines them. DoubleCheck keeps one presenter per component, and inject puts that presenter
 * into a fragment.
 */
package com.quanebex.app.bluetoothlegatt;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerHeartRateMonitorConnectComponent {
    private DaggerHeartRateMonitorConnectComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private HeartRateMonitorConnectModule module;

        private UserComponent userComponent;

        private Builder() {
        }

        /**
         * Passing null throws at once; skipping this call is allowed because build supplies a
         * default module.
         */
        public Builder heartRateMonitorConnectModule(HeartRateMonitorConnectModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Required: build throws if this was never called.
         */
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = Preconditions.checkNotNull(userComponent);
            return this;
        }

        /**
         * A missing module is replaced by a new default one, but a missing userComponent makes
         * checkBuilderRequirement throw, naming UserComponent.class.
         */
        public HeartRateMonitorConnectComponent build() {
            if (module == null) {
                this.module = new HeartRateMonitorConnectModule();
            }
            Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
            return new HeartRateMonitorConnectComponentImpl(module, userComponent);
        }
    }

    private static final class HeartRateMonitorConnectComponentImpl implements HeartRateMonitorConnectComponent {
        private final HeartRateMonitorConnectComponentImpl heartRateMonitorConnectComponentImpl = this;

        private Provider<HeartRateConnectionManager> connectionManagerProvider;

        private Provider<UserSession> userSessionProvider;

        private Provider<HeartRateMonitorConnectPresenter> presenterProvider;

        private HeartRateMonitorConnectComponentImpl(HeartRateMonitorConnectModule heartRateMonitorConnectModuleParam,
                                                     UserComponent userComponentParam) {

            initialize(heartRateMonitorConnectModuleParam, userComponentParam);
        }

        /**
         * Providers are built in dependency order: the two user-component readers first, then the
         * presenter factory that takes them.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final HeartRateMonitorConnectModule heartRateMonitorConnectModuleParam,
                                final UserComponent userComponentParam) {
            this.connectionManagerProvider =
                    new BluetoothLeConnectionProvider(userComponentParam);
            this.userSessionProvider = new UserSessionProvider(userComponentParam);
            // DoubleCheck stores the first presenter built, so every fragment injected through
            // this component shares one presenter, and the user component is read only when that
            // first presenter is made.
            this.presenterProvider = DoubleCheck.provider(HeartRateMonitorConnectModule_ProvideHeartRateMonitorConnectPresenterFactory
                    .create(heartRateMonitorConnectModuleParam, connectionManagerProvider, userSessionProvider));
        }

        @Override
        public void inject(HeartRateMonitorConnectFragment fragment) {
            injectHeartRateMonitorConnectFragment(fragment);
        }

        @CanIgnoreReturnValue
        private HeartRateMonitorConnectFragment injectHeartRateMonitorConnectFragment(HeartRateMonitorConnectFragment instance) {
            // Sets only the presenter field, taking it from the cached provider.
            HeartRateMonitorConnectFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        private static final class BluetoothLeConnectionProvider implements Provider<HeartRateConnectionManager> {
            private final UserComponent userComponent;

            BluetoothLeConnectionProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            /**
             * Reads from the user component on each call and throws if it yields null, so a
             * missing connection manager fails when the presenter is created.
             */
            @Override
            public HeartRateConnectionManager get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getHeartRateConnectionManager());
            }
        }

        private static final class UserSessionProvider implements Provider<UserSession> {
            private final UserComponent userComponent;

            UserSessionProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            /**
             * Same pattern as the connection provider, applied to the current user session.
             */
            @Override
            public UserSession get() {
                return Preconditions.checkNotNullFromComponent(userComponent.getUserSession());
            }
        }
    }
}
