package com.google.android.gms.common;

/** Byte holder whose {@code getBytes()} yields the bytes of an empty string. */
final class ua extends bytes.ByteArrayHolder {
    ua(byte[] value) {
        super(value);
    }

    @Override
    protected byte[] getBytes() {
        return bytes.ByteArrayUtils.toBytes("");
    }
}
