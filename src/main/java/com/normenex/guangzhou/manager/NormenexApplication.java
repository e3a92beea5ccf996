/*
 * Publishes the running application through a static accessor once onCreate runs and records the
 * package versionName, leaving appVersion null if the package lookup fails.
 */
package com.normenex.guangzhou.manager;

import android.app.Application;
import android.content.pm.PackageManager;

public class NormenexApplication extends Application {
	private static NormenexApplication instance;
	public String appVersion;

	public static NormenexApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
