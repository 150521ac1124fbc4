/*
 * Stores game records as strings in the app-private SharedPreferences file "gamedata". init binds
 * the context and sets the shared instance. On a first run, detected when the gamedata key is
 * absent, it writes that key and seeds the activation, total money and sign-in keys. saveData and
 * getData depend on the context from init, so init must run before either is called.
 */
package com.dorvitia.tool;

import android.content.Context;
import android.content.SharedPreferences;

//记录游戏的相关数据，保存在SharedPreferences中
public class RecordOpreate {
	Context context;
	public String gameData="gamedata";
	public String jihuo="jihuo";
	public String signDage="signDage";
	public String hasSignDate="hasSignDate";
	public void init(Context a)
	{
		context = a;
		// init replaces the shared instance with this object, so a RecordOpreate built outside
		// getInstance becomes the singleton.
		instance=this;
		
		if (getData(gameData) == null)
		{
			saveData(gameData, "true");
			initGame();
		} else
		{
			getData(gameData).equals("true");
		}
		
	}
	
	public  static RecordOpreate instance;
	
	/**
	 * 记录类的单例
	 * 
	 * @return 记录类的单例
	 */
	public static RecordOpreate getInstance()
	{
		if (instance  == null)
		{
			instance = new RecordOpreate();
		}
		return instance;
	}

	public  static String totalMoey="totalMoey";
	
	/**
	 * 此函数只执行一次，就是在游戏第一次运行的时候执行
	 */
	private void initGame()
	{
		saveData(jihuo,"false");
		saveData(totalMoey,"0");
		saveData(signDage,"0");
		saveData(hasSignDate,"0");
		
	}
	/**
	 * 激活游戏
	 */
	private void jihuoGame()
	{
		saveData(jihuo,"true");
	}
     
	public void saveData(String name, String neirong)
	{
		// All keys live in the preferences file "gamedata", private to the app. commit writes
		// synchronously.
		SharedPreferences.Editor sharedata = context
				.getSharedPreferences("gamedata", Context.MODE_PRIVATE).edit();
		sharedata.putString(name, neirong);
		sharedata.commit();
	}
		/**
	 * @return 保存的数据，不存在时为null
	 */
	public String getData(String name)
	{
		SharedPreferences data = context.getSharedPreferences("gamedata",Context.MODE_PRIVATE);
		return data.getString(name, null);
	}

	
}
