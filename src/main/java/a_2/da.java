package a_2;

/**
 * Keeps the bytes given to it. Each byte source that a subclass may override answers them.
 */
public abstract class da {

    private final byte[] held;

    protected da(byte[] held) {
        this.held = held;
    }

    protected byte[] b() {
        return held;
    }
}
