/*
 * Loads a member's current agreement and agreement history, serving each from an in-memory store
 * keyed by member id or from the remote API, and translates API resources into domain models. Each
 * call to get or history builds two sources: a cached read, and a network request that converts
 * the response through Converter and then writes the result into the matching store, so later
 * cached reads return converted models. The CachePolicy argument picks which source is returned,
 * or tries the cache first. Converter maps color strings and type and status ids onto domain
 * enums, with UNKNOWN or a fallback value for codes it does not list.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.AF
import com.quanebex.afsdk.AgreementHistoryResource
import com.quanebex.afsdk.AgreementResource
import com.quanebex.afsdk.AgreementSummaryResource
import com.quanebex.afsdk.ContractResource
import com.quanebex.afsdk.ContractStatusResource
import com.quanebex.afsdk.ContractSummaryResource
import com.quanebex.afsdk.ContractTypeResource
import com.quanebex.afsdk.DocumentResource
import com.quanebex.afsdk.DocumentTypeResource
import com.quanebex.app.domain.store.DataStore
import com.quanebex.app.utils.Exceptions
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID

/**
 * Both stores are keyed by member id, and each method stays with one store: get reads and writes
 * store, and history reads and writes historyStore.
 */
class AgreementRepo(
  val af: AF,
  val store: DataStore<Int, Agreement>,
  val historyStore: DataStore<Int, AgreementHistory>
) {

  fun get(memberId: Int, cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Observable<Agreement> {
    val cached = store.get(memberId)
    // The store write runs in doOnSuccess after map, so only an agreement that converted without
    // error is cached. A network error or a conversion exception skips the write.
    val network = af.member.agreement(memberId)
      .map { Converter.convert(it) }
      .doOnSuccess { store.set(memberId, it) }

    return when (cachePolicy) {
      // The cache is ignored here, but a successful response still refreshes the store.
      CachePolicy.CACHED_NEVER -> network.toObservable()
      // No network fallback, so if the cache holds nothing for the member, the stream completes
      // without emitting an agreement.
      CachePolicy.CACHED_ONLY -> cached.toObservable()
      else -> cached.toObservable()
        .switchIfEmpty(network.toObservable())
    }
  }

  fun history(memberId: Int, cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Single<AgreementHistory> {
    val cached = historyStore.get(memberId)
    val network = af.member.agreementHistory(memberId)
      .map { Converter.convert(it) }
      .doOnSuccess { historyStore.set(memberId, it) }

    // There is no CACHED_ONLY branch here, so CACHED_ONLY acts like CACHED_PREFERRED and still
    // reaches the network when historyStore has no entry. Because the result is a Single, it ends
    // with exactly one history or an error, never empty.
    return when (cachePolicy) {
      CachePolicy.CACHED_NEVER -> network
      else -> cached.switchIfEmpty(network)
    }
  }

  /**
   * Passes straight through to the API, with no caching and no store update.
   */
  fun emailDocument(documentId: Int): Completable = af.agreement.emailDocument(documentId)

  private object Converter {

    fun convert(resource: AgreementResource): Agreement {
      // Colors are matched as exact lowercase strings, so "Green" falls to the else branch. That
      // branch hands INACTIVE to Exceptions.crashAndReturn as the fallback value.
      val color = when (resource.color) {
        "green" -> Agreement.Type.ACTIVE
        "yellow" -> Agreement.Type.ACTIVE_WITH_ISSUES
        "red" -> Agreement.Type.INACTIVE
        "blue" -> Agreement.Type.FROZEN

        else ->  Exceptions.crashAndReturn("Unknown AgreementType ${resource.color}", Agreement.Type.INACTIVE)
      }

      return Agreement(
        id = resource.agreementID,
        guid = UUID.fromString(resource.agreementGuid),
        type = color,
        statusMessage = resource.statusMessage,
        contracts = resource.contracts.map { convert(it) }
      )
    }

    fun convert(resource: ContractResource): Contract {
      // Any status id not listed becomes UNKNOWN instead of failing, unlike the color mapping
      // above.
      val status = when (resource.contractStatus.id) {
        ContractStatusResource.Type.ACTIVE -> Contract.Status.ACTIVE
        ContractStatusResource.Type.FROZEN -> Contract.Status.FROZEN
        ContractStatusResource.Type.INACTIVE -> Contract.Status.INACTIVE
        ContractStatusResource.Type.TRANSFER -> Contract.Status.TRANSFER
        ContractStatusResource.Type.CANCELED -> Contract.Status.CANCELED
        ContractStatusResource.Type.EXPIRED -> Contract.Status.EXPIRED
        ContractStatusResource.Type.WRITE_OFF -> Contract.Status.WRITE_OFF
        ContractStatusResource.Type.DELETED -> Contract.Status.DELETED
        else -> Contract.Status.UNKNOWN
      }

      // DUES is renamed to MEMBERSHIP. INVALID keeps its own value here, while the summary mapping
      // below has no INVALID case and sends it to UNKNOWN.
      val type = when (resource.contractType.id) {
        ContractTypeResource.Type.INVALID -> Contract.Type.INVALID
        ContractTypeResource.Type.DUES -> Contract.Type.MEMBERSHIP
        ContractTypeResource.Type.TANNING -> Contract.Type.TANNING
        ContractTypeResource.Type.COACHING -> Contract.Type.COACHING
        ContractTypeResource.Type.SMALL_GROUP_TRAINING -> Contract.Type.SMALL_GROUP_TRAINING
        ContractTypeResource.Type.TRIAL_COACHING -> Contract.Type.TRIAL_COACHING
        ContractTypeResource.Type.MASSAGE -> Contract.Type.MASSAGE
        ContractTypeResource.Type.PERSONAL_TRAINING -> Contract.Type.PERSONAL_TRAINING
        ContractTypeResource.Type.GROUP_EXERCISE -> Contract.Type.GROUP_EXERCISE
        ContractTypeResource.Type.TRIAL_MEMBERSHIP -> Contract.Type.TRIAL_MEMBERSHIP
        ContractTypeResource.Type.TRIAL_TANNING -> Contract.Type.TRIAL_TANNING
        ContractTypeResource.Type.COMPLIMENTARY_MEMBERSHIP -> Contract.Type.COMPLIMENTARY_MEMBERSHIP
        ContractTypeResource.Type.COMPLIMENTARY_TANNING -> Contract.Type.COMPLIMENTARY_TANNING
        ContractTypeResource.Type.CONCESSIONS -> Contract.Type.CONCESSIONS
        ContractTypeResource.Type.PPV_MEMBERSHIP -> Contract.Type.PPV_MEMBERSHIP
        ContractTypeResource.Type.PPV_TANNING -> Contract.Type.PPV_TANNING
        else -> Contract.Type.UNKNOWN
      }

      // The start and end dates are copied from the resource unchanged.
      return Contract(
        status = status,
        type = type,
        startDate = resource.startDate,
        endDate = resource.endDate
      )
    }

    // When the member has no active agreement, activeAgreement is null. Past agreements are converted with
    // the same contract mapping.
    fun convert(resource: AgreementHistoryResource): AgreementHistory {
      return AgreementHistory(
        memberId = resource.memberId,
        activeAgreement = resource.activeAgreement?.let { convert(it) },
        pastAgreements = resource.pastAgreements.map { convert(it) }
      )
    }

    fun convert(resource: AgreementSummaryResource): AgreementSummary {
      // The guid is passed through as the resource holds it, with no UUID.fromString call, unlike
      // the full Agreement.
      return AgreementSummary(
        id = resource.agreementId,
        guid = resource.agreementGuid,
        contracts = resource.contracts.map { convert(it) },
        documents = resource.documents.map { convert(it) }
      )
    }

    fun convert(resource: ContractSummaryResource): AgreementSummary.Contract {
      // This is the same table as the Contract type mapping, except that INVALID has no case and
      // so yields UNKNOWN.
      val type = when (resource.type.id) {
        ContractTypeResource.Type.DUES -> AgreementSummary.Contract.Type.MEMBERSHIP
        ContractTypeResource.Type.TANNING -> AgreementSummary.Contract.Type.TANNING
        ContractTypeResource.Type.COACHING -> AgreementSummary.Contract.Type.COACHING
        ContractTypeResource.Type.SMALL_GROUP_TRAINING -> AgreementSummary.Contract.Type.SMALL_GROUP_TRAINING
        ContractTypeResource.Type.TRIAL_COACHING -> AgreementSummary.Contract.Type.TRIAL_COACHING
        ContractTypeResource.Type.MASSAGE -> AgreementSummary.Contract.Type.MASSAGE
        ContractTypeResource.Type.PERSONAL_TRAINING -> AgreementSummary.Contract.Type.PERSONAL_TRAINING
        ContractTypeResource.Type.GROUP_EXERCISE -> AgreementSummary.Contract.Type.GROUP_EXERCISE
        ContractTypeResource.Type.TRIAL_MEMBERSHIP -> AgreementSummary.Contract.Type.TRIAL_MEMBERSHIP
        ContractTypeResource.Type.TRIAL_TANNING -> AgreementSummary.Contract.Type.TRIAL_TANNING
        ContractTypeResource.Type.COMPLIMENTARY_MEMBERSHIP -> AgreementSummary.Contract.Type.COMPLIMENTARY_MEMBERSHIP
        ContractTypeResource.Type.COMPLIMENTARY_TANNING -> AgreementSummary.Contract.Type.COMPLIMENTARY_TANNING
        ContractTypeResource.Type.CONCESSIONS -> AgreementSummary.Contract.Type.CONCESSIONS
        ContractTypeResource.Type.PPV_MEMBERSHIP -> AgreementSummary.Contract.Type.PPV_MEMBERSHIP
        ContractTypeResource.Type.PPV_TANNING -> AgreementSummary.Contract.Type.PPV_TANNING
        else -> AgreementSummary.Contract.Type.UNKNOWN
      }

      return AgreementSummary.Contract(
        type = type,
        startDate = resource.startDate,
        endDate = resource.endDate
      )
    }

    fun convert(resource: DocumentResource): AgreementSummary.Document {
      // Unlisted document type ids become UNKNOWN. The id, effective date and url are copied
      // unchanged.
      val type = when (resource.type.id) {
        DocumentTypeResource.Type.NEW_AGREEMENT -> AgreementSummary.Document.Type.NEW_AGREEMENT
        DocumentTypeResource.Type.SWITCH_PLAN -> AgreementSummary.Document.Type.SWITCH_PLAN
        DocumentTypeResource.Type.EXTEND_RENEW -> AgreementSummary.Document.Type.EXTEND_RENEW
        DocumentTypeResource.Type.CHANGE_PAYMENT_METHOD -> AgreementSummary.Document.Type.CHANGE_PAYMENT_METHOD
        DocumentTypeResource.Type.CANCEL_AGREEMENT -> AgreementSummary.Document.Type.CANCEL_AGREEMENT
        DocumentTypeResource.Type.NEW_AGREEMENT_FOR_INACTIVE -> AgreementSummary.Document.Type.NEW_AGREEMENT_FOR_INACTIVE
        DocumentTypeResource.Type.FREEZE_AGREEMENT -> AgreementSummary.Document.Type.FREEZE_AGREEMENT
        DocumentTypeResource.Type.DELETE_FREEZE_AGREEMENT -> AgreementSummary.Document.Type.DELETE_FREEZE_AGREEMENT
        else -> AgreementSummary.Document.Type.UNKNOWN
      }

      return AgreementSummary.Document(
        id = resource.id,
        effectiveDate = resource.effectiveDate,
        url = resource.url,
        type = type
      )
    }
  }

}
