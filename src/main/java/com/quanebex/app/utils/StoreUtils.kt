/*
 * Looks up the Play Billing country code and yields null instead of failing. getCountryAsync
 * connects a BillingClient, then asks it for its billing config and returns the config's country
 * code. Each callback-based Billing call runs a blocking helper inside
 * CompletableFuture.supplyAsync, so the listener's result becomes a return value on a common-pool
 * thread. thenComposeAsync makes the connection finish before the config request starts.
 */
package com.quanebex.app.utils

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.concurrent.CompletableFuture
import timber.log.Timber

object StoreUtils {

  private fun getBillingClient(context: Context): CompletableFuture<BillingClient> {
    val purchasesUpdatedListener =
      PurchasesUpdatedListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
    val billingClient = BillingClient.newBuilder(context)
      .setListener(purchasesUpdatedListener)
      .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
      .build()
    // supplyAsync with no executor runs the blocking connect on ForkJoinPool.commonPool, keeping
    // the caller's thread free; a failed connect makes this future fail.
    return CompletableFuture.supplyAsync { connectBillingClient(billingClient) }
  }

  // Purchase updates are ignored; the client is only used to query the billing config.
  private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
  }

  // Blocks until the billing setup has finished or failed.
  private fun connectBillingClient(billingClient: BillingClient): BillingClient {
    val future = CompletableFuture<BillingClient>()
    billingClient.startConnection(object : BillingClientStateListener {
      override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
          Timber.i("onBillingSetupFinished:  The BillingClient is ready.")
          future.complete(billingClient)
        } else {
          val responseCode = billingResult.responseCode
          val debugMessage = billingResult.debugMessage
          val message = "$responseCode: $debugMessage"
          Timber.i("onBillingSetupFinished:  $message")
          // Any non-OK setup code fails the future with "code: debug message" text, which join
          // below rethrows wrapped in CompletionException.
          future.completeExceptionally(RuntimeException(message))
        }
      }

      override fun onBillingServiceDisconnected() {
        val message = "onBillingServiceDisconnected"
        Timber.e("onBillingServiceDisconnected:  $message")
        // A disconnect after setup already succeeded changes nothing, since completeExceptionally
        // has no effect on an already completed future.
        future.completeExceptionally(RuntimeException(message))
      }
    })
    return future.join()
  }

  /**
   * Same pattern as the connection: the blocking request runs in its own supplyAsync task on the
   * common pool.
   */
  private fun getCountry(billingClient: BillingClient): CompletableFuture<String> {
    val getBillingConfigParams = GetBillingConfigParams.newBuilder().build()
    return CompletableFuture.supplyAsync { requestCountry(billingClient, getBillingConfigParams) }
  }

  private fun requestCountry(billingClient: BillingClient, getBillingConfigParams: GetBillingConfigParams): String {
    val future = CompletableFuture<String>()
    billingClient.getBillingConfigAsync(getBillingConfigParams, object : BillingConfigResponseListener {
      override fun onBillingConfigResponse(billingResult: BillingResult, billingConfig: BillingConfig?) {
        // Both an OK code and a non-null config are required; otherwise the future fails carrying
        // only the debug message text.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && billingConfig != null) {
          val country = billingConfig.countryCode
          Timber.i("onBillingConfigResponse: $country")
          future.complete(country)
        } else {
          val message = billingResult.debugMessage
          Timber.e("onBillingConfigResponseError: $message")
          future.completeExceptionally(RuntimeException(message))
        }
      }
    })
    return future.join()
  }

  /**
   * Used by exceptionally in getCountryAsync to turn a failed connection or compose step into a
   * null country.
   */
  private fun logCountryError(it: Throwable): String? {
    Timber.d(it, "GetCountryAsync | GetBillingClient error")
    return null
  }

  fun getCountryAsync(context: Context): CompletableFuture<String?> {
    return try {
      getBillingClient(context)
        .thenComposeAsync { client ->
          getCountry(client)
            .handle { t, u ->
              if (u != null) {
                // A failed config request is logged and becomes null here, so only connection
                // failures reach logCountryError.
                Timber.d(u, "GetCountryAsync | Error")
                null
              } else {
                t
              }
            }
        }
        .exceptionally(::logCountryError)
    } catch (e: Exception) {
      Timber.d(e, "GetCountryAsync | Error")
      // Covers exceptions thrown synchronously while building the client, returning an already
      // completed null future so this path still hands back a future.
      CompletableFuture<String?>().apply { complete(null) }
    }
  }

}
