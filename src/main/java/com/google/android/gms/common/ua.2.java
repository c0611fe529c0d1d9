package com.google.android.gms.common;

/** Byte holder whose {@code b()} yields the bytes of an empty string. */
final class ua extends a_2.da {
    ua(byte[] value) {
        super(value);
    }

    @Override
    protected byte[] b() {
        return a_2.a_3.a("");
    }
}
