/*
 * Shows every special die from the in-memory list in a list view whose rows come from
 * AdapterDadoEspecialEdicion, with a back button and a help alert. The adapter is built in
 * onCreate and again in onResume. Returning from the edit screen, which reloads that list from the
 * database on save, therefore redraws the rows with the saved values.
 */
package daemon.dicepoolfree;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class FormDadosEspeciales extends Activity {

	clasecomun objClaseComun;
	private ListView listViewDadosEspecialesEdicion;
	private Button FormDadosEspecialesBtnVolver;
	private Button BtnAyuda1;
	private AdapterDadoEspecialEdicion adapter;

	View.OnClickListener eventoBtnAyuda1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			clasecomun.lanzarAlerta(getString(R.string.btnMenuAyuda),
					getString(R.string.AyudaDadosEspeciales),
					FormDadosEspeciales.this);

		}
	};
	
	View.OnClickListener eventobuttonVolver = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Volver al Activity Anterior

			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_dados_especiales);
		objClaseComun = new clasecomun(this);

		listViewDadosEspecialesEdicion = (ListView) findViewById(R.id.listViewDadosEspecialesEdicion);

		FormDadosEspecialesBtnVolver = (Button) findViewById(R.id.FormDadosEspecialesBtnVolver);

		BtnAyuda1 = (Button) findViewById(R.id.BtnAyuda1);

		ArrayList<InfoDadoEspecial> todosDadosEspeciales = ClaseMemoria.DatosMemoria
				.getDadosEspeciales();

		adapter = new AdapterDadoEspecialEdicion(this, todosDadosEspeciales);
		listViewDadosEspecialesEdicion.setAdapter(adapter);

		FormDadosEspecialesBtnVolver.setOnClickListener(eventobuttonVolver);

		BtnAyuda1.setOnClickListener(eventoBtnAyuda1);
		
		// The toast appears each time the screen is created, not on every resume.
		objClaseComun.MostrarToastSiempre(getString(R.string.FullDadosEspeciales));
		
	}
	
	/**
	 * onResume also runs right after onCreate, so on first open the adapter is built twice. The
	 * rebuild here is what refreshes the rows after an edit.
	 */
	@Override protected void onResume() {
	    super.onResume();
	    
	    ArrayList<InfoDadoEspecial> todosDadosEspeciales = ClaseMemoria.DatosMemoria
				.getDadosEspeciales();

		adapter = new AdapterDadoEspecialEdicion(this, todosDadosEspeciales);
		listViewDadosEspecialesEdicion.setAdapter(adapter);
	    
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuopciones, menu);

		objClaseComun.poblarMenu(menu, getString(R.string.btnMenuAyuda),
				getString(R.string.AyudaInterrogacion));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Menu picks are handed to clasecomun first, then to the platform default handling.
		objClaseComun.mapeardesdeMenu(item);
		return super.onOptionsItemSelected(item);
	}
}
