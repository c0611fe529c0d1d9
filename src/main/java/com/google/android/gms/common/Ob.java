/*
 * Passes the constructor's array to ByteArrayHolder and overrides getBytes to return bytes
 * converted by ByteArrayUtils.toBytes from a string literal.
 */
package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class Ob extends ByteArrayHolder
{
    Ob(byte[] bytes)
    {
        super(bytes);
    }

    @Override  // ByteArrayHolder
    protected byte[] getBytes()
    {
        return ByteArrayUtils.toBytes("");
    }
}
