package com.garlavo.zhuangxiuge.utils.gyroscope;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 陀螺仪管理
 * <p>
 * Listens to the gyroscope while started, integrates the rotation rate (rad/s) into a tilt angle
 * around the phone's X and Y axes, and hands the tilt to every XImageView it holds as a progress
 * from -1 to 1. The tilt is clamped to MAX_ROTATE_RADIAN either way.
 */
public class GyroscopeManager implements SensorEventListener {

    // 纳秒转秒
    private static final float NS2S = 1.0f / 1000000000.0f;
    // 最大倾斜角度（弧度），超过后图片不再移动
    private static final double MAX_ROTATE_RADIAN = Math.PI / 9;

    private SensorManager sensorManager;
    // 上一次传感器事件的时间戳，0 表示还没有收到事件
    private long lastTimestamp;
    // 绕X轴、Y轴转过的角度
    private double rotateRadianX;
    private double rotateRadianY;

    private final List<XImageView> views = new ArrayList<>();

    /**
     * 开始监听陀螺仪；设备没有陀螺仪时什么也不做
     */
    public void start(Context context) {
        if (sensorManager != null) {
            return;
        }
        SensorManager manager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            return;
        }
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (sensor == null) {
            return;
        }
        sensorManager = manager;
        lastTimestamp = 0;
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * 停止监听陀螺仪
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        lastTimestamp = 0;
    }

    /**
     * Called by XImageView.setGyroscopeManager. A view is held once, however often it is set.
     */
    void addView(XImageView view) {
        if (!views.contains(view)) {
            views.add(view);
        }
        view.updateProgress(getProgress(rotateRadianY), getProgress(rotateRadianX));
    }

    void removeView(XImageView view) {
        views.remove(view);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        // 第一个事件只记录时间
        if (lastTimestamp == 0) {
            lastTimestamp = event.timestamp;
            return;
        }
        float dT = (event.timestamp - lastTimestamp) * NS2S;
        lastTimestamp = event.timestamp;

        // values[0]：绕X轴（前后倾斜），values[1]：绕Y轴（左右倾斜）
        rotateRadianX = clamp(rotateRadianX + event.values[0] * dT);
        rotateRadianY = clamp(rotateRadianY + event.values[1] * dT);

        float progressX = getProgress(rotateRadianY);
        float progressY = getProgress(rotateRadianX);
        for (XImageView view : views) {
            view.updateProgress(progressX, progressY);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private static double clamp(double radian) {
        if (radian > MAX_ROTATE_RADIAN) {
            return MAX_ROTATE_RADIAN;
        }
        if (radian < -MAX_ROTATE_RADIAN) {
            return -MAX_ROTATE_RADIAN;
        }
        return radian;
    }

    private static float getProgress(double radian) {
        return (float) (radian / MAX_ROTATE_RADIAN);
    }
}
