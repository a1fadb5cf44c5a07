/*
 * Api sends the SDK's HTTP calls to the server URL plus "/collect" through one lazily built OkHttp
 * client, with a GET that fetches query instructions and a POST that uploads collected events.
 * Every request starts from RequestBuilderWithUUID, which adds the bearer token, a fresh
 * correlation id and device and SDK headers. Results arrive asynchronously on OkHttp's callback
 * thread as a triple of payload, HTTP status and IOException, where any of the three may be null.
 * Moshi is built with a polymorphic adapter so that KitFitEvent subtypes serialize with a type
 * label.
 */
package com.vi.datasdk.api

import android.content.Context
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.vi.datasdk.ViDataSDK
import com.vi.datasdk.log.ViLog
import com.vi.datasdk.model.KitFitDailySummary
import com.vi.datasdk.model.KitFitEvent
import com.vi.datasdk.model.KitFitEventUploadRequest
import com.vi.datasdk.model.KitFitEventWithDoubleValue
import com.vi.datasdk.model.KitFitEventWithIntValue
import com.vi.datasdk.model.KitFitQueryInstructionsResponse
import com.vi.datasdk.model.KitFitUserProfile
import com.vi.datasdk.model.WorkoutKitFitEvent
import com.vi.datasdk.util.Utils
import java.io.IOException
import java.util.TimeZone
import java.util.UUID
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

