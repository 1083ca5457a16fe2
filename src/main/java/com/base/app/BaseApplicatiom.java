/*
 * Sets up Sugar and the geometric SQLite data when the process starts, and publishes this instance
 * through the static mPetsApplication. It offers two stores: string values kept in the
 * "PetsApplication" SharedPreferences file, and an in-memory map of objects that lasts only as
 * long as the process. It also reads a channel string from the manifest meta-data.
 */
package com.base.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.base.tools.SQLiteManager;
import com.orm.SugarContext;

import java.util.HashMap;

public class BaseApplicatiom extends Application {
	private HashMap<String, Object> mGloabData = new HashMap<>();
	/**
	 * Set in onCreate and null before it runs; lets code without a Context reach this instance and
	 * its stores.
	 */
	public static BaseApplicatiom mPetsApplication;

	@Override
	public void onCreate() {
		super.onCreate();
		SugarContext.init(this);
		mPetsApplication = this;
		initXinGe();
		initSqlite();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		SugarContext.terminate();
	}

	void initXinGe() {
	}

	private void initSqlite() {
		// After the load, stores "sqlite" = "save" in the preferences file.
		SQLiteManager.initGeometricDataList(getApplicationContext());
		saveToSharePreference("sqlite", "save");
	}

	/**
	 * An empty key or a null value is ignored. commit writes synchronously on the calling thread.
	 */
	public void saveToSharePreference(String key, String value) {
		if (TextUtils.isEmpty(key) || value == null)
			return;
		SharedPreferences.Editor editor = getSharedPreferences("PetsApplication", MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns null for an empty key or for a key never saved.
	 */
	public String getSharePreference(String key) {
		if (TextUtils.isEmpty(key))
			return null;
		return getSharedPreferences("PetsApplication", MODE_PRIVATE).getString(key, null);
	}


	/**
	 * 保存的全局变量
	 */
	public void saveGloabData(String key, Object value) {
		// A null value is ignored, so a stored key cannot be cleared through this method.
		if (TextUtils.isEmpty(key) || value == null)
			return;
		mGloabData.put(key, value);
	}

	/**
	 * Returns 0 when the key is empty, missing, or holds anything other than an Integer.
	 */
	public int getGloabIntData(String key) {
		if (TextUtils.isEmpty(key))
			return 0;
		Object b = mGloabData.get(key);
		if (b instanceof Integer) {
			return (int) b;
		}
		return 0;
	}

	public String getGloabStrngData(String key) {
		if (TextUtils.isEmpty(key))
			return "";
		Object b = mGloabData.get(key);
		if (b instanceof String) {
			return (String) b;
		}
		return "";
	}

	/**
	 * Unlike the typed getters, an empty key gives "" but a missing key gives null.
	 */
	public Object getGloabData(String key) {
		if (TextUtils.isEmpty(key))
			return "";
		return mGloabData.get(key);
	}

	/**
	 * 得到渠道号
	 */
	public String getChannel() {
		// Stays "" if the package lookup fails or the MTA_CHANNEL entry is absent.
		String channel = "";
		try {
			ApplicationInfo info = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			channel = info.metaData.getString("MTA_CHANNEL", "");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}
}
