package lib.chat.core.base.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app's one event bus: events published here reach every listener of their type. */
object RxBus {

    private val publisher = PublishSubject.create<Any>()

    fun publish(event: Any) {
        publisher.onNext(event)
    }

    fun <T> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
