/*
 * Robolectric tests of payAll from call to result: paid, unpaid and cancelled billing, the
 * spending limit, routing by sdkKind, exit pays that end the game, and the bill number. The shared
 * helpers start the game with a chosen Um and kind, collect log lines per tag and trap
 * System.exit; OfferTest uses them too. GameInterface.setResultCode picks the billing outcome for
 * the following pays.
 */
package com.galnonix.run.clear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.XmlTran;
import com.dorvitia.tool.ExitPayResult;
import com.dorvitia.tool.MiGuSdkPay;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.OtherSDKPay;
import com.dorvitia.tool.RecordOpreate;
import com.dorvitia.tool.WinPayResult;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import cn.cmgame.billing.api.GameInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/** What a psi of a pay hears. */
	static class Heard implements PaySuccessInterface {
		/**
		 * Outcomes in the order they arrive, such as "success 104".
		 */
		final List<String> said = new ArrayList<>();

		public void doPaySuccess(int payCode) {
			said.add("success " + payCode);
		}

		public void doPayFalse(int payCode) {
			said.add("false " + payCode);
		}

		public void doPayCancel(int payCode) {
			said.add("cancel " + payCode);
		}
	}

	/** Starts the game's activity with the settings and the Um answer that logoAct leaves. */
	static runClear startGame(String um, String kind) {
		XmlTran.getInstance().init(RuntimeEnvironment.getApplication());
		// Set before the activity is built, because limitMoney is derived from Um_Number when the
		// game starts.
		MymmPay.getInstance().Um_Number = um;
		MymmPay.getInstance().sdkKind = kind;
		// setup drives the activity through create, start and resume.
		return Robolectric.buildActivity(runClear.class).setup().get();
	}

	static String logs(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Every message ends with a newline, so one line reads "payresult 3\n".
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	static String totalMoey() {
		return RecordOpreate.getInstance().getData(RecordOpreate.totalMoey);
	}

	/** Turns System.exit into an exception; not instrumented, as Robolectric's hooks would call back into it. */
	@DoNotInstrument
	static class ExitTrap extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	/** Runs what should end the game, trapping System.exit. */
	static void assertExits(Runnable run) {
		System.setSecurityManager(new ExitTrap());
		try {
			run.run();
			// fail throws AssertionError, which the catch below does not take, so a run that
			// simply returns is reported.
			fail("the game did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally, so the trap never outlives one call.
			System.setSecurityManager(null);
		}
	}

	@After
	public void unpaid() {
		// Code 2 leaves pays unpaid, the starting state that unpaidFailsAndOtherCodesCancel
		// expects without setting it.
		GameInterface.setResultCode(2);
	}

	@Test
	public void paidCodeReachesTheGameAndIsRecorded() {
		startGame("1", "0");
		GameInterface.setResultCode(1);
		MymmPay.getInstance().payAll(WinPayResult.getInstance(), WinPayResult.getInstance().rmb20);
		// The bill number after 003 ends in 14 digits.
		assertTrue(logs("GameInterface"), logs("GameInterface").matches("(?s).*doBilling 003 \\d{14}\n"));
		assertEquals("payresult 3\n", logs("TestJni"));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		// The price of 20 is added and stored as float text.
		assertEquals("20.0", totalMoey());
	}

	@Test
	public void unpaidFailsAndOtherCodesCancel() {
		startGame("1", "0");
		MymmPay.getInstance().payAll(WinPayResult.getInstance(), WinPayResult.getInstance().rmb10);
		assertEquals("payresultfalse 2\n", logs("TestJni"));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		Heard heard = new Heard();
		// Result codes 3 and 7 both end as cancel, and neither changes the total.
		GameInterface.setResultCode(3);
		MymmPay.getInstance().payAll(heard, "103");
		GameInterface.setResultCode(7);
		MymmPay.getInstance().payAll(heard, "104");
		assertEquals("[cancel 103, cancel 104]", heard.said.toString());
		assertEquals("0", totalMoey());
	}

	@Test
	public void payPastTheLimitIsRefusedBeforeBilling() {
		startGame("3", "0");
		// Um 3 gives a limit of 40.
		assertEquals(40f, MymmPay.getInstance().limitMoney, 0);
		GameInterface.setResultCode(1);
		Heard heard = new Heard();
		MymmPay.getInstance().payAll(heard, "104");
		// 104 and 102 bring the total to exactly 40, which is still allowed.
		MymmPay.getInstance().payAll(heard, "102");
		assertEquals("40.0", totalMoey());
		int billed = ShadowLog.getLogsForTag("GameInterface").size();
		// 101 would pass 40 and is refused without billing; the same pay with an explicit limit of
		// 100 goes through.
		MymmPay.getInstance().payAll(heard, "101");
		MymmPay.getInstance().payAll(heard, "101", 100);
		assertEquals("[success 104, success 102, false 101, success 101]", heard.said.toString());
		// A single new billing line for the two 101 calls shows the refused pay never reached the
		// SDK.
		assertEquals(billed + 1, ShadowLog.getLogsForTag("GameInterface").size());
	}

	@Test
	public void otherKindPaysThroughTheOtherSdk() {
		final List<String> told = new ArrayList<>();
		// Records each call and answers every pay with success through the interface passed in.
		OtherSDKPay.instance = new OtherSDKPay() {
			public void init(Context context) {
				told.add("init");
			}

			public void pay(int payId, MymmPayInterFace mpif) {
				told.add("pay " + payId);
				mpif.payResultSuccess();
			}
		};
		try {
			// Kind "3" sends the pay code 102 itself to the other SDK.
			startGame("4", "3");
			MymmPay.getInstance().payAll(WinPayResult.getInstance(), WinPayResult.getInstance().rmb10);
		} finally {
			OtherSDKPay.instance = null;
		}
		assertEquals("[init, pay 102]", told.toString());
		assertEquals("payresult 2\n", logs("TestJni"));
		// GameInterface logs only its own initializeApp, so no billing went through it.
		assertEquals("", logs("GameInterface").replace("initializeApp\n", ""));
	}

	@Test
	public void exitPayTellsTheGameThenEndsIt() {
		startGame("4", "0");
		// Every ExitPayResult outcome ends the game; the game first hears a failed pay for 3.
		assertExits(() -> MymmPay.getInstance().payAll(ExitPayResult.getInstance(), WinPayResult.getInstance().rmb20));
		assertEquals("payresultfalse 3\n", logs("TestJni"));
	}

	@Test
	public void billNumberCarriesTheSimSerialAndViewMoreReachesTheSdk() {
		startGame("1", "0");
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// With no SIM serial, the prefix is empty.
		assertEquals("", MiGuSdkPay.getInstance().getIpSring());
		shadowOf(tm).setSimSerialNumber("89860012345678901234");
		// With a serial set, the prefix becomes "34" and comes before the 14 digits of the bill
		// number.
		assertEquals("34", MiGuSdkPay.getInstance().getIpSring());
		MiGuSdkPay.getInstance().pay("30000005");
		assertTrue(logs("GameInterface"), logs("GameInterface").matches("(?s).*doBilling 005 34\\d{14}\n"));
		MiGuSdkPay.getInstance().viewMore();
		// viewMore reaches GameInterface's viewMoreGames.
		assertTrue(logs("GameInterface").endsWith("viewMoreGames\n"));
	}
}
