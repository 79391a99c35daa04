/*
 * Screen for a combined roll of several die types, listing every die type from
 * ClaseMemoria.DatosMemoria through AdapterDadoMultiple. onCreate calls VaciarTiradas on that
 * shared object before building the list. LanzarDadosMultiple, run by the button or by a shake,
 * rolls through the shared object. When HayMano reports a hand, it opens FormMultiResult, which
 * reads the same stored rolls; otherwise it shows an alert and stays here.
 */
package daemon.dicepoolfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

public class FormTiradaMultiple extends Activity implements
		SensorEventListener {

	clasecomun objClaseComun;
	ListView listViewDados;
	Button FormDadosBtnLanzar;
	Button FormDadosBtnVolver;
	Intent intent;

	View.OnClickListener eventoBtnLanzar = new View.OnClickListener() {
		public void onClick(View v) {
			LanzarDadosMultiple();
		};
	};
	
	
	View.OnClickListener eventoFormDadosBtnVolver = new View.OnClickListener() {
		public void onClick(View v) {
			FormTiradaMultiple.this.finish();
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_tirada_multiple);
		
		objClaseComun = new clasecomun(this);
		
		ClaseMemoria.DatosMemoria.VaciarTiradas();

		listViewDados = (ListView) findViewById(R.id.listViewDados);
		FormDadosBtnLanzar = (Button) findViewById(R.id.FormDadosBtnLanzar);
		FormDadosBtnVolver = (Button) findViewById(R.id.FormDadosBtnVolver);
		
		
		List<TipoDado> data = ClaseMemoria.DatosMemoria.getAllTiposDado();
		AdapterDadoMultiple adapter = new AdapterDadoMultiple(FormTiradaMultiple.this, data);
		 
		listViewDados.setAdapter(adapter);
		
		
		FormDadosBtnLanzar.setOnClickListener(eventoBtnLanzar);
		FormDadosBtnVolver.setOnClickListener(eventoFormDadosBtnVolver);
		
		// Ayuda con Toast
		objClaseComun.MostrarTipToast("TirSimpleToastAyuda", getString(R.string.TirSimpleToastAyuda), 4000);
		
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		 
	    inflater.inflate(R.menu.menuopciones, menu);
	    
		objClaseComun.poblarMenu(menu,getString(R.string.AyudaTituloTiradaMultiple),getString(R.string.AyudaTiradaMultiple) );     
	   
	   
	   return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		objClaseComun.mapeardesdeMenu(item);
	    return super.onOptionsItemSelected(item);
	}
	


	/**
	 * Rolls first and checks afterwards, so HayMano sees the freshly rolled state. With a hand,
	 * the result screen is started on top and displays those same rolls. Without one, an alert
	 * with the AlertaNoDados title and TextoNoDados message is shown and nothing else changes.
	 */
	public void LanzarDadosMultiple() {
		ClaseMemoria.DatosMemoria.doTiradas();

		if (ClaseMemoria.DatosMemoria.HayMano() ) {

			intent = new Intent(FormTiradaMultiple.this,
					FormMultiResult.class);

			startActivity(intent);

		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(
					FormTiradaMultiple.this).create();
			alertDialog.setTitle(getString(R.string.AlertaNoDados));
			alertDialog.setMessage(getString(R.string.TextoNoDados));
			alertDialog.show();
		}
	}

	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	
	}
	
	
	/**
	 * Evento que se elanza cuando el acelerometro recoje un evento e intenta
	 * averiguar si entra por la agitacion adecuada de movil
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		
			// A qualifying shake rolls exactly like the button. Because onPause unregisters this
			// listener, once FormMultiResult is in front, shakes reach only that screen's own
			// listener.
			synchronized (this) {
				if (objClaseComun.LanzamientoAcelerometro(event)) {
					
					LanzarDadosMultiple();
			        
				}
			}
		} 
		
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Obtenemos el sensor para el TYPE_ACCELEROMETER
		SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer no listener is registered and rolling is left to the button.
		if (sensors.size() > 0) {
			sm.registerListener(this, sensors.get(0),
					SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	@Override
	protected void onPause() {
		SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		sm.unregisterListener(this);// Desactivamos el SensorEventListener
		super.onPause();
	}

}
