/*
 * A runnable Robolectric entry that launches the program from logoAct against a UmServer giving
 * the chosen answer. It prints each screen and its first view, then reports the resulting Um, kind
 * and limit. LaunchTest reuses launch to check the start-up path.
 */
package com.galnonix.run.clear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;

import com.dorvitia.mypay.XmlTran;
import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.logoAct;

import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import umserver.UmServer;

/**
 * Starts the program under Robolectric from its launcher activity, with the Um server stand-in
 * answering -Dum (default "01"), and prints each screen it reaches: mvn test -Dtest=Start -Dum=34
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// Sends Robolectric's log output to the console, so SDK log lines appear alongside the
		// screens.
		ShadowLog.stream = System.out;
		launch(System.getProperty("um", "01"));
		MymmPay pay = MymmPay.getInstance();
		System.out.println("Um " + pay.Um_Number + ", SDK kind " + pay.sdkKind + ", limitMoney " + pay.limitMoney);
	}

	/**
	 * Launches logoAct with the Um server stand-in answering um (null: no server) and follows the
	 * screens to the game's activity.
	 */
	static List<Activity> launch(String um) throws Exception {
		// Loaded first, because the umUrl port comes from the settings.
		XmlTran.getInstance().init(RuntimeEnvironment.getApplication());
		UmServer server = um == null ? null
				: new UmServer(new URL(XmlTran.getInstance().getString("umUrl")).getPort(), um);
		List<Activity> screens = new ArrayList<>();
		try {
			Activity screen = Robolectric.buildActivity(logoAct.class).setup().get();
			while (true) {
				screens.add(screen);
				ViewGroup content = screen.findViewById(android.R.id.content);
				System.out.println("screen: " + screen.getClass().getSimpleName() + (content.getChildCount() == 0 ? ""
						: " showing " + content.getChildAt(0).getClass().getSimpleName()));
				// The game's activity ends the walk; every other screen must hand on to another.
				if (screen instanceof runClear) {
					return screens;
				}
				// Three seconds of main looper time let timed handoffs, such as the loading
				// screen's 3000 ms, fire.
				ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
				// If a screen started nothing in that time, next is null and the walk throws.
				Intent next = shadowOf(screen).getNextStartedActivity();
				// Resolved through the package manager, so implicit intents also find their
				// activity class.
				ComponentName component = next.resolveActivity(screen.getPackageManager());
				// Built with the intent that started it, so the activity sees the same extras.
				screen = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), next)
						.setup().get();
			}
		} finally {
			if (server != null) {
				// Stopped even when a screen fails, which frees the port for other tests.
				server.stop();
			}
		}
	}
}
