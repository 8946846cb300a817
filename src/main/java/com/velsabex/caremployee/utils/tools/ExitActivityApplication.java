/*
 * Keeps a list of open activities so they can be finished together. addActivity first drops
 * entries that are already finishing and then records the new one. exit finishes all of them and
 * empties the list. finish finishes them and then ends the process.
 */
package com.velsabex.caremployee.utils.tools;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能：退出
 */

public class ExitActivityApplication extends Application {
    private List<AppCompatActivity> activityList;
    private static ExitActivityApplication instance;

    public ExitActivityApplication() {
        activityList = new LinkedList<>();
    }

    public static ExitActivityApplication getInstance() {
        if (instance == null) {
            instance = new ExitActivityApplication();
        }

        return instance;
    }

    public void addActivity(AppCompatActivity appCompatActivity) {
        Iterator<AppCompatActivity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        activityList.add(appCompatActivity);
    }

    public void exit() {
        for (AppCompatActivity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    public void finish() {
        for (AppCompatActivity activity : activityList) {
            activity.finish();
        }
        // The list is not cleared here because System.exit(0) ends the process right after.
        System.exit(0);
    }

}
