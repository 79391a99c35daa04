/*
 * Shows the result of a multi-dice roll and lets the user roll again with a button or by shaking
 * the phone. All roll data lives in the shared ClaseMemoria.DatosMemoria object. onCreate binds
 * the list view to the rolls held there and shows their total. Each re-roll calls doTiradas on
 * that object, rewrites the total text and tells the adapter to redraw. Sounds come from two
 * MediaPlayers created in onCreate and released in onDestroy, and the accelerometer listener is
 * active only between onResume and onPause.
 */
package daemon.dicepoolfree;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class FormMultiResult extends Activity implements SensorEventListener{
	ListView FormResultListView;
	Button FormResultBtnRelanzar;
	Button FormResultBtnAyuda;
	Button FormResultBtnVolver;
	AdapterResultadoItem adapter;
	clasecomun objClaseComun;
	List<StructTirada> resultados ;
	SharedPreferences _prefs;
	MediaPlayer sonido;
	MediaPlayer sonido2;
	TextView textViewFormMultiResultSuma;

	/**
	 * Re-roll: the stored dice are rolled again in DatosMemoria before the total and the list are
	 * redrawn, because both read the new values from it.
	 */
	View.OnClickListener eventoBtnRelanzar = new View.OnClickListener() {
		public void onClick(View v) {
			
			ClaseMemoria.DatosMemoria.doTiradas();
			textViewFormMultiResultSuma.setText(getString(R.string.SumaTotal) + ClaseMemoria.DatosMemoria.getSumaTotal());
			
			adapter.notifyDataSetChanged();
			objClaseComun.sonidoTiradas(sonido,sonido2, false);
		};
	};

	View.OnClickListener eventoBtnAyuda = new View.OnClickListener() {
		public void onClick(View v) {
			clasecomun.lanzarAlerta(getString(R.string.btnMenuAyuda),getString(R.string.ResMultExplic), FormMultiResult.this);
		};
	};

	View.OnClickListener eventoBtnVolver = new View.OnClickListener() {
		public void onClick(View v) {
			FormMultiResult.this.finish();
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_multi_result);
		
		objClaseComun = new clasecomun(this);
		sonido = MediaPlayer.create(this, R.raw.agitar);
		sonido2 = MediaPlayer.create(this, R.raw.dados);
		_prefs = getSharedPreferences("MisPreferencias", MODE_PRIVATE);

		
		FormResultListView = (ListView) findViewById(R.id.FormResultListView);
		FormResultBtnRelanzar = (Button) findViewById(R.id.FormResultBtnRelanzar);
		FormResultBtnVolver = (Button) findViewById(R.id.FormResultBtnVolver);
		FormResultBtnAyuda = (Button) findViewById(R.id.FormResultBtnAyuda);
		textViewFormMultiResultSuma = (TextView) findViewById(R.id.textViewFormMultiResultSuma);
		
		// The adapter keeps this list reference, so later notifyDataSetChanged calls show new
		// rolls only if doTiradas updates this same list rather than replacing it.
		resultados = ClaseMemoria.DatosMemoria.getAllTiradas();
		

		adapter = new AdapterResultadoItem(FormMultiResult.this,
				resultados);
		FormResultListView.setAdapter(adapter);
		

		// No roll is made here, because FormTiradaMultiple already rolled before opening this
		// screen; onCreate just plays the sound for that roll and shows its stored results.
		objClaseComun.sonidoTiradas(sonido,sonido2, false);
		
		textViewFormMultiResultSuma.setText(getString(R.string.SumaTotal) + ClaseMemoria.DatosMemoria.getSumaTotal());
		

		objClaseComun.MostrarTipToast("TirSimpleToastAyuda2",
				getString(R.string.TirSimpleToastAyuda2), 4000);

		FormResultBtnRelanzar.setOnClickListener(eventoBtnRelanzar);
		FormResultBtnVolver.setOnClickListener(eventoBtnVolver);
		FormResultBtnAyuda.setOnClickListener(eventoBtnAyuda);

		
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		 
	    inflater.inflate(R.menu.menuopciones, menu);
	    
		// poblarMenu adds this screen's help title and text to the inflated menu; returning true
		// lets the menu be shown.
		objClaseComun.poblarMenu(menu,getString(R.string.AyudaTituloTiradaMultiple) ,getString(R.string.AyudaTiradaMultiple));     
	   
	   
	   return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		objClaseComun.mapeardesdeMenu(item);
	    return super.onOptionsItemSelected(item);
	}


	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	
	}
	
	
	/**
	 * Evento que se elanza cuando el acelerometro recoje un evento e intenta
	 * averiguar si entra por la agitacion adecuada de movil
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		
			// A shake accepted by LanzamientoAcelerometro runs the same steps as the re-roll
			// button; events arrive only while the listener registered in onResume is active.
			synchronized (this) {
				if (objClaseComun.LanzamientoAcelerometro(event)) {
					
					ClaseMemoria.DatosMemoria.doTiradas();
					textViewFormMultiResultSuma.setText(getString(R.string.SumaTotal) + ClaseMemoria.DatosMemoria.getSumaTotal());
							
					adapter.notifyDataSetChanged();
					objClaseComun.sonidoTiradas(sonido, sonido2,false);
			        
				}
			}
		} 
		
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Obtenemos el sensor para el TYPE_ACCELEROMETER
		SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ACCELEROMETER);
		// Only the first accelerometer is used; on a device without one nothing is registered and
		// only the button re-rolls.
		if (sensors.size() > 0) {
			sm.registerListener(this, sensors.get(0),
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause() {
		SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Pairs with the registration in onResume, so shakes are not received while the activity
		// is paused.
		sm.unregisterListener(this);// Desactivamos el SensorEventListener
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Frees the players created in onCreate.
		sonido.release();
		sonido2.release();
		super.onDestroy();
	}

}
