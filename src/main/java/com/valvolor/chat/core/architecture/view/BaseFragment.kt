/*
 * Forwards the fragment's lifecycle callbacks to its presenter, so the presenter sees create, view
 * creation, start, stop and destroy in that order.
 */
package com.valvolor.chat.core.architecture.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.valvolor.chat.base.mvp.presenter.PresenterLifecycle

/** A fragment that drives its presenter from its own lifecycle. */
abstract class BaseFragment<S> : Fragment() {

    abstract val presenter: PresenterLifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.doOnCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.doOnViewCreated(savedInstanceState)
        // Observes with the view's lifecycle owner rather than the fragment's, so observation ends
        // when the view is destroyed, and a recreated view does not observe twice.
        presenter.observeState(viewLifecycleOwner)
    }

    override fun onStart() {
        super.onStart()
        presenter.doOnStart()
    }

    override fun onStop() {
        // The presenter stops before the fragment does, and is likewise destroyed before it, the
        // reverse of the start order.
        presenter.doOnStop()
        super.onStop()
    }

    override fun onDestroy() {
        presenter.doOnDestroy()
        super.onDestroy()
    }
}
