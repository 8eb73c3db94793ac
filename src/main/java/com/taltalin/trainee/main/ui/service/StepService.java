/*
 * A service that can be both bound and started; it registers itself as a sensor listener in
 * onCreate. On each reading it rolls over to a fresh row if the date has changed, works out
 * today's count, saves the row and pushes the count to the callback. Today's saved count is loaded
 * on create, so counting resumes from it. With the counter sensor the count is the running total
 * minus a base fixed at the first reading; with the detector, each event adds one.
 */
package com.taltalin.trainee.main.ui.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.taltalin.sdk.db.impl.StepSQLImpl;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.bean.StepData;
import com.taltalin.trainee.main.step.UpdateUiCallBack;

/**
 * Counts today's steps from the step counter (or step detector) sensor when the device has one,
 * keeps them in today's StepData row and reports each new count to the registered callback.
 */
public class StepService extends Service implements SensorEventListener {

    /**
     * Hands the service instance to clients bound in the same process so they can call
     * registerCallback.
     */
    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    private final StepBinder binder = new StepBinder();
    /**
     * Holds a single callback: registering replaces the previous one, and passing null stops UI
     * updates.
     */
    private UpdateUiCallBack callBack;
    private SensorManager sensorManager;
    private StepData stepData;
    /**
     * In-memory copy of the count stored in stepData, kept in step with it on every event.
     */
    private int steps;
    /** A counterBase that no reading gives. */
    private static final int UNSET = Integer.MIN_VALUE;
    /** Step counter reading that stands for 0 steps today (negative after a restart); unset until the first reading. */
    private int counterBase = UNSET;

    @Override
    public void onCreate() {
        super.onCreate();
        String today = HealthDateUtils.getFormatDate();
        // Null when no row exists for today, so a new unsaved one is built.
        stepData = new StepSQLImpl().findFromDate(today);
        if (stepData == null) {
            stepData = newDay(today);
        } else {
            // Resumes from the saved count so steps already taken today are not lost.
            steps = Integer.parseInt(stepData.getStep());
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        // With neither sensor present nothing is registered, and the count stays at its loaded
        // value.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerCallback(UpdateUiCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        String today = HealthDateUtils.getFormatDate();
        // Checked on each event, so the first reading after midnight starts a new row at 0 and
        // clears the base. With the counter sensor that first reading then becomes the new day's
        // zero point.
        if (!today.equals(stepData.getToday())) {
            stepData = newDay(today);
            steps = 0;
            counterBase = UNSET;
        }
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            int total = (int) event.values[0];
            if (counterBase == UNSET) {
                // Example: with 500 steps saved and a first reading of 12000, the base is 11500,
                // so a later reading of 12010 gives 510.
                counterBase = total - steps;
            }
            steps = total - counterBase;
        } else {
            // The detector fires once per detected step, so each event counts as one.
            steps++;
        }
        stepData.setStep(String.valueOf(steps));
        // Saved on every event; the first save inserts the row and later saves update that same
        // row.
        stepData.save();
        if (callBack != null) {
            callBack.updateUi(steps);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        // Stops sensor callbacks once the service is gone.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    /**
     * Builds an unsaved row starting at "0"; it is first written by the next save in
     * onSensorChanged.
     */
    private StepData newDay(String today) {
        StepData data = new StepData();
        data.setToday(today);
        data.setStep("0");
        return data;
    }
}
