/*
 * Base web-view screen that captures an authorization code from a redirect and links an external
 * account with it. shouldOverrideUrl catches URLs whose scheme matches urlScheme and reads their
 * code query parameter. linkWithAuthCode then runs the subclass's linkAccount Completable behind a
 * spinner. The code is kept in a field and saved across recreation, so onResume retries after
 * onPause has disposed the request. Success finishes with RESULT_LINK_OK and the integration tag;
 * a dismissed dialog finishes with RESULT_USER_CANCELED.
 */
package com.quanebex.app.ui.integration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.quanebex.app.App
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.member.WebViewActivity
import com.quanebex.app.network.ServiceError
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

abstract class IntegrationLinkActivity : WebViewActivity(), MessageDialogFragment.MessageDialogListener {
    @Inject
    lateinit var userSession: UserSession

    // region state
    private var authCode: String? = null
    /**
     * Read from the launch intent and returned unchanged in the success result.
     */
    private var integrationTag: String? = null
    /**
     * Tracks the current link request so it can be cancelled on pause or replaced by a new
     * attempt.
     */
    private var linkDisposable: Disposable? = null
    // endregion

    // region abstract
    protected abstract fun injectComponent()
    /**
     * Must complete on success or signal an error on failure, since those two outcomes drive the
     * result handling.
     */
    protected abstract fun linkAccount(user: User, authCode: String): Completable
    /**
     * Scheme of the redirect URL that delivers the code.
     */
    abstract val urlScheme: String
    // endregion

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects userSession for this class; injectComponent then injects the subclass's own
        // fields.
        DaggerIntegrationLinkComponent.builder()
            .userComponent(App.getUserComponent(this))
            .build()
            .inject(this)
        injectComponent()

        integrationTag = intent.getStringExtra(EXTRA_INTEGRATION_TAG)
        // Restores a captured code after recreation, and onResume then retries linking with it.
        authCode = savedInstanceState?.getString(KEY_AUTH_CODE)
    }

    override fun onPause() {
        super.onPause()

        // Dispose any ongoing linking.
        linkDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()

        // If we have an auth code captured then attempt to link using it.
        if (authCode != null) {
            linkWithAuthCode(authCode!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save the activity's auth code.
        outState.putString(KEY_AUTH_CODE, authCode)
    }
    // endregion

    // region flow
    override fun shouldClearCookiesOnStart(): Boolean {
        return true
    }

    override fun shouldOverrideUrl(url: String?): Boolean {
        // If the url is one of our supported url's then attempt to get the auth code.
        if (isSupportedUrl(url)) {
            handleAuthCode(extractAuthCode(url))
            // True reports the URL as handled here.
            return true
        }

        return false
    }

    /**
     * These pass-throughs keep the activity open; only onDismissed ends it.
     */
    override fun onPositiveClicked(dialogId: Int, tag: Any?) {
        super.onPositiveClicked(dialogId, tag)
    }

    override fun onNeutralClicked(dialogId: Int, tag: Any?) {
        super.onNeutralClicked(dialogId, tag)
    }

    override fun onNegativeClicked(dialogId: Int, tag: Any?) {
        super.onNegativeClicked(dialogId, tag)
    }

    override fun onDismissed(requestCode: Int, payload: Any?) {
        // Mark user cancelled.
        setResult(RESULT_USER_CANCELED)
        finish()
    }
    // endregion

    // region helpers
    private fun isSupportedUrl(url: String?): Boolean {
        return !TextUtils.isEmpty(url) && Uri.parse(url).scheme == urlScheme
    }

    private fun extractAuthCode(url: String?): String? {
        // Returns null when the URL has no code parameter; handleAuthCode treats that, and an
        // empty value, as a read error.
        return Uri.parse(url).getQueryParameter("code")
    }

    private fun handleAuthCode(authCode: String?) {
        // Check if we have a valid auth code.
        if (TextUtils.isEmpty(authCode)) {
            // No auth code could be extracted, so show an error.
            ServiceErrorDialogFragment.showServiceError(
                this,
                supportFragmentManager,
                ServiceError(ServiceError.Type.Reading, null)
            )
            // The authCode field is left as it was, so a code captured earlier would still be
            // retried on resume.
            return
        }

        // Save the received auth code.
        this.authCode = authCode

        // Attempt to link.
        linkWithAuthCode(authCode!!)
    }

    private fun linkWithAuthCode(authCode: String) {
        // With no session user nothing is tried, and the code stays saved for the next resume.
        val user = userSession.getUser() ?: return

        // Cancels any request already in flight, so two link attempts never run at once.
        linkDisposable?.dispose()
        // Results are observed on the main thread because the handlers show dialogs and finish the
        // activity. doFinally also runs on dispose, so pausing mid-request still removes the
        // spinner. On error the code is kept, so the next resume retries the link.
        linkDisposable = linkAccount(user, authCode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { SpinWaitDialogFragment.showDefault(supportFragmentManager) }
            .doFinally { SpinWaitDialogFragment.dismissDefault(supportFragmentManager) }
            .subscribeBy(
                onError = { ex: Throwable ->
                    ServiceErrorDialogFragment.showServiceError(
                        this,
                        supportFragmentManager,
                        ServiceError(ServiceError.Type.Reading, ex)
                    )
                },
                onComplete = {
                    // Set results and finish activity.
                    val data = Intent()
                    data.putExtra(EXTRA_INTEGRATION_TAG, integrationTag)
                    setResult(RESULT_LINK_OK, data)
                    finish()
                }
            )
    }
    // endregion

    companion object {
        /**
         * Bundle key for the captured code in saved state.
         */
        private const val KEY_AUTH_CODE = "key_auth_code"
        /**
         * Serves as the key for both the launch extra and the success-result extra.
         */
        const val EXTRA_INTEGRATION_TAG = "integration_tag"
        /**
         * Result codes returned to the launcher; they differ from RESULT_OK (-1) and
         * RESULT_CANCELED (0).
         */
        const val RESULT_LINK_OK = 1
        const val RESULT_USER_CANCELED = 2
    }
}
