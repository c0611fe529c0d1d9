/*
 * Subclass of ByteArrayHolder whose getBytes override converts a fixed string literal instead.
 */
package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayUtils;

final class _a extends  ByteArrayHolder {

	_a(byte[] bytes) {
		super(bytes);
	}

	/**
	 * Uses ByteArrayUtils.toBytes on a constant string, not the array given to the constructor.
	 */
	@Override
	protected byte[] getBytes() {
		return ByteArrayUtils.toBytes("");
	}
	
}
