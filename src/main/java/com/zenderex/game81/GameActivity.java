/*
 * Runs the game activity, loads the native game library and routes in-game purchase requests from
 * native code to one of two billing SDKs. The SDK is chosen once in onCreate from the SIM's
 * subscriber ID. doPay posts the item id to a static Handler, which either reports failure at once
 * or calls dopaybegin. dopaybegin fills the shared static item fields through getnameandmoney and
 * starts the order. Results come back through PayResult or IAPListener, which pass qjid and a
 * result value to NativeInterface.payResult, where -1 means the purchase did not go through.
 */
package com.zenderex.game81;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.mm.jni.NativeCallJava;
import com.mm.jni.NativeInterface;
import com.umeng.analytics.MobclickAgent;
import com.unicom.dcLoader.Utils;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity implements Utils.UnipayPayResultListener{

	public static int MOBILE_CODE=0;
	static {
		System.loadLibrary("game4");
	}
	private static final String TAG = null;
	public static Utils.UnipayPayResultListener listener;
	public static Activity gameactivity;
	public static final int EVENT_TYPE_PLAY_VIDEO_1 = 0;
	public static final int EVENT_TYPE_PLAY_VIDEO_2 = 1;
	public static final int EVENT_TYPE_PLAY_VIDEO_3 = 2;
	private static final int REQUEST_PLAY_VIDEO = 1;
	public static final int EVENT_TYPE_PLAY_VIDEO_4 = 3;
	/**
	 * Not read or written anywhere else in this class.
	 */
	public static int sEventType = -1;
	private String IMSI;
	private TelephonyManager telephonyManager;
	public static int par2=0;
	private ProgressDialog mProgressDialog;
	public static Context context;
	public static GameActivity instance;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private static final int MESSAGE_DOPAY = 0x00;
	private static final int MESSAGE_SUCCESS = 0x01;
	private static final int MESSAGE_ERROR = 0x02;
	private static final int MESSAGE_OPENWAPS = 0x03;
	private static String mPaycode;
	private static IAPListener mListener;
	public static Purchase purchase;
	public static String spid="";
	public static  String name="";
	public static float money=0;
	
	/**
	 * Runs handleMessage on the looper of the thread that first initialises this class, so
	 * purchases start there rather than on the caller's thread.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The Integer cast relies on doPay boxing the item id into msg.obj; a message with a
			// null or non-Integer obj would throw here.
			int par1 = (Integer )msg.obj;
			switch (msg.what) {
			case MESSAGE_DOPAY:
				// Items without a pay code are reported as failed right away
				if(par1==18||par1==20||
						par1==21||par1==23||
						par1==24||
						par1==25||par1==26||
						par1==27||par1==28||par1==29){
					NativeInterface.payResult(par1, -1);
					break;
				}
				dopaybegin(par1);
			default:
				break;
			}
		}
	};
	

	/**
	 * Fills name, money, spid and mPaycode for one item id; for example, 12 gives "15000金币", 6,
	 * "004" and the pay code ending 104. Branches without a pay code and the final else leave
	 * mPaycode holding whatever the previous call set.
	 */
	private static void getnameandmoney(int par1) {
		 if(par1==0){
			 name = "狙击步枪";
			 money = 4;
			 spid = "007";
			 mPaycode = "30000870504107";
		 }else if(par1==1){
			 name = "沙漠之鹰";
			 money = 4;
			 spid = "008";
			 mPaycode = "30000870504108";
		 }else if(par1==2){
			 name = "AK-47";
			 money = 4;
			 spid = "009";
			 mPaycode = "30000870504109";
		 }else if(par1==3){
			 name = "M4步枪";
			 money = 4;
			 spid = "010";
			 mPaycode = "30000870504110";
		 }else if(par1==4){
			 name = "重机枪";
			 money = 4;
			 spid = "011";
			 mPaycode = "30000870504111";
		 }else if(par1==5){
			 name = "格林机枪";
			 money = 6;
			 spid = "012";
			 mPaycode = "30000870504112";
		 }else if(par1==6){
			 name = "黄金AK";
			 money = 6;
			 spid = "013";
			 mPaycode = "30000870504113";
		 }else if(par1==11){
			 name = "4000金币";
			 money = 2;
			 spid = "002";
			 mPaycode = "30000870504102";
		 }else if(par1==12){
			 name = "15000金币";
			 money =  6;
			 spid = "004";
			 mPaycode = "30000870504104";
		 }else if(par1==13){
			 name = "22000金币";
			 money =  8;
			 spid = "005";
			 mPaycode = "30000870504105";
		 }else if(par1==14){
			 name = "30000金币";
			 money =  10;
			 spid = "006";
			 mPaycode = "30000870504106";
		 }else if(par1==15){
			 name = "11000金币";
			 money =  4;
			 spid = "003";
			 mPaycode = "30000870504103";
		 }else if(par1==16){
			 name = "火箭弹";
			 money =  4;
			 spid = "014";
			 mPaycode = "30000870504114";
		 }else if(par1==17){
			 name = "核弹";
			 money =  4;
			 spid = "015";
			 mPaycode = "30000870504115";
		 }else if(par1==18){
			 name = "激活正版";
			 money =  6;
			 spid = "015";
		 }else if(par1==19){
			 name = "死亡复活";
			 money =  2;
			 spid = "017";
			 mPaycode = "30000870504117";
		 }else if(par1==20){
			 name = "激活夺命海岛";
			 money =  4;
			 spid = "017";
		 }else if(par1==21){
			 name = "激活游乐场惊魂";
			 money =  4;
			 spid = "018";
		 }else if(par1==22){
			 name = "一键逆袭";
			 money =  2;
			 spid = "016";
			 mPaycode = "30000870504116";
		 }else if(par1==23){
			 name = "激活暴虐帝都";
			 money =  4;
			 spid = "019";
		 }else if(par1==24){
			 name = "激活野外求生";
			 money =  4;
			 spid = "020";
		 }else if(par1==25){
			 name = "激活孤岛遇袭";
			 money =  4;
			 spid = "021";
		 }
		 else if(par1==26){
			 name = "激活机场求生";
			 money =  4;
			 spid = "022";
		 }else if(par1==27){
			 name = "激活死亡游轮";
			 money =  4;
			 spid = "023";
		 }else if(par1==28){
			 name = "激活丛林死战";
			 money =  4;
			 spid = "024";
		 }else if(par1==29){
			 name = "激活一线生机";
			 money =  4;
			 spid = "025";
		 }else if(par1==30){
			 name = "闯关礼包";
			 money =  10;
			 spid = "018";
			 mPaycode = "30000870504118";
		 }else if(par1==31){
			 name = "为民除害";
			 money =  10;
			 spid = "019";
			 mPaycode = "30000870504119";
		 }else if(par1==32){
			 name = "获得武器";
			 money =  10;
			 spid = "020";
			 mPaycode = "30000870504120";
		 }
		else{
			 name = "";
			 money = 4;
			 spid = "003";
		 	}
	}

	private static void dopaybegin(int itemId) {
		// qjid is stored first so that the asynchronous result callbacks can report the same item
		// back to native code.
		qjid=itemId;
		getnameandmoney(itemId);
		// 0 uses the Purchase SDK with the pay code; every other carrier value, including -1 for
		// an unknown or missing SIM, uses the Utils SDK with spid.
		if(MOBILE_CODE==0){
			purchase.order(context, mPaycode, mListener);
		}else {
			Utils.getInstances().pay(context, spid,listener);
		}
	}
	
	public static int qjid;
	/**
	 * Usable from any thread because it only enqueues a message; the item is resolved later when
	 * the handler runs.
	 */
	public static void doPay(int itemId, int par2) {
		Message ms = new Message();
		ms.what = MESSAGE_DOPAY;
		ms.obj = itemId;
		mHandler.sendMessage(ms);
		// Assigned after the message is enqueued; PayResult later sends this value to native code
		// on success.
		GameActivity.par2 = par2;
	}
	

	public static void toCancle(int paramInt1) {
		Log.e("e" ,"toCancle~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~paramInt1 = " + paramInt1);
	}
	
	
	private void firstInstall() {

	}

	public static Context getActivity() {

		return instance;
	}

	public void onCocosPause() {
		Log.e("e", "onCocosPause~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		
	}
	protected void onCocosResume() {
		Log.e("e", "onCocosResume~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		gameactivity = this;
		context=this;
		listener=this;
		// Both the static references and the native bridge are set before super.onCreate, so they
		// exist while the Cocos2dx base class initialises.
		NativeCallJava.init(this);
		super.onCreate(savedInstanceState);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		instance = this;
		Log.e("e", "onCreate~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Must come after telephonyManager is assigned, because getProvidersName reads it.
		MOBILE_CODE=getProvidersName();
		
		if(MOBILE_CODE==0){
			// Created here with a message, so showProgressDialog skips its lazy setup on this
			// path.
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setMessage("请稍候...");
			
			IAPHandler iapHandler = new IAPHandler(this);
			mListener = new IAPListener(this, iapHandler);
			purchase = Purchase.getInstance();
			try {
				purchase.setAppInfo(APPID, APPKEY);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				purchase.init(context, mListener);
			} catch (Exception e) {
				e.printStackTrace();
				// If init throws, onCreate returns before the progress dialog is shown.
				return;
			}
			// Dialog stays up until IAPListener calls dismissProgressDialog.
			showProgressDialog();
		}else{
			Utils.getInstances().initSDK(context,1);
		}
		
	}
	
	public void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(context);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(context);
	}
	
	
	/**
	 * Callback from the Utils SDK: 9 and 15 report success with par2, 2 and 3 report -1, and any
	 * other code reports nothing to native code. The first if is separate from the chain, but 9
	 * matches no later branch, so only one toast is shown.
	 */
	@Override
	public void PayResult(String arg0, int arg1, String arg2) {
		if (arg1 == 9) {
			Toast.makeText(gameactivity, "支付成功", 1000).show();
			NativeInterface.payResult(qjid, par2);
		}
		if (arg1 == 15) {
			Toast.makeText(gameactivity, "支付成功", 1000).show();
			NativeInterface.payResult(qjid, par2);
		}else if (arg1 == 2) {
			Toast.makeText(gameactivity, "支付失败", 1000).show();
			NativeInterface.payResult(qjid, -1);
		}else if (arg1 == 3) {
			Toast.makeText(gameactivity, "支付取消", 1000).show();
			NativeInterface.payResult(qjid, -1);
		}
		
	}
	
	// 0: China Mobile, 1: China Unicom, 2: China Telecom, -1: unknown
	public int getProvidersName() {
		// For example, an IMSI starting "46001" gives 1, and a null IMSI or any unlisted prefix
		// stays -1.
		int state = -1;
		IMSI = telephonyManager.getSubscriberId();
		if (IMSI != null) {
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")|| IMSI.startsWith("46007")) {
				state = 0;
			} else if (IMSI.startsWith("46001")) {
				state = 1;
			} else if (IMSI.startsWith("46003")||(IMSI.startsWith("46005"))){
			
				state = 2;
			}
		}
		return state;
	}
	
	public void dismissProgressDialog() {
		// Safe to call repeatedly or before the dialog exists.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
