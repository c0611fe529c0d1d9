package com.google.android.gms.common;

import util.ByteArrayHolder;
import util.ByteArrayUtils;

final class Bb extends ByteArrayHolder {
    Bb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b()
    {
        return ByteArrayUtils.toBytes("");
    }
}
