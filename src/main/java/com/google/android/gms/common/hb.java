/*
 * Passes its byte array to ByteArrayHolder, and its getBytes override returns what
 * ByteArrayUtils.toBytes makes of an empty string.
 */
package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class hb extends ByteArrayHolder {
    hb(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayUtils.toBytes("");
    }
}
