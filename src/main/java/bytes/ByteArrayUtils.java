/*
 * Static helper that encodes a string as UTF-8 bytes; a null string throws NullPointerException.
 */
package bytes;

import java.nio.charset.StandardCharsets;

/**
 * Turns a string into its UTF-8 bytes.
 */
public final class ByteArrayUtils {

    private ByteArrayUtils() {
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
