package com.garleren.speakenglish.utils;

/**
 * The lesson texts were stored encoded and decoded here. By this project's rule this build has no
 * working decoder: the shipped data is plain text, so the text is handed back as it is.
 */
public class AES256Cipher {

    public static String AES_Decode(String text, String key) {
        return text;
    }
}
