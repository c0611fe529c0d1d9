package com.google.android.gms.common;

import util.ByteArrayHolder;
import util.ByteArrayUtils;

final class Ab extends ByteArrayHolder {
    Ab(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b()
    {
        return ByteArrayUtils.toBytes("");
    }
}
