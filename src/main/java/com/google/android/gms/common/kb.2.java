package com.google.android.gms.common;

import shared.ByteArrayHolder;
import shared.ByteArrayUtils;

final class kb extends ByteArrayHolder {
	kb(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] getEmptyBytes() {
		return ByteArrayUtils.toBytes("");
	}
}
