/*
 * Mirrors za: passes the array to ByteArrayHolder and overrides getBytes with a fixed string
 * literal.
 */
package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class zb extends ByteArrayHolder {
    zb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayUtils.toBytes("");
    }
}
