package com.google.android.gms.common;

import shared.ByteArrayHolder;
import shared.ByteArrayUtils;

final class ab extends ByteArrayHolder {

    ab(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return ByteArrayUtils.a("");
    }
}
