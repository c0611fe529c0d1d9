package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class ya extends ByteArrayHolder {
    ya(final byte[] array) {
        super(array);
    }
    
    @Override
    protected byte[] getBytes() {
        return ByteArrayUtils.toBytes("");
    }
}
