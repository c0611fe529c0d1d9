package com.google.android.gms.common;

import util.ByteArrayHolder;
import util.ByteArrayUtils;

final class xc
        extends ByteArrayHolder {

    xc(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return ByteArrayUtils.toBytes("");
    }
}
