// Stand-in for the billing report library: it only logs what it is told.
package com.lylib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class OBilling {
	static final String TAG = "OBilling";

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void startBilling(Context context) {
		Log.i(TAG, "startBilling");
	}

	public static void rc(int resultCode, String billingIndex) {
		Log.i(TAG, "rc " + resultCode + " " + billingIndex);
	}
}
