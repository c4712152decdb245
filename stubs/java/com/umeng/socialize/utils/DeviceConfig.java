// Stand-in for the unserved Umeng share DeviceConfig: only the static context PriceAdapter reads (nothing here fills it).
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {

    public static Context context;
}
