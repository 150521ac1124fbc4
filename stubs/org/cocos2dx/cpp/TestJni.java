// Stand-in for the game's native side: it logs what the game is told.
package org.cocos2dx.cpp;

import android.util.Log;

public class TestJni {
	static final String TAG = "TestJni";

	public static void payresult(int payCode) {
		Log.i(TAG, "payresult " + payCode);
	}

	public static void payresultfree(int type, int count) {
		Log.i(TAG, "payresultfree " + type + " " + count);
	}

	public static void payresultfalse(int payCode) {
		Log.i(TAG, "payresultfalse " + payCode);
	}
}
