package com.pelmevex.common.baserx;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds a screen's subscriptions (requests and bus events) so clear() releases them all.
 * Events are delivered on the main thread, after the posting code has run on.
 * An event reaches an on(...) action only if it fits the action's declared type, so two actions
 * on one name with different types (e.g. Pushbean and Boolean) each get their own posts.
 */
public class RxManager {
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public <T> void on(String eventName, final Action1<T> action1) {
        // Read once from the action's class. A lambda or raw Action1 exposes no type argument, so
        // Object.class is used and every event passes.
        final Class<?> type = eventType(action1);
        // Added to mSubscriptions so clear() also drops this bus listener.
        mSubscriptions.add(RxBus.getInstance().toObservable(eventName)
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        // null always passes, since no type can be checked against it.
                        return o == null || type.isInstance(o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void call(Object o) {
                        // The filter lets through only null or instances of the declared type, so
                        // this cast holds.
                        action1.call((T) o);
                    }
                }));
    }

    public void post(String eventName, Object event) {
        RxBus.getInstance().post(eventName, event);
    }

    public void add(Subscription m) {
        mSubscriptions.add(m);
    }

    /**
     * clear() unsubscribes everything but leaves the manager usable for new subscriptions.
     */
    public void clear() {
        mSubscriptions.clear();
    }

    private static Class<?> eventType(Action1<?> action) {
        for (Type t : action.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Action1.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                // A parameterized argument such as List<String> is reduced to its raw class; its
                // type arguments are not checked.
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                // A type variable or wildcard is not a Class and falls through to Object.class.
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        return Object.class;
    }
}
