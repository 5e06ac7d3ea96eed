package com.brinevex.hkxq;

import com.mm.jni.NativeInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Plays the native game under Robolectric: records each payResult(id, result) it is sent. */
@Implements(NativeInterface.class)
public class ShadowNativeInterface {
	public static final List<String> payResults = new ArrayList<String>();

	@Implementation
	protected static void payResult(int payId, int result) {
		payResults.add(payId + ":" + result);
	}
}
