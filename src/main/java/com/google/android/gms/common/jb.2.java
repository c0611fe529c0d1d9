package com.google.android.gms.common;

import shared.ByteArrayHolder;
import shared.ByteArrayUtils;

final class jb extends ByteArrayHolder {
	jb(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] getEmptyBytes() {
		return ByteArrayUtils.toBytes("");
	}
}
