/*
 * Wraps a byte array by passing it to ByteArrayHolder, and overrides getBytes to return
 * ByteArrayUtils.toBytes of an empty string.
 */
package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class g extends ByteArrayHolder {
    g(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayUtils.toBytes("");
    }
}
