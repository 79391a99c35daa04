/*
 * Main menu screen. Four buttons, each wired in onCreate to its listener, open the role mode
 * screen, the simple roll screen or the special dice list, or show a help alert. Each screen
 * opened is stacked on this one, so Back returns here. The options menu is inflated from
 * menuopciones and filled by clasecomun with a help entry, and item picks go to clasecomun before
 * the default handling.
 */
package daemon.dicepoolfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class FormMenuInicio extends Activity {

	private Button btnModoRol;
	private Button btnModoWargame;
	private Button btnConfDadosEsp;
	private Button btnAyuda;

	clasecomun objClaseComun;

	/*****************************************************************************
	 * -------- Eventos Click sobre todos Botones
	 * 
	 ******************************************************************************/

	View.OnClickListener eventobtnModoRol = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(FormMenuInicio.this,FormMenuRol.class);
			startActivity(intent);

		}
	};

	View.OnClickListener eventobtnModoWargame = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The wargame button opens FormTiradaSimple.
			Intent intent = new Intent(FormMenuInicio.this,FormTiradaSimple.class);
			startActivity(intent);
		}
	};

	View.OnClickListener eventobtnConfDadosEsp = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			 Intent intent = new
			 Intent(FormMenuInicio.this,FormDadosEspeciales.class);
			 startActivity(intent);

		}
	};

	View.OnClickListener eventobtnAyuda = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Help uses the static alert helper, so it does not depend on the clasecomun instance
			// created in onCreate.
			clasecomun.lanzarAlerta(getString(R.string.btnMenuAyuda),
					getString(R.string.MenuInicioAlertAyuda),
					FormMenuInicio.this);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_menu_inicio);

		objClaseComun = new clasecomun(this);

		btnModoRol = (Button) findViewById(R.id.btnModoRol);
		btnModoWargame = (Button) findViewById(R.id.btnModoWargame);
		btnConfDadosEsp = (Button) findViewById(R.id.btnConfDadosEsp);
		btnAyuda = (Button) findViewById(R.id.btnAyuda);

		// The listeners are fields initialised before onCreate runs, so they already exist when
		// they are attached here.
		btnModoRol.setOnClickListener(eventobtnModoRol);
		btnModoWargame.setOnClickListener(eventobtnModoWargame);
		btnConfDadosEsp.setOnClickListener(eventobtnConfDadosEsp);
		btnAyuda.setOnClickListener(eventobtnAyuda);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuopciones, menu);

		objClaseComun.poblarMenu(menu, getString(R.string.btnMenuAyuda),
				getString(R.string.AyudaMenuPrincipal));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		objClaseComun.mapeardesdeMenu(item);
		return super.onOptionsItemSelected(item);
	}
}
