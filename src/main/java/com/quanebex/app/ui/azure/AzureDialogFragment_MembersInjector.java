/*
 * Sets an AzureDialogFragment's azureRepo field from a Dagger provider. This happens per
 * injectMembers call, or through the static injectRepo, which DaggerAzureComponent calls with a
 * repo taken from UserComponent.
 */
package com.quanebex.app.ui.azure;

import com.quanebex.app.domain.AzureRepo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AzureDialogFragment_MembersInjector implements MembersInjector<AzureDialogFragment> {
  private Provider<AzureRepo> repoProvider;

  public AzureDialogFragment_MembersInjector(Provider<AzureRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<AzureDialogFragment> create(Provider<AzureRepo> repoProvider) {
    return new AzureDialogFragment_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(AzureDialogFragment instance) {
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Writes the fragment's azureRepo field directly with no null check, so that field must stay
   * visible to this package.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.azure.AzureDialogFragment.azureRepo")
  public static void injectRepo(AzureDialogFragment instance, AzureRepo repo) {
    instance.azureRepo = repo;
  }
}
