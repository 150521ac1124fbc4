/*
 * Holds the game's shop configuration and relays payment events to PayConfig. The constructor
 * reads every value from the XmlTranShop singleton, so that must be loaded before getInstance
 * first runs. It parses the mai, song, money and JD-prefixed coin, price, name and pay-code lists
 * into arrays and builds the gift-pack prompts from their entries. The success, failure, cancel,
 * free result, sign-in, exit and window-pay calls forward to PayConfig. winPayExitPay and exitPay
 * start a charge through MymmPay, whose context must be an Activity.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.StringUtil;
import com.dorvitia.mypay.WinPayResultInterface;
import com.dorvitia.mypay.XmlTranShop;
import com.dorvitia.payconfig.PayConfig;

/**
 * 定义了和游戏相关的函数，比如支付成功后对游戏进行的处理等等
 * 在此将WinPayResult定义为了单例
 */
public class WinPayResult implements PaySuccessInterface,WinPayResultInterface{
        //加载商品名称
        public static  String[] goodItem;
        //购买加载的数量
        public int[] coin;
		
		//购买的商品价格
       public static  float Tmone[]; 
		
	/**
	 * Set by getInstance; many fields below are static, so each new construction overwrites them
	 * for all users.
	 */
	public static WinPayResult instance;
    public int shopItemNum;

    public static String popStarYouhuText1;
    
   public static int mai[];
   public static int song[];
	
   //以下为游戏币的购买价格
   public static int money [];
	
	public static String MenuPresentText_1;
	public static String MenuPresentText_5;
	public static String MenuPresentText_6;
	
	/**
	 * 购买钻石显示的形式
	 */
	public static String coinName="钻石";
	

	/**
	 * The 0.1 default is replaced as soon as an instance is constructed.
	 */
	static float xinshouCoin = 0.1f;
	


	public static WinPayResult getInstance()
	{
		if (instance==null)
		{
			instance =new WinPayResult();
		}
		return instance;
	}

    
      public WinPayResult()
	  {                    
    	
    	// Float.valueOf and Integer.valueOf throw NumberFormatException when the configured text
    	// is not a number.
    	xinshouCoin=	Float.valueOf(XmlTranShop.getInstance().getString("xinshouCoin"));
    	coinName =  XmlTranShop.getInstance().getString("coinName");
    	shopItemNum = Integer.valueOf( XmlTranShop.getInstance().getString("shopItemNum"));
    	 String pre="";
    	  // Each list is passed through StringUtil.getStr with its own name and then converted to
    	  // an int array.
    	  mai=StringUtil.getInt(	StringUtil.getStr( 	 XmlTranShop.getInstance().getString("mai"),"mai"));  
    	  song=StringUtil.getInt(	StringUtil.getStr(  XmlTranShop.getInstance().getString("song"),"song") );
      	 for(int i=0;i<song.length;i++){
      		
      	}
      	 money= StringUtil.getInt( StringUtil.getStr( XmlTranShop.getInstance().getString("money"),"money") );
    	 for(int i=0;i<money.length;i++){
    		
    	}
    	   // From here on, keys carry the "JD" prefix, for example "JDcoin" and "JDTmone".
    	   pre="JD";
    	   coin =  StringUtil.getInt( StringUtil.getStr(  XmlTranShop.getInstance().getString(pre+"coin")  ,"coin")   );          	   
    	   Tmone=  StringUtil.getFloatArr( StringUtil.getStr( XmlTranShop.getInstance().getString(pre+"Tmone"),"Tmone") );
    	   goodItem = StringUtil.getStr(	StringUtil.getStr( XmlTranShop.getInstance().getString(pre+"goodItem"),"goodItem") );
    	   
    	  
    	    // Tmone must have at least one entry. A price of 2.0 is concatenated as "2.0元".
    	    MenuPresentText_1 = "提示:抢礼包咯！礼包内含10个"+coinName+"！点击购买您将通过短信方式支付"+Tmone[0]+"元。" ;
    		// mai and song must be non-empty, because their last entries are read.
    		MenuPresentText_5 =mai[mai.length-1]+"个 " ;
    		MenuPresentText_6 = song[song.length-1]+"个 " ;
    		// The gift count is the sum of the last mai and song entries, so 100 and 20 give 120;
    		// the price is the last money entry.
    		popStarYouhuText1 = "提示:抢礼包咯！礼包内含"+(mai[mai.length-1]+song[song.length-1])+"个"+coinName+"！点击购买您将通过短信方式支付"+money[money.length-1]+"元。";
    	   
    		xinshou = XmlTranShop.getInstance().getString(pre+"xinshou");
    	
          rmb10 =XmlTranShop.getInstance().getString(pre+"rmb10");
   	   rmb20 =XmlTranShop.getInstance().getString(pre+"rmb20");
   	   rmb30 =XmlTranShop.getInstance().getString(pre+"rmb30");
   	   tehui =XmlTranShop.getInstance().getString(pre+"tehui");
   	   
   	   addPayCode = Integer.valueOf( XmlTranShop.getInstance().getString(pre+"addPayCode"));
   	  
   	   shopCode = StringUtil.getStr(StringUtil.getStr( XmlTranShop.getInstance().getString(pre+"shopCode"),"shopCode") );
   	   
   	   extdialogStr =XmlTranShop.getInstance().getString(pre+"extdialogStr");
    		
		}
/**
 * These fields have no initializers, so the values the constructor assigns are kept even though
 * the declarations come after it.
 */
public String extdialogStr;
public static String xinshou;
public String rmb30;
public String tehui;
public String rmb20;
public String rmb10;
public String shopCode[] ;
public static int addPayCode;

