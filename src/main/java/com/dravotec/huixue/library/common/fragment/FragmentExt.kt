/*
 * Helpers that put fragments into container views through support FragmentManager transactions.
 * switch and both showFragment overloads go through the private show, which hides the container's
 * other fragments and then shows or adds the target, so tabs keep their views and state. show and
 * removeFragments commit with commitAllowingStateLoss, so they still run after the host has saved
 * its state, but the change can be lost if the host is recreated. FragmentLauncher's add and
 * replace use plain commit instead, and replace also records the change on the back stack.
 * hxAddFragment and fragmentNavigate are receiver-style wrappers over FragmentLauncher.
 */
package com.dravotec.huixue.library.common.fragment

import android.app.Activity
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import com.dravotec.huixue.library.base.mvp.MvpView

/**
 * Shows [fragment] in [containerId] and hides the others there: hidden, not replaced, so the
 * tab fragments keep their state and hear onHiddenChanged.
 */
fun switch(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int) =
        show(activity.supportFragmentManager, fragment, containerId)

/**
 * Same as switch under a name that matches the child-fragment overload below.
 */
fun showFragment(host: FragmentActivity, fragment: Fragment, @IdRes containerId: Int) = switch(host, fragment, containerId)

/**
 * Works inside a fragment through its child manager, so containerId must be a view in the host
 * fragment's layout.
 */
fun showFragment(host: Fragment, fragment: Fragment, @IdRes containerId: Int) =
        show(host.childFragmentManager, fragment, containerId)

private fun show(manager: FragmentManager, fragment: Fragment, containerId: Int) {
    val transaction = manager.beginTransaction()
    // A fragment's id is the id of the container it was added to, so this hides only that
    // container's fragments; the identity check keeps the target from being hidden in the same
    // transaction that shows it.
    manager.fragments.filter { it !== fragment && it.id == containerId }.forEach { transaction.hide(it) }
    // A fragment that is already added is only shown again; otherwise it is added under its simple
    // class name as tag.
    if (fragment.isAdded) transaction.show(fragment) else transaction.add(containerId, fragment, fragment.javaClass.simpleName)
    transaction.commitAllowingStateLoss()
}

/**
 * All the given fragments are removed in a single transaction and commit.
 */
fun removeFragments(manager: FragmentManager, vararg fragments: Fragment) {
    val transaction = manager.beginTransaction()
    fragments.forEach { transaction.remove(it) }
    transaction.commitAllowingStateLoss()
}

fun FragmentActivity.hxAddFragment(fragment: Fragment, @IdRes containerId: Int, tag: String? = null) =
        FragmentLauncher.addFragment(this, fragment, containerId, tag)

/** Opens [fragment] over the current one; Back returns to it. */
fun FragmentActivity.fragmentNavigate(fragment: Fragment, @IdRes containerId: Int, tag: String? = null) =
        FragmentLauncher.replaceFragment(this, fragment, containerId, tag)

object FragmentLauncher {

    @JvmStatic
    @JvmOverloads
    fun addFragment(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int, tag: String? = null) {
        activity.supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
    }

    @JvmStatic
    @JvmOverloads
    fun replaceFragment(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int, tag: String? = null) {
        // The tag is also the back-stack entry name; pressing Back pops this replace and brings
        // back the previous fragment.
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit()
    }

    /** Drops the requests a screen still has running, e.g. before it hands over to another. */
    @JvmStatic
    fun release(activity: Activity) {
        (activity as? MvpView)?.compositeDisposable()?.clear()
    }
}
