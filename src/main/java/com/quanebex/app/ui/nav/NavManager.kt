/*
 * Builds and runs fragment transactions through a fluent, mutable configuration. Setter methods
 * record animations, back stack rules, an optional pre-commit action and arguments, and
 * startFragment or showDialog then reads them all. getManager picks the fragment manager from the
 * activity or the hosting fragment. Settings stay on the instance after a call and nothing resets
 * them, so a later call on the same NavManager reuses any flag not set again; withArgs replaces
 * the previous arguments each time.
 */
package com.quanebex.app.ui.nav

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.putObject
import com.vi.datasdk.R

class NavManager(
    private val activity: FragmentActivity?,
    private val fragment: Fragment? = null,
) {

    /**
     * Zero means the custom animations below are used; any other value is passed to setTransition
     * instead.
     */
    private var transition: Int = 0
    private var skipBackStack: Boolean = false
    private var backstackName: String? = null
    private var allowStateLoss: Boolean = false
    private var popToNamed: Boolean = false
    private var popAll: Boolean = false
    private var backStackAction: ((FragmentManager) -> Unit)? = null

    private var args: Array<out Any> = arrayOf()
    private var enterAnim: Int = android.R.anim.fade_in
    private var exitAnim: Int = R.anim.anim_out
    private var popEnterAnim: Int = android.R.anim.fade_in
    private var popExitAnim: Int = R.anim.anim_out

    /**
     * When this map is non-empty, startFragment applies neither the transition nor the custom
     * animations.
     */
    private var sharedElements: Map<String, View> = mapOf()

    fun allowStateLoss(): NavManager {
        allowStateLoss = true
        return this
    }

    fun setEnterAnim(id: Int): NavManager {
        enterAnim = id
        return this
    }

    fun setPopExitAnim(id: Int): NavManager {
        popExitAnim = id
        return this
    }

    fun setBackstackName(backstackName: String?): NavManager {
        this.backstackName = backstackName
        return this
    }

    /**
     * Changes only the enter and pop-exit animations; exit and pop-enter keep their current
     * values, by default anim_out and fade_in.
     */
    fun setDefaultAnimations(): NavManager {
        return this.setEnterAnim(R.anim.slide_in).setPopExitAnim(R.anim.pop_fade_out)
    }

    fun popAllBackStack(): NavManager {
        popAll = true
        return this
    }

    fun popToBackStack(): NavManager {
        popToNamed = true
        return this
    }

    fun withArgs(vararg data: Any): NavManager {
        args = data
        return this
    }

    fun getActivity(): FragmentActivity? {
        return activity
    }

    fun getContext(): Context? {
        return activity ?: fragment?.context
    }

    fun getFragment(): Fragment? {
        return fragment
    }

    /**
     * Without a hosting fragment, the activity's manager is used. With one, dialogs go to its
     * child manager; other screens go to the activity's manager if the host is itself a
     * DialogFragment, otherwise to the host's own manager. Returns null when no activity or
     * fragment manager is available.
     */
    fun getManager(showDialog: Boolean = false): FragmentManager? {
        return if (fragment == null) {
            this.activity?.supportFragmentManager
        } else {
            if (showDialog) fragment.childFragmentManager else {
                if (fragment is DialogFragment) {
                    activity?.supportFragmentManager
                } else fragment.fragmentManager
            }
        }
    }

    fun setAlternateAnimations(): NavManager {
        enterAnim = R.anim.anim_in
        popEnterAnim = R.anim.anim_in
        exitAnim = R.anim.anim_out
        popExitAnim = R.anim.anim_out
        return this
    }

    fun disableBackStack(): NavManager {
        skipBackStack = true
        return this
    }

    fun setBackStackAction(
        action: ((FragmentManager) -> Unit),
    ): NavManager {
        backStackAction = action
        return this
    }

    @SuppressLint("CommitTransaction")
    fun startFragment(containerId: Int, toStart: Fragment) {
        // The default entry name is the class name, the same string used as the transaction tag
        // below, so popToBackStack without setBackstackName pops back through the latest entry of
        // this fragment class.
        val backstackName = backstackName ?: toStart::class.java.name
        val data = Bundle()
        args.forEach {
            data.putObject(it)
        }
        toStart.arguments = data
        val fragmentManager = getManager(false)
        // Arguments are already attached before this check, so an early return leaves toStart
        // configured but never added.
        if (fragmentManager == null) {
            Exceptions.reportCrashMessage("NavManager has null activity")
            return
        }
        // Removes any existing fragment tagged with this class, in its own commit, before the pop
        // and the replace.
        fragmentManager.findFragmentByTag(toStart::class.java.name)?.let { frag ->
            fragmentManager.beginTransaction().also { ft ->
                ft.remove(frag)
                if (allowStateLoss) {
                    ft.commitAllowingStateLoss()
                } else {
                    ft.commit()
                }
            }
        }
        // popAll takes precedence: a null name with POP_BACK_STACK_INCLUSIVE clears the whole
        // stack, while a name pops that entry and everything above it.
        if (popToNamed || popAll) {
            fragmentManager.popBackStack(if (popAll) null else backstackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        this.backStackAction?.invoke(fragmentManager)
        val trans = fragmentManager.beginTransaction()
        sharedElements.forEach {
            trans.addSharedElement(it.value, it.key)
        }
        if (sharedElements.isEmpty()) {
            if (transition != 0) {
                trans.setTransition(transition)
            } else {
                trans.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            }
        }
        trans.replace(containerId, toStart, toStart::class.java.name)
        // After disableBackStack, back navigation cannot undo this replace.
        if (!skipBackStack) {
            trans.addToBackStack(backstackName)
        }
        if (allowStateLoss) {
            trans.commitAllowingStateLoss()
        } else {
            trans.commit()
        }
    }

    fun showDialog(dialog: DialogFragment, inChildManager: Boolean = true) {
        val data = Bundle()
        args.forEach {
            data.putObject(it)
        }
        dialog.arguments = data
        val fragmentManager = getManager(inChildManager)
        if (fragmentManager == null) {
            Exceptions.reportCrashMessage("NavManager has null activity for dialog")
            return
        }
        (fragmentManager.findFragmentByTag(dialog::class.java.name) as? DialogFragment)?.dismiss()
        backStackAction?.invoke(fragmentManager)
        dialog.show(fragmentManager, dialog::class.java.name)
    }

    fun setTransition(transition: Int) = apply {
        this.transition = transition
    }
}
