/*
 * Backs a developer log screen. It holds the chosen priority filter and search text, tells the
 * view when to reload, and zips the matching log entries for sharing. Search text changes go
 * through a subject debounced by 200 ms, so typing causes one refresh after a pause, while
 * clearing the text or changing priority refreshes at once. buildQuery turns the current priority
 * and text into a Query, which buildLogZip passes to each DatabaseTree planted in Timber. Sharing
 * runs on the io scheduler while the action counter toggles the loading indicator.
 */
package com.quanebex.app.ui.developer

import android.text.TextUtils
import android.util.Log
import androidx.annotation.IdRes
import com.quanebex.app.R
import com.quanebex.app.log.DatabaseTree
import com.quanebex.app.log.provider.LogsContract
import com.quanebex.app.sql.Query
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

class LogsPresenter : MvpPresenter<LogsPresenter.View>() {

    interface View : MvpView {
        fun setLoading(showLoading: Boolean)
        fun getCacheDir(): File?
        fun prepareLogs()
        fun refreshLogs()
        fun shareZipFile(zipFile: File)
        fun showShareError()
    }

    /**
     * Prints only the date, as year, month and day digits with no separators, so zips made on the
     * same day get the same name. The US locale keeps the digits independent of the device locale.
     */
    private val dateFormatter = DateTimeFormat.forPattern("yyyyMMdd")
        .withLocale(Locale.US)

    /**
     * Shows and hides the view's loading indicator. shareLog calls actionStarted on subscribe and
     * actionStopped when the zip stream ends, whether it succeeded or failed.
     */
    private val actionCounter = ActionCounter(
            { getView()?.setLoading(true) },
            { getView()?.setLoading(false) }
    )

    /**
     * Receives one item per non-empty query change, and only the debounced last item reaches
     * refreshLogs.
     */
    private val querySubject = PublishSubject.create<Boolean>()

    private var viewDisposable: Disposable? = null

    /**
     * Null and empty both take updateQuery's immediate-refresh branch, but they still compare
     * unequal there.
     */
    private var query: String? = ""
    private var priority = R.id.all

    fun getPriority(): Int = priority
    fun getQuery(): String? = query
    fun setPriority(@IdRes priority: Int) {
        this.priority = priority
    }

    fun setQuery(query: String?) {
        this.query = query
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        view.prepareLogs()

        // The subscription is made on each attach and disposed in onPause. It waits until 200 ms
        // pass with no new query change, then refreshes once on the main thread.
        viewDisposable = querySubject.debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view.refreshLogs()
                }
    }

    /**
     * Unlike setPriority, which only stores the id, this also reloads the list.
     */
    fun changePriority(@IdRes priority: Int) {
        this.priority = priority
        getView()?.refreshLogs()
    }

    fun updateQuery(newQuery: String?) {
        if (query != newQuery) {
            query = newQuery
            // Clearing the search skips the debounce. Typing "a" then "ab" within 200 ms yields a
            // single refresh for "ab".
            if (TextUtils.isEmpty(newQuery)) {
                getView()?.refreshLogs()
            } else {
                querySubject.onNext(true)
            }
        }
    }

    fun shareLog() {
        // Zipping runs off the main thread. On success the view gets the file, and any exception
        // shows the share error.
        Single.fromCallable<File> { buildLogZip() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { actionCounter.actionStarted() }
                .doFinally { actionCounter.actionStopped() }
                .subscribeBy(
                        onSuccess = { getView()?.shareZipFile(it) },
                        onError = { getView()?.showShareError() }
                )
    }

    override fun onPause() {
        super.onPause()
        viewDisposable?.dispose()
    }

    private fun buildLogZip(): File {
        val logQuery = buildQuery()

        // Named from the current day plus "log.zip" inside the view's cache directory, which is
        // resolved on the io thread.
        val xLogs = File(getView()?.getCacheDir(), "${dateFormatter.print(DateTime.now())}log.zip")
        // Only DatabaseTree instances write into the zip and other trees are skipped. If none is
        // planted, nothing is written here and the path is still returned.
        for (tree in Timber.forest()) {
            (tree as? DatabaseTree)?.dumpToZip(xLogs, logQuery.selection, logQuery.selectionArgs)
        }

        return xLogs
    }

    fun buildQuery(): Query {
        // Maps the selected radio button to a minimum log priority
        val level = when (priority) {
            R.id.error -> Log.ERROR
            R.id.info -> Log.INFO
            R.id.warn -> Log.WARN
            else -> Log.VERBOSE
        }

        // Any other id, including the starting R.id.all, falls back to Log.VERBOSE, which is
        // Android's lowest priority.
        return LogsContract.buildQuery(level, query)
    }
}
