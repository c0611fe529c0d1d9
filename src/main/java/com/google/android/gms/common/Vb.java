package com.google.android.gms.common;

import internal.ByteArrayHolder;
import internal.ByteArrayUtils;

final class Vb extends  ByteArrayHolder {

	Vb(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] getEmptyBytes() {
		return ByteArrayUtils.toBytes("");
	}
	
}
