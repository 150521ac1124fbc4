/*
 * Singleton placeholder for OtherSDKPayInterface. Every lifecycle, toast, pay and exit method has
 * an empty body, so calls through it have no effect, and its static and instance fields are
 * declared but never assigned here.
 */
package com.dorvitia.tool;

import android.content.Context;

import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.OtherSDKPayInterface;

//由各个支付商SDK，制定与自己的SDK联系的类
public class OtherSDKPay implements OtherSDKPayInterface{
	
	public static OtherSDKPay instance;
	MymmPayInterFace mpf;
	public Context context;
	String mUid;
	
	public  int payId;
	/**
	 * Creates the shared instance on first use through the default constructor.
	 */
	public static  OtherSDKPay getInstance()
	{
		if(instance==null)
		{
			instance=new OtherSDKPay();
			
	
		}
		return instance;
		}
	
	/**
	 * 加载商品名称
	 */
	   public static String[]goodItem; 
	   
	/**
	 * 购买的商品价格
	 */
	   public static float Tmone[];
	   
		public static int addPayCode; 
	/**
	 * 以下为用户配置区
	 */
	String MZappid="";
	String MZappkey="";
	String MZAppSecret="";
	
	public void init(Context context)
	{
		
	}
	
	public void applicationInit(Context context)
	{	 
		
	}
	
	public void toastShow(String msg)
	{
		
	}
	public void onResume()
	{
		
	}
	
	public void onPause()
	{	
		
	}
   
	public void onDestroy()
	{
		
		
	}
	
	//调用第三方SDK进行支付
	public void pay(int payId,MymmPayInterFace mpif)				
	{
		
	}
	//游戏退出
	public void exitGame()
	{
		
		
				
	}

	
	
	
	
}
