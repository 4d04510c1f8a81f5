package com.zenmerio.androidX.Bean;

/**
 * Reply of an upload; data is the stored file's path.
 */
public class ImageData extends CommonResult {
    /**
     * Gson leaves this null when the reply has no data field.
     */
    private String data;

    public String getData() {
        return data;
    }
}
