package com.google.android.gms.common;

import util.ByteArrayHolder;
import util.ByteArrayUtils;

final class wb
        extends ByteArrayHolder {

    wb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return ByteArrayUtils.toBytes("");
    }
}
