// Stand-in for the unserved Baidu LocationClient: this machine has no location device; start() answers once with the fix
// that the setting "location.fix" ("latitude,longitude", a system property; the start sets it from the seed) holds, else
// with a no-fix BDLocation.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    private BDLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        this.listener = null;
    }

    public void setLocOption(LocationClientOption option) {
    }

    /** The answer comes later on the main thread, as a real fix would. */
    public void start() {
        started = true;
        // Answers only once; Baidu's client repeats the fix every scan span set in its options.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    String fix = System.getProperty("location.fix");
                    listener.onReceiveLocation(fix == null ? new BDLocation()
                            : new BDLocation(Double.parseDouble(fix.split(",")[0]), Double.parseDouble(fix.split(",")[1]), 61));
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
