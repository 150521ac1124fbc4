/*
 * Robolectric tests of start-up. They launch from logoAct with various Um answers and check the
 * screens reached and the Um_Number, sdkKind and limitMoney left in MymmPay. They also cover the
 * table that maps raw answers to kind and Um, the loading screen's timing, and how shop and record
 * settings are read.
 */
package com.galnonix.run.clear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitia.mypay.XmlTran;
import com.dorvitia.mypay.XmlTranShop;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.RecordOpreate;
import com.dorvitia.tool.WinPayResult;
import com.dorvitia.tool.logoAct;
import com.dorvitia.tool.logoActJkzg;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import umserver.UmServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * Joins the activities' simple names with single spaces, so a launch path reads as one string.
	 */
	static String screens(List<Activity> screens) {
		StringBuilder names = new StringBuilder();
		for (Activity screen : screens) {
			names.append(screen.getClass().getSimpleName()).append(' ');
		}
		return names.toString().trim();
	}

	static void assertPay(String um, String kind, float limitMoney) {
		assertEquals(um, MymmPay.getInstance().Um_Number);
		assertEquals(kind, MymmPay.getInstance().sdkKind);
		// A delta of 0 demands the exact float.
		assertEquals(limitMoney, MymmPay.getInstance().limitMoney, 0);
	}

	@Test
	public void kindZeroGoesThroughTheSdkSplashToTheGame() throws Exception {
		// Answer "01" gives kind "0" and Um "1", which leads through GameOpenActivity to the game
		// with a limit of 9999.
		List<Activity> screens = Start.launch("01");
		assertEquals("logoAct GameOpenActivity runClear", screens(screens));
		ViewGroup content = screens.get(2).findViewById(android.R.id.content);
		assertEquals("Cocos2dxGLSurfaceView", content.getChildAt(0).getClass().getSimpleName());
		assertPay("1", "0", 9999);
	}

	@Test
	public void otherKindGoesThroughTheLoadingScreenToTheGame() throws Exception {
		// Answer "34" gives kind "3" and Um "4", which goes through the logoActJkzg loading screen
		// instead.
		assertEquals("logoAct logoActJkzg runClear", screens(Start.launch("34")));
		assertPay("4", "3", 60);
	}

	@Test
	public void serverDownOrSlowUsesTheSettingsAnswer() throws Exception {
		// With no server, the umDefault setting applies, giving Um "2" and a limit of 30.
		assertEquals("logoAct GameOpenActivity runClear", screens(Start.launch(null)));
		assertPay("2", "0", 30);
		// This socket accepts on the umUrl port but answers only after 10 seconds, past the 2000
		// ms read timeout, so the launch must again fall back to umDefault.
		try (ServerSocket slow = new ServerSocket(new URL(XmlTran.getInstance().getString("umUrl")).getPort())) {
			Thread answer = new Thread(() -> {
				try (Socket client = slow.accept()) {
					Thread.sleep(10000);
					client.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n01".getBytes());
				} catch (Exception closed) {
				}
			});
			// A daemon thread, so the sleeping thread cannot keep the JVM alive; its exceptions
			// after the socket closes are ignored.
			answer.setDaemon(true);
			answer.start();
			assertEquals("logoAct GameOpenActivity runClear", screens(Start.launch(null)));
		}
		assertPay("2", "0", 30);
	}

	@Test
	public void loadingScreenShowsThePicturesThenOpensTheGameAfterThreeSeconds() {
		Activity loading = Robolectric.buildActivity(logoActJkzg.class).create().get();
		View view = ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("loadingView", view.getClass().getSimpleName());
		view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		// Nothing has started at 2999 ms, and one more millisecond starts runClear, which pins the
		// delay at exactly 3000 ms.
		ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(loading).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertEquals(runClear.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void umAnswerRules() throws Exception {
		XmlTran.getInstance().init(RuntimeEnvironment.getApplication());
		int port = new URL(XmlTran.getInstance().getString("umUrl")).getPort();
		// Each row holds a raw server answer, then the sdkKind and Um_Number that initUm must
		// derive from it.
		String[][] cases = {
			{"12##34&1", "3", "4"}, {"12##34&0", "1", "2"}, {"12##34", "1", "2"}, {"15SX9", "1", "5"},
			{" 2 5 ", "2", "5"}, {"253", "2", "5"}, {"3", "0", "3"},
		};
		for (String[] c : cases) {
			UmServer server = new UmServer(port, c[0]);
			try {
				// initUm runs on a logoAct that is built but not created; stopping the server in
				// finally frees the port for the next row.
				Robolectric.buildActivity(logoAct.class).get().initUm();
			} finally {
				server.stop();
			}
			// The answer is the assertion message, so a failure names its row.
			assertEquals(c[0], c[1], MymmPay.getInstance().sdkKind);
			assertEquals(c[0], c[2], MymmPay.getInstance().Um_Number);
		}
	}

	@Test
	public void shopSettingsMakeTheShopTexts() {
		XmlTranShop.getInstance().init(RuntimeEnvironment.getApplication());
		// Cleared so that getInstance builds a new object from the shop settings just loaded.
		WinPayResult.instance = null;
		WinPayResult shop = WinPayResult.getInstance();
		assertEquals("103", shop.rmb20);
		assertEquals(100, WinPayResult.addPayCode);
		// Same mapping as MymmPay.itemIndex: 103 - 1 - 100 gives index 2.
		int index = Integer.valueOf(shop.rmb20) - 1 - WinPayResult.addPayCode;
		assertEquals(20f, WinPayResult.Tmone[index], 0);
		assertEquals(220, shop.coin[index]);
		assertEquals("30000003", shop.shopCode[index]);
		assertEquals("提示:抢礼包咯！礼包内含10个钻石！点击购买您将通过短信方式支付0.1元。", WinPayResult.MenuPresentText_1);
		assertEquals("提示:抢礼包咯！礼包内含25个钻石！点击购买您将通过短信方式支付10元。", WinPayResult.popStarYouhuText1);
		assertEquals("20个 ", WinPayResult.MenuPresentText_5);
	}

	@Test
	public void recordsSeedDefaultsOnTheFirstRunOnly() {
		// A fresh RecordOpreate on empty storage writes the defaults.
		RecordOpreate record = new RecordOpreate();
		record.init(RuntimeEnvironment.getApplication());
		assertEquals("0", record.getData(RecordOpreate.totalMoey));
		assertEquals("0", record.getData(record.signDage));
		assertEquals("false", record.getData(record.jihuo));
		record.saveData(RecordOpreate.totalMoey, "30");
		// A second init over existing storage keeps the saved 30 instead of writing the defaults
		// again.
		new RecordOpreate().init(RuntimeEnvironment.getApplication());
		assertEquals("30", RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
	}
}
