/*
 * Keeps the latest accelerometer and magnetometer readings. Once both exist, each sensor event
 * turns them into a rotation matrix and then an azimuth. The registered OnOrientationListener
 * receives the result, and lastX holds the last heading passed on so that small jitter is dropped.
 */
package com.velsabex.caremployee.utils.baidumap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器: reports the phone's heading (azimuth, degrees 0-360 from north) worked out from the
 * accelerometer and the magnetic field sensor. A heading is passed on only when it moved by more
 * than one degree. Call start() when the map shows and stop() when it hides.
 */
public class MyOrientationListener implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private OnOrientationListener onOrientationListener;
    /**
     * These hold copies of the latest readings. Each stays null until its sensor has reported
     * once, and both are needed before any heading is computed.
     */
    private float[] gravity;
    private float[] geomagnetic;
    /**
     * NaN means no heading has been sent yet, so the first computed heading always goes out.
     */
    private float lastX = Float.NaN;

    public MyOrientationListener(Context context) {
        this.context = context;
    }

    /** 开始监听; without the sensors nothing is ever reported */
    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (magnetic != null) {
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /** 停止监听 */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        if (gravity == null || geomagnetic == null) {
            return;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when it cannot build a matrix from the two readings;
        // that event is then skipped.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // orientation[0] is the azimuth in radians from -π to π. Adding 360 and taking the
        // remainder maps it to 0–360, e.g. -90° becomes 270°.
        float x = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        // The plain difference is used, so a move from 359.5 to 0.2 counts as 359.3 degrees and is
        // passed on.
        if (Float.isNaN(lastX) || Math.abs(x - lastX) > 1.0) {
            lastX = x;
            if (onOrientationListener != null) {
                onOrientationListener.onOrientationChanged(x);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
