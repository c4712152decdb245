// Stand-in for the unserved Baidu BDLocation: always "no fix" (no coordinates, locType 62).
package com.baidu.location;

public class BDLocation {

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    /** 62: no location could be determined. */
    public int getLocType() {
        return 62;
    }
}
