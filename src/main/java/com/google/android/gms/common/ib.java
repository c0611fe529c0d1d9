/*
 * Hands its constructor's byte array to ByteArrayHolder, and its getBytes override returns
 * ByteArrayUtils.toBytes applied to an empty string.
 */
package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class ib extends ByteArrayHolder {
    ib(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayUtils.toBytes("");
    }
}
