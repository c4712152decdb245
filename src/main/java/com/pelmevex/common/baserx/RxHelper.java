/*
 * Turns a stream of server envelopes into a stream of their payloads, for use with compose. A
 * success envelope emits its data, and any other errcode fails the stream with the server's
 * message. The work runs on the IO scheduler and results arrive on the main thread.
 */
package com.pelmevex.common.baserx;

import com.pelmevex.common.basebean.BaseRespose;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Unwraps the server envelope: errcode "0" hands on data, anything else becomes a ServerException.
 */
public class RxHelper {

    public static <T> Observable.Transformer<BaseRespose<T>, T> handleResult() {
        return new Observable.Transformer<BaseRespose<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseRespose<T>> observable) {
                return observable.flatMap(new Func1<BaseRespose<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseRespose<T> result) {
                        // Comparing from the constant side means a null errcode counts as a
                        // failure rather than throwing.
                        if ("0".equals(result.errcode)) {
                            return Observable.just(result.data);
                        }
                        return Observable.error(new ServerException(result.errmsg));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
