/*
 * Turns a broadcast into a no-argument callback: each received intent, whatever its action or
 * extras, calls the listener given at construction.
 */
package com.velsabex.caremployee.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 取送车新订单广播（action 为字符串 take_give_car_have_new_order，经 BroadcastReceiverUtil 注册）：
 * 收到后通知接单界面刷新。
 */
public class TakeGiveCarTakeOrderReceiver extends BroadcastReceiver {
    private final OnReceiverListener mListener;

    public TakeGiveCarTakeOrderReceiver(OnReceiverListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener makes each broadcast a no-op instead of a crash.
        if (mListener != null) {
            mListener.onReceive();
        }
    }

    public interface OnReceiverListener {
        void onReceive();
    }
}
