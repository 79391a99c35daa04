/*
 * Shows the disclaimer screen and moves on to the main menu when Continuar is pressed.
 */
package daemon.dicepoolfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class FormDisclaimer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_disclaimer);
		
		Button FormDiscBtnContinuar=(Button) findViewById(R.id.FormDiscBtnContinuar);
		FormDiscBtnContinuar.setOnClickListener(eventoBtnContinuar);
		

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with nothing inflated leaves the options menu empty.
		return true;
	}
	
	
	/*****************************************************************************
	*-------	Eventos Click sobre todos Botones
	*
	******************************************************************************/
	
	View.OnClickListener eventoBtnContinuar = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Pasar a Menu Inicio
				Intent intent = new Intent(FormDisclaimer.this, FormMenuInicio.class);
				// finish only schedules the close, so starting the menu after it still works. The
				// disclaimer leaves the back stack, so Back from the menu does not return here.
				finish();
				startActivity(intent);				
								
			}
		};

	
}
