package daemon.dicepoolfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

public class FormInicio extends Activity {

	SharedPreferences _prefs;

	 clasecomun objClaseComun;

	Thread splashTread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_inicio);

		// Loads the list that other screens read from memory.
		ClaseMemoria.DatosMemoria.setDadosEspeciales(InfoDadoEspecial
				.getDadosEspecialesBdD(this));

		ImageView imageViewAnimInicio = (ImageView) findViewById(R.id.imageViewAnimInicio);
		imageViewAnimInicio.setBackgroundResource(R.anim.animacion_inicio);

		AnimationDrawable frameAnimation = (AnimationDrawable) imageViewAnimInicio
				.getBackground();

		// Start the animation.
		frameAnimation.start();

		objClaseComun = new clasecomun(this);

		_prefs = getSharedPreferences("MisPreferencias", MODE_PRIVATE);

		// Idiomas 0 selects Spanish and 1 English. Any other value leaves the language as it is.
		if (_prefs.getInt("Idiomas", 0) == 0) {

			objClaseComun.CambiarIdioma("es");

		} else if (_prefs.getInt("Idiomas", 0) == 1) {

			objClaseComun.CambiarIdioma("en");
		}
		// Thread for displaying the SplashScreen
		splashTread = new Thread() {
			@Override
			public void run() {
				try {
					// The splash lasts 3 seconds on a background thread. If the thread is
					// interrupted, no screen is started.
					sleep(3000);

					Intent intent;

					SharedPreferences _prefs = getSharedPreferences(
							"MisPreferencias", MODE_PRIVATE);
					// When NoDisclaimer is true, the disclaimer is skipped.
					if (_prefs.getBoolean("NoDisclaimer", false)) {

						intent = new Intent(FormInicio.this, FormMenuInicio.class);

					} else {

						intent = new Intent(FormInicio.this, FormDisclaimer.class);

					}

					// Finishing keeps the splash off the back stack.
					finish();
					startActivity(intent);

				} catch (InterruptedException e) {
					// do nothing
				}
			}
		};
		splashTread.start();

	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early, or rotating it, stops its thread, so only the splash that
		// stays opens the next screen.
		splashTread.interrupt();
		super.onDestroy();
	}
}
