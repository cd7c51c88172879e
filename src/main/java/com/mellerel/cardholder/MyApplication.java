/*
 * Installs MultiDex in attachBaseContext, before other app code runs, and in onCreate logs a line
 * and calls the DexBridge hook before the base onCreate.
 */
package com.mellerel.cardholder;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MyApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		Logger.d("SafeDK|SafeDK: App> Lcom/mellerel/cardholder/MyApplication;->onCreate()V");
		DexBridge.appClassOnCreateBefore(this);

		super.onCreate();
	}

}
