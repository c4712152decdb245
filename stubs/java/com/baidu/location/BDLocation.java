// Stand-in for the unserved Baidu BDLocation: a fix (locType 61) or "no fix" (no coordinates, locType 62).
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final int locType;

    /** No fix. */
    BDLocation() {
        // No-fix coordinates read 0 here; Baidu's read 4.9E-324.
        this(0, 0, 62);
    }

    BDLocation(double latitude, double longitude, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 61: a satellite fix; 62: no location could be determined. */
    public int getLocType() {
        return locType;
    }
}
