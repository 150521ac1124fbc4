/*
 * Callbacks into the game: pay outcome per type code, sign count, free results, exit and
 * window-pay events.
 */
package com.dorvitia.mypay;

public interface PayConfigMethodInterface {

	void zhuanPanFreePay(int type);
	
	void startGameWinPay();

	void doPaySuccess(int type);
	void doPayFalse(int type);
	void doPayCancel(int type);
	
	void signResult(int count);
	
	void freeResult(boolean isShow, int size,int type);

	void enterGameWinPay();

	void winExitGame();

	void xycj(int type);

	void exitGame();
	void winPayExitPay();
}
