/*
 * Works out the PumpOne single sign-on integration for a user and keeps it in LoginManager.
 * getIntegration returns an inactive or disabled integration without a network call when
 * membership or workout features rule it out, and otherwise asks the backend through
 * apiGetIntegration. hasIntegration reuses the stored integration, or else zips getIntegration
 * with the provider lookup, saves both, and reports whether the result is not failed. Lost network
 * errors reach the caller on both paths, while other errors become a failed integration or false.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.AF
import com.quanebex.app.api.models.OAuthIntegration
import com.quanebex.app.api.models.OAuthIntegration.Builder
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.utils.kotlin.isFalseOrNull
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PumpOneRepo(
  val af: AF,
  val userSession: UserSession,
  val loginManager: LoginManager
) {

  fun getIntegration(user: User): Single<OAuthIntegration> {
    val builder = Builder().withExternalProviderName("PumpOne")
    // The checks run in order, so an inactive membership wins over disabled workouts, and the
    // backend call is retried once, making up to two requests before the error handler runs.
    return when {
      !user.hasActiveMembership() -> Single.just(builder.withSsoMembershipInactive().build())
      // A missing feature set counts as workouts being unsupported, so it also gives a disabled
      // integration.
      userSession.settings.getFeaturesFor(user.userType)?.isWorkoutsSupported.isFalseOrNull() -> Single.just(
        builder.withSsoDisabled().build()
      )
      else -> apiGetIntegration(user)
          .retry(1)
          .onErrorReturn {
            // A missing network connection is passed on to the caller
            if (ErrorType.fromThrowable(it) == ErrorType.NO_NETWORK_CONNECTION) {
              // Throwing inside onErrorReturn sends the original error downstream instead of
              // mapping it to a value.
              throw it
            }
            // Any other error yields a failed integration
            builder.withStatusFailed().build()
          }
    }
  }

  private fun apiGetIntegration(user: User): Single<OAuthIntegration> {
    // A member sends 1, and any other user sends 2.
    val clubUsertype = if (user.isMember) MEMBER_TYPE_STATE else COACH_TYPE_STATE

    return af.oauthIntegration
        .putOAuthUserIntegration(
          "PumpOne",
          user.id,
          user.email,
          "",
          clubUsertype
        )
        .map { it.toModel() }
        .map {
          when {
            // Only enabled results get the SSO enabled flag, and degraded ones pass through with
            // status Failed.
            it.isEnabled -> Builder(it).withSsoEnabled().build()
            else -> it
          }
        }
  }

  fun getPumpOneIntegrationProvider(): Maybe<OAuthIntegrationProvider> =
    af.oauthIntegration.getOAuthProviders().map { it.map { it.toModel() } }.flatMapMaybe {
      // Providers with a null or empty API key are skipped, so a PumpOne entry without a key
      // yields an empty Maybe.
      it.firstOrNull { "PumpOne" == it.name && !it.apiKey.isNullOrEmpty() }?.let {
        Maybe.just(it)
      } ?: run {
        Timber.e("No PumpOne oauthIntegration provider or API key is null.")
        Maybe.empty()
      }
    }

  fun hasIntegration(user: User): Single<Boolean> {
    return Single.fromCallable {
      var integration = loginManager.getPumpOneIntegration()
      // Fetch and store the integration when none is stored or the stored one failed
      if (integration == null || integration.isFailed) {
        // blockingGet waits inside the callable on the io thread chosen by subscribeOn below.
        integration = Singles.zip(
          getIntegration(user),
          getPumpOneIntegrationProvider().toOptionalSingle()
        ).doOnSuccess {
          // The club id is null when the user has no membership.
          loginManager.savePumpOneIntegration(
            user.email, user.membership?.clubId, it.first, it.second.value
          )
        }
            .map { it.first }
            .blockingGet()
      }
      integration
    }.map { !it.isFailed }
        .onErrorReturn {
          // A missing network connection is passed on to the caller
          if (ErrorType.fromThrowable(it) == ErrorType.NO_NETWORK_CONNECTION) {
            throw it
          }
          // Any other error reports the user as having no integration.
          false
        }
        .subscribeOn(Schedulers.io())
  }

  companion object {
    const val MEMBER_TYPE_STATE = 1
    const val COACH_TYPE_STATE = 2
  }
}
