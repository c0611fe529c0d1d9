package com.google.android.gms.common;

import util.ByteArrayHolder;
import util.ByteArrayUtils;

final class B extends ByteArrayHolder {
    B(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b()
    {
        return ByteArrayUtils.toBytes("");
    }
}
