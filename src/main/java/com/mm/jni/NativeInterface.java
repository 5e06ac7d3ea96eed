/*
 * Native methods implemented outside Java that report purchase results and dialog-visibility
 * flags.
 */
package com.mm.jni;

public class NativeInterface {
	public static native void setShopBuyConfirmShow(boolean paramBoolean);

	public static native void setActiveDialogShowInGame(boolean paramBoolean);

	public static native void payResult(int payId, int result);
}
