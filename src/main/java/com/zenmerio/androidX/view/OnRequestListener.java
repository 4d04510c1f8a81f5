package com.zenmerio.androidX.view;

/**
 * Result of a VolleyUtils request, with the caller's request code.
 */
public interface OnRequestListener {
    /**
     * requestCode lets one listener tell several requests apart.
     */
    void onSuccess(int requestCode, String response);

    void onFailure(int requestCode, String msg);
}
