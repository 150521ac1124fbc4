/*
 * Configures the game's payment points and exit flow, as the PayConfigMethodInterface callbacks
 * that MymmPay drives. Which payment window opens on entering or starting a game, and what happens
 * on exit, depends on MymmPay's Um_Number parsed as an integer. Results from the payment SDK come
 * back through doPaySuccess and doPayFalse and are passed to native game code through TestJni.
 * MymmPay must be initialised first, because its context backs every dialog.
 */
package com.galnodex.payconfig;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.PayConfigMethodInterface;
import com.dorvitia.tool.ExitPayResult;
import com.dorvitia.tool.MiGuSdkPay;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.RecordOpreate;
import com.dorvitia.tool.WinPayResult;

import org.cocos2dx.cpp.TestJni;

public class PayConfig implements PayConfigMethodInterface{
	/**
	 * Set lazily by getInstance on its first call.
	 */
	public static PayConfig instance; // 声明唯一实例
	/*
	 * 转盘赠送奖励
	 */
	public static int [] zp=new int[]{
		0,0,
		20,0,0,
		30,0,0,
		30,0,0,
		20
		};
	public static float[] limitMoneyArr = new float[]{
		9999f,9999f,50f,9999f,9999f
	};
	
	public static PayConfig getInstance() {
		if(instance==null)
			instance = new PayConfig();
		return instance;
	}
	
	
	public PayConfig(){}
	
