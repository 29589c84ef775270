// Stand-in for the vendor class com.yqbsoft.laser.service.tool.util.RandomUtils, written from how this project calls it.
package com.yqbsoft.laser.service.tool.util;

import java.security.SecureRandom;

public class RandomUtils {

    private static final String DIGITS = "0123456789";
    private static final String DIGITS_AND_LETTERS = DIGITS + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    // type 1: digits only; any other type: digits and upper-case letters.
    public static String generateRandom(int length, int type) {
        String chars = type == 1 ? DIGITS : DIGITS_AND_LETTERS;
        StringBuilder sb = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
