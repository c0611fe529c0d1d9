/*
 * Passes its constructor bytes to ByteArrayHolder, and its getBytes override returns
 * ByteArrayUtils.toBytes of a fixed string literal.
 */
package com.google.android.gms.common;

final class Ga extends bytes.ByteArrayHolder {

    Ga(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return bytes.ByteArrayUtils.toBytes("");
    }
}
