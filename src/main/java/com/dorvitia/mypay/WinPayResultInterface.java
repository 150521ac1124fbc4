/*
 * Calls the game side exposes for window pays, free rewards, sign-in and exit.
 */
package com.dorvitia.mypay;

/**
 * 与游戏相关的窗口计费和结果通知
 */
public interface WinPayResultInterface {
	void winPayExitPay();
	void startGameWinPay();
	void freeResult(boolean isShow, int size, int type);
	void exitGame();
	void signResult(int count);
}
