/*
 * Static bridge that native code calls into. init stores the Cocos2d-x activity and creates the
 * Handler that toast posts to, so init must run before toast, or toast fails on a null handler.
 * showPay logs its arguments and hands the purchase to GameActivity.doPay.
 */
package com.mm.jni;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zenderex.game81.GameActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NativeCallJava {
	private static Handler sHandler;

	private static final boolean SHOW_LOG_ON_TOAST = false;
	private static final boolean LOG_D = false;
	private static final String TAG = "NativeCallJava";
	private static final boolean TEST_PAY = false;

	private static Cocos2dxActivity sActivity;

	enum PayId {
		;
	}

	public static void init(Cocos2dxActivity activity) {
		sActivity = activity;
		// A no-argument Handler binds to the calling thread's Looper, so toasts later show on
		// whichever thread called init.
		sHandler = new Handler();
		Log.e("e", "init~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	}

	public static void doLog(int paramInt1, int paramInt2, int paramInt3) {
	}

	public static void toast(final String msg, final boolean longDuration) {
		Log.e("e", "toast~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				// Runs on the handler's thread rather than the native caller's thread.
				Toast.makeText(sActivity, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showPay(int paramInt1, int paramInt2, int paramInt3) {
		
		Log.e("e", "showPay~~~~~~~~~~~~paramInt1~~~~~~~~~~~~~~~~~~~~~~paramInt3~~~~~~~~~~~~~~~~~~~~~");
		Log.e("e", "doPay~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~paramInt1 = " + paramInt1);
		Log.e("e", "doPay~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~paramInt2 = " + paramInt2);
		Log.e("e", "doPay~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~paramInt3 = " + paramInt3);
		
		// Only paramInt1 is forwarded, and the second argument is always 0; paramInt2 and
		// paramInt3 are only logged.
		GameActivity.doPay( paramInt1, 0);
	}

	static class PayListener implements Runnable {
		private int mPayResult;
		private int mPayIdInt;

		public PayListener(int payId) {
			mPayIdInt = payId;
		}

		@Override
		public void run() {
		}
	}

	private static class PayTest implements Runnable {
		int mPayId;

		public PayTest(int payId, Dialog dialog) {
			mPayId = payId;
		}

		@Override
		public void run() {
		}
	}
}
