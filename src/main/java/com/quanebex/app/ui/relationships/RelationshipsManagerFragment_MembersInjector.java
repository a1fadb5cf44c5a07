/*
 * Fills the presenter field of a RelationshipsManagerFragment from a Provider of
 * RelationshipsManagerPresenter. injectMembers takes one presenter from the stored provider and
 * passes it to the static injectPresenter. DaggerRelationshipsManagerComponent calls
 * injectPresenter directly, supplying the presenter its DoubleCheck provider has cached.
 */
package com.quanebex.app.ui.relationships;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RelationshipsManagerFragment_MembersInjector implements MembersInjector<RelationshipsManagerFragment> {
  /**
   * Queried once per injectMembers call; whether fragments share a presenter depends on this
   * provider.
   */
  private Provider<RelationshipsManagerPresenter> presenterProvider;

  public RelationshipsManagerFragment_MembersInjector(
      Provider<RelationshipsManagerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RelationshipsManagerFragment> create(
      Provider<RelationshipsManagerPresenter> presenterProvider) {
    return new RelationshipsManagerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RelationshipsManagerFragment instance) {
    // Fetches a presenter each time, so injecting twice with an uncached provider would replace
    // the first presenter with a new one.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.relationships.RelationshipsManagerFragment.presenter")
  public static void injectPresenter(RelationshipsManagerFragment instance,
      RelationshipsManagerPresenter presenter) {
    // Writes the field directly, so the fragment's presenter field must stay accessible within
    // this package.
    instance.presenter = presenter;
  }
}
