/*
 * Robolectric tests of the offer dialogs and of what each button does. They cover windowPay, the
 * start and enter offers for each Um, the back key at each Um and at the spending limit, exit
 * pays, draws, daily sign-in, and calls passed through to the other SDK. Each test starts the game
 * with PayTest.startGame and reads results from dialogs, toasts and the GameInterface and TestJni
 * logs.
 */
package com.galnonix.run.clear;

import static com.galnonix.run.clear.PayTest.assertExits;
import static com.galnonix.run.clear.PayTest.logs;
import static com.galnonix.run.clear.PayTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.tool.ExitPayResult;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.OtherSDKPay;
import com.dorvitia.tool.RecordOpreate;
import com.dorvitia.tool.WinPayResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {
	/**
	 * The windowPay text for code 103: its item, with the price 20.0 as a float prints.
	 */
	static final String RMB20_OFFER = "购买220钻石，需支付20.0元";

	/** The message of the dialog showing now, or null. */
	static String shownDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as none, so a test can tell a closed dialog from a new one.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	static void click(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Button handlers post to the main looper; idling runs them before the next assertion.
		ShadowLooper.idleMainLooper();
	}

	static String extdialogStr() {
		return WinPayResult.getInstance().extdialogStr;
	}

	@Test
	public void windowPayOffersTheItemAndPaysOnConfirm() {
		startGame("1", "0");
		// A plain window pay shows the item offer, and declining it must not bill.
		MymmPay.getInstance().windowPay(WinPayResult.getInstance().rmb20, MymmPayInterFace.JDRMB20);
		assertEquals(RMB20_OFFER, shownDialog());
		click(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shownDialog());
		assertFalse(logs("GameInterface").contains("doBilling"));
		PayTest.Heard heard = new PayTest.Heard();
		// With num Exit, the dialog shows the exit text even though the title is code 103, and the
		// handler passed in hears the outcome instead of WinPayResult.
		MymmPay.getInstance().windowPay(heard, WinPayResult.getInstance().rmb20, MymmPayInterFace.Exit);
		assertEquals(extdialogStr(), shownDialog());
		click(AlertDialog.BUTTON_POSITIVE);
		// Confirming reaches GameInterface billing for 003.
		assertTrue(logs("GameInterface").contains("doBilling 003"));
		// The handler receives the outcome under pay code 103.
		assertEquals("[false 103]", heard.said.toString());
	}

	@Test
	public void gameStartAndEnterOffersFollowUm() {
		startGame("1", "0");
		// Expected dialog for each Um from 1 to 5, with null where none shows: start offers appear
		// from Um 3 up, and the enter offer appears for Um 2 to 4.
		String[] start = {null, null, RMB20_OFFER, "购买100钻石，需支付10.0元", "购买350钻石，需支付30.0元"};
		String[] enter = {null, RMB20_OFFER, RMB20_OFFER, RMB20_OFFER, null};
		for (int um = 1; um <= 5; um++) {
			MymmPay.getInstance().Um_Number = String.valueOf(um);
			// winLoading goes through PayConfig.startGameWinPay; calling
			// WinPayResult.startGameWinPay directly must show the same dialog.
			MymmPay.getInstance().winLoading();
			assertEquals("Um " + um, start[um - 1], shownDialog());
			if (start[um - 1] != null) {
				click(AlertDialog.BUTTON_NEGATIVE);
			}
			WinPayResult.getInstance().startGameWinPay();
			assertEquals("Um " + um, start[um - 1], shownDialog());
			if (start[um - 1] != null) {
				click(AlertDialog.BUTTON_NEGATIVE);
			}
			WinPayResult.getInstance().enterGameWinPay();
			assertEquals("Um " + um, enter[um - 1], shownDialog());
			if (enter[um - 1] != null) {
				click(AlertDialog.BUTTON_NEGATIVE);
			}
		}
		// Across all five rounds, exactly one free reward reaches TestJni, with type 2 or 3 and
		// size 100, 50 or 30.
		assertTrue(logs("TestJni").matches("payresultfree [23] (100|50|30)\n"));
	}

	static void back(runClear game) {
		// runClear must not consume the back key.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void backKeyBelowUmThreeShowsTheSdkExit() {
		back(startGame("1", "0"));
		// Below Um 3, the back key brings up the SDK's exit question; declining shows a toast, and
		// accepting ends the game with status 0.
		assertEquals("退出游戏？", shownDialog());
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		back(startGame("2", "0"));
		assertExits(() -> click(AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void backKeyAtUmThreeOffersCoinsForTwentyYuan() {
		back(startGame("3", "0"));
		// At Um 3, the back key offers coins; accepting bills 003 and declining exits.
		assertEquals("再玩一会嘛，购买220钻石（20元）再战", shownDialog());
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(logs("GameInterface").contains("doBilling 003"));
		back(startGame("3", "0"));
		assertExits(() -> click(AlertDialog.BUTTON_NEGATIVE));
	}

	@Test
	public void backKeyAtSpendingLimitOnlyAsksToExit() {
		runClear game = startGame("3", "0");
		// Um 3's limit is 40, so with 40 spent the 20 offer has no room and only the plain exit
		// question shows.
		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey, "40");
		back(game);
		assertEquals("确定要退出吗？", shownDialog());
		assertExits(() -> click(AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void backKeyAtUmFourAndFiveIsTheExitWindowPay() {
		back(startGame("5", "0"));
		// At Um 5, the back key opens the Exit window pay; confirming ends the game after TestJni
		// logs a failed pay for 3.
		assertEquals(extdialogStr(), shownDialog());
		assertExits(() -> click(AlertDialog.BUTTON_POSITIVE));
		assertEquals("payresultfalse 3\n", logs("TestJni"));
	}

	@Test
	public void exitPayDialogsPayTwentyYuanAndEndTheGame() {
		startGame("1", "0");
		// WinPayResult.winPayExitPay shows the exit text, and declining tells the game nothing.
		WinPayResult.getInstance().winPayExitPay();
		assertEquals(extdialogStr(), shownDialog());
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("", logs("TestJni"));
		// PayConfig's own winPayExitPay asks a different question; accepting bills 003, reports a
		// failed 3 and ends the game.
		com.dorvitia.payconfig.PayConfig.getInstance().winPayExitPay();
		assertEquals("是否退出游戏？并领取10000金币20￥", shownDialog());
		assertExits(() -> click(AlertDialog.BUTTON_POSITIVE));
		assertTrue(logs("GameInterface").contains("doBilling 003"));
		assertEquals("payresultfalse 3\n", logs("TestJni"));
	}

	@Test
	public void drawsGiftsAndDailySignInReachTheGame() {
		startGame("1", "0");
		final List<String> told = new ArrayList<>();
		// Replaces the game-side callbacks with one that records sign, free and draw results in
		// order.
		com.dorvitia.payconfig.PayConfig.getInstance().init(new com.galnodex.payconfig.PayConfig() {
			public void signResult(int count) {
				told.add("sign " + count);
			}

			public void freeResult(boolean isShow, int size, int type) {
				told.add("free " + isShow + " " + size + " " + type);
			}

			public void xycj(int style) {
				told.add("xycj " + style);
			}
		});
		// winZhuanPan's reward reaches TestJni, not the recorder.
		MymmPay.getInstance().winZhuanPan();
		assertTrue(logs("TestJni").matches("payresultfree [23] (100|50|30)\n"));
		MymmPay.getInstance().xingyunchoujiang();
		// freePay passes size and type through unchanged, with isShow set to true.
		MymmPay.getInstance().freePay(5, MymmPayInterFace.FREE1);
		MymmPay.getInstance().winSingDate();
		// A second sign-in on the same day only shows a toast and does not count.
		MymmPay.getInstance().winSingDate();
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
		RecordOpreate record = RecordOpreate.getInstance();
		// An older stored sign date lets the next sign-in count as day 2.
		record.saveData(record.hasSignDate, "20000101");
		MymmPay.getInstance().winSingDate();
		// The draw style is random, so only its range of 0 to 3 is checked.
		assertTrue(told.toString(), told.toString().matches("\\[xycj [0-3], free true 5 11, sign 1, sign 2\\]"));
		assertEquals("2", record.getData(record.signDage));
	}

	@Test
	public void otherCallsReachSettingsToastsAndTheOtherSdk() {
		final List<String> told = new ArrayList<>();
		// Swapped in before startGame so the started game uses it, and reset in finally so later
		// tests get a new one.
		OtherSDKPay.instance = new OtherSDKPay() {
			public void onResume() {
				told.add("onResume");
			}

			public void onPause() {
				told.add("onPause");
			}

			public void onDestroy() {
				told.add("onDestroy");
			}
		};
		try {
			startGame("3", "0");
		} finally {
			OtherSDKPay.instance = null;
		}
		MymmPay pay = MymmPay.getInstance();
		assertEquals("3", pay.getUmNum());
		// getisStartFailecl returns the isStartFailecl setting as stored text.
		assertEquals("0", pay.getisStartFailecl());
		pay.toastShow("你好");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		pay.onResume();
		pay.onPause();
		pay.onDestroy();
		// The lifecycle calls reach the other SDK in the order they were made.
		assertEquals("[onResume, onPause, onDestroy]", told.toString());
	}
}