	@Override
	public void winPayExitPay() {
		
		((Activity)MymmPay.getInstance().context).runOnUiThread(new Runnable()
		{
			public void run() {
					 new AlertDialog.Builder(MymmPay.getInstance().context)
					   .setMessage(extdialogStr)
					   .setPositiveButton("确定", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int id) {   
					    	// Confirming charges the rmb20 code with ExitPayResult as the result
					    	// handler.
					    	MymmPay.getInstance().payAll( ExitPayResult.getInstance(),WinPayResult.getInstance().rmb20);
					    }
					   })
					   .setNegativeButton("返回", new DialogInterface.OnClickListener() {
					               public void onClick(DialogInterface dialog, int id) {
					                   // "返回" only closes the dialog; nothing is charged.
					                   return;
					               }
					               }).show();
			}});
		
		
		
	}
	public void enterGameWinPay() {
		PayConfig.getInstance().enterGameWinPay();
		
	}
	@Override
	public void startGameWinPay() {
		PayConfig.getInstance().startGameWinPay();
		
	}



	@Override
	public void doPaySuccess(int payCode) {
		
		PayConfig.getInstance().doPaySuccess(payCode);
		System.out.println("--------paysuccess----------"+payCode);
		
	}
	
	//退出此界面的收费处理
public void exitPay()
{
	// Charges the rmb20 code at once, with no dialog, and uses this singleton as the handler.
	MymmPay.getInstance().payAll( WinPayResult.getInstance(),rmb20);
}

@Override
public void doPayFalse(int payCode) {
	
	PayConfig.getInstance().doPayFalse(payCode);
	System.out.println("--------payfalse----------"+payCode);
	
}

@Override
public void freeResult(boolean isShow , int size,int type) {
	PayConfig.getInstance().freeResult(isShow, size,type);
	
}

@Override
public void doPayCancel(int payCode) {
	PayConfig.getInstance().doPayCancel(payCode);
	System.out.println("--------doPayCancel----------"+payCode);
	
}

@Override
public void exitGame() {
	PayConfig.getInstance().winExitGame();
	
}

@Override
public void signResult(int count) {
	PayConfig.getInstance().signResult(count);
	
}



}
