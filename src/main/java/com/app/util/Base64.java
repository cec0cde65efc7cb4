package com.app.util;

/**
 * Base64 for SerializeUtils, handed on to android.util.Base64 without line breaks.
 */
public class Base64 {
    public static byte[] decodeToBytes(String text) {
        // NO_WRAP: the text carries no line breaks, so neither decode nor encode deals with any.
        return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }

    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
