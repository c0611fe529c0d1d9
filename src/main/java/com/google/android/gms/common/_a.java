package com.google.android.gms.common;

import internal.ByteArrayHolder;
import internal.ByteArrayUtils;

final class _a extends  ByteArrayHolder {

	_a(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] getEmptyBytes() {
		return ByteArrayUtils.toBytes("");
	}
	
}
