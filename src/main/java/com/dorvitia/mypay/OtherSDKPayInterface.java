/*
 * Contract for an outside payment SDK adapter: type-coded pay, exit, toasts, lifecycle and init
 * hooks.
 */
package com.dorvitia.mypay;

import android.content.Context;

public interface OtherSDKPayInterface {
	
	void pay(int num,MymmPayInterFace myinterface);

	void exitGame();
	
	void toastShow(String msg);

	void onResume();

	void onPause();

	void onDestroy();

	void init(Context ctx);
	
	void applicationInit(Context ctx);

}
