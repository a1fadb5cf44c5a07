/*
 * Shows a developer screen that lists stored log entries, loaded through a LoaderManager from
 * LogsContract.CONTENT_URI using a query built by the injected presenter. The behaviors registered
 * in init do the setup: injection, MVP wiring, title, analytics, view binding with the adapter,
 * the options menu and saved state. The presenter drives the screen through the View callbacks,
 * asking it to load or reload logs, show a spinner, share a zip or report a share error. Menu
 * items pass priority and search changes to the presenter. Tapping a row opens a detail dialog
 * whose positive button copies that entry, matched by REQ_COPY with the row position as payload.
 */
package com.quanebex.app.ui.developer

import android.app.SearchManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.log.model.LogEntry
import com.quanebex.app.log.provider.LogsContract
import com.quanebex.app.provider.AsyncDataLoader
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SavedInstanceStateBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.AppUtils
import com.quanebex.app.utils.kotlin.ToastExt
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import java.io.File
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class LogsFragment : BehaviorFragment(),
        LogsPresenter.View,
        ScreenScopeInjectorBehavior.Injector<LogsComponent>,
        LoaderManager.LoaderCallbacks<List<LogEntry>>,
        MessageDialogFragment.MessageDialogListener {

    /**
     * Set by injectComponent through ScreenScopeInjectorBehavior; the behavior lambdas read it
     * lazily, so they depend on injection having run first.
     */
    @Inject lateinit var presenter: LogsPresenter

    private val dateFormatter: DateTimeFormatter = DateTimeFormat.shortDateTime()

    @BindView(R.id.logs_recycler) lateinit var logsRecycler: RecyclerView

    /**
     * Stays null until BindViewBehavior's componentConfiguration runs, so loader results and copy
     * requests arriving earlier are dropped by the safe calls.
     */
    private var adapter: LogsAdapter? = null

    override fun getCacheDir(): File? = context?.externalCacheDirs?.get(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_log_list, container, false)
    }

    override fun injectComponent(component: LogsComponent) {
        component.inject(this)
    }

    /**
     * The query is captured once, when the loader is created, so a changed presenter query takes
     * effect only after refreshLogs restarts the loader.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<LogEntry>> {
        val query = presenter.buildQuery()
        return AsyncDataLoader(context, { query }, { cursor: Cursor -> LogsContract.readEntries(cursor) }, LogsContract.CONTENT_URI)
    }

    override fun onLoadFinished(loader: Loader<List<LogEntry>>, data: List<LogEntry>?) {
        // A null result is treated as an empty list, which clears the list instead of keeping
        // stale rows.
        adapter?.setLogs(data ?: emptyList())
    }

    override fun onLoaderReset(loader: Loader<List<LogEntry>>) {
    }

    override fun showShareError() {
        ServiceErrorDialogFragment.createGenericErrorBuilder(context).show(childFragmentManager)
    }

    /**
     * initLoader reuses an existing loader with the same id, so its original query is kept; only
     * restartLoader rebuilds it.
     */
    override fun prepareLogs() {
        LoaderManager.getInstance(this).initLoader(LOADER_LOGS, null, this)
    }

    override fun setLoading(show: Boolean) {
        if (show) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    override fun refreshLogs() {
        LoaderManager.getInstance(this).restartLoader(LOADER_LOGS, null, this)
    }

    /**
     * Does nothing when the fragment is detached, because there is no context to resolve the
     * FileProvider URI or start the chooser target.
     */
    override fun shareZipFile(zipFile: File) {
        context?.let { context ->
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            val uri = FileProvider.getUriForFile(context, "com.quanebex.app.fileprovider", zipFile)
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
            sendIntent.type = "application/zip"
            // The read grant lets the receiving app open the content URI without access to the
            // app's files.
            AppUtils.attachUri(sendIntent, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                context.startActivity(sendIntent)
            } catch (err: RuntimeException) {
                // Only a missing share target gets a dialog, matched on the exception message; any
                // other RuntimeException ends here with no feedback.
                if (err.message?.contains("No Activity found to handle Intent").isTrue()) {
                    AlertDialog.Builder(context).apply {
                        setTitle("Error sharing logs")
                        setMessage("There was an error sharing your logs. Make sure you have an application installed that can handle a zip file.")
                        setNeutralButton("Bummer", null)
                    }.show()
                }
            }
        }
    }

    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        // The payload is the row position set in showLogDetails; the type check skips any other
        // payload carried with REQ_COPY.
        if (requestCode == REQ_COPY && payload is Int) {
            copyLogEntry(payload)
        }
    }

    private fun copyLogEntry(position: Int) {
        // If no entry exists at the position, nothing is copied and no toast is shown.
        adapter?.getItem(position)?.let { entry ->
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("log", entry.format())
            clipboard?.setPrimaryClip(clip)

            ToastExt.show(requireContext(), getString(R.string.logs_copied))
        }
    }

    private fun showLogDetails(position: Int) {
        adapter?.getItem(position)?.let { entry ->
            val title = StringBuilder(dateFormatter.print(entry.at)).apply {
                append(" ")
                // The priority indexes levelNames directly, so it must be within 0..7.
                append(levelNames[entry.priority])
                if (!TextUtils.isEmpty(entry.tag)) {
                    append(" - ")
                    append(entry.tag)
                }
            }

            var message = entry.message ?: ""
            // The error goes on its own line after the message; with a null message the text
            // starts with that newline.
            if (entry.error != null) message += "\n" + entry.error

            MessageDialogFragment.Builder(this)
                    .setTitle(title.toString())
                    .setMessage(message)
                    .setPositiveButtonRes(R.string.copy)
                    .setNegativeButtonRes(R.string.dismiss)
                    .setRequestCode(REQ_COPY)
                    .setPayload(position)
                    .show(childFragmentManager, LOG_FORMAT)
        }
    }

    companion object {
        private const val LOG_FORMAT = "log"
        private const val LOADER_LOGS = 0
        private const val REQ_COPY = 1

        /**
         * Indexed by priority, with 2..7 matching the android.util.Log levels VERBOSE through
         * ASSERT; indexes 0 and 1 only fill the gap.
         */
        private val levelNames: Array<String> = arrayOf(" ", "_", "VERBOSE", "DEBUG", "INFO", "WARNING", "ERROR", "ASSERT")
        /**
         * Row background colors use the same priority index and are passed to the adapter; levels
         * up to INFO get no tint, WARNING and ERROR use alpha 0x80, and ASSERT is opaque.
         */
        private val levelColors = intArrayOf(
                Color.TRANSPARENT,  // 0
                Color.TRANSPARENT,  // 1
                Color.TRANSPARENT,  // VERBOSE - 2
                Color.TRANSPARENT,  // DEBUG - 3
                Color.TRANSPARENT,  // INFO - 4
                0x80EBE22C.toInt(), // WARNING - 5
                0x80E43715.toInt(), // ERROR - 6
                0xFFB5280C.toInt()  // ASSERT - 7
        )
    }

    init {
        // Each behavior receives lambdas rather than values, so presenter, adapter and context are
        // read only when the framework calls them.
        val logsBehaviors = arrayOf(
                ScreenScopeInjectorBehavior(this, { _ -> DaggerLogsComponent.builder().userComponent(App.getUserComponent(requiredContext())).build() }),
                FragmentMvpBehavior(this, this) { presenter },
                TitleBehavior(R.string.developer_logs),
                AnalyticsBehavior("Developer Logs"),
                BindViewBehavior(this, componentConfiguration = {
                    adapter = LogsAdapter(requiredContext(), dateFormatter, levelColors,
                            { showLogDetails(it) },
                            { copyLogEntry(it) })
                    logsRecycler.layoutManager = LinearLayoutManager(context)
                    logsRecycler.addItemDecoration(DividerItemDecoration.create(requiredContext(), DividerItemDecoration.SeparateMode.ALL))
                    logsRecycler.adapter = adapter

                }),
                MenuBehavior(R.menu.logs_menu, onSelected = { item ->
                    when (item.itemId) {
                        R.id.shareLogs -> presenter.shareLog()

                        // Priority is stored as the checked menu item's id, which is why onCreate
                        // can call findItem(presenter.getPriority()) to restore the check.
                        R.id.all,
                        R.id.debug, R.id.info, R.id.warn, R.id.error -> {
                            item.isChecked = true
                            presenter.changePriority(item.itemId)
                        }

                        else -> return@MenuBehavior false
                    }
                    true
                }, onCreate = { menu ->
                    menu.findItem(presenter.getPriority()).isChecked = true

                    val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
                    val searchItem = menu.findItem(R.id.search)
                    val searchView = searchItem.actionView as SearchView
                    searchView.setSearchableInfo(searchManager?.getSearchableInfo(activity?.componentName))
                    searchView.isSubmitButtonEnabled = false
                    searchView.queryHint = getString(R.string.hint_search_log)
                    presenter.getQuery()?.let { query ->
                        if (!TextUtils.isEmpty(query)) {
                            // A saved non-empty query reopens the search view; clearFocus keeps
                            // the keyboard from opening on restore.
                            searchItem.expandActionView()
                            // The query listener is attached only after this call, so restoring
                            // the text does not call updateQuery again.
                            searchView.setQuery(query, true)
                            searchView.clearFocus()
                        }
                    }
                    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextChange(query: String?): Boolean {
                            // Every edit, including clearing the field, is forwarded at once; no
                            // search submit is needed.
                            presenter.updateQuery(query)
                            return true
                        }

                        override fun onQueryTextSubmit(query: String?): Boolean {
                            // Returning true consumes the submit, so no search intent is launched
                            // even though searchable info is set.
                            return true
                        }
                    })
                }),
                SavedInstanceStateBehavior({ savedInstanceState ->
                    presenter.setQuery(savedInstanceState.getString("query"))
                    // Bundle.getInt gives 0 when the key is absent.
                    presenter.setPriority(savedInstanceState.getInt("priority"))
                }, { outState ->
                    outState.putString("query", presenter.getQuery())
                    // Both values are saved so that the menu check and the search field can be
                    // restored after recreation.
                    outState.putInt("priority", presenter.getPriority())
                }))
        // The array is spread into varargs; the registration order here is the order in which the
        // framework receives the behaviors.
        addBehaviors(*logsBehaviors)
    }
}
