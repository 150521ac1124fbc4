/*
 * Callbacks for the three outcomes of one pay: success, failure and cancel.
 */
package com.dorvitia.mypay;

/**
 * 支付结果回调，payCode 为发起支付时的计费编码
 */
public interface PaySuccessInterface {
	void doPaySuccess(int payCode);
	void doPayFalse(int payCode);
	void doPayCancel(int payCode);
}
