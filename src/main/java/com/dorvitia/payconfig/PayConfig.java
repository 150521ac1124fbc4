/*
 * Lazily created singleton that forwards each PayConfigMethodInterface callback unchanged to the
 * delegate given to init. init must run first, or a callback throws NullPointerException on the
 * null delegate. It also holds two static tables, zp and limitMoneyArr.
 */
package com.dorvitia.payconfig;

import com.dorvitia.mypay.PayConfigMethodInterface;
import com.dorvitia.mypay.WinPayResultInterface;

public class PayConfig implements PayConfigMethodInterface,WinPayResultInterface {
	
	public static PayConfig instance;
	
	PayConfigMethodInterface pcfmi ;
	//{2,5,8,11}
	public static int[] zp = new int[12];
	static{
		// Only indices 2, 5, 8 and 11 are set, and the other eight slots stay 0, so zp[3] gives 0.
		zp[2] = 20;
		zp[5] = 30;
		zp[8] = 30;
		zp[11]= 20;
	}
	
	/**
	 * Five entries, valid indices 0 to 4, with 9999 at both ends.
	 */
	public static float[] limitMoneyArr = {
		9999, 30, 40, 60, 9999
	};
	
	public static PayConfig getInstance(){
		if(instance == null){
			instance  = new PayConfig();
		}
		return instance;
	}
	
	public void init(PayConfigMethodInterface pcfmi){
		// This replaces any earlier delegate, since each forwarder reads pcfmi at call time.
		this.pcfmi = pcfmi;
	}
	/* (non-Javadoc)
	 * @see com.dorvitia.mypay.PayConfigMethodInterface#winPayExitPay()
	 */
	@Override
	public void winPayExitPay(){
		this.pcfmi.winPayExitPay();
	}
	
	@Override
	public void zhuanPanFreePay(int type) {
		this.pcfmi.zhuanPanFreePay(type);
	}

	@Override
	public void enterGameWinPay() {
		this.pcfmi.enterGameWinPay();
	}

	@Override
	public void startGameWinPay() {
		this.pcfmi.startGameWinPay();
	}
	@Override
	public void doPaySuccess(int type){
		this.pcfmi.doPaySuccess(type);
	};
	@Override
	public void doPayFalse(int type){
		this.pcfmi.doPayFalse(type);
	};
	@Override
	public void doPayCancel(int type){
		this.pcfmi.doPayCancel(type);
	};
	
	@Override
	public void freeResult(boolean isShow, int size,int type) {
		this.pcfmi.freeResult(isShow, size, type);
	}

	@Override
	public void exitGame() {
		this.pcfmi.exitGame();
	}

	@Override
	public void signResult(int count) {
		this.pcfmi.signResult(count);		
	}

	@Override
	public void xycj(int type) {
		this.pcfmi.xycj(type);
	}

	@Override
	public void winExitGame() {
		this.pcfmi.winExitGame();
	};
}
