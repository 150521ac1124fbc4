/*
 * Wraps the GameInterface billing SDK and OBilling for single purchases. init stores the context,
 * which must be an Activity, and initializes both libraries. pay builds an order id from two SIM
 * serial digits plus a timestamp, turns the pay code into a three-digit billing index and starts
 * billing with this object as the callback. onResult reports the code to OBilling, forwards
 * success, failure or cancel to the MymmPay singleton and may show a toast. All methods use the
 * stored context, so init must run before pay, viewMore or exitGame.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.lylib.OBilling;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MiGuSdkPay implements  GameInterface.IPayCallback {
	public static  MiGuSdkPay instance;
	public Context context;
	/**
	 * Creates the shared instance on the first call; later calls return that same object.
	 */
	public  static MiGuSdkPay getInstance()
	{
		if(instance==null)
		{
			instance=new MiGuSdkPay();
		
	
		}
		return instance;
		}
	public void init(Context context)
	{
		 this.context=context;	
		 // The cast throws ClassCastException for a Context that is not an Activity.
		 Activity activity=(Activity)context;
		 OBilling.init(activity);
		 GameInterface.initializeApp(activity);
			
	}
	
	/**
	 * Returns an empty string when the SIM serial is null or has 10 or fewer characters. Otherwise
	 * it returns the two characters at index 8 and 9, so a 20-character serial yields its 9th and
	 * 10th characters.
	 */
	public  String getIpSring() {
		   String num = "";
		   TelephonyManager tm = (TelephonyManager)  context.getSystemService(Context.TELEPHONY_SERVICE);
		   //权限android.permission.READ_PHONE_STATE
		   String deviceid = tm.getSimSerialNumber();
			   // 返回SIM卡序列号
		   if( deviceid != null && deviceid.length() > 10)	{
		    //如果序列号可以获取到,就取其中两位存入串中
		     num=deviceid.substring(8,10);
		     MymmPay.getInstance().Printlog("------获取设备编号------"+num);
		   }else{
			   MymmPay.getInstance().Printlog("智能设备唯一编号为空,检查手机卡是否安装");
		   }
		   return num;
		  }
	
	public void pay(String mPaycode)
	 {
	  SimpleDateFormat simp = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	  String date = simp.format(new Date());
	  // The pattern gives 17 digits and substring(3) drops the first three, leaving 14, so bill is
	  // 16 characters with SIM digits and 14 without.
	  String bill=getIpSring()+date.substring(3);   
	  MymmPay.getInstance().Printlog("bill_______________---"+bill);
	  mPaycode=getBillingIndexStr(mPaycode);
	  MymmPay.getInstance().Printlog("mPaycode_____"+mPaycode);
	  OBilling.startBilling(context);
      // The outcome comes back through onResult on this object.
      GameInterface.doBilling  (context, true, true,mPaycode,bill, this);
	 }
	
	 /**
	  * Converts the last two characters to an int and pads them, so a code ending "05" gives "005"
	  * and one ending "12" gives "012". Non-digit endings throw NumberFormatException, and codes
	  * shorter than two characters throw StringIndexOutOfBoundsException.
	  */
	 public String getBillingIndexStr(String paycode) {
         //取计费代码的最后两位
         String s = paycode.substring(paycode.length()-2, paycode.length());
         int i = Integer.valueOf(s)  ;
         if (i<10) {
                 return "00" + i;
         }
         return "0"+i;
 }

	 /**
	  * 支付成功
	  */
	  public void payResultSuccess()
	  {
		  MymmPay.getInstance().payResultSuccess(); 
	  }
	  /**
	   * 支付失败
	   */
	 public void payResultFalse()
		{
			   MymmPay.getInstance().payResultFalse();
		}
	 /**
	  * 取消支付
	  */
	 public void payResultCancel()
	 {
		 MymmPay.getInstance().payResultCancel();
	 }
	
	  @Override
	 public void onResult(int resultCode, String billingIndex, Object obj) {
		 // Every result is reported to OBilling before the switch, whatever the code.
		 OBilling.rc(resultCode, billingIndex);
			MymmPay.getInstance().Printlog("onResult" + obj + "billingIndex"	+ billingIndex + "resultCode" + resultCode);

		 switch (resultCode) {
			case 1://计费成功
				payResultSuccess();
				  if(MymmPay.getInstance().toastShow)Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
				
				break;
			case 2://购买失败
				payResultFalse();
				  if(MymmPay.getInstance().toastShow)Toast.makeText(context, "购买失败", Toast.LENGTH_SHORT).show();
				
				break;
			case 3://取消订购
				payResultCancel();
				  if(MymmPay.getInstance().toastShow)Toast.makeText(context, "购买失败", Toast.LENGTH_SHORT).show();
				break;
			 // Any code other than 1, 2 or 3 is handled as a cancel.
			 default://购买失败
					payResultCancel();
					  if(MymmPay.getInstance().toastShow)Toast.makeText(context, "购买失败", Toast.LENGTH_SHORT).show();
					
					break;
		}
		 
	  }
	  /**
	    * 查看更多游戏
	   */
	    public void viewMore() {
	            GameInterface.viewMoreGames(context);
	    }
	   public  void exitGame(){
	           ((Activity) context).runOnUiThread(new Runnable() { 
	   //要执行的方法 
	           public void run() { 
	    GameInterface.exit(context, new GameInterface.GameExitCallback() {
	           @Override
	            public void onConfirmExit() {
	                    //通知游戏退出
	                    ((Activity)context).finish();
	                    // After the activity finishes, System.exit(0) ends the whole process.
	                    System.exit(0);
	            }
	            @Override
	            public void onCancelExit() {
	                    //通知游戏继续,无动作
	                  Toast.makeText(context,"取消退出",Toast.LENGTH_SHORT).show();
	            }
	   });
	           }});
	   }

	
}
