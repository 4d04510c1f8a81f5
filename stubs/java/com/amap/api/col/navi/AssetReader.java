// Plain stand-in for the AMap navigation SDK: reads a file under assets/ through the class loader (null when absent).
package com.amap.api.col.navi;

import java.io.IOException;
import java.io.InputStream;

public final class AssetReader {
    private static final AssetReader INSTANCE = new AssetReader();

    public static AssetReader getInstance() {
        return INSTANCE;
    }

    public byte[] readFile(String fileName) {
        try (InputStream in = AssetReader.class.getClassLoader().getResourceAsStream("assets/" + fileName)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
