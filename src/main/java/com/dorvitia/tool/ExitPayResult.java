/*
 * Handles the result of a pay made while leaving. Each outcome first goes to WinPayResult, so the
 * game hears it as it would for any pay, and then PayConfig's winExitGame ends the game. Success,
 * failure and cancel all end the game; only what the game is told differs.
 */
package com.dorvitia.tool;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.payconfig.PayConfig;

/**
 * 退出时的计费结果：像WinPayResult一样通知游戏，然后退出游戏
 */
public class ExitPayResult implements PaySuccessInterface {
	public static ExitPayResult instance;

	public static ExitPayResult getInstance() {
		if (instance == null) {
			instance = new ExitPayResult();
		}
		return instance;
	}

	@Override
	public void doPaySuccess(int payCode) {
		WinPayResult.getInstance().doPaySuccess(payCode);
		PayConfig.getInstance().winExitGame();
	}

	@Override
	public void doPayFalse(int payCode) {
		WinPayResult.getInstance().doPayFalse(payCode);
		PayConfig.getInstance().winExitGame();
	}

	@Override
	public void doPayCancel(int payCode) {
		WinPayResult.getInstance().doPayCancel(payCode);
		PayConfig.getInstance().winExitGame();
	}
}
