package bytes;

/**
 * Keeps the bytes given to it. Each byte source that a subclass may override answers them.
 */
public abstract class ByteArrayHolder {

    private final byte[] held;

    protected ByteArrayHolder(byte[] held) {
        this.held = held;
    }

    protected byte[] b() {
        return held;
    }

    protected byte[] defaultBytes() {
        return held;
    }

    protected byte[] getBytes() {
        return held;
    }

    protected byte[] computeBytes() {
        return held;
    }

    protected byte[] createBytes() {
        return held;
    }
}
