package com.garleren.speakenglish.utils;

public class StringUtil {

    /**
     * Seconds as "mm:ss", for example 75 gives "01:15".
     */
    public static String getStringforTime(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
