package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class yc extends ByteArrayHolder {
    yc(final byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] getBytes() {
        return ByteArrayUtils.toBytes("");
    }
}
