package com.valvolor.chat.base.mvp.presenter

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import lib.chat.core.base.presentation.viewmodel.BaseViewModel

/** What a view calls on its presenter as its own lifecycle goes. */
interface PresenterLifecycle {
    /** States are rendered while owner, the view's lifecycle, is started. */
    fun observeState(owner: LifecycleOwner)
    fun doOnCreate()
    fun doOnViewCreated(bundle: Bundle?)
    fun doOnStart()
    fun doOnStop()
    fun doOnDestroy()
}

/**
 * A screen's logic: driven through PresenterLifecycle by its view, it renders every state its view model
 * publishes while the view is started, and drops its subscriptions when stopped.
 */
abstract class BasePresenter<S>(
    private val view: Any,
    private val viewModel: BaseViewModel<S>
) : PresenterLifecycle {

    private val disposables = CompositeDisposable()
    private val stateObserver = Observer<S> { state -> state?.let { render(it) } }

    open fun view(): Any = view

    open fun viewModel(): BaseViewModel<S> = viewModel

    fun disposables(): CompositeDisposable = disposables

    abstract fun render(state: S)

    override fun observeState(owner: LifecycleOwner) {
        viewModel.state().observe(owner, stateObserver)
    }

    override fun doOnCreate() {
    }

    override fun doOnViewCreated(bundle: Bundle?) {
    }

    override fun doOnStart() {
    }

    override fun doOnStop() {
        disposables.clear()
    }

    override fun doOnDestroy() {
    }
}
