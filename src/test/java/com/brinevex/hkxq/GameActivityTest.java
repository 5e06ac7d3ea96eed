/*
 * Runs GameActivity under Robolectric with a faked subscriber ID to check carrier-dependent
 * billing. The IMSI prefix selects China Mobile or Unicom setup. Purchases asked for through
 * NativeCallJava.showPay are answered, and each outcome is sent back through
 * NativeInterface.payResult, which the shadow records as "id:result" strings. Billing answers are
 * posted to the main looper, so tests idle it before asserting.
 */
package com.brinevex.hkxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.mm.jni.NativeCallJava;
import com.zenderex.game81.GameActivity;
import com.zenderex.game81.IAPHandler;
import com.zenderex.game81.IAPListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * The first five digits, 46000 and 46001, give carrier codes 0 and 1 in the prefix test below.
	 */
	private static final String CHINA_MOBILE = "460001234567890";
	private static final String UNICOM = "460011234567890";

	/**
	 * payResults is static and outlives each test, so it is emptied first.
	 */
	@Before
	public void clearPayResults() {
		ShadowNativeInterface.payResults.clear();
	}

	/**
	 * The IMSI must be set before building, because setup() runs create through resume and the
	 * carrier is chosen on the way.
	 */
	private GameActivity start(String imsi) {
		setImsi(imsi);
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	private void setImsi(String imsi) {
		TelephonyManager telephonyManager = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephonyManager).setSubscriberId(imsi);
	}

	@Test
	public void chinaMobileShowsTheDialogUntilBillingInitReports() {
		setImsi(CHINA_MOBILE);
		// Only create() runs here, so the progress dialog can be seen before the billing init
		// answer arrives.
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).create();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		game.start().resume();
		ShadowLooper.idleMainLooper();

		assertFalse(dialog.isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
	}

	@Test
	public void otherCarriersSetUpUnicomWithoutDialog() {
		GameActivity activity = start(UNICOM);
		ShadowLooper.idleMainLooper();

		assertEquals(1, GameActivity.MOBILE_CODE);
		assertSame(activity, GameActivity.getActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void carrierComesFromTheImsiPrefix() {
		GameActivity activity = start(UNICOM);
		// Parallel arrays: 46000, 46002 and 46007 give 0; 46001 gives 1; 46003 and 46005 give 2;
		// 46004, a non-Chinese prefix and a null ID give -1.
		String[] imsis = {"460001", "460021", "460071", "460011", "460031", "460051", "460041", "310260", null};
		int[] carriers = {0, 0, 0, 1, 2, 2, -1, -1, -1};
		for (int i = 0; i < imsis.length; i++) {
			setImsi(imsis[i]);
			// The IMSI is changed after start, so getProvidersName reads the subscriber ID on each
			// call.
			assertEquals(String.valueOf(imsis[i]), carriers[i], activity.getProvidersName());
		}
	}

	@Test
	public void chinaMobilePurchaseUnpaidFailsTheOrderedItem() {
		start(CHINA_MOBILE);
		ShadowLooper.idleMainLooper();

		// The order is answered unpaid, so item 11 comes back as -1 and the progress dialog
		// closes.
		NativeCallJava.showPay(11, 1, 2);
		ShadowLooper.idleMainLooper();

		assertEquals(Arrays.asList("11:-1"), ShadowNativeInterface.payResults);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unicomPurchaseUnpaidFailsTheOrderedItem() {
		start(UNICOM);

		NativeCallJava.showPay(11, 1, 2);
		ShadowLooper.idleMainLooper();

		// The Unicom unpaid answer (code 2) shows the failure toast and reports -1 for the item.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("11:-1"), ShadowNativeInterface.payResults);
	}

	@Test
	public void activationItemIsRefusedWithoutAnOrder() {
		start(UNICOM);

		NativeCallJava.showPay(18, 1, 2);
		ShadowLooper.idleMainLooper();

		// Item 18 gets -1 with no toast at all.
		assertEquals(Arrays.asList("18:-1"), ShadowNativeInterface.payResults);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void paidAndCancelledAnswersReachTheGame() {
		GameActivity activity = start(UNICOM);
		NativeCallJava.showPay(12, 1, 2);
		ShadowLooper.idleMainLooper();
		// Drops the unpaid answer to the order above, so only the answers below are counted.
		ShadowNativeInterface.payResults.clear();

		HashMap<String, String> order = new HashMap<String, String>();
		order.put("Paycode", "30000870504102");
		// Code 104 with this paycode is credited to item 11 as paid (0).
		new IAPListener(activity, new IAPHandler(activity)).onBillingFinish(104, order);
		// Codes 9 and 15 count as paid and 3 as cancelled (-1). All three are reported for item
		// 12, the item last ordered.
		activity.PayResult("004", 9, "");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		activity.PayResult("004", 15, "");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		activity.PayResult("004", 3, "");
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

		assertEquals(Arrays.asList("11:0", "12:0", "12:0", "12:-1"), ShadowNativeInterface.payResults);
	}

	@Test
	public void nativeToastShowsTheMessageWithTheAskedLength() {
		start(UNICOM);

		// true asks for Toast.LENGTH_LONG and false for LENGTH_SHORT.
		NativeCallJava.toast("Level 3 unlocked", true);
		ShadowLooper.idleMainLooper();
		assertEquals("Level 3 unlocked", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		NativeCallJava.toast("Saved", false);
		ShadowLooper.idleMainLooper();
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}
}
