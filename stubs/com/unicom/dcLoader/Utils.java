// Stand-in for China Unicom's billing SDK (a billing service, not served): it takes no payment
// and answers every payment unpaid (code 2) on the main thread.
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Utils {
	public static final int PAY_FAILED = 2;

	private static Utils instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface UnipayPayResultListener {
		void PayResult(String arg0, int arg1, String arg2);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, int mode) {
	}

	public void pay(Context context, final String spid, final UnipayPayResultListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.PayResult(spid, PAY_FAILED, "not paid: billing stand-in");
			}
		});
	}
}
