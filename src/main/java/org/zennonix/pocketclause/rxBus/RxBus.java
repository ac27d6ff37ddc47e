package org.zennonix.pocketclause.rxBus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus: each event sent reaches everyone subscribed at that moment.
 */
public class RxBus {
    /**
     * SerializedSubject allows send from several threads at once. PublishSubject keeps nothing, so
     * an event sent with no subscriber is lost.
     */
    private final Subject<Object, Object> _bus = new SerializedSubject<>(PublishSubject.create());

    public void send(Object o) {
        _bus.onNext(o);
    }

    public Observable<Object> toObserverable() {
        return _bus;
    }
}
