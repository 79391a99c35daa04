/*
 * Runs a dice-rolling screen laid out in three tabs: the first chooses one die type and how many
 * dice (0 to 20) to throw in each of four groups, each with its own Critico and Pifia thresholds;
 * the second holds two special-die widgets; the third shows the results. A roll starts from either
 * launch button or from an accelerometer gesture, and both paths go through lanzarDadosSimples.
 * That method reads every input, rolls each non-empty group through StructTirada, counts results
 * against the thresholds and passes everything to the result widget. The result tab stays disabled
 * until the first roll. The shared clasecomun helper and the four MediaPlayers are created in
 * onCreate, and the players are released in onDestroy.
 */
package daemon.dicepoolfree;

import android.app.TabActivity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * TabActivity is deprecated on Android, so the suppression covers this class's use of it and of
 * getTabHost.
 */
@SuppressWarnings("deprecation")
public class FormTiradaSimple extends TabActivity implements SensorEventListener {
	/**
	 * Tab indices 0, 1 and 2 follow the order of the addTab calls in onCreate, and the listeners
	 * and lanzarDadosSimples switch tabs by these numbers.
	 */
	TabHost tabHost;
	
	/**
	 * Its adapter holds TipoDado objects, and lanzarDadosSimples casts the selected item back to
	 * TipoDado.
	 */
	private Spinner FormTiradaSimpleSpinnerDado;
	/**
	 * The four Cant spinners hold the strings "0" to "20", which are parsed as the dice count of
	 * each group.
	 */
	private Spinner FormTiradaSimpleSpinnerCant1;
	private Spinner FormTiradaSimpleSpinnerCant2;
	private Spinner FormTiradaSimpleSpinnerCant3;
	private Spinner FormTiradaSimpleSpinnerCant4;
	
	/**
	 * Per-group thresholds: a result at or above Critico counts as a critico, and a result at or
	 * below Pifia counts as a pifia.
	 */
	private EditText EditCritico1;
	private EditText EditPifia1;
	private EditText EditCritico2;
	private EditText EditPifia2;
	private EditText EditCritico3;
	private EditText EditPifia3;
	private EditText EditCritico4;
	private EditText EditPifia4;
	
	/**
	 * getCantDados on these widgets supplies the counts of the two special dice groups.
	 */
	private WUC_DadoEspecial FormTiradaSimpleDadoEsp1;
	private WUC_DadoEspecial FormTiradaSimpleDadoEsp2;
	
	private Button FormTiradaSimpleBtnLanzar;
	private Button FormTiradaSimpleBtnLanzar2;
	private Button FormTiradaSimpleBtnTirMulti;
	private Button FormTiradaSimpleBtnTirMulti2;
	private Button FormTiradaSimpleBtnTirMulti3;
	private Button BtnAyuda1;
	private Button BtnAyuda2;
	private Button BtnAyuda3;
	private Button BtnDer1;
	private Button BtnDer2;
	private Button BtnIzq2;
	private Button BtnIzq3;
	private Button BtnIzq4;
	
	/**
	 * Hidden in onCreate and shown only once a roll has been drawn into it.
	 */
	private WUC_ResultTipoDado FormTiradaSimpleWUCResultado;
	
	StructTirada resultado;
	
