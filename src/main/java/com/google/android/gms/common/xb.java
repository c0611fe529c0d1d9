package com.google.android.gms.common;

import util.ByteArrayHolder;
import util.ByteArrayUtils;

final class xb
        extends ByteArrayHolder {

    xb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return ByteArrayUtils.toBytes("");
    }
}
