/*
 * Launch screen that blocks in initUm until HttpUtil has a result. It splits that string into a
 * number and an sdkKind flag and stores both on the MymmPay singleton. After one second it moves
 * on: for sdkKind "0" it loads the native library megjb and opens GameOpenActivity, and otherwise
 * it opens logoActJkzg. The inner loadingView draws a bar that creeps toward 98 percent and, once
 * HttpUtil has answered, starts actClass and finishes this activity.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.cmgame.billing.api.GameOpenActivity;

/**
 * the class as a logo picture the application to use
 * load the game image and judge the charge ability of the game
 */
public class logoAct extends Activity {
	int width;
	int height;
	float  loadNum;
	String act="";
	public static int sdkkind=0;
	long delaytime=0;
	Bitmap loading;
	Bitmap load1;
	Bitmap load2;
	Bitmap loadcar;
	int bw;
	int bh;
	Class actClass;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		  width=getWindowManager().getDefaultDisplay().getWidth();   
		  height=getWindowManager().getDefaultDisplay().getHeight(); 
	
		  // sdkKind must be set by initUm before the branch below reads it. initUm loops inside
		  // onCreate, so onCreate does not return until the wait ends.
		  initUm();		  
		  
		  System.out.println("sdkkind-----------"+sdkKind); 
		  if(sdkKind.equals("0"))	
		  {	  
			  System.loadLibrary("megjb");
			  new Handler().postDelayed(new Runnable() {  
		            public void run() {  
		            	Intent intent = new Intent(logoAct.this, GameOpenActivity.class);  
		            	 startActivity(intent);  
		                 finish();  
		            }  
		     }, 1000);  
		  }
		  else
		  new Handler().postDelayed(new Runnable() {  
			  
	            public void run() {  
	            	Intent intent = new Intent(logoAct.this, logoActJkzg.class);  
	            	 startActivity(intent);  
	                 finish();  
	            }  
	     }, 1000);  
			 
		  
	}
	
	/**
	 * 获取编号
	 */
	String Um_Number;
	/**
	 * Stays "0" unless the parsed number has 2 to 4 characters.
	 */
	String sdkKind="0";
	/**
	 * Polls every 10 ms until returnNum is no longer "-1" (HttpUtil falls back to umDefault when the
	 * server does not connect or answer within 2 s). Only then does it parse the value.
	 */
	public void initUm()
	{
		 
		  HttpUtil.getInstance().init(logoAct.this);
		  //等待HttpUtil返回结果
		  while(	HttpUtil.getInstance().returnNum.equals("-1"))
		   	{
		   		
		   		try {
					Thread.sleep(  10); 
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		   	}
		  Um_Number =  HttpUtil.getInstance().returnNum;
		  Um_Number =Um_Number.replace(" ", "");
		  {
			  
				  // When "&" is present, the text after it chooses a part. "A##B&1" keeps "B" and
				  // "A##B&0" keeps "A"; any other selector only drops the "&" suffix.
				  int andIndex = Um_Number.indexOf("&");
				  if(andIndex!=-1){//存在此字符串
					   String zxSdkKind=Um_Number.substring(andIndex+1,Um_Number.length());
					   Um_Number = Um_Number.substring(  0,andIndex); 
					  if(zxSdkKind.equals("1")){
						  int um = Um_Number.indexOf("##");
						  if(um!=-1){
							  Um_Number = Um_Number.substring(  um+"##".length(),Um_Number.length()); 
						  }
						  
					  }else if(zxSdkKind.equals("0")){
						  int um = Um_Number.indexOf("##");
						  if(um!=-1){
							  Um_Number = Um_Number.substring(  0,um ); 
						 } 
					  } 
				  }
				 
				  // Any "##" still present cuts the text there, keeping the left part.
				  int um = Um_Number.indexOf("##");
	 		   	  if(um!=-1){
	 		   	  Um_Number = Um_Number.substring(  0,um ); 
	 		   	  } 
			  
		  			// Only strings longer than four characters are cut at "SX", so "12SX34"
		  			// becomes "12".
		  			if(Um_Number.length()>4){
		  				int index = Um_Number.indexOf("SX");
		  				if(index!=-1){//存在此字符串
		  					Um_Number = Um_Number.substring(  0,index); 
		  				}
		  				
		  			}
		  			
		  			
		  			
				  // For lengths 2 to 4, the first character becomes sdkKind and the second becomes
				  // the number. Both "15" and "153" give sdkKind "1" and number "5". Lengths 1 or
				  // over 4 leave sdkKind at "0" and the number unchanged.
				  if(Um_Number.length()==2){
					  sdkKind=Um_Number.substring(0, 1);
					  Um_Number=Um_Number.substring(1, 2);
				  }else if(Um_Number.length()==3)
				  {
					  sdkKind=Um_Number.substring(0, 1);
					  Um_Number=Um_Number.substring(1, 2);
				  }else if(Um_Number.length()==4)
				  {
					  sdkKind=Um_Number.substring(0, 1);
					  Um_Number=Um_Number.substring(1, 2);
				  }
		  
		  }
		  MymmPay.getInstance().Um_Number = Um_Number;
		  MymmPay.getInstance().sdkKind = sdkKind;
		  
		}
	
	
	/**
	 * the method to draw the picture 
	 */
	class loadingView extends View{
		long staTime;
		public loadingView(Context context) {
			super(context);
			  // loadNum restarts at 1 each time a view is constructed.
			  loadNum=1;
			  staTime=System.currentTimeMillis();
			
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			
			// Progress advances at most once per 30 ms by 0.6. Going from 1 to 98 takes 162 steps,
			// which is at least about 4.9 s.
			if(System.currentTimeMillis()-staTime>30){
				staTime=System.currentTimeMillis();
				if(loadNum>=98){
					
							    
					 // Setting loadNum to 100 stops this branch from posting the launch a second
					 // time.
					 if(HttpUtil.getInstance().returnNum!="-1"&&loadNum!=100){
						   
						   new Handler().postDelayed(new Runnable() {  
						             public void run() {  
						            	 Intent intent = new Intent(logoAct.this, actClass);  
						            	 startActivity(intent);  
						                 finish();  
						             }   
						      }, 0);
						 
						loadNum=100;
				   }
				}
				else{
					if(loadNum<100)loadNum+=0.6;
					System.out.println("-------"+loadNum);
				if(loadNum>98)loadNum=98;
				}
			}
			Paint paint = new Paint();
			canvas.drawBitmap(loading, 0, 0, paint);
			canvas.drawBitmap(load1,width/2-load2.getWidth()/2,height/2-load2.getHeight()/2,paint);
			// The filled part is proportional to progress, so a 300 px bar at loadNum 50 is cut to
			// 150 px.
			Bitmap load3 =Bitmap.createBitmap(load2, 0, 0,(int)(load2.getWidth()*loadNum/100), load2.getHeight() );
			canvas.drawBitmap(load3,width/2-load2.getWidth()/2,height/2-load2.getHeight()/2,paint);
			// The car's x runs from the bar's left edge at 0 to bar width minus car width at 100.
			canvas.drawBitmap(loadcar, width/2-load2.getWidth()/2+loadNum*(load2.getWidth()-loadcar.getWidth())/100, height/2-load2.getHeight()*1/2-loadcar.getHeight(),paint);
			// Requests another frame at once, so drawing and progress keep running.
			invalidate();
			super.onDraw(canvas);
		}
		
	}

}
