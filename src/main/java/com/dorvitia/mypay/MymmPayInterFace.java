/*
 * Contract for a payment front end. It covers pay requests, popup payment windows titled and typed
 * by caller, result callbacks, lifecycle forwarding and an init that takes a Context plus a
 * PayConfigMethodInterface and an OtherSDKPayInterface collaborator.
 */
package com.dorvitia.mypay;

import android.content.Context;

public interface MymmPayInterFace {
	void payAll(PaySuccessInterface psi, 
			Object object);
	void payAll(PaySuccessInterface psi, 
			Object object,float limitmoney);
	/**
	 * @param title :弹出窗口的标题
	 * @param num :支付类型
	 */
	void windowPay(PaySuccessInterface psi, 
			String title, int num);
	/**
	 * @param title :弹出窗口的标题
	 * @param num :支付类型
	 */
	void windowPay(String title, int num);
	
	void freePay(int size,int type);
	
	String getUmNum();
	
	void  toastShow(String msg);
	
	void exitGame();

	void winSingDate();
	
	void onResume();

	void onPause();

	void onDestroy();
	
	String getisStartFailecl();

	void winLoading();

	void winZhuanPan();

	void xingyunchoujiang();
	
	void payResultSuccess();
	void payResultFalse();
	void payResultCancel();
	
	void init(final Context context,
			PayConfigMethodInterface payInter,
			OtherSDKPayInterface otherSDKPayInter
			);

	
	/**
	 * Payment type codes run 1 to 12, each distinct: three groups of three, then Exit, FREE1 and
	 * FREE2.
	 */
	int QDRMB10 = 1;
	int QDRMB20 = 2;
	int QDRMB30 = 3;

	int JDRMB10 = 4;
	int JDRMB20 = 5;
	int JDRMB30 = 6;
	
	int LIRMB10 = 7;
	int LIRMB20 = 8;
	int LIRMB30 = 9;
	
	int Exit = 10;
	int FREE1 = 11;
	int FREE2 = 12;
	
	
}