	/**
	 * 方法名： winExitGame()
	 * 说 明： 直接退出游戏
	 */
	public void winExitGame() {
		// Ends the whole process at once without finishing the activity.
		System.exit(0);
	}
	/**
	 * 方法名： winPayExitPay()
	 * 说 明： 退出游戏时弹出计费确认框
	 */
	public void winPayExitPay(){
		new AlertDialog.Builder(MymmPay.getInstance().context).setMessage("是否退出游戏？并领取10000金币20￥")
	    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) { 
	            	// Confirming starts the rmb20 payment with ExitPayResult as its result
	            	// handler. The "返回" button has an empty listener, so it only closes the
	            	// dialog.
	            	MymmPay.getInstance().payAll(ExitPayResult.getInstance(),WinPayResult.getInstance().rmb20);
	            	 
			    }    		
	    }).setNegativeButton("返回",new DialogInterface.OnClickListener() {  
    	    public void onClick(DialogInterface dialog, int which) {
	            }  
	        }).show(); 
	}
	/**
	 * 方法名： zhuanPanFreePay(int type)
	 * 说 明： 转盘免费计费点
	 * int type 免费计费点类型
	 */
	public void zhuanPanFreePay(int type){
		// Maps a wheel result to two arguments for the native free-reward call. For example, type
		// 2 sends (3, 50). Types outside 0 to 3 do nothing.
		switch (type) {
		case 0:
			TestJni.payresultfree(2,100);
			break;
		case 1:
			TestJni.payresultfree(2,50);
			break;
		case 2:
			TestJni.payresultfree(3,50);
			break;
		case 3:
			TestJni.payresultfree(3,30);
			break;
		default:
			break;
		}
	}
	/**
	 * 方法名： enterGameWinPay()
	 * 说 明： 按Um_Number弹出进游戏窗口计费点
	 */
	
	public void enterGameWinPay() {
		// Um_Number is parsed again in each branch, and a non-numeric value throws
		// NumberFormatException. Um_Number 3 and 4 open the same window, 5 opens the wheel, and
		// any other value shows nothing.
		if(Integer.valueOf(MymmPay.getInstance().Um_Number)==2){
		    MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20,MymmPayInterFace.JDRMB20); }
		else if(Integer.valueOf(MymmPay.getInstance().Um_Number)==3){
		    MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20,MymmPayInterFace.QDRMB20); }
		else if(Integer.valueOf(MymmPay.getInstance().Um_Number)==4){
		    MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20,MymmPayInterFace.QDRMB20); }
		else if(Integer.valueOf(MymmPay.getInstance().Um_Number)==5){
			MymmPay.getInstance().winZhuanPan();
		}
	}
	/**
	 * 方法名： startGameWinPay()
	 * 说 明： 按Um_Number弹出开始游戏窗口计费点
	 */
	public void startGameWinPay() {
		// Um_Number 1 and 2 show nothing, and values from 3 to 5 each open a window with their own
		// code and key.
		if(Integer.valueOf(MymmPay.getInstance().Um_Number)==1){}
		else if(Integer.valueOf(MymmPay.getInstance().Um_Number)==2){}
		else if(Integer.valueOf(MymmPay.getInstance().Um_Number)==3){
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20,MymmPayInterFace.QDRMB10);
		}
		else if(Integer.valueOf(MymmPay.getInstance().Um_Number)==4){
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb10,MymmPayInterFace.QDRMB10);
			
		}else if(Integer.valueOf(MymmPay.getInstance().Um_Number)==5){
			MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb30,MymmPayInterFace.QDRMB30);
		}

		
	}
	
	/**
	 * 方法名： doPaySuccess(int payCode)
	 * 说 明： 计费成功回调，将成功结果通知游戏
	 *  int payCode 支付编码
	 */
	public void doPaySuccess(int payCode) {
		// Removes the SDK offset so native code gets its own index. For example, a payCode of
		// addPayCode + 3 reaches the game as 3.
		TestJni.payresult(payCode-WinPayResult.addPayCode);
		System.out.println("--------paysuccess----------"+payCode);
	}
	

	/**
	 * 方法名： exitPay()
	 * 说 明： 退出时按20元计费点发起支付
	 */

	public void exitPay() {
		MymmPay.getInstance().payAll(WinPayResult.getInstance(),WinPayResult.getInstance().rmb20);
  	  
	}
	public void exitGame() {

		// Values below 3 hand the whole exit flow to MiGuSdkPay.
		int Um_number = Integer.valueOf(MymmPay.getInstance().Um_Number); 
		if(Um_number>=3){
			// 已消费金额达到上限时直接询问退出
			float totalMoey = Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
			float limitMoney = MymmPay.getInstance().limitMoney; 
				// At or over the limit, no purchase is offered, only a plain exit confirmation.
				// The "否" button has no listener and just closes the dialog.
				if(totalMoey>=limitMoney){
					new AlertDialog.Builder(MymmPay.getInstance().context).setMessage("确定要退出吗？")
				    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) { 
				            	System.exit(0);
						    }    		
				    }).setNegativeButton("否", null).show();
		        } 
			 else if(Integer.valueOf(MymmPay.getInstance().Um_Number)==3){
				 int indexr = Integer.valueOf(WinPayResult.getInstance().rmb20)-1;
				 AlertDialog.Builder builder = new AlertDialog.Builder(MymmPay.getInstance().context);
				 // rmb20 is a numeric code string, and the coin index is rmb20 - 1 - addPayCode.
				 // For example, rmb20 = addPayCode + 3 reads coin[2].
				 String coinMessage = WinPayResult.getInstance().coin[indexr-WinPayResult.addPayCode]+WinPayResult.coinName;
				 builder.setMessage("再玩一会嘛，购买"+coinMessage+"（20元）再战")
				 .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) { 
			            	MymmPay.getInstance().payAll(WinPayResult.getInstance(),WinPayResult.getInstance().rmb20);
					    }    		
			        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
					            public void onClick(DialogInterface dialog, int which) { 
					            	System.exit(0);
					            }    		
				        }).show();
			 }
			 else{
				 // Um_Number 4 or more, still under the limit, gets the exit payment window
				 // instead of a local dialog.
				 MymmPay.getInstance().windowPay(ExitPayResult.getInstance(),WinPayResult.getInstance().rmb20,MymmPayInterFace.Exit);
			 }
		} else{
			MiGuSdkPay.getInstance().exitGame();
		}
	}
	
	
	/**
	 * These interface callbacks take no action here.
	 */
	public void signResult(int count) {
	}
	public void freeResult(boolean isShow,int size,int type) {
		
	}
	public void xycj(int style) {
		
	}

	
	/**
	 * 方法名： doPayFalse(int payCode)
	 * 说 明： 计费失败回调，将失败结果通知游戏
	 * * int payCode 支付编码
	 */
	public void doPayFalse(int payCode) {
		System.out.println("--------payfalse----------"+payCode);
		// Uses the same offset as doPaySuccess, so both callbacks report the same index for a
		// given code.
		TestJni.payresultfalse(payCode-WinPayResult.addPayCode);
	}

	/**
	 * Cancellation is not forwarded to the game.
	 */
	@Override
	public void doPayCancel(int payCode) {
		
	}
	
	
}
