package com.zenmerio.androidX.Untils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MapSortUtils {
    /**
     * An empty map that keeps its keys sorted.
     */
    public static <K, V> Map<K, V> sortMap() {
        return new TreeMap<>();
    }

    /**
     * The text that is signed: "key=value&" for each entry, keys in ascending order when asc is
     * true and descending otherwise, followed by salt.
     */
    public static String sort(Map<String, Object> map, boolean asc, String salt) {
        List<String> keys = new ArrayList<>(map.keySet());
        // String natural order: "Z" sorts before "a".
        Collections.sort(keys);
        if (!asc) {
            Collections.reverse(keys);
        }
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // A null value is written as "null"; {b=2, a=1} with salt s gives a=1&b=2&s.
            sb.append(key).append('=').append(map.get(key)).append('&');
        }
        return sb.append(salt).toString();
    }
}
