/*
 * Runs the Cocos2d-x game activity: it loads the native library, wires the payment layer up at
 * creation, and hands the back key to that payment layer's exit flow.
 */
package com.galnonix.run.clear;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.OtherSDKPay;
import com.galnodex.payconfig.PayConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class runClear extends Cocos2dxActivity {

	static{
		// Runs when the class loads, so the native library is in place before any JNI call such as
		// TestJni.
		System.loadLibrary("cocos2dcpp");
		}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A new PayConfig is passed here, so this call does not set PayConfig.instance.
		MymmPay.getInstance().init(this, new PayConfig(), OtherSDKPay.getInstance());

	}
	
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

    	// Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
    	// buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res;
	    switch (keyCode) {
		    case KeyEvent.KEYCODE_BACK:
		    	// Back never reaches the default handling; the exit decision is left to MymmPay,
		    	// and false marks the key as not consumed.
		    	MymmPay.getInstance().exitGame();
		        res = false;
		        break;
		    default:
		        res = super.onKeyDown(keyCode, event);
		        break;
	    }

		return res;
	}
}
