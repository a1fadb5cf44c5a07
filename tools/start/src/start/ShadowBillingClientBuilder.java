/*
 * Makes every BillingClient that the builder builds a PlayStoreClient. The client answers three
 * calls: connection setup, the billing config and the purchase query. Each answer goes through
 * answer(), which posts it to the main looper, so a listener never runs inside the call that asked
 * and runs only once the main looper works through its queue. Every other client method throws
 * UnsupportedOperationException at the moment it is called, and that includes the state queries.
 */
package start;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Play Store's billing service, which comes with the store on a phone and can't be
 * had here: Play Billing's builder builds a client of it. The client connects, the billing config
 * names the country of the device's Play account, taken as the device's own (its Locale's country),
 * and it holds no purchases. Answers come on the main thread, as the library's do. The builder is
 * shadowed because a shadow of the library's own client (BillingClientImpl) makes Robolectric's
 * instrumentation of that class fail. BillingConfig is made from the service's JSON through its
 * package-private constructor (7.1.1 has no public way to do this). The members the app doesn't call
 * throw.
 */
@Implements(BillingClient.Builder.class)
public class ShadowBillingClientBuilder {
    /**
     * Nothing set on the builder before build is read here, so the listeners and options the app
     * passes to it never reach the client.
     */
    @Implementation
    protected BillingClient build() {
        return new PlayStoreClient();
    }

    static class PlayStoreClient extends BillingClient {
        /**
         * This one OK result, which has no debug message, is shared by every answer the client
         * gives.
         */
        private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();

        /**
         * Posting rather than calling the listener directly means its code runs after the caller
         * has returned, in the order the calls were made.
         */
        private static void answer(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Setup always succeeds, and nothing here ever reports a disconnection.
            answer(() -> listener.onBillingSetupFinished(OK));
        }

        @Override
        public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
            try {
                // The constructor that takes the service's JSON text is not public, so
                // setAccessible is needed before it can be called from this package.
                Constructor<BillingConfig> fromJson = BillingConfig.class.getDeclaredConstructor(String.class);
                fromJson.setAccessible(true);
                // The country comes from the default Locale: with en_US the JSON is
                // {"countryCode":"US"}, and a Locale that has no country gives an empty code.
                BillingConfig config = fromJson.newInstance(new JSONObject().put("countryCode", Locale.getDefault().getCountry()).toString());
                // The config is built before the answer is posted, so a failure in the reflection
                // is thrown in the caller's call and never on the main thread.
                answer(() -> listener.onBillingConfigResponse(OK, config));
            } catch (ReflectiveOperationException | org.json.JSONException e) {
                // A missing constructor or a JSON error reaches the caller of
                // getBillingConfigAsync as an IllegalStateException.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            // The params are not looked at: every product type gets the same empty, unmodifiable
            // list.
            answer(() -> listener.onQueryPurchasesResponse(OK, List.of()));
        }


        /**
         * It returns the exception instead of throwing it, so each override can end in "throw
         * notCalled()", which the compiler accepts even in methods that declare a return value.
         */
        private static UnsupportedOperationException notCalled() {
            return new UnsupportedOperationException("the app doesn't call this");
        }

        /**
         * Even the state queries throw, so the app can learn that it is connected only through
         * startConnection's callback.
         */
        @Override public int getConnectionState() { throw notCalled(); }
        @Override public boolean isReady() { throw notCalled(); }
        @Override public void endConnection() { throw notCalled(); }
        @Override public BillingResult isFeatureSupported(String feature) { throw notCalled(); }
        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) { throw notCalled(); }
        @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) { throw notCalled(); }
        @Override public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) { throw notCalled(); }
        @Override public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) { throw notCalled(); }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) { throw notCalled(); }
        @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) { throw notCalled(); }
        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) { throw notCalled(); }
        @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) { throw notCalled(); }
        @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) { throw notCalled(); }
        @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) { throw notCalled(); }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) { throw notCalled(); }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) { throw notCalled(); }
        @Override public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) { throw notCalled(); }
        @Override public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) { throw notCalled(); }
        @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) { throw notCalled(); }
    }
}
