package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class B extends ByteArrayHolder {
    B(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes()
    {
        return ByteArrayUtils.toBytes("");
    }
}
