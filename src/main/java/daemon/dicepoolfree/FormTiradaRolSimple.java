/*
 * Two-tab screen for a roll of one die type: the inputs take the die, a quantity from 1 to 5 and
 * optional critical and fumble thresholds, and the second tab shows the result. lanzarDadosSimples
 * is run by either roll button or by a shake. It parses the thresholds, rolls a StructTirada,
 * counts criticals and fumbles, switches to the result tab and hands everything to the
 * WUC_ResultTipoDado view. The result tab stays disabled until the first roll. Four MediaPlayers
 * are created in onCreate and released in onDestroy, and the accelerometer listener lives between
 * onResume and onPause.
 */
package daemon.dicepoolfree;

import android.app.TabActivity;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import java.util.ArrayList;
import java.util.List;

public class FormTiradaRolSimple extends TabActivity implements
		SensorEventListener {
	private Spinner FormTiradaSimpleSpinnerDado1;
	private Spinner FormTiradaSimpleSpinnerCant1;
	private Button FormTiradaSimpleBtnLanzar;
	private Button FormTiradaSimpleBtnTirMulti;
	private Button FormTiradaSimpleBtnLanzar2;
	private Button FormTiradaSimpleBtnTirMulti2;
	private Button BtnAyuda1;
	private EditText EditCritico;
	private EditText EditPifia;

	TabHost tabHost;

	private WUC_ResultTipoDado FormTiradaSimpleWUCResultado;

	
	StructTirada resultado;
	clasecomun objClaseComun;
	MediaPlayer sonido;
	MediaPlayer sonido2;
	MediaPlayer sonidoCritico;
	MediaPlayer sonidoPifia;

	View.OnClickListener eventoBtnAyuda1 = new View.OnClickListener() {
		public void onClick(View v) {
			clasecomun.lanzarAlerta(
					getString(R.string.btnMenuAyuda),
					getString(R.string.AyudaTiradaSimpleRol),
					FormTiradaRolSimple.this);
		}
	};

	View.OnClickListener eventoBtnTirMultiple = new View.OnClickListener() {
		public void onClick(View v) {
			// Only closes this screen; the activity beneath it in the back stack comes back to the
			// front.
			FormTiradaRolSimple.this.finish();
		}
	};

	View.OnClickListener eventoBtnTirMultiple2 = new View.OnClickListener() {
		public void onClick(View v) {
			// Both the tab widget and the host are set to tab 0 so the highlighted indicator and
			// the shown content stay in step; the same pair is used when switching to tab 1.
			tabHost.getTabWidget().setCurrentTab(0);
			tabHost.setCurrentTab(0);
		}
	};

	View.OnClickListener eventoBtnLanzar = new View.OnClickListener() {
		public void onClick(View v) {
			lanzarDadosSimples();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_tirada_rol_simple);

		

		tabHost = getTabHost();

		// Tab for the die type
		TabSpec tabTipo = tabHost.newTabSpec("tab1");
		// setting Title for the Tab, without icon
		tabTipo.setIndicator(getString(R.string.TabTipo), null);
		tabTipo.setContent(R.id.tab1);

		// Tab for the rolls
		TabSpec tabTiradas = tabHost.newTabSpec("tab2");
		tabTiradas.setIndicator(getString(R.string.TabTiradas), null);
		tabTiradas.setContent(R.id.tab2);

		// Adding all TabSpec to TabHost
		tabHost.addTab(tabTipo);
		tabHost.addTab(tabTiradas);
		tabHost.getTabWidget().setCurrentTab(0);
		tabHost.setCurrentTab(0);
		// The result tab (index 1) cannot be selected before anything has been rolled;
		// lanzarDadosSimples enables it.
		tabHost.getTabWidget().getChildAt(1).setEnabled(false);


		objClaseComun = new clasecomun(this);
		
		sonido = MediaPlayer.create(this, R.raw.agitar);
		sonido2 = MediaPlayer.create(this, R.raw.dados);
		sonidoCritico = MediaPlayer.create(this, R.raw.critico);
		sonidoPifia = MediaPlayer.create(this, R.raw.pifia);

		
		FormTiradaSimpleSpinnerDado1 = (Spinner) findViewById(R.id.FormTiradaSimpleSpinnerDado1);
		FormTiradaSimpleSpinnerCant1 = (Spinner) findViewById(R.id.FormTiradaSimpleSpinnerCant1);
		FormTiradaSimpleBtnLanzar = (Button) findViewById(R.id.FormTiradaSimpleBtnLanzar);
		FormTiradaSimpleBtnTirMulti = (Button) findViewById(R.id.FormTiradaSimpleBtnTirMulti);
		FormTiradaSimpleBtnLanzar2 = (Button) findViewById(R.id.FormTiradaSimpleBtnLanzar2);
		FormTiradaSimpleBtnTirMulti2 = (Button) findViewById(R.id.FormTiradaSimpleBtnTirMulti2);
		BtnAyuda1 = (Button) findViewById(R.id.BtnAyuda1);
		EditCritico = (EditText) findViewById(R.id.EditCritico);
		EditPifia = (EditText) findViewById(R.id.EditPifia);
		

		FormTiradaSimpleWUCResultado = (WUC_ResultTipoDado) findViewById(R.id.FormTiradaSimpleWUCResultado);
		
		
		ArrayList<TipoDado> dataTipoDado = ClaseMemoria.DatosMemoria.getAllTiposDado();

		AdapterDadoSimple adapter = new AdapterDadoSimple(this, dataTipoDado);
		 
		FormTiradaSimpleSpinnerDado1.setAdapter(adapter);
		

		// With these fixed choices the quantity parsed later is always between 1 and 5.
		String[] dataCant1 = { "1", "2", "3", "4", "5" };
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				R.layout.layout_numericitem_spinner_verde, dataCant1);
		FormTiradaSimpleSpinnerCant1.setAdapter(adapter2);
		
		
		
		
		// Hidden until the first roll gives it something to draw.
		FormTiradaSimpleWUCResultado.setVisibility(View.GONE);

		FormTiradaSimpleBtnTirMulti.setOnClickListener(eventoBtnTirMultiple);
		FormTiradaSimpleBtnTirMulti2.setOnClickListener(eventoBtnTirMultiple2);
		FormTiradaSimpleBtnLanzar.setOnClickListener(eventoBtnLanzar);
		FormTiradaSimpleBtnLanzar2.setOnClickListener(eventoBtnLanzar);
		BtnAyuda1.setOnClickListener(eventoBtnAyuda1);

		// Mostrar ayuda
		objClaseComun.MostrarToastSiempre(getString(R.string.FullCincuentaDados));

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.menuopciones, menu);

		objClaseComun.poblarMenu(menu,
				getString(R.string.AyudaTituloTiradaSimple),
				getString(R.string.MenuAyudaTiradaSimpleRol));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		objClaseComun.mapeardesdeMenu(item);
		return super.onOptionsItemSelected(item);
	}

	private void lanzarDadosSimples() {
		tabHost.getTabWidget().getChildAt(1).setEnabled(true);
		Integer cantidadDados1 = Integer
				.parseInt(FormTiradaSimpleSpinnerCant1.getSelectedItem()
						.toString());
		TipoDado tipoDado = (TipoDado) FormTiradaSimpleSpinnerDado1
				.getSelectedItem();

		// validar Critico y Pifia
		if (!EditCritico.getText().toString().endsWith("+")) {
			// Appends the sign if missing, because the parsing below always drops the last
			// character; without it a typed "18" would be read as "1". Example: "18" becomes "18+"
			// and parses to 18, while an empty field becomes "+", leaves "" before the sign and is
			// cleared.
			EditCritico.setText(EditCritico.getText() + "+");
		}

		if (!EditPifia.getText().toString().endsWith("-")) {
			EditPifia.setText(EditPifia.getText() + "-");
		}

		// Sentinels for no threshold: with MAX_VALUE a roll counts as critical only if it reaches
		// MAX_VALUE, and with MIN_VALUE it counts as a fumble only if it is MIN_VALUE.
		Integer valorMinCritico = Integer.MAX_VALUE;
		Integer valorMaxPifia = Integer.MIN_VALUE;

		if (!EditCritico.getText().toString().equals(null)
				&& !EditCritico
						.getText()
						.toString()
						.substring(0, EditCritico.getText().length() - 1)
						.equals("")) {
			try {
				valorMinCritico = Integer.valueOf(EditCritico
						.getText()
						.toString()
						.substring(0, EditCritico.getText().length() - 1));
			} catch (NumberFormatException e) {
				// No int before the "+" (too large, or typed after an earlier "+"): no threshold.
				EditCritico.setText("");
			}
		} else {
			// Nothing was typed before the "+", so the field is emptied and valorMinCritico keeps
			// its sentinel.
			EditCritico.setText("");
		}
		if (!EditPifia.getText().toString().equals(null)
				&& !EditPifia.getText().toString()
						.substring(0, EditPifia.getText().length() - 1)
						.equals("")) {
			try {
				valorMaxPifia = Integer.valueOf(EditPifia.getText().toString()
						.substring(0, EditPifia.getText().length() - 1));
			} catch (NumberFormatException e) {
				// Same for the fumble field: the MIN_VALUE sentinel is kept.
				EditPifia.setText("");
			}
		} else {
			EditPifia.setText("");
		}

		// Tirada del dado 1 siempre
		StructTirada tiradaSimple = null;
		// MIN_VALUE marks counts that were not computed; they become real counts only when a roll
		// is made.
		Integer cantidadPifias1 = Integer.MIN_VALUE;
		Integer cantidadCriticos1 = Integer.MIN_VALUE;

		// si el campo cantidad es mayor que cero, haces tirada
		if (cantidadDados1 > 0) {
			// The thresholds are stored in the StructTirada as well as used for the counting
			// below.
			tiradaSimple = new StructTirada(tipoDado, cantidadDados1, "VERDE",
					valorMinCritico, valorMaxPifia);
			tiradaSimple.doTirada();
			cantidadPifias1 = 0;
			cantidadCriticos1 = 0;
			// Each die is checked against both thresholds independently, so with overlapping
			// thresholds one die can count as both. Example: 3 dice with critical 18+ and fumble
			// 2- that roll 19, 2 and 10 give one critical and one fumble.
			for (int i = 0; i < tiradaSimple.getResultados().size(); i++) {
				if (tiradaSimple.getResultados().get(i)._resultado <= valorMaxPifia) {
					cantidadPifias1++;
				}
				if (tiradaSimple.getResultados().get(i)._resultado >= valorMinCritico) {
					cantidadCriticos1++;
				}
			}
		}

		// Switches to the result tab before drawing, in the same widget-then-host order used for
		// the switch back to tab 0.
		tabHost.getTabWidget().setCurrentTab(1);
		tabHost.setCurrentTab(1);

		// With a single die its result picks the sound. The critical sound plays when the
		// SonidoCriticos preference is on and the die reached the critical threshold. Otherwise
		// the fumble sound plays under the same rule with SonidoPifias, and failing both the plain
		// roll sound plays. Both preferences default to false.
		if (cantidadDados1 == 1) {
			//Ver si hay criticos o pifias y reproducir sonido
			if (objClaseComun._prefs.getBoolean("SonidoCriticos", false) && tiradaSimple.getResultados().get(0)._resultado >= valorMinCritico) {
				objClaseComun.sonidoTiradas(sonido, sonido2,	sonidoCritico);
			}else if (objClaseComun._prefs.getBoolean("SonidoPifias", false) && tiradaSimple.getResultados().get(0)._resultado <= valorMaxPifia) {
				objClaseComun.sonidoTiradas(sonido, sonido2, sonidoPifia);
			}else{
				objClaseComun.sonidoTiradas(sonido, sonido2, false);
			}
			
			
			// Tirada solo con un dado
			FormTiradaSimpleWUCResultado.pintaTirada(tiradaSimple, null,
					null, null, null, cantidadCriticos1, Integer.MIN_VALUE,
					Integer.MIN_VALUE, Integer.MIN_VALUE, cantidadPifias1,
					Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE,
					false);
		} else {	
			// Several dice always get the plain sound. Only the first roll slot of pintaTirada is
			// filled; the other slots get null and their counts MIN_VALUE, and the last argument
			// is true here and false in the single-die branch.
			objClaseComun.sonidoTiradas(sonido, sonido2, false);
			// Tirada con varios dados
			FormTiradaSimpleWUCResultado.pintaTirada(tiradaSimple, null,
					null, null, null, cantidadCriticos1, Integer.MIN_VALUE,
					Integer.MIN_VALUE, Integer.MIN_VALUE, cantidadPifias1,
					Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE,
					true);
		}

		// Made visible last, so it appears only once pintaTirada has drawn the new roll.
		FormTiradaSimpleWUCResultado.setVisibility(View.VISIBLE);

	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Evento que se elanza cuando el acelerometro recoje un evento e intenta
	 * averiguar si entra por la agitacion adecuada de movil
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {

		// A qualifying shake runs the same roll as the two roll buttons.
		synchronized (this) {
			if (objClaseComun.LanzamientoAcelerometro(event)) {

				lanzarDadosSimples();

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Obtenemos el sensor para el TYPE_ACCELEROMETER
		SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ACCELEROMETER);
		// Only the first accelerometer is used; without one, rolls come only from the buttons.
		if (sensors.size() > 0) {
			sm.registerListener(this, sensors.get(0),
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause() {
		SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Pairs with the registration in onResume, so shakes are ignored while the activity is
		// paused.
		sm.unregisterListener(this);// Desactivamos el SensorEventListener
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Frees the players created in onCreate.
		sonido.release();
		sonido2.release();
		sonidoCritico.release();
		sonidoPifia.release();
		super.onDestroy();
	}

}