internal class Api(
    private val context: Context,
    private val serverUrl: String,
    private val log: ViLog
) {

    companion object {
        const val TAG = "KitFitApi"
        private const val FIT_KIT_COLLECTION_ENDPOINT = "/collect"
    }

    /**
     * Built on first use and then reused for every call made through this Api instance.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient().newBuilder()
            .build()
    }

    /**
     * A new Moshi is built on each call. JSON for KitFitEvent carries a "KitFitEvent" key naming
     * the subtype, for example "WorkoutKitFitEvent". KotlinJsonAdapterFactory is added last so the
     * polymorphic factory is consulted first.
     */
    private fun moshi(): Moshi {
        return Moshi.Builder().add(
            PolymorphicJsonAdapterFactory.of(KitFitEvent::class.java, "KitFitEvent")
                .withSubtype(
                    KitFitEventWithIntValue::class.java,
                    "KitFitEventWithIntValue"
                )
                .withSubtype(
                    KitFitEventWithDoubleValue::class.java,
                    "KitFitEventWithDoubleValue"
                )
                .withSubtype(WorkoutKitFitEvent::class.java, "WorkoutKitFitEvent")
        ).addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * Sends a GET request to the server's fit kit endpoint, and requests a set of query
     * instructions. The caller provides a callback method which will be invoked upon either success or
     * failure. The callback accepts three arguments
     *
     * 1) [KitFitQueryInstructionsResponse] the query instructions returned from the server, if any
     * 2) [Int]: the http status code
     * 3) [IOException]: in case of failure, the error is supplied here for more information
     *
     */
    fun getKitFitQueryInstructions(
        sessionToken: String,
        queryInstructionsCallback: (KitFitQueryInstructionsResponse?, Int?, IOException?) -> Unit
    ) {
        // The server URL is joined as given, so a value of "X" gives "X/collect", and a trailing
        // slash on the server URL gives "//collect".
        val path = "$serverUrl$FIT_KIT_COLLECTION_ENDPOINT"

        val requestBuilder = RequestBuilderWithUUID(context, path, sessionToken)

        log.d(TAG, "sending out request id: ${requestBuilder.requestId}")

        // No method is set on the builder, so OkHttp sends a GET.
        client.newCall(requestBuilder.builder.build())
            .enqueue(object : okhttp3.Callback {

                override fun onFailure(call: Call, e: IOException) {
                    log.e(TAG, "failed to get query instructions", e)

                    queryInstructionsCallback(null, null, e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Only exactly 200 counts as success. Any other status, including other 2xx
                    // codes, takes the else branch and reports just the code.
                    if (response.code() == 200) {
                        val responseBodyString = response.body()
                        if (responseBodyString == null) {
                            log.d(TAG, "response body is missing")

                            queryInstructionsCallback(null, response.code(), null)
                        } else {
                            try {
                                val adapter = moshi().adapter(KitFitQueryInstructionsResponse::class.java)
                                // string() reads the whole body and closes it. fromJson returns
                                // null when the body is the JSON literal null.
                                val queryInstructions = adapter.fromJson(responseBodyString.string())

                                if (queryInstructions == null) {
                                    log.d(TAG, "failed to deserialize response body")

                                    queryInstructionsCallback(null, response.code(), null)
                                } else {
                                    queryInstructionsCallback(queryInstructions, response.code(), null)
                                }
                            } catch (e: JsonDataException) {
                                log.e(TAG, "json exception", e)
                                // A JSON shape that doesn't match the model is reported like a
                                // missing body: status 200 with no payload and no exception.
                                // Malformed JSON raises Moshi's JsonEncodingException, which is an
                                // IOException, so it goes to the next branch.
                                queryInstructionsCallback(null, response.code(), null)
                            } catch (e: IOException) {
                                log.e(TAG, "failed to read query instructions", e)
                                queryInstructionsCallback(null, response.code(), e)
                            }
                        }
                    } else {
                        log.e(
                            TAG,
                            "response code: ${response.code()} message: ${response.message()}"
                        )
                        // This branch never reads the body, so the response is closed here to
                        // release the connection.
                        response.close()

                        queryInstructionsCallback(null, response.code(), null)
                    }
                }
            })
    }

    /**
     * Sends a POST request to the server's fit kit endpoint, and sends a set of fit kit events
     * collected from the user's device. The caller provides a callback method which will be
     * invoked upon either success or failure. The callback accepts three arguments
     *
     * 1) [String] : the response body
     * 2) [Int]: the http status code
     * 3) [IOException]: in case of failure, the error is supplied here for more information
     */
    fun postKitFitEvents(
        events: List<KitFitEvent>,
        dailySummary: List<KitFitDailySummary>,
        userProfile: KitFitUserProfile,
        sessionToken: String,
        postEventsCallback: (String?, Int?, IOException?) -> Unit
    ) {
        val path = "$serverUrl$FIT_KIT_COLLECTION_ENDPOINT"

        val requestBuilder = RequestBuilderWithUUID(context, path, sessionToken)

        // Events are serialized through the polymorphic adapter, so each event in the list is
        // written with its subtype label.
        val adapter = moshi().adapter(KitFitEventUploadRequest::class.java)

        val requestBody = adapter.toJson(
            KitFitEventUploadRequest(
                events = events,
                dailySummary = dailySummary,
                profile = userProfile
            )
        )

        // With no charset in the media type, OkHttp encodes the string as UTF-8.
        val body = RequestBody.create(MediaType.parse("application/json"), requestBody)

        requestBuilder.builder.post(body)

        log.d(TAG, "sending out request id: ${requestBuilder.requestId}")

        // The callback passes on whatever status the server returns, so the caller has to inspect
        // the code to tell success from a server error.
        client.newCall(requestBuilder.builder.build())
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    log.e(TAG, "failed to post events", e)

                    postEventsCallback(null, null, e)
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseBody = response.body()

                    val text = try {
                        // text is null when the response has no body, and the callback then
                        // receives null together with the status.
                        responseBody?.string()
                    } catch (e: IOException) {
                        log.e(TAG, "failed to read post events response", e)
                        postEventsCallback(null, response.code(), e)
                        // Returning here keeps the callback from being invoked a second time
                        // below.
                        return
                    }
                    postEventsCallback(text, response.code(), null)
                }
            })
    }

    /**
     * Each instance draws a new random UUID, so every request carries its own correlation id. The
     * id is logged before the request is sent, which lets a client log line be matched to the
     * server-side request.
     */
    private class RequestBuilderWithUUID(
        context: Context,
        url: String,
        sessionToken: String
    ) {
        val builder = Request.Builder()
        val requestId = UUID.randomUUID().toString()

        init {
            builder.url(url)
            // header() replaces any earlier value with the same name, so each of these headers
            // appears once.
            builder.header("Authorization", "Bearer $sessionToken")
            builder.header("x-torch-correlation-id", requestId)
            builder.header("x-vi-timezone", TimeZone.getDefault().id)
            builder.header("x-vi-platform", "Android")
            builder.header("x-vi-device-model", Utils.deviceModel)
            builder.header("x-vi-device-os-version", Utils.osVersion)
            builder.header("x-vi-data-sdk-version", ViDataSDK.version())
            // The installation id is read from StateManager each time a request is built.
            builder.header("x-vi-data-sdk-installation-id", ViDataSDK.installationId(context))

        }

    }
}
