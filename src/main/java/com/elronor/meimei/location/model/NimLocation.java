package com.elronor.meimei.location.model;

/**
 * One position fix: coordinates and, when it could be looked up, the address text.
 */
public class NimLocation {

    public final double latitude;
    public final double longitude;
    public final String addrStr;

    public NimLocation(double latitude, double longitude, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public boolean hasCoordinates() {
        return !Double.isNaN(latitude) && !Double.isNaN(longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
