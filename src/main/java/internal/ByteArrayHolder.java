package internal;

/**
 * Keeps the bytes given to it. Each byte source that a subclass may override answers them.
 */
public abstract class ByteArrayHolder {

    private final byte[] held;

    protected ByteArrayHolder(byte[] held) {
        this.held = held;
    }

    protected byte[] getEmptyBytes() {
        return held;
    }
}
