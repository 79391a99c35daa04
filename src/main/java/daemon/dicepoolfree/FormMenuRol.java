/*
 * Menu screen that opens one of two rolling screens, FormTiradaRolSimple or FormTiradaMultiple.
 * Each one is started on top of this activity, so going back from it returns here. A third button
 * closes the menu itself.
 */
package daemon.dicepoolfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class FormMenuRol extends Activity {

	private Button btnModoSimple;
	private Button btnModoMultiple;
	private Button btnVolver;

	View.OnClickListener eventobtnModoSimple = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(FormMenuRol.this,
					FormTiradaRolSimple.class);
			startActivity(intent);
		}
	};
	
	View.OnClickListener eventobtnModoMultiple = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(FormMenuRol.this,
					FormTiradaMultiple.class);
			startActivity(intent);
		}
	};
	
	/**
	 * Finishes only this activity, so whatever activity lies below it in the back stack comes to
	 * the front again.
	 */
	View.OnClickListener eventobtnVolver = new View.OnClickListener() {
		public void onClick(View v) {
			FormMenuRol.this.finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_menu_rol);

		// The casts assume these ids are Buttons in activity_form_menu_rol; a missing id gives
		// null and the listener calls below would throw.
		btnModoSimple = (Button) findViewById(R.id.btnModoSimple);
		btnModoMultiple = (Button) findViewById(R.id.btnModoMultiple);
		btnVolver = (Button) findViewById(R.id.btnVolver);
		
		btnModoSimple.setOnClickListener(eventobtnModoSimple);
		btnModoMultiple.setOnClickListener(eventobtnModoMultiple);
		btnVolver.setOnClickListener(eventobtnVolver);
		
	}


}
