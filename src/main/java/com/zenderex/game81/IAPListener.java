/*
 * Receives the Purchase SDK callbacks for the activity and turns billing results into native
 * payResult calls. A successful billing is mapped back from its pay code to the game's item id,
 * and a failed one reports GameActivity.qjid with -1. Init, query and unsubscribe results are only
 * logged. Every callback except init then hides the activity's progress dialog.
 */
package com.zenderex.game81;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.mm.jni.NativeInterface;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	private final String TAG = "IAPListener";
	
	private IAPHandler iapHandler;
	private GameActivity context;
	
	public IAPListener(Context context,IAPHandler iapHandler) {
		// The cast throws ClassCastException unless the given context is a GameActivity, which
		// dismissProgressDialog needs.
		this.context =(GameActivity) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}
	
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		String result = "初始化结果：" + Purchase.getReason(code);
		// Sends the readable init reason to iapHandler as what=10000 with the text in obj.
		Message message = iapHandler.obtainMessage(10000);
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		
		String result = "订购结果：订购成功";
		
		iapHandler.obtainMessage(10001);
		
		String paycode = null ;
		
		// Only codes 102, 104 and 1001 count as success here; any other code takes the failure
		// branch.
		if (code == 102
			|| code == 104
			|| code == 1001) {
			if ( arg1 != null) {
				String leftday = (String) arg1.get("LeftDay");
				// Each map value is appended only when it is non-null and not blank, so missing
				// fields leave no empty labels.
				if (leftday != null && leftday.trim().length() != 0) {
					result += ",剩余时间 ： " + leftday;
				}
				
				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result += ",OrderID ： " + orderID;
				}
				
				paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}
				
				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += ",tradeID:" + tradeID;
				}
				
				String ordertype = (String) arg1.get("OrderType");
				if (ordertype != null && ordertype.trim().length() != 0) {
					result += ",ORDERTYPE:" + ordertype;
				}
			}
			int par2=0;
			// Reports 0 as the second argument, not GameActivity.par2. A null or unrecognised pay
			// code maps to item 0.
			NativeInterface.payResult(itemcodetoitemid(paycode), par2);
		}else{
			result = "订购结果：" + Purchase.getReason(code);
			// Falls back to the item saved by dopaybegin, because a failed billing may not carry a
			// pay code.
			NativeInterface.payResult(GameActivity.qjid, -1);
		}
		context.dismissProgressDialog();
		System.out.println(result);
	}

	// Maps an MM pay code back to the game's item id
	private int itemcodetoitemid(String paycode) {
		int par1=0;
		if("30000870504102".equals(paycode)){
			par1 =11;
		}else if("30000870504103".equals(paycode)){
			par1=15;
		}else if("30000870504104".equals(paycode)){
			par1=12;
		}else if("30000870504105".equals(paycode)){
			par1=13;
		}else if("30000870504106".equals(paycode)){
			par1=14;
		}else if("30000870504107".equals(paycode)){
			par1=0;
		}else if("30000870504108".equals(paycode)){
			par1=1;
		}else if("30000870504109".equals(paycode)){
			par1=2;
		}else if("30000870504110".equals(paycode)){
			par1=3;
		}else if("30000870504111".equals(paycode)){
			par1=4;
		}else if("30000870504112".equals(paycode)){
			par1=5;
		}else if("30000870504113".equals(paycode)){
			par1=6;
		}else if("30000870504114".equals(paycode)){
			par1=16;
		}else if("30000870504115".equals(paycode)){
			par1=17;
		}else if("30000870504116".equals(paycode)){
			par1=22;
		}else if("30000870504117".equals(paycode)){
			par1=19;
		}else if("30000870504118".equals(paycode)){
			par1=30;
		}else if("30000870504119".equals(paycode)){
			par1=31;
		}else if("30000870504120".equals(paycode)){
			par1=32;
		}
		return par1;
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);

		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// 101 means the item is already owned. Either way the result is only printed and nothing
		// goes to native code.
		if (code == 101) {
			if ( arg1 != null) {
				String leftday = (String) arg1.get("LeftDay");
				if (leftday != null && leftday.trim().length() != 0) {
					result += ",剩余时间 ： " + leftday;
				}
				
				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result += ",OrderID ： " + orderID;
				}
				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}
			}
		}else{
			result = "查询结果：" + Purchase.getReason(code);
		}
		
		System.out.println(result);
		context.dismissProgressDialog();

	}

	@Override
	public void onUnsubscribeFinish(int code) {
		// Only prints the reason text and hides the dialog; no purchase state changes.
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		context.dismissProgressDialog();

	}
	
	
}
