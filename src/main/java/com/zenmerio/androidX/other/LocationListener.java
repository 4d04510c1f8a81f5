package com.zenmerio.androidX.other;

/**
 * Told the city once the location has found one.
 */
public interface LocationListener {
    /**
     * Receives the city name only; no coordinates are passed.
     */
    void cityCallBack(String city);
}
