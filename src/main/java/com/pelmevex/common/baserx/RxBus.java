/*
 * Process-wide publish and subscribe by event name: post and toObservable share one subject per
 * name, created on first use by either. A subscriber sees only events posted after it subscribes.
 */
package com.pelmevex.common.baserx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: one subject per event name.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    private final Map<String, Subject<Object, Object>> subjects = new HashMap<>();

    public static RxBus getInstance() {
        return instance;
    }

    /**
     * Synchronized so two threads asking for a new name at once get the same subject; the
     * SerializedSubject wrapper lets posts come from several threads.
     */
    private synchronized Subject<Object, Object> subject(String eventName) {
        Subject<Object, Object> subject = subjects.get(eventName);
        if (subject == null) {
            subject = new SerializedSubject<>(PublishSubject.create());
            subjects.put(eventName, subject);
        }
        return subject;
    }

    public Observable<Object> toObservable(String eventName) {
        return subject(eventName);
    }

    public void post(String eventName, Object event) {
        subject(eventName).onNext(event);
    }
}
