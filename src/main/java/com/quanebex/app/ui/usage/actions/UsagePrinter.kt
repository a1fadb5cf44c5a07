/*
 * Prints a usage report through the Android print framework. print renders the buildTextReport
 * output into an off-screen WebView. Once the page finishes loading, printDocument turns that
 * WebView into a print document adapter and hands it to the PrintManager. The webView field holds
 * the view between these two steps.
 */
package com.quanebex.app.ui.usage.actions

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.Usage
import com.quanebex.app.ui.usage.UsageFilter

class UsagePrinter(
    private val callingActivity: FragmentActivity
) : UsageExporter() {

    // Keeps the WebView referenced until its page has loaded and been handed to the print manager
    private var webView: WebView? = null

    private fun printDocument(webView: WebView) {
        val title = callingActivity.getString(R.string.usage_document_name)

        val printManager = callingActivity.getSystemService(Context.PRINT_SERVICE) as PrintManager

        val printAdapter = webView.createPrintDocumentAdapter(title)

        // An empty PrintAttributes sets no page size or orientation in advance.
        printManager.print(
            title,
            printAdapter,
            PrintAttributes.Builder().build()
        )
    }

    fun print(currentFilter: UsageFilter, data: List<Usage>, user: User) {
        val webView = WebView(callingActivity)

        webView.apply {
            webViewClient = object : WebViewClient() {
                // Returning false lets the WebView load any requested URL itself.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return false
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // Printing waits for onPageFinished because the adapter needs the rendered
                    // page. The field is cleared only afterwards.
                    printDocument(view)
                    this@UsagePrinter.webView = null
                }
            }

            val content = buildTextReport(
                context = callingActivity,
                currentFilter = currentFilter,
                data = data,
                user = user
            )

            // The template report is loaded as HTML with no base URL, which works because the icon
            // rows use absolute image URLs.
            loadDataWithBaseURL(null, content, "text/HTML", "UTF-8", null)
        }

        this.webView = webView
    }

}
