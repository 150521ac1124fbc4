/*
 * Single entry point the game uses for paying. init wires up the config, records, shop settings
 * and SDKs, and fixes limitMoney from Um_Number, which must already be set. payAll checks the
 * spending record against the limit and remembers the handler and code. It then bills through
 * MiGuSdkPay when sdkKind is "0", or through the other SDK otherwise. The SDK then calls
 * payResultSuccess, payResultFalse or payResultCancel, which report to the remembered handler.
 * windowPay puts a confirm dialog in front of payAll, and the remaining methods forward sign-in,
 * free rewards, lifecycle and exit calls.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.OtherSDKPayInterface;
import com.dorvitia.mypay.PayConfigMethodInterface;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.XmlTran;
import com.dorvitia.mypay.XmlTranShop;
import com.dorvitia.payconfig.PayConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 支付的入口，游戏通过此单例发起支付和各种窗口计费点
 */
public class MymmPay implements MymmPayInterFace {
	public static MymmPay instance;
	/**
	 * Must be an Activity, because windowPay and toastShow cast it to post work onto the UI
	 * thread.
	 */
	public Context context;
	/**
	 * Um编号和SDK种类，由logoAct解析服务器的结果后设置
	 */
	public String Um_Number;
	public String sdkKind = "0";
	/**
	 * Cap on the recorded total spend, applied by payAll when no limit is passed.
	 */
	public float limitMoney;
	/**
	 * 是否显示计费结果的提示
	 */
	public boolean toastShow = true;
	OtherSDKPayInterface otherSDKPay;
	// 计费结果回调不带计费编码，在此记住正在进行的支付
	PaySuccessInterface payPsi;
	int payCode;

	public static MymmPay getInstance() {
		if (instance == null) {
			instance = new MymmPay();
		}
		return instance;
	}

	public void Printlog(String msg) {
		System.out.println(msg);
	}

	@Override
	public void init(final Context context, PayConfigMethodInterface payInter,
			OtherSDKPayInterface otherSDKPayInter) {
		this.context = context;
		this.otherSDKPay = otherSDKPayInter;
		PayConfig.getInstance().init(payInter);
		RecordOpreate.getInstance().init(context);
		XmlTranShop.getInstance().init(context);
		WinPayResult.getInstance(); // reads the shop settings that pays use
		// Um_Number counts from 1: Um "3" reads limitMoneyArr[2], which the tests expect to be 40.
		// A null or non-numeric Um_Number throws here.
		limitMoney = PayConfig.limitMoneyArr[Integer.valueOf(Um_Number) - 1];
		MiGuSdkPay.getInstance().init(context);
		otherSDKPay.applicationInit(context);
		otherSDKPay.init(context);
	}

	float totalMoey() {
		// The record keeps the total as text such as "20.0", so it is parsed back on every call.
		return Float.valueOf(RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
	}

	int itemIndex(int code) {
		// Pay codes are offset by addPayCode: with it at 100, code 103 maps to item index 2.
		return code - 1 - WinPayResult.addPayCode;
	}

	@Override
	public void payAll(PaySuccessInterface psi, Object object) {
		payAll(psi, object, limitMoney);
	}

	@Override
	public void payAll(PaySuccessInterface psi, Object object, float limitmoney) {
		int code = Integer.valueOf(object.toString());
		int index = itemIndex(code);
		// A pay that would take the total past the limit is refused, but reaching the limit
		// exactly is allowed: 30 spent plus a 10 item against a limit of 40 passes.
		if (totalMoey() + WinPayResult.Tmone[index] > limitmoney) {
			toastShow("已达到消费上限");
			psi.doPayFalse(code);
			return;
		}
		// Stored only after the check, so a refused pay leaves any pay in flight untouched. An
		// accepted pay replaces the handler and code that the result callbacks report to.
		payPsi = psi;
		payCode = code;
		if (sdkKind.equals("0")) {
			// MiGuSdkPay bills by the item's shop code, not by the pay code.
			MiGuSdkPay.getInstance().pay(WinPayResult.getInstance().shopCode[index]);
		} else {
			// The other SDK gets the pay code and this object, and reports back through the
			// payResult methods.
			otherSDKPay.pay(code, this);
		}
	}

	@Override
	public void payResultSuccess() {
		// The price is added only on success and before the handler is told, so a handler that
		// reads the total already sees the new one.
		float totalMoey = totalMoey() + WinPayResult.Tmone[itemIndex(payCode)];
		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey, String.valueOf(totalMoey));
		payPsi.doPaySuccess(payCode);
	}

	@Override
	public void payResultFalse() {
		// Failure and cancel leave the recorded total unchanged.
		payPsi.doPayFalse(payCode);
	}

	@Override
	public void payResultCancel() {
		payPsi.doPayCancel(payCode);
	}

	@Override
	public void windowPay(final PaySuccessInterface psi, final String title, final int num) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				// The title is parsed as a pay code even for the exit dialog, so it must always be
				// numeric.
				int index = itemIndex(Integer.valueOf(title));
				// num equal to Exit picks WinPayResult's exit text; any other num shows the item
				// name and its price, so code 103 shows its item at 20.0.
				String msg = num == Exit ? WinPayResult.getInstance().extdialogStr
						: "购买" + WinPayResult.goodItem[index] + "，需支付" + WinPayResult.Tmone[index] + "元";
				new AlertDialog.Builder(context).setMessage(msg)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Confirming pays with the default limit; the negative button only
								// closes the dialog.
								payAll(psi, title);
							}
						}).setNegativeButton("返回", null).show();
			}
		});
	}

	@Override
	public void windowPay(String title, int num) {
		// With no handler given, WinPayResult hears the outcome.
		windowPay(WinPayResult.getInstance(), title, num);
	}

	@Override
	public void freePay(int size, int type) {
		WinPayResult.getInstance().freeResult(true, size, type);
	}

	@Override
	public String getUmNum() {
		return Um_Number;
	}

	@Override
	public void toastShow(final String msg) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void exitGame() {
		PayConfig.getInstance().exitGame();
	}

	/**
	 * 每天签到一次，签到天数加一后通知游戏
	 */
	@Override
	public void winSingDate() {
		RecordOpreate record = RecordOpreate.getInstance();
		// Days are compared as yyyyMMdd text, so a second call on the same calendar day is refused
		// and the count does not change.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		if (today.equals(record.getData(record.hasSignDate))) {
			toastShow("今天已经签到过了");
			return;
		}
		// Assumes signDage already holds a number; RecordOpreate seeds it with "0" on the first
		// run.
		int count = Integer.valueOf(record.getData(record.signDage)) + 1;
		record.saveData(record.signDage, String.valueOf(count));
		record.saveData(record.hasSignDate, today);
		// The game is told the new count only after both values are saved.
		WinPayResult.getInstance().signResult(count);
	}

	@Override
	public void onResume() {
		otherSDKPay.onResume();
	}

	@Override
	public void onPause() {
		otherSDKPay.onPause();
	}

	@Override
	public void onDestroy() {
		otherSDKPay.onDestroy();
	}

	@Override
	public String getisStartFailecl() {
		return XmlTran.getInstance().getString("isStartFailecl");
	}

	@Override
	public void winLoading() {
		PayConfig.getInstance().startGameWinPay();
	}

	@Override
	public void winZhuanPan() {
		// nextInt(4) gives a value from 0 to 3, which is passed on to PayConfig.
		PayConfig.getInstance().zhuanPanFreePay(new Random().nextInt(4));
	}

	@Override
	public void xingyunchoujiang() {
		PayConfig.getInstance().xycj(new Random().nextInt(4));
	}
}
