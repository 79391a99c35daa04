/*
 * Runs the accelerometer screens against a fake sensor. Before each test a new accelerometer is
 * registered with the shadowed SensorManager. mover then pushes one event to every listener, with
 * the same value on all three axes, and runs the main looper so the screen can react. The first
 * test drives the calibration screen: its seek bars, its maximum-movement label and its two
 * buttons. The second shakes the role-play roll screen and checks that nothing happens.
 */
package daemon.dicepoolfree;

import static daemon.dicepoolfree.MenusTest.click;
import static daemon.dicepoolfree.MenusTest.idle;
import static daemon.dicepoolfree.MenusTest.prefs;
import static daemon.dicepoolfree.MenusTest.siguiente;
import static daemon.dicepoolfree.RolTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class AcelerometroTest {

	Sensor acelerometro;

	@Before
	public void anadirAcelerometro() {
		acelerometro = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is registered before any activity is built in these tests.
		shadowOf(gestor()).addSensor(acelerometro);
	}

	static SensorManager gestor() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * tiempo is the event timestamp in nanoseconds, as SensorEvent uses. idle() lets the
	 * listener's UI updates land before the caller asserts.
	 */
	void mover(long tiempo, float valor) {
		shadowOf(gestor()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acelerometro)
				.setTimestamp(tiempo).setValues(new float[] {valor, valor, valor}).build());
		idle();
	}

	@Test
	public void calibrationStoresTheThresholdAndShowsTheMaximumMovement() throws Exception {
		FormCalibrarAcelerom calibrar = Robolectric.buildActivity(FormCalibrarAcelerom.class).setup().get();
		((SeekBar) calibrar.findViewById(R.id.seekBar1)).setProgress(50);
		((SeekBar) calibrar.findViewById(R.id.seekBar2)).setProgress(3);
		// With the seek bars at 50 and 3, the stored threshold must be 3.5e-7. The 1e-12 tolerance
		// absorbs float rounding.
		assertEquals(3.5e-7f, prefs().getFloat("CalibracionAcelerometro", 0), 1e-12f);
		assertEquals(calibrar.getString(R.string.ValorCalibrado) + 50, texto(calibrar.findViewById(android.R.id.content), R.id.valorMinimo));

		// Two events 20 ms apart (1.00 s and 1.02 s) move every axis from 1 to 6, and the label
		// must then show a maximum of 75.
		mover(1000000000L, 1);
		mover(1020000000L, 6);
		assertEquals(calibrar.getString(R.string.MovimientoMaximo) + 75, texto(calibrar.findViewById(android.R.id.content), R.id.txtMovMax));
		// A smaller jump, from 6 to 6.5, leaves the label at 75, so it keeps the largest movement
		// seen, not the latest.
		mover(1040000000L, 6.5f);
		assertEquals(calibrar.getString(R.string.MovimientoMaximo) + 75, texto(calibrar.findViewById(android.R.id.content), R.id.txtMovMax));

		// Reiniciar sets the shown maximum back to 0.
		click(calibrar, R.id.FormIniBtnReiniciar);
		assertEquals(calibrar.getString(R.string.MovimientoMaximo) + 0, texto(calibrar.findViewById(android.R.id.content), R.id.txtMovMax));
		click(calibrar, R.id.FormIniBtnContinuar);
		assertEquals(FormTiradaSimple.class.getName(), siguiente(calibrar));
	}

	@Test
	public void shakingRollsNothingInTheFreeVersion() {
		// Stores the same threshold that the calibration test produced, so the shake below is
		// judged against a known value.
		prefs().edit().putFloat("CalibracionAcelerometro", 3.5e-7f).commit();
		FormTiradaRolSimple rol = Robolectric.buildActivity(FormTiradaRolSimple.class).setup().get();
		// Sends ten events 20 ms apart that swing every axis between +30 and -30.
		for (int i = 0; i < 10; i++)
			mover(1000000000L + i * 20000000L, i % 2 == 0 ? 30 : -30);

		// Hidden results, a disabled results tab, no started activity and no dialog together show
		// that the shake rolled nothing.
		assertEquals(View.GONE, rol.findViewById(R.id.FormTiradaSimpleWUCResultado).getVisibility());
		assertFalse(rol.getTabHost().getTabWidget().getChildAt(1).isEnabled());
		assertNull(shadowOf((android.app.Activity) rol).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
