// Stand-in for the Facebook codeless shake trigger (ViewIndexingTrigger, internal in facebook-core):
// a sensor listener that calls its shake listener when the acceleration passes about 2.3 g.
package app.events;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class SensorStore implements SensorEventListener {
    private Runnable onShake;

    public void setOnShakeListener(Runnable listener) {
        onShake = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (onShake == null) return;
        double gx = event.values[0] / SensorManager.GRAVITY_EARTH;
        double gy = event.values[1] / SensorManager.GRAVITY_EARTH;
        double gz = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(gx * gx + gy * gy + gz * gz) > 2.3) onShake.run();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
