package com.google.android.gms.common;

import shared.ByteArrayHolder;
import shared.ByteArrayUtils;

final class bb extends ByteArrayHolder {

    bb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return ByteArrayUtils.a("");
    }
}
