/*
 * Checks the request result handling and the named event bus. A response bean is pushed through
 * the result transformer into a subscriber that records either its data or its error message.
 * Events posted through one RxManager reach another that listens under the same name until it is
 * cleared.
 */
package com.pelmevex.common.baserx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmevex.common.basebean.BaseRespose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/** The framework rules every request and screen event rests on. */
@RunWith(RobolectricTestRunner.class)
public class BaseRxTest {

    /**
     * Filled by the callbacks; each test instance gets a new list.
     */
    private final List<String> seen = new ArrayList<>();

    private void request(String errcode, String errmsg, String data) {
        BaseRespose<String> resp = new BaseRespose<>();
        resp.errcode = errcode;
        resp.errmsg = errmsg;
        resp.data = data;
        Observable.just(resp).compose(RxHelper.<String>handleResult())
                .subscribe(new RxSubscriber<String>(RuntimeEnvironment.getApplication(), false) {
                    @Override
                    protected void _onNext(String s) {
                        seen.add("next:" + s);
                    }

                    @Override
                    protected void _onError(String message) {
                        seen.add("error:" + message);
                    }
                });
        // Delivery can happen on the main looper, so it is idled between short sleeps until a
        // result arrives, for at most 200 rounds of 10 ms, about two seconds.
        for (int i = 0; i < 200 && seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void errcodeZeroHandsOnTheData() {
        request("0", "", "payload");
        assertEquals("[next:payload]", seen.toString());
    }

    @Test
    public void otherErrcodeReachesOnErrorWithTheServerMessage() {
        // A nonzero errcode goes to the error callback with the server's message, and the data is
        // dropped.
        request("40001", "账号或密码错误", "ignored");
        assertEquals("[error:账号或密码错误]", seen.toString());
    }

    @Test
    public void eventsAreDeliveredByNameUntilCleared() {
        RxManager manager = new RxManager();
        manager.on("LOGIN", new Action1<String>() {
            @Override
            public void call(String s) {
                seen.add(s);
            }
        });
        RxManager other = new RxManager();
        // A post under another name is not delivered, and idling the main looper lets the matching
        // post reach the listener.
        other.post("LOGIN_OUT", "wrong name");
        other.post("LOGIN", "user 7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[user 7]", seen.toString());
        // After clear the listener gets nothing more, so the list keeps its one entry.
        manager.clear();
        other.post("LOGIN", "after clear");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
    }
}
