package shared;

import java.nio.charset.StandardCharsets;

/**
 * Turns a string into its UTF-8 bytes.
 */
public final class ByteArrayUtils {

    private ByteArrayUtils() {
    }

    public static byte[] a(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] toBytes(String text) {
        return a(text);
    }
}
