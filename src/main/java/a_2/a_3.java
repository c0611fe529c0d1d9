package a_2;

import java.nio.charset.StandardCharsets;

/**
 * Turns a string into its UTF-8 bytes.
 */
public final class a_3 {

    private a_3() {
    }

    public static byte[] a(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
