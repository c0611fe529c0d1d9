package com.google.android.gms.common;

import shared.ByteArrayHolder;
import shared.ByteArrayUtils;

final class ka extends ByteArrayHolder {
	ka(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] getEmptyBytes() {
		return ByteArrayUtils.toBytes("");
	}
}
