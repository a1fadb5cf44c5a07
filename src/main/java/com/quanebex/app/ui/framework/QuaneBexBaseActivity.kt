/*
 * Base activity that installs a Meizu inflater workaround and an unauthorized-redirect check
 * before the platform onCreate, then fetches user-scoped repositories. From onStart to onStop it
 * observes logout progress and Azure status on the main thread. It shows or dismisses a logout
 * spinner and schedules an Azure dialog when the service is down. onStop drops those subscriptions
 * and any pending delayed posts. It also tracks whether the current start followed onRestart, lets
 * the top content fragment consume back presses, and refreshes the layout only when the title
 * changes.
 */
package com.quanebex.app.ui.framework

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.afmobileblobsdk.AzureStatus
import com.quanebex.app.analytics.AnalyticsScreen
import com.quanebex.app.common.SupportOnBackFragment
import com.quanebex.app.domain.AzureRepo
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.ui.azure.AzureDialogFragment
import com.quanebex.app.utils.kotlin.refreshLayout
import com.quanebex.app.widget.MeizuFixedTextInputEditText
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale

abstract class QuaneBexBaseActivity : AppCompatActivity() {

    abstract fun requiresLogin(): Boolean

    private val disposables = CompositeDisposable()

    /**
     * This Handler is bound to the thread that builds the activity and carries the delayed Azure
     * dialog post; onStop removes every pending message, so the post cannot run after the activity
     * stops.
     */
    private val handler = Handler()
    lateinit var azureRepo: AzureRepo
    private lateinit var loginRepo: LoginRepo
    /**
     * True only between onRestart and the next onStop, so isRestarted tells a return from the
     * background apart from a first start.
     */
    private var restarted: Boolean = false

    fun getAnalyticsScreenName(): String? = javaClass.getAnnotation(AnalyticsScreen::class.java)?.value

    protected open fun canShowAzureDialog(): Boolean = true

    protected val quaneBexApp: App
        get() = application as App

    override fun onBackPressed() {
        var shouldHandleOnBackPressed=true

        val topFragment= supportFragmentManager.findFragmentById(R.id.content)
        // Only a visible SupportOnBackFragment in the content container is asked. A true result
        // means it consumed the press, and the default back handling is skipped.
        if(topFragment!=null && topFragment.isVisible && topFragment is SupportOnBackFragment){
            shouldHandleOnBackPressed=!topFragment.onBackPressed()
        }

        if(shouldHandleOnBackPressed){
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, because an inflater accepts a factory
        // only once and AppCompat installs its own during onCreate.
        installMeizuInflaterFix()
        quaneBexApp.redirectIfUnauthorized(this)

        super.onCreate(savedInstanceState)

        // The repositories are assigned after super.onCreate, and onStart subscribes to them, so
        // onCreate has to have completed first.
        azureRepo = App.getUserComponent(this).azureRepo
        loginRepo = App.getUserComponent(this).loginRepo
        restarted = false
    }

    override fun onRestart() {
        super.onRestart()
        restarted = true
    }

    override fun onStart() {
        super.onStart()

        disposables.add(loginRepo.loginStore.logoutProgressBehaviorSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { isLoggingOut ->
                    if (isLoggingOut) {
                        // The same logout tag is used for show and dismiss, so a later false value
                        // pairs with this spinner.
                        SpinWaitDialogFragment.showForRequester(supportFragmentManager, "logout")
                    } else {
                        SpinWaitDialogFragment.dismiss(supportFragmentManager, "logout")
                    }
                })
        )

        disposables.add(
                azureRepo
                        .status
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { (azureStatus) ->
                            val shown = showAzureDialogIfNeeded(azureStatus)
                            // When no Azure dialog is scheduled, the spinner tagged with the Azure
                            // dialog class name is dismissed.
                            if (!shown) {
                                SpinWaitDialogFragment.dismiss(supportFragmentManager, AzureDialogFragment::class.java.name)
                            }
                        }
        )
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
        restarted = false
    }

    fun isRestarted(): Boolean {
        return restarted
    }

    override fun setTitle(title: CharSequence?) {
        // The titles are compared before the super call, because afterwards getTitle already
        // returns the new value; an unchanged title skips the layout refresh.
        val refreshLayout = title != getTitle()
        super.setTitle(title)
        if (refreshLayout) { window.decorView.refreshLayout() }
    }

    protected fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns zero when the platform defines no such dimen resource.
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    override fun setTitle(titleId: Int) {
        val refreshLayout = getString(titleId) != getTitle()
        super.setTitle(titleId)
        if (refreshLayout) { window.decorView.refreshLayout() }
    }

    private fun installMeizuInflaterFix(){
        if( Build.MANUFACTURER.uppercase(Locale.US).contains("MEIZU")){
            // On Meizu devices TextInputEditText is inflated as its Meizu-specific subclass

            LayoutInflater.from(this).factory2 = object : LayoutInflater.Factory2{
                override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
                    // Only this class name is swapped. Every other tag falls through to the
                    // AppCompat delegate, so normal widget substitution still happens.
                    if(name == TextInputEditText::class.java.name) {
                        return MeizuFixedTextInputEditText(context, attrs)
                    }
                    return delegate.createView(parent, name, context, attrs)
                }

                override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
                    return onCreateView(null, name, context, attrs)
                }
            }
        }
    }

    /**
     * @return true if need to show azure dialog and false otherwise
     */
    private fun showAzureDialogIfNeeded(azureStatus: AzureStatus?): Boolean {

        // The dialog appears 500 ms later, after a SpinWaitDialogFragment dismiss for the same
        // tag. Returning true tells the caller that a dialog is scheduled, not that it is already
        // visible.
        if (azureStatus != null && azureStatus.isDown && canShowAzureDialog()) {
            handler.postDelayed({
                SpinWaitDialogFragment.dismiss(supportFragmentManager, AzureDialogFragment::class.java.name)
                val azureDialogFragment = AzureDialogFragment()
                azureDialogFragment.show(supportFragmentManager, AzureDialogFragment::class.java.name)
            }, 500)
            return true
        }
        return false
    }
}
