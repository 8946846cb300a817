/*
 * Wraps LocalBroadcastManager, bound to the application instance from BaseApplication, so a
 * receiver gets broadcasts sent inside this app for one action name.
 */
package com.velsabex.caremployee.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.velsabex.caremployee.base.BaseApplication;

/**
 * 注册广播
 */

public class BroadcastReceiverUtil {
    /**
     * 注册广播
     *
     */
    public static void registerReceiver(BroadcastReceiver broadcastReceiver, String filterName){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(filterName);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(broadcastReceiver,intentFilter);
    }

    /**
     * 解注册广播
     *
     */
    public static void unregisterReceiver(BroadcastReceiver broadcastReceiver){
        // Removes the receiver from every action it was registered for, so one call undoes all
        // earlier registerReceiver calls for it.
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).unregisterReceiver(broadcastReceiver);
    }
}
