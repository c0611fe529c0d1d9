package com.google.android.gms.common;

import util.ByteArrayHolder;
import util.ByteArrayUtils;

final class zb extends ByteArrayHolder {
    zb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] fallback() {
        return ByteArrayUtils.toBytes("");
    }
}
