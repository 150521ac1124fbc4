/*
 * Turns comma-separated setting values into arrays: getStr splits the raw value, then getStr,
 * getInt or getFloatArr trim each part and convert it.
 */
package com.dorvitia.mypay;

/**
 * 拆分设置中以逗号分隔的列表
 */
public class StringUtil {
	/**
	 * @param name 设置的键名，缺少该设置时用于提示
	 */
	public static String[] getStr(String value, String name) {
		// A missing setting fails at once and names its key, rather than failing later on a null
		// split.
		if (value == null) {
			throw new IllegalArgumentException("缺少设置: " + name);
		}
		// String.split drops trailing empty parts, so "1,2," gives two parts, while an empty value
		// gives one empty part.
		return value.split(",");
	}

	public static String[] getStr(String[] parts) {
		String[] strs = new String[parts.length];
		for (int i = 0; i < parts.length; i++) {
			strs[i] = parts[i].trim();
		}
		return strs;
	}

	public static int[] getInt(String[] parts) {
		int[] ints = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			// An empty or non-numeric part throws NumberFormatException; trimming lets "1, 2"
			// pass.
			ints[i] = Integer.parseInt(parts[i].trim());
		}
		return ints;
	}

	public static float[] getFloatArr(String[] parts) {
		float[] floats = new float[parts.length];
		for (int i = 0; i < parts.length; i++) {
			floats[i] = Float.parseFloat(parts[i].trim());
		}
		return floats;
	}
}
