/*
 * Passes its constructor bytes to ByteArrayHolder, and its getBytes override returns
 * ByteArrayUtils.toBytes of a fixed string literal.
 */
package com.google.android.gms.common;

final class Cb extends bytes.ByteArrayHolder {

    Cb(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return bytes.ByteArrayUtils.toBytes("");
    }
}
