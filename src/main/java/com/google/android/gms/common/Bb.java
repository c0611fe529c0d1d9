package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class Bb extends ByteArrayHolder {
    Bb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes()
    {
        return ByteArrayUtils.toBytes("");
    }
}
