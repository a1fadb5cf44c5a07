/*
 * Assembles the injection graph for AiWorkoutEditDialogFragment. Callers supply both an
 * AiWorkoutEditModule and a UserComponent to the Builder and call build(). The constructor then
 * creates the providers once in initialize(), and every inject() call uses them. The presenter is
 * made by the module and cached, so every fragment injected through one component shares it.
 */
package com.quanebex.app.ui.aiworkouts.sets;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerAiWorkoutEditComponent {
  private DaggerAiWorkoutEditComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AiWorkoutEditModule module;

    private UserComponent component;

    private Builder() {
    }

    public Builder aiWorkoutEditModule(AiWorkoutEditModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Both inputs are mandatory. Unlike the builder in DaggerAppsAndDevicesComponent, this one
     * never creates a default module, so a missing aiWorkoutEditModule() call throws
     * IllegalStateException just as a missing userComponent() does. The module is checked first,
     * so when both are absent the error names the module.
     */
    public AiWorkoutEditComponent build() {
      Preconditions.checkBuilderRequirement(module, AiWorkoutEditModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new AiWorkoutEditComponentImpl(module, component);
    }
  }

  private static final class AiWorkoutEditComponentImpl implements AiWorkoutEditComponent {
    private final AiWorkoutEditComponentImpl self = this;

    private final UserComponent component;

    private Provider<UserSession> sessionProvider;

    private Provider<AiWorkoutEditPresenter> presenterProvider;

    private AiWorkoutEditComponentImpl(AiWorkoutEditModule module, UserComponent component) {
      this.component = component;
      initialize(module, component);
    }

    /**
     * sessionProvider must be assigned before the presenter factory is created, because create()
     * receives the field's value as it stands at that moment. With the DoubleCheck wrapper, the
     * first get() builds the presenter and later calls return the same instance.
     */
    private void initialize(final AiWorkoutEditModule module, final UserComponent component) {
      this.sessionProvider = new UserSessionProvider(component);
      this.presenterProvider = DoubleCheck.provider(AiWorkoutEditModule_ProvideEquipmentDialogPresenterFactory.create(module, sessionProvider));
    }

    @Override
    public void inject(AiWorkoutEditDialogFragment fragment) {
      injectAiWorkoutEditDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AiWorkoutEditDialogFragment injectAiWorkoutEditDialogFragment(
        AiWorkoutEditDialogFragment instance) {
      // The session is read straight from the UserComponent here rather than through
      // sessionProvider. Both end in the same getUserSession() call.
      AiWorkoutEditDialogFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      AiWorkoutEditDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Defers to the parent on every get() without caching, and throws NullPointerException if the
     * parent returns null.
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(component.getUserSession());
      }
    }
  }
}
