package daemon.dicepoolfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a run of the app (mvn -B test -Dtest=Launch): starts the manifest's launcher
 * activity, starts each activity the app asks for, and writes every screen it reaches to
 * target/screens/ with its visible texts on the console.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void run() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		new File("target/screens").mkdirs();
		for (int paso = 1; intent != null; paso++) {
			Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity actividad = Robolectric.buildActivity(clase, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			View decor = actividad.getWindow().getDecorView();
			Bitmap pantalla = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(pantalla));
			File archivo = new File("target/screens", paso + "-" + clase.getSimpleName() + ".png");
			try (FileOutputStream salida = new FileOutputStream(archivo)) {
				pantalla.compress(Bitmap.CompressFormat.PNG, 100, salida);
			}
			System.out.println("== " + clase.getSimpleName() + " -> " + archivo);
			imprimirTextos(decor);
			intent = esperarSiguiente(actividad);
		}
	}

	/** Lets the screen run for up to five seconds, as a user would wait, for the next activity it starts. */
	private static Intent esperarSiguiente(Activity actividad) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent siguiente = shadowOf(actividad).getNextStartedActivity();
			if (siguiente != null)
				return siguiente;
			Thread.sleep(100);
		}
		return null;
	}

	private static void imprimirTextos(View vista) {
		if (!vista.isShown())
			return;
		if (vista instanceof TextView && ((TextView) vista).getText().length() > 0)
			System.out.println("   " + ((TextView) vista).getText());
		if (vista instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
				imprimirTextos(((ViewGroup) vista).getChildAt(i));
	}
}
