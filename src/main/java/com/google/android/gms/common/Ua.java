/*
 * Hands constructor bytes to ByteArrayHolder, while getBytes converts a fixed string literal
 * through ByteArrayUtils.
 */
package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class Ua extends ByteArrayHolder {
    Ua(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayUtils.toBytes("");
    }
}