	/**
	 * sonido and sonido2 are the pair passed to sonidoTiradas on every roll.
	 */
	MediaPlayer sonido;
	MediaPlayer sonido2;
	MediaPlayer sonidoCritico;
	MediaPlayer sonidoPifia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_tirada_simple_movil);

		tabHost = getTabHost();
		// Tab para la tirada
		tabHost.addTab(tabHost
				.newTabSpec("tab1")
				.setIndicator(getString(R.string.TabTipo), null)
				.setContent(R.id.tab1));
		// Tab para los dados especiales
		tabHost.addTab(tabHost.newTabSpec("tab2")
				.setIndicator(getString(R.string.TabEspeciales), null)
				.setContent(R.id.tab2));
		// Tab para los resultados
		tabHost.addTab(tabHost.newTabSpec("tab3")
				.setIndicator(getString(R.string.TabTiradas), null)
				.setContent(R.id.tab3));
		
		// The tab widget and the host are both set so the highlighted tab and the shown content
		// agree; the same pairing appears wherever tabs change.
		tabHost.getTabWidget().setCurrentTab(0);
		tabHost.setCurrentTab(0);
		// The result tab cannot be opened before any roll; lanzarDadosSimples enables it after
		// drawing a result.
		tabHost.getTabWidget().getChildAt(2).setEnabled(false);
		
		// Must be assigned before the menu callbacks and onSensorChanged run, since all of them
		// call into it.
		objClaseComun = new clasecomun(this);
		
		sonido = MediaPlayer.create(this, R.raw.agitar);
		sonido2 = MediaPlayer.create(this, R.raw.dados);
		sonidoCritico = MediaPlayer.create(this, R.raw.critico);
		sonidoPifia = MediaPlayer.create(this, R.raw.pifia);
		
		FormTiradaSimpleSpinnerDado = (Spinner) findViewById(R.id.FormTiradaSimpleSpinnerDado);
		FormTiradaSimpleSpinnerCant1 = (Spinner) findViewById(R.id.FormTiradaSimpleSpinnerCant1);
		FormTiradaSimpleSpinnerCant2 = (Spinner) findViewById(R.id.FormTiradaSimpleSpinnerCant2);
		FormTiradaSimpleSpinnerCant3 = (Spinner) findViewById(R.id.FormTiradaSimpleSpinnerCant3);
		FormTiradaSimpleSpinnerCant4 = (Spinner) findViewById(R.id.FormTiradaSimpleSpinnerCant4);
		
		FormTiradaSimpleBtnLanzar = (Button) findViewById(R.id.FormTiradaSimpleBtnLanzar);
		FormTiradaSimpleBtnLanzar2 = (Button) findViewById(R.id.FormTiradaSimpleBtnLanzar2);
		FormTiradaSimpleBtnTirMulti = (Button) findViewById(R.id.FormTiradaSimpleBtnTirMulti);
		FormTiradaSimpleBtnTirMulti2 = (Button) findViewById(R.id.FormTiradaSimpleBtnTirMulti2);
		FormTiradaSimpleBtnTirMulti3 = (Button) findViewById(R.id.FormTiradaSimpleBtnTirMulti3);
		BtnAyuda1 = (Button) findViewById(R.id.BtnAyuda1);
		BtnAyuda2 = (Button) findViewById(R.id.BtnAyuda2);
		BtnAyuda3 = (Button) findViewById(R.id.BtnAyuda3);
		BtnDer1 = (Button) findViewById(R.id.BtnDer1);
		BtnIzq2 = (Button) findViewById(R.id.BtnIzq2);
		BtnIzq3 = (Button) findViewById(R.id.BtnIzq3);
		
		EditCritico1 = (EditText) findViewById(R.id.EditCritico1);
		EditPifia1 = (EditText) findViewById(R.id.EditPifia1);
		EditCritico2 = (EditText) findViewById(R.id.EditCritico2);
		EditPifia2 = (EditText) findViewById(R.id.EditPifia2);
		EditCritico3 = (EditText) findViewById(R.id.EditCritico3);
		EditPifia3 = (EditText) findViewById(R.id.EditPifia3);
		EditCritico4 = (EditText) findViewById(R.id.EditCritico4);
		EditPifia4 = (EditText) findViewById(R.id.EditPifia4);
		
		FormTiradaSimpleWUCResultado = (WUC_ResultTipoDado) findViewById(R.id.FormTiradaSimpleWUCResultado);
		FormTiradaSimpleDadoEsp1 = (WUC_DadoEspecial) findViewById(R.id.FormTiradaSimpleDadoEsp1);
		FormTiradaSimpleDadoEsp2 = (WUC_DadoEspecial) findViewById(R.id.FormTiradaSimpleDadoEsp2);
		// Indices 0 and 1 are the same ones lanzarDadosSimples uses with getDadosEspeciales() to
		// pick these widgets' die types.
		FormTiradaSimpleDadoEsp1.pintaDado(0);
		FormTiradaSimpleDadoEsp2.pintaDado(1);
		
		// The selected entry sets the die type shared by all four colored groups.
		ArrayList<TipoDado> dataTipoDado = ClaseMemoria.DatosMemoria.getAllTiposDado();
		AdapterDadoSimple adapter = new AdapterDadoSimple(this, dataTipoDado);
		FormTiradaSimpleSpinnerDado.setAdapter(adapter);
		
		// The values 0 to 20 cap each colored group at twenty dice, and "0" lets a group be left
		// out of a roll.
		String[] dataCant2 = new String[]{"0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20"};
		// Each spinner gets its own item layout, and the suffix of each layout matches the tag
		// string that lanzarDadosSimples passes to StructTirada for that group.
		ArrayAdapter<String> adapter2b = new ArrayAdapter<String>(this, R.layout.layout_numericitem_spinner_verde, dataCant2);
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, R.layout.layout_numericitem_spinner_blanco, dataCant2);
		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this, R.layout.layout_numericitem_spinner_azul, dataCant2);
		ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this, R.layout.layout_numericitem_spinner_naranja, dataCant2);
		FormTiradaSimpleSpinnerCant1.setAdapter(adapter2b);
		FormTiradaSimpleSpinnerCant2.setAdapter(adapter3);
		FormTiradaSimpleSpinnerCant3.setAdapter(adapter4);
		FormTiradaSimpleSpinnerCant4.setAdapter(adapter5);
		
		FormTiradaSimpleWUCResultado.setVisibility(View.GONE);
		
		objClaseComun.MostrarToastSiempre(getString(R.string.FullCincuentaDados));
		
		// The two launch buttons share one listener, both left buttons share another, and the
		// three TirMulti buttons share a third.
		FormTiradaSimpleBtnLanzar.setOnClickListener(eventoBtnLanzar);
		FormTiradaSimpleBtnLanzar2.setOnClickListener(eventoBtnLanzar);
		BtnDer1.setOnClickListener(eventoBtnDer);
		BtnIzq2.setOnClickListener(eventoBtnIzq);
		BtnIzq3.setOnClickListener(eventoBtnIzq);
		FormTiradaSimpleBtnTirMulti.setOnClickListener(eventoBtnTirMultiple);
		FormTiradaSimpleBtnTirMulti2.setOnClickListener(eventoBtnTirMultiple);
		FormTiradaSimpleBtnTirMulti3.setOnClickListener(eventoBtnTirMultiple);
		BtnAyuda1.setOnClickListener(eventoBtnAyuda1);
		BtnAyuda2.setOnClickListener(eventoBtnAyuda2);
		BtnAyuda3.setOnClickListener(eventoBtnAyuda3);
	}
	
	/**
	 * Each help button opens an alert with the common help title and its own text.
	 */
	View.OnClickListener eventoBtnAyuda1 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			clasecomun.lanzarAlerta(getString(R.string.btnMenuAyuda), getString(R.string.TirSimpleAyudaSimple1), FormTiradaSimple.this);
		}
	};
	
	View.OnClickListener eventoBtnAyuda2 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			clasecomun.lanzarAlerta(getString(R.string.btnMenuAyuda), getString(R.string.TirSimpleAyudaSimple2), FormTiradaSimple.this);
		}
	};
	
	View.OnClickListener eventoBtnAyuda3 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			clasecomun.lanzarAlerta(getString(R.string.btnMenuAyuda), getString(R.string.TirSimpleAyudaSimple3), FormTiradaSimple.this);
		}
	};
	
	/**
	 * Moves one tab to the right, for example from tab 0 to tab 1.
	 */
	View.OnClickListener eventoBtnDer = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(tabHost.getCurrentTab() < tabHost.getTabWidget().getTabCount())
			{
				tabHost.getTabWidget().setCurrentTab(tabHost.getCurrentTab() + 1);
				tabHost.setCurrentTab(tabHost.getCurrentTab() + 1);
			}
		}
	};
	
	/**
	 * Always returns to the first tab rather than one step back.
	 */
	View.OnClickListener eventoBtnIzq = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tabHost.getTabWidget().setCurrentTab(0);
			tabHost.setCurrentTab(0);
		}
	};
	
	/**
	 * Closes this activity, so the user returns to the previous screen on the back stack.
	 */
	View.OnClickListener eventoBtnTirMultiple = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			FormTiradaSimple.this.finish();
		}
	};
	
	View.OnClickListener eventoBtnLanzar = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			lanzarDadosSimples();
		}
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuopciones, menu);
		// Runs after the XML menu is inflated so the help entries are added to the inflated menu.
		objClaseComun.poblarMenu(menu, getString(R.string.AyudaTituloTiradaSimple), getString(R.string.MenuAyudaTiradaSimpleWargame));
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		// The helper handles the item first, and the result of the superclass is still what gets
		// returned.
		objClaseComun.mapeardesdeMenu(item);
	   
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * The shared helper for alerts, toasts, menus, sounds and shake detection, set in onCreate.
	 */
	clasecomun objClaseComun;
	
	/**
	 * The number in the field, or valorPorDefecto when it holds no int.
	 */
	private static Integer leerValor(EditText campo, Integer valorPorDefecto) {
		// Integer.valueOf rejects text such as "-" or "99999999999", which is out of int range;
		// either case returns the default.
		try {
			return Integer.valueOf(campo.getText().toString());
		} catch (NumberFormatException e) {
			return valorPorDefecto;
		}
	}

	/**
	 * Called from both launch buttons and from onSensorChanged, so every roll goes through this
	 * one path.
	 */
	private void lanzarDadosSimples() {
		// The spinner items are the strings "0" to "20", so parseInt always sees a digit string.
		Integer cantidadDados1 = Integer.parseInt(FormTiradaSimpleSpinnerCant1.getSelectedItem().toString());
		Integer cantidadDados2 = Integer.parseInt(FormTiradaSimpleSpinnerCant2.getSelectedItem().toString());
		Integer cantidadDados3 = Integer.parseInt(FormTiradaSimpleSpinnerCant3.getSelectedItem().toString());
		Integer cantidadDados4 = Integer.parseInt(FormTiradaSimpleSpinnerCant4.getSelectedItem().toString());
		Integer cantidadEspecial1 = FormTiradaSimpleDadoEsp1.getCantDados();
		Integer cantidadEspecial2 = FormTiradaSimpleDadoEsp2.getCantDados();
		// Groups 3 and 4 of the special dice are fixed at zero here, which skips their blocks
		// below.
		Integer cantidadEspecial3 = 0;
		Integer cantidadEspecial4 = 0;
		
		// With every count at zero, only an alert is shown; nothing is rolled and the tabs stay as
		// they are.
		if((cantidadDados1 == 0)&&(cantidadDados2 == 0)&&(cantidadDados3 == 0)&&(cantidadDados4 == 0)&&
				(cantidadEspecial1 == 0)&&(cantidadEspecial2 == 0)&&(cantidadEspecial3 == 0)&&(cantidadEspecial4 == 0))
		{
			clasecomun.lanzarAlerta(getString(R.string.AlertaNoDados), getString(R.string.TextoNoDados), FormTiradaSimple.this);
		}
		else
		{
			TipoDado tipoDado = (TipoDado) FormTiradaSimpleSpinnerDado.getSelectedItem();
			StructTirada tiradaSimple = null;
			StructTirada tiradaSimple2 = null;
			StructTirada tiradaSimple3 = null;
			StructTirada tiradaSimple4 = null;
			
			// A blank threshold keeps these extremes, so a result can only count as critico at
			// Integer.MAX_VALUE or as pifia at Integer.MIN_VALUE.
			Integer valorMinCritico1 = Integer.MAX_VALUE;
			Integer valorMaxPifia1 = Integer.MIN_VALUE;
			Integer valorMinCritico2 = Integer.MAX_VALUE;
			Integer valorMaxPifia2 = Integer.MIN_VALUE;
			Integer valorMinCritico3 = Integer.MAX_VALUE;
			Integer valorMaxPifia3 = Integer.MIN_VALUE;
			Integer valorMinCritico4 = Integer.MAX_VALUE;
			Integer valorMaxPifia4 = Integer.MIN_VALUE;
			
			// An entry that is no int, such as a number too large, keeps the blank field's value.
			if(!EditCritico1.getText().toString().equals(null) && !EditCritico1.getText().toString().equals("")) valorMinCritico1 = leerValor(EditCritico1, valorMinCritico1);
			if(!EditPifia1.getText().toString().equals(null) && !EditPifia1.getText().toString().equals("")) valorMaxPifia1 = leerValor(EditPifia1, valorMaxPifia1);
			if(!EditCritico2.getText().toString().equals(null) && !EditCritico2.getText().toString().equals("")) valorMinCritico2 = leerValor(EditCritico2, valorMinCritico2);
			if(!EditPifia2.getText().toString().equals(null) && !EditPifia2.getText().toString().equals("")) valorMaxPifia2 = leerValor(EditPifia2, valorMaxPifia2);
			if(!EditCritico3.getText().toString().equals(null) && !EditCritico3.getText().toString().equals("")) valorMinCritico3 = leerValor(EditCritico3, valorMinCritico3);
			if(!EditPifia3.getText().toString().equals(null) && !EditPifia3.getText().toString().equals("")) valorMaxPifia3 = leerValor(EditPifia3, valorMaxPifia3);
			if(!EditCritico4.getText().toString().equals(null) && !EditCritico4.getText().toString().equals("")) valorMinCritico4 = leerValor(EditCritico4, valorMinCritico4);
			if(!EditPifia4.getText().toString().equals(null) && !EditPifia4.getText().toString().equals("")) valorMaxPifia4 = leerValor(EditPifia4, valorMaxPifia4);
			
			// MIN_VALUE marks a group that was not rolled; a count is reset to 0 only when its
			// group has dice, so pintaTirada receives MIN_VALUE next to a null StructTirada.
			Integer cantidadPifias1 = Integer.MIN_VALUE;
			Integer cantidadCriticos1 = Integer.MIN_VALUE;
			
			Integer cantidadPifias2 = Integer.MIN_VALUE;
			Integer cantidadCriticos2 = Integer.MIN_VALUE;
			
			Integer cantidadPifias3 = Integer.MIN_VALUE;
			Integer cantidadCriticos3 = Integer.MIN_VALUE;
			
			Integer cantidadPifias4 = Integer.MIN_VALUE;
			Integer cantidadCriticos4 = Integer.MIN_VALUE;
			
			// Example: 3 dice, Critico 6, Pifia 1 and results 6, 1, 4 give cantidadCriticos1 = 1
			// and cantidadPifias1 = 1.
			if(cantidadDados1 > 0)
			{
				tiradaSimple = new StructTirada(tipoDado, cantidadDados1, "VERDE", valorMinCritico1, valorMaxPifia1);
				tiradaSimple.doTirada();
				cantidadPifias1 = 0;
				cantidadCriticos1 = 0;
				// The two checks are independent, so when the thresholds overlap (Critico 3, Pifia
				// 4) a result of 3 counts as both.
				for (int i = 0; i < tiradaSimple.getResultados().size(); i++)
				{
					if (tiradaSimple.getResultados().get(i)._resultado <= valorMaxPifia1) cantidadPifias1 = cantidadPifias1 + 1;
					if (tiradaSimple.getResultados().get(i)._resultado >= valorMinCritico1) cantidadCriticos1 = cantidadCriticos1 + 1;
				}
			}
			if(cantidadDados2 > 0)
			{
				tiradaSimple2 = new StructTirada(tipoDado, cantidadDados2, "BLANCO", valorMinCritico2, valorMaxPifia2);
				tiradaSimple2.doTirada();
				cantidadPifias2 = 0;
				cantidadCriticos2 = 0;
				for (int i = 0; i < tiradaSimple2.getResultados().size(); i++)
				{
					if (tiradaSimple2.getResultados().get(i)._resultado <= valorMaxPifia2) cantidadPifias2 = cantidadPifias2 + 1;
					if (tiradaSimple2.getResultados().get(i)._resultado >= valorMinCritico2) cantidadCriticos2 = cantidadCriticos2 + 1;
				}
			}
			if(cantidadDados3 > 0)
			{
				tiradaSimple3 = new StructTirada(tipoDado, cantidadDados3, "AZUL", valorMinCritico3, valorMaxPifia3);
				tiradaSimple3.doTirada();
				cantidadPifias3 = 0;
				cantidadCriticos3 = 0;
				for (int i = 0; i < tiradaSimple3.getResultados().size(); i++)
				{
					if (tiradaSimple3.getResultados().get(i)._resultado <= valorMaxPifia3) cantidadPifias3 = cantidadPifias3 + 1;
					if (tiradaSimple3.getResultados().get(i)._resultado >= valorMinCritico3) cantidadCriticos3 = cantidadCriticos3 + 1;
				}
			}
			if(cantidadDados4 > 0)
			{
				tiradaSimple4 = new StructTirada(tipoDado, cantidadDados4, "NARANJA", valorMinCritico4, valorMaxPifia4);
				tiradaSimple4.doTirada();
				cantidadPifias4 = 0;
				cantidadCriticos4 = 0;
				for (int i = 0; i < tiradaSimple4.getResultados().size(); i++)
				{
					if (tiradaSimple4.getResultados().get(i)._resultado <= valorMaxPifia4) cantidadPifias4 = cantidadPifias4 + 1;
					if (tiradaSimple4.getResultados().get(i)._resultado >= valorMinCritico4) cantidadCriticos4 = cantidadCriticos4 + 1;
				}
			}
			
			// Results from all special groups go into this one list with no threshold counting;
			// each group uses the constructor that takes an index string instead of thresholds.
			ArrayList<DadoLanzado> dadosEspeciales = new ArrayList<DadoLanzado>();
			
			if(cantidadEspecial1 > 0)
			{
				// The index passed to get() must exist in getDadosEspeciales(), or get throws an
				// IndexOutOfBoundsException.
				StructTirada tiradaSimpleEsp1 = new StructTirada(ClaseMemoria.DatosMemoria.getDadosEspeciales().get(0).TipoDado, cantidadEspecial1, "VERDE", "0");
				tiradaSimpleEsp1.doTirada();
				dadosEspeciales.addAll(tiradaSimpleEsp1.getResultados());
			}
			if(cantidadEspecial2 > 0)
			{
				StructTirada tiradaSimpleEsp2 = new StructTirada(ClaseMemoria.DatosMemoria.getDadosEspeciales().get(1).TipoDado, cantidadEspecial2, "BLANCO", "1");
				tiradaSimpleEsp2.doTirada();
				dadosEspeciales.addAll(tiradaSimpleEsp2.getResultados());
			}
			if(cantidadEspecial3 > 0)
			{
				StructTirada tiradaSimpleEsp3 = new StructTirada(ClaseMemoria.DatosMemoria.getDadosEspeciales().get(2).TipoDado, cantidadEspecial3, "AZUL", "2");
				tiradaSimpleEsp3.doTirada();
				dadosEspeciales.addAll(tiradaSimpleEsp3.getResultados());
			}
			if(cantidadEspecial4 > 0)
			{
				StructTirada tiradaSimpleEsp4 = new StructTirada(ClaseMemoria.DatosMemoria.getDadosEspeciales().get(3).TipoDado, cantidadEspecial4, "NARANJA", "3");
				tiradaSimpleEsp4.doTirada();
				dadosEspeciales.addAll(tiradaSimpleEsp4.getResultados());
			}
			
			// Both branches play the same sounds; the last pintaTirada argument is false only when
			// no colored group was rolled, that is, when only special dice were thrown.
			if((cantidadDados1 == 0)&&(cantidadDados2 == 0)&&(cantidadDados3 == 0)&&(cantidadDados4 == 0)) {objClaseComun.sonidoTiradas(sonido, sonido2, false);FormTiradaSimpleWUCResultado.pintaTirada(tiradaSimple, tiradaSimple2, tiradaSimple3, tiradaSimple4, dadosEspeciales, cantidadCriticos1, cantidadCriticos2, cantidadCriticos3, cantidadCriticos4, cantidadPifias1, cantidadPifias2, cantidadPifias3, cantidadPifias4, false);}
			else {objClaseComun.sonidoTiradas(sonido, sonido2, false);FormTiradaSimpleWUCResultado.pintaTirada(tiradaSimple, tiradaSimple2, tiradaSimple3, tiradaSimple4, dadosEspeciales, cantidadCriticos1, cantidadCriticos2, cantidadCriticos3, cantidadCriticos4, cantidadPifias1, cantidadPifias2, cantidadPifias3, cantidadPifias4, true);}
			// Shows the result widget, moves to the result tab and enables that tab, which stays
			// disabled from onCreate until this point.
			FormTiradaSimpleWUCResultado.setVisibility(View.VISIBLE);
			
			tabHost.getTabWidget().setCurrentTab(2);
			tabHost.setCurrentTab(2);
			tabHost.getTabWidget().getChildAt(2).setEnabled(true);
		}
	}
	
	/**
	 * Accuracy changes are ignored; only onSensorChanged acts on the accelerometer.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int arg1) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Locks on the activity so a roll started by one event finishes before another event
		// holding the same lock can start one.
		synchronized (this)
	    {
	        // LanzamientoAcelerometro decides from the event whether a shake happened, and each
	        // detection triggers one full roll.
	        if (objClaseComun.LanzamientoAcelerometro(event))
	        { // Gesture Detected!
	        	lanzarDadosSimples();
	        }
	    }
	}	

	@Override
	protected void onResume() 
	{
	    super.onResume();
	    // Registration happens on every resume and is undone in onPause, so events arrive only
	    // while the activity is in front.
	    SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	    List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ACCELEROMETER);
	    // Only the first accelerometer is registered, at game rate; on a device with none nothing
	    // is registered and shaking does nothing.
	    if (sensors.size() > 0) sm.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() 
	{
	    // This undoes the registration made in onResume, so sensor events stop once the activity
	    // is no longer in front.
	    SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	    // Removes this listener from every sensor it was registered for before the superclass
	    // pauses.
	    sm.unregisterListener(this);
	    super.onPause();
	}

	@Override
	protected void onDestroy() 
	{
	    // Frees the players created in onCreate.
	    sonido.release();
	    sonido2.release();
	    sonidoCritico.release();
	    sonidoPifia.release();
	    // The superclass is called last, after all four players have been released.
	    super.onDestroy();
	}
}
