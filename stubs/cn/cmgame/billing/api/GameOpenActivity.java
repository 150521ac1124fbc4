// Stand-in for the billing SDK's splash screen: it opens the game's activity (the one of this package
// that answers CHINAMOBILE_OMS_GAME in category CHINAMOBILE_GAMES) and finishes.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GameOpenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent("CHINAMOBILE_OMS_GAME");
		intent.addCategory("CHINAMOBILE_GAMES");
		intent.setPackage(getPackageName());
		startActivity(intent);
		finish();
	}
}
