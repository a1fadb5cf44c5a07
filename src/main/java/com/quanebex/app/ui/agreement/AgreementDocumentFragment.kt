/*
 * Shows one agreement document in a WebView and offers print and email actions. Once the views are
 * bound, the WebView is configured and then loads the document URL. Page progress goes from the
 * WebChromeClient to the presenter and comes back as showProgress. The print and email menu items
 * call the presenter, which calls printDocument or reports the email result back to the fragment.
 * A Dagger component built from the user and document arguments injects the presenter.
 */
package com.quanebex.app.ui.agreement

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.AgreementSummary
import com.quanebex.app.domain.utility.getNameResId
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SavedInstanceStateBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

class AgreementDocumentFragment : BehaviorFragment(),
    AgreementDocumentPresenter.View,
    ScreenScopeInjectorBehavior.Injector<AgreementDocumentComponent>,
    DefaultScrollBehavior {

    /**
     * Read lazily from the arguments bundle on first access, so it must not be touched before the
     * arguments are set. When they are null, the crash message is reported and the !! dereference
     * then throws.
     */
    val user: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }
    /**
     * Uses the same lazy argument lookup as user. The document supplies the URL loaded into the
     * WebView and the title resource, and the presenter uses its id for emailing.
     */
    val document: AgreementSummary.Document by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(AgreementSummary.Document::class.java)
    }
    val components = Components()
    /**
     * onPageStarted clears this flag and onPageFinished sets it. printDocument does nothing while
     * it is false.
     */
    var pageFinished = false
    @Inject
    lateinit var presenter: AgreementDocumentPresenter

    /**
     * The view-binding callback configures the WebView before calling loadUrl, so the settings and
     * clients are in place for the first request.
     */
    init {
        addBehaviors(
            BindViewBehavior(components) { configureWebView(); webView.loadUrl(document.url) },
            TitleBehavior { getString(document.type.getNameResId()) },
            AnalyticsBehavior("Agreement Document"),
            FragmentMvpBehavior(this, this) { presenter },
            ScreenScopeInjectorBehavior(this) {
                // Builds the screen-scoped component on top of the user component. Reading user
                // and document here triggers their lazy argument lookups.
                DaggerAgreementDocumentComponent
                    .builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .agreementDocumentModule(AgreementDocumentModule(user, document))
                    .build()
            },
            SavedInstanceStateBehavior(onRestoreState = {
                components.webView.restoreState(it)
            }, onSaveState = {
                components.webView.saveState(it)
            })
        )
    }

    /**
     * The injector behavior calls this with the built component so that Dagger fills presenter.
     */
    override fun injectComponent(component: AgreementDocumentComponent) {
        component.inject(this)
    }

    private fun configureWebView() = components.run {
        // The page starts zoomed out to fit the content width, pinch zoom is allowed and the
        // on-screen zoom buttons stay hidden.
        webView.settings.run {
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            displayZoomControls = false
            builtInZoomControls = true
        }
        webView.webChromeClient = object : WebChromeClient() {
            // Progress is routed through the presenter, which calls back into showProgress on this
            // fragment.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The progress meter will automatically disappear when we reach 100%
                presenter.updateProgress(newProgress)
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageFinished = true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageFinished = false
            }

            // Fetches each intercepted request itself over HttpURLConnection. Only a content type
            // exactly equal to application/octet-stream is served back, as text/html, so the
            // WebView renders that body as HTML. A type with parameters appended does not match.
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ) = try {
                // An IOException while opening or reading the connection yields null, and the
                // WebView then loads the request through its normal path.
                val connection = URL(request.url.toString()).openConnection() as HttpURLConnection
                val inputStream = connection.inputStream
                val contentType = connection.contentType
                if (contentType == "application/octet-stream") {
                    WebResourceResponse("text/html", connection.contentEncoding, inputStream)
                } else {
                    // For any other type, the fetched stream and connection are closed and the
                    // default handling applies, so the WebView requests the resource again on its
                    // own.
                    inputStream.close()
                    connection.disconnect()
                    super.shouldInterceptRequest(view, request)
                }
            } catch (ex: IOException) {
                // suppress error
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_agreement_document, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.agreement_document, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Both handled items return true to mark the selection as consumed. run discards the Unit
     * result of the presenter call.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_item_print_document -> {
            presenter.requestPrint().run { true }
        }
        R.id.menu_item_email_document -> {
            presenter.sendEmail().run { true }
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun isBottomBarShown() = false

    override fun showError() {
        view?.let { Snackbar.make(it, R.string.request_failed, Snackbar.LENGTH_LONG).show() }
    }

    /**
     * Hides the bar at 100 or above. Otherwise it scales the percentage to the bar's max, so 40
     * with max 1000 sets 400. INVISIBLE keeps the bar's layout space.
     */
    override fun showProgress(progress: Int) = components.progressBar.run {
        if (progress >= 100) {
            visibility = View.INVISIBLE
        } else {
            // isShown also takes ancestors into account, so VISIBLE is set whenever the bar or any
            // parent is not currently visible.
            if (!isShown) {
                visibility = View.VISIBLE
            }
            setProgress(progress * max / 100)
        }
    }

    override fun printDocument() {
        // Ignored until the current page has finished loading, and no message is shown.
        if (!pageFinished) return
        val jobName = getString(R.string.agreement_document_print_name)
        val printManager = requiredContext().getSystemService(Context.PRINT_SERVICE) as PrintManager
        // The adapter renders the WebView's current content into a print job named jobName, using
        // default print attributes.
        val adapter: PrintDocumentAdapter = components.webView.createPrintDocumentAdapter(jobName)
        printManager.print(jobName, adapter, PrintAttributes.Builder().build())
    }

    override fun showEmailSent() {
        view?.let {
            // The confirmation includes the membership email of the user passed in the arguments.
            val msg = getString(R.string.notification_agreement_confirmation_sent, user.membership.email)
            Snackbar.make(it, msg, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * BindViewBehavior fills these view holders. The lateinit fields throw if they are read before
     * binding.
     */
    inner class Components {
        @BindView(R.id.web_view)
        lateinit var webView: WebView
        @BindView(R.id.progress_bar)
        lateinit var progressBar: ProgressBar
    }
}
