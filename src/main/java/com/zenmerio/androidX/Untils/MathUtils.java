package com.zenmerio.androidX.Untils;

import java.util.Random;

public class MathUtils {
    private static final Random random = new Random();

    /**
     * A random six-digit number, appended to timestamps to make request ids.
     */
    public static long randomN() {
        // nextInt(900000) is 0..899999, so results run 100000..999999.
        return 100000 + random.nextInt(900000);
    }
}
