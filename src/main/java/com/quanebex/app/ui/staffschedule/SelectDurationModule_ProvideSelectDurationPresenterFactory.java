/*
 * Builds the duration-selection presenter for injection: get() pulls a UserSession and an
 * InventoryRepo from their providers and hands both to the module's providePresenter, whose result
 * must be non-null. The static create and provideSelectDurationPresenter methods let callers wire
 * or invoke the same path without holding a factory instance.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.InventoryRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectDurationModule_ProvideSelectDurationPresenterFactory implements Factory<SelectDurationPresenter> {
  private final SelectDurationModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<InventoryRepo> inventoryRepoProvider;

  public SelectDurationModule_ProvideSelectDurationPresenterFactory(SelectDurationModule module,
      Provider<UserSession> userSessionProvider,
      Provider<InventoryRepo> inventoryRepoProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.inventoryRepoProvider = inventoryRepoProvider;
  }

  @Override
  public SelectDurationPresenter get() {
    // Both dependencies are fetched anew on each call, user session first, so the presenter gets
    // whatever those providers return at that moment.
    return provideSelectDurationPresenter(module, userSessionProvider.get(), inventoryRepoProvider.get());
  }

  public static SelectDurationModule_ProvideSelectDurationPresenterFactory create(SelectDurationModule module,
      Provider<UserSession> userSessionProvider,
      Provider<InventoryRepo> inventoryRepoProvider) {
    return new SelectDurationModule_ProvideSelectDurationPresenterFactory(module, userSessionProvider, inventoryRepoProvider);
  }

  public static SelectDurationPresenter provideSelectDurationPresenter(SelectDurationModule instance,
      UserSession userSession, InventoryRepo inventoryRepo) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, inventoryRepo));
  }
}
