/*
 * Passes its constructor's byte array to ByteArrayHolder, while its getBytes override ignores that
 * array and returns ByteArrayUtils' conversion of a fixed literal.
 */
package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class Kb extends ByteArrayHolder {
    Kb(byte[] bytes) {
        super(bytes);
    }

    // Bytes of an empty string.
    @Override
    protected byte[] getBytes() {
        return ByteArrayUtils.toBytes("");
    }
}
