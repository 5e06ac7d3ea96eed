// Stand-in for China Mobile's MM billing SDK (a billing service, not served): it takes no payment
// and answers every order unpaid. Callbacks come on the main thread, as the SDK's do.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_FINISHED = 100;
	public static final int NOT_PAID = 401;

	private static Purchase instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public static String getReason(int code) {
		if (code == INIT_FINISHED) {
			return "billing stand-in ready";
		}
		if (code == NOT_PAID) {
			return "not paid: billing stand-in";
		}
		return "code " + code;
	}

	public void setAppInfo(String appId, String appKey) {
		if (appId == null || appId.length() == 0 || appKey == null || appKey.length() == 0) {
			throw new IllegalArgumentException("app id and key are required");
		}
	}

	public void init(Context context, final OnPurchaseListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(INIT_FINISHED);
			}
		});
	}

	public void order(Context context, String paycode, final OnPurchaseListener listener) {
		final HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(NOT_PAID, result);
			}
		});
	}
}
