/*
 * Wraps a caller-supplied byte array in a ByteArrayHolder, overriding getBytes to return
 * ByteArrayUtils bytes from a fixed string.
 */
package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class c extends ByteArrayHolder {
	c(byte[] bArr) {
		super(bArr);
	}

	@Override
	protected byte[] getBytes() {
		return ByteArrayUtils.toBytes("");
	}
}
