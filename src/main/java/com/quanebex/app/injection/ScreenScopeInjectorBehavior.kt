package com.quanebex.app.injection

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quanebex.app.App
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.utils.Exceptions

/**
 * Use this BehaviorFragment behavior to handle DI on Fragment's lifecycle.
 * Components are kept in the ScreenScopeStorage until the fragment is destroyed
 * without a configuration change.
 *
 * <Comp> generic type is applied to Dagger Component class.
 */
class ScreenScopeInjectorBehavior<Comp> constructor(
    private val injector: Injector<Comp>,
    private val builder: (Context) -> Comp
) : BehaviorFragment.Behavior {
    private val bundleKey = "${ScreenScopeInjectorBehavior::class.java.simpleName}key"
    private var registerKey: String? = null

    /**
     * With no context, the failure is reported, nothing is injected, and registerKey keeps its
     * previous value.
     */
    override fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {

        val context = fragment.context
        if (context == null) {
            Exceptions.reportCrashMessage("ScreenScopeInjectorBehavior has null context")
            return
        }

        // Find existing component if it still around
        registerKey = savedInstanceState?.getString(bundleKey)
        // A saved key whose component is no longer in storage gets a new component, registered
        // under a new key.
        val comp = registerKey
            ?.let { App.getScreenScopeStorage(context).lookup<Comp>(it) }
            // If it no longer exists, then create a new one.
            ?: builder(context).also { registerKey = App.getScreenScopeStorage(context).register(it!!) }

        injector.injectComponent(comp)
    }

    override fun onSaveInstanceState(fragment: Fragment, outState: Bundle?) {
        // Saving the key lets the recreated fragment look up the same component after a
        // configuration change.
        outState?.putString(bundleKey, registerKey)
    }

    override fun onDestroy(fragment: Fragment) {
        // check if activity is being terminated
        if (fragment.activity?.isChangingConfigurations == false) {
            fragment.context?.let {
                // The empty key covers the case where nothing was registered; removing an absent
                // key does nothing.
                App.getScreenScopeStorage(it).unregister(registerKey ?: "")
            }
        }
    }

    interface Injector<in C> {
        fun injectComponent(component: C)
    }
}
