/*
 * Builds a UsagesPresenter through UsagesModule.providePresenter from four dependencies held as
 * providers. get resolves the session, repo, emailer and printer in that order and passes them to
 * the module. The static provideUsagesPresenter does the same from values the caller already has.
 * Each get calls the module again unless the factory is wrapped in a caching provider.
 */
package com.quanebex.app.ui.usage;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.UsageRepo;
import com.quanebex.app.ui.usage.actions.UsageEmailer;
import com.quanebex.app.ui.usage.actions.UsagePrinter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UsagesModule_ProvideUsagesPresenterFactory implements Factory<UsagesPresenter> {
  private final UsagesModule module;

  /**
   * Holding providers instead of values delays the session and repo lookups until get runs.
   */
  private final Provider<UserSession> sessionProvider;

  private final Provider<UsageRepo> repoProvider;

  private final Provider<UsageEmailer> emailerProvider;

  private final Provider<UsagePrinter> printerProvider;

  public UsagesModule_ProvideUsagesPresenterFactory(UsagesModule module,
      Provider<UserSession> sessionProvider, Provider<UsageRepo> repoProvider,
      Provider<UsageEmailer> emailerProvider, Provider<UsagePrinter> printerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
    this.emailerProvider = emailerProvider;
    this.printerProvider = printerProvider;
  }

  @Override
  public UsagesPresenter get() {
    // All four providers are queried on each get, and if any of them throws, the module is not
    // called.
    return provideUsagesPresenter(module, sessionProvider.get(), repoProvider.get(), emailerProvider.get(), printerProvider.get());
  }

  public static UsagesModule_ProvideUsagesPresenterFactory create(UsagesModule module,
      Provider<UserSession> sessionProvider, Provider<UsageRepo> repoProvider,
      Provider<UsageEmailer> emailerProvider, Provider<UsagePrinter> printerProvider) {
    return new UsagesModule_ProvideUsagesPresenterFactory(module, sessionProvider, repoProvider, emailerProvider, printerProvider);
  }

  public static UsagesPresenter provideUsagesPresenter(UsagesModule instance,
      UserSession session, UsageRepo repo, UsageEmailer emailer, UsagePrinter printer) {
    // A null presenter from the module is turned into a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, repo, emailer, printer));
  }
}
