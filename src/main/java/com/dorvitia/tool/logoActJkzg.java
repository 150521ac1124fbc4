/*
 * Second launch screen. It reads the target activity class name from the LAUNCHER_ACTIVITY
 * meta-data of its own manifest entry and starts that class after a delay. XmlTran is initialized
 * first because gameType is read from it. For gameType "1" it shows loadingView, a full-screen
 * background with a centred logo, for 3000 ms; any other value launches with no delay and sets no
 * view.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.dorvitia.mypay.XmlTran;

/**
 * the class as a logo picture the application to use
 * load the game image and judge the charge ability of the game
 */
public class logoActJkzg extends Activity {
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
	Class  actClass;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		  width=getWindowManager().getDefaultDisplay().getWidth();   
		  height=getWindowManager().getDefaultDisplay().getHeight(); 
		  XmlTran.getInstance().init(this);
		
		  int act_Time;
		  
		  String gameType = XmlTran.getInstance().getString("gameType");
		  
		  if(gameType.equals("1"))//生成logo动画
		  {
			  act_Time=3000;
			  loadingView lv=new loadingView(this);
			  setContentView(lv); 
		  }
		  else
		  {
			  act_Time=0;
		  }
		  
		  //从清单的meta-data中读取要启动的Activity
		  ActivityInfo info = null;
		  try {
			  // If the lookup fails, the exception is only printed, info stays null and the
			  // metaData read below throws NullPointerException.
			  info = getPackageManager().getActivityInfo(getComponentName(),PackageManager.GET_META_DATA);
		  } catch (PackageManager.NameNotFoundException e1) {
			  e1.printStackTrace();
		  }
		  
		  final String msg = info.metaData.getString("LAUNCHER_ACTIVITY");

		  try {
			  actClass=Class.forName(msg);
		  } catch (ClassNotFoundException e) {
				e.printStackTrace();
		  }
		  // Even with a delay of 0 the launch is posted, so it runs after onCreate returns.
		  new Handler().postDelayed(new Runnable() {  		   
		        public void run() {  
		        	Intent intent = new Intent(logoActJkzg.this, actClass);  
		        	startActivity(intent);  
		        	finish();  
		        }  
		   }, act_Time);  
		  
	}
	
	/**
	 * the method to draw the picture 
	 */
	class loadingView extends View{
		int width;
		int height;
		Bitmap load1;
		Bitmap load;
		long stat;
		public loadingView(Context context) {
			super(context);
			width=((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			height=((Activity) context).getWindowManager().getDefaultDisplay().getHeight();

			load = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/load.jpg");
			load1 = ImageUtil.getImageFromAssetsFile(context, "extendUiImage/load1.jpg");
			// The scale factor is the shorter screen side over 480, so a 720 by 1280 screen gives
			// 1.5.
			int min= width<height?width:height;
			float bilix = min/480f;
			stat=System.currentTimeMillis();
			if(load!=null&&load1!=null){
				
				// The background is passed the full screen size and the logo the scale factor.
				load = ImageUtil.imgMatix(load, width, height);
				load1 =   ImageUtil.imgMatixBili(load1, bilix);
			}else{
				
				// Scaling, and drawing in onDraw, are skipped when either asset fails to load.
				Toast.makeText(context,"检查下有没有extendUiImage文件", Toast.LENGTH_LONG).show();	
			}
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			
			
			if(load!=null&&load1!=null){
			canvas.drawBitmap(load, 0, 0, new Paint());
			// The logo is drawn centred on the screen.
			canvas.drawBitmap(load1,width/2-load1.getWidth()/2,height/2-load1.getHeight()/2,new Paint());
			}
			System.currentTimeMillis();
		
			// Redraws continuously until the activity finishes.
			invalidate();
			super.onDraw(canvas);
		}
		
	}

}
