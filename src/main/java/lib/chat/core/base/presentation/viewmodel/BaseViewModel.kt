package lib.chat.core.base.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Holds a screen's state S and the subscriptions that feed it, disposed when it is cleared. */
abstract class BaseViewModel<S> : ViewModel() {

    private val state = MutableLiveData<S>()
    private val disposables = CompositeDisposable()

    fun state(): MutableLiveData<S> = state

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
