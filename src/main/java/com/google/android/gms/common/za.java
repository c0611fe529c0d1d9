package com.google.android.gms.common;

import util.ByteArrayHolder;
import util.ByteArrayUtils;

final class za extends ByteArrayHolder {
    za(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] fallback() {
        return ByteArrayUtils.toBytes("");
    }
}
