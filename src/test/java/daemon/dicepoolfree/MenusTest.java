/*
 * Tests the start-up flow (splash, disclaimer, main menu), the options menu and the role-play
 * menu. It also holds the static helpers prefs, idle, click, siguiente and mensaje, which the
 * other test classes import. Settings are written to and read from the same SharedPreferences file
 * the screens use.
 */
package daemon.dicepoolfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * The "MisPreferencias" private preferences file. Tests set options here before building a
	 * screen and read choices back after.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
	}

	/**
	 * Runs the work queued on the main looper, so posted runnables and listener effects show up
	 * before the next assertion.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the view, then idles, so whatever the click queued has already run when the caller
	 * checks.
	 */
	static void click(Activity actividad, int id) {
		actividad.findViewById(id).performClick();
		idle();
	}

	/** The class of the next activity this one started, waiting up to ten seconds for it. */
	static String siguiente(Activity actividad) throws InterruptedException {
		// Makes at most 100 rounds of idle and a 100 ms sleep, about ten seconds. The sleep gives
		// other threads time to post back, and idle then runs what they posted. Returns null if
		// nothing starts. getNextStartedActivity removes the intent it returns, so each call sees
		// only activities started since the previous one.
		for (int i = 0; i < 100; i++) {
			idle();
			Intent intent = shadowOf(actividad).getNextStartedActivity();
			if (intent != null)
				return intent.getComponent().getClassName();
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Reads the text of the dialog's standard message view.
	 */
	static String mensaje(AlertDialog dialogo) {
		return ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void splashLoadsTheDefaultSpecialDiceAndOpensTheDisclaimer() throws Exception {
		Activity inicio = Robolectric.buildActivity(FormInicio.class).setup().get();

		AnimationDrawable animacion = (AnimationDrawable) ((ImageView) inicio.findViewById(R.id.imageViewAnimInicio)).getBackground();
		// The splash animation must be running once the activity is set up.
		assertTrue(animacion.isRunning());
		// The splash loads the two default special dice: a four-sided die with four arrow faces,
		// then a six-sided one.
		ArrayList<InfoDadoEspecial> dados = ClaseMemoria.DatosMemoria.getDadosEspeciales();
		assertEquals(2, dados.size());
		assertEquals("Dado Especial 1", dados.get(0).NombreDado);
		assertEquals(TipoDado.CUATRO, dados.get(0).TipoDado);
		assertEquals(Arrays.asList(R.drawable.de_flechaabajo, R.drawable.de_flechaarriba, R.drawable.de_flechader, R.drawable.de_flechaizq), dados.get(0).getIdsCaras());
		assertEquals(TipoDado.SEIS, dados.get(1).TipoDado);
		assertEquals(6, dados.get(1).getNumCaras());
		// The splash then opens the disclaimer and finishes itself.
		assertEquals(FormDisclaimer.class.getName(), siguiente(inicio));
		assertTrue(inicio.isFinishing());
	}

	@Test
	public void splashSkipsTheDisclaimerAndAppliesTheStoredLanguage() throws Exception {
		// NoDisclaimer skips the disclaimer. Language index 1 switches the strings to English, as
		// the "Language" check shows.
		prefs().edit().putBoolean("NoDisclaimer", true).putInt("Idiomas", 1).commit();
		Activity inicio = Robolectric.buildActivity(FormInicio.class).setup().get();

		assertEquals("Language", inicio.getString(R.string.MenuIdiomas));
		assertEquals(FormMenuInicio.class.getName(), siguiente(inicio));
	}

	@Test
	public void splashClosedEarlyOpensNothing() throws Exception {
		// The splash is backed out and destroyed before its wait ends. After 3.5 s and an idle, no
		// activity may have started.
		ActivityController<FormInicio> inicio = Robolectric.buildActivity(FormInicio.class).setup();
		inicio.get().onBackPressed();
		inicio.pause().stop().destroy();
		Thread.sleep(3500);
		idle();
		assertNull(shadowOf(inicio.get()).getNextStartedActivity());
	}

	@Test
	public void disclaimerContinuesToTheMainMenu() throws Exception {
		Activity aviso = Robolectric.buildActivity(FormDisclaimer.class).setup().get();
		// Continuar opens the main menu and closes the disclaimer.
		click(aviso, R.id.FormDiscBtnContinuar);

		assertEquals(FormMenuInicio.class.getName(), siguiente(aviso));
		assertTrue(aviso.isFinishing());
	}

	@Test
	public void mainMenuOpensEachModeAndTheHelp() throws Exception {
		Activity menu = Robolectric.buildActivity(FormMenuInicio.class).setup().get();
		// siguiente consumes each started intent, so every check sees only the activity its own
		// click opened.
		click(menu, R.id.btnModoRol);
		assertEquals(FormMenuRol.class.getName(), siguiente(menu));
		click(menu, R.id.btnModoWargame);
		assertEquals(FormTiradaSimple.class.getName(), siguiente(menu));
		click(menu, R.id.btnConfDadosEsp);
		assertEquals(FormDadosEspeciales.class.getName(), siguiente(menu));
		// Help shows an alert in place, without starting an activity.
		click(menu, R.id.btnAyuda);
		assertEquals(menu.getString(R.string.MenuInicioAlertAyuda), mensaje(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void optionsMenuStoresItsChoices() throws Exception {
		Activity actividad = Robolectric.buildActivity(FormMenuInicio.class).setup().get();
		// A PopupMenu supplies a real, empty Menu to inflate into, because no action bar is
		// involved.
		Menu menu = new PopupMenu(actividad, null).getMenu();
		actividad.onCreateOptionsMenu(menu);

		// The animation item toggles: the first selection turns AnimacionTiradas on and shows the
		// battery warning, the second turns it off.
		actividad.onOptionsItemSelected(menu.findItem(R.id.itemAnimacionTirada));
		assertTrue(prefs().getBoolean("AnimacionTiradas", false));
		assertEquals(actividad.getString(R.string.AlertaTextoBateria), mensaje(ShadowAlertDialog.getLatestAlertDialog()));
		actividad.onOptionsItemSelected(menu.findItem(R.id.itemAnimacionTirada));
		assertFalse(prefs().getBoolean("AnimacionTiradas", true));

		actividad.onOptionsItemSelected(menu.findItem(R.id.itemConfSonidos));
		// The sound dialog is the second newest dialog shown, not the latest, so it is taken from
		// the shown-dialogs list.
		AlertDialog sonidos = (AlertDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
		// Each click toggles an item: items 0 and 1 end on, and item 2, clicked twice, ends off.
		shadowOf(sonidos).clickOnItem(0);
		shadowOf(sonidos).clickOnItem(1);
		shadowOf(sonidos).clickOnItem(2);
		shadowOf(sonidos).clickOnItem(2);
		assertTrue(prefs().getBoolean("SonidoTiradas", false));
		assertTrue(prefs().getBoolean("SonidoCriticos", false));
		assertFalse(prefs().getBoolean("SonidoPifias", true));

		// In this version the accelerometer item only shows a toast. The preference stays false
		// and the item stays unchecked.
		actividad.onOptionsItemSelected(menu.findItem(R.id.itemAcelerometro));
		assertEquals(actividad.getString(R.string.FullAcelerometro), ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().getBoolean("ActivarAcelerometro", false));
		assertFalse(menu.findItem(R.id.itemAcelerometro).isChecked());

		actividad.onOptionsItemSelected(menu.findItem(R.id.itemAyuda));
		assertEquals(actividad.getString(R.string.AyudaMenuPrincipal), mensaje(ShadowAlertDialog.getLatestAlertDialog()));
		actividad.onOptionsItemSelected(menu.findItem(R.id.itemIdiomas));
		// Choosing language index 0 gives "Idioma". Index 1 stores 1 and gives "Language", read
		// through the same activity.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertEquals("Idioma", actividad.getString(R.string.MenuIdiomas));
		actividad.onOptionsItemSelected(menu.findItem(R.id.itemIdiomas));
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals(1, prefs().getInt("Idiomas", 0));
		assertEquals("Language", actividad.getString(R.string.MenuIdiomas));
	}

	@Test
	public void rolePlayMenuOpensBothRollsAndGoesBack() throws Exception {
		Activity rol = Robolectric.buildActivity(FormMenuRol.class).setup().get();
		click(rol, R.id.btnModoSimple);
		assertEquals(FormTiradaRolSimple.class.getName(), siguiente(rol));
		click(rol, R.id.btnModoMultiple);
		assertEquals(FormTiradaMultiple.class.getName(), siguiente(rol));
		// Volver closes the role-play menu.
		click(rol, R.id.btnVolver);
		assertTrue(rol.isFinishing());
	}
}
