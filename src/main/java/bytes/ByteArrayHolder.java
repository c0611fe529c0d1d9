/*
 * Base class that keeps the byte array reference given at construction and returns that same
 * reference from getBytes.
 */
package bytes;

/**
 * Keeps the bytes given to it, which getBytes answers unless a subclass overrides it.
 */
public abstract class ByteArrayHolder {

    private final byte[] held;

    protected ByteArrayHolder(byte[] held) {
        this.held = held;
    }

    protected byte[] getBytes() {
        return held;
    }
}
