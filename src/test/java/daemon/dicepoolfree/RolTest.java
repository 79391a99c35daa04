/*
 * Tests the role-play rolls: a simple roll, the multiple roll and its result screen, roll sounds,
 * sound release on close, and roll animations. Results are random, so every check recomputes what
 * it expects from each die's actual value. The static helpers lanzarRol, rejilla and texto are
 * also used by the other test classes.
 */
package daemon.dicepoolfree;

import static daemon.dicepoolfree.MenusTest.click;
import static daemon.dicepoolfree.MenusTest.idle;
import static daemon.dicepoolfree.MenusTest.prefs;
import static daemon.dicepoolfree.MenusTest.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RolTest {

	@Before
	public void sonidos() {
		// Gives every media source a 500 ms duration with no preparation delay, so the screens'
		// players can be prepared and started under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/**
	 * tipo is the die-type spinner position. The count spinner is set to cantidad - 1, so its
	 * first entry is one die. The thresholds are entered as text before the roll button is
	 * clicked.
	 */
	static FormTiradaRolSimple lanzarRol(int tipo, int cantidad, String critico, String pifia) {
		FormTiradaRolSimple rol = Robolectric.buildActivity(FormTiradaRolSimple.class).setup().get();
		((Spinner) rol.findViewById(R.id.FormTiradaSimpleSpinnerDado1)).setSelection(tipo);
		((Spinner) rol.findViewById(R.id.FormTiradaSimpleSpinnerCant1)).setSelection(cantidad - 1);
		((EditText) rol.findViewById(R.id.EditCritico)).setText(critico);
		((EditText) rol.findViewById(R.id.EditPifia)).setText(pifia);
		click(rol, R.id.FormTiradaSimpleBtnLanzar);
		return rol;
	}

	static GridView rejilla(View actividad) {
		return (GridView) actividad.findViewById(R.id.WUC_ResultDados_gridViewResultados);
	}

	static String texto(View vista, int id) {
		return ((TextView) vista.findViewById(id)).getText().toString();
	}

	@Test
	public void simpleRollShowsDiceCountsAndSum() {
		// Rolls five dice of type position 1 (six-sided, as checked below), with criticals at 5 or
		// more and fumbles at 2 or less.
		FormTiradaRolSimple rol = lanzarRol(1, 5, "5", "2");
		View resultado = rol.findViewById(R.id.FormTiradaSimpleWUCResultado);

		// A roll switches to tab 1 and enables it.
		assertEquals(1, rol.getTabHost().getCurrentTab());
		assertTrue(rol.getTabHost().getTabWidget().getChildAt(1).isEnabled());
		assertEquals(View.VISIBLE, resultado.getVisibility());
		GridView rejilla = rejilla(resultado);
		assertEquals(5, rejilla.getAdapter().getCount());
		int criticos = 0, pifias = 0, suma = 0;
		for (int i = 0; i < 5; i++) {
			DadoLanzado dado = (DadoLanzado) rejilla.getAdapter().getItem(i);
			assertEquals(TipoDado.SEIS, dado._tipoDado);
			TextView numero = (TextView) rejilla.getChildAt(i).findViewById(R.id.textViewDadoDibujado);
			assertEquals(String.valueOf(dado._resultado), numero.getText().toString());
			// A result of 2 or less is red, 5 or more is green, and 3 or 4 is white.
			assertEquals(dado._resultado <= 2 ? Color.RED : dado._resultado >= 5 ? Color.GREEN : Color.WHITE, numero.getCurrentTextColor());
			criticos += dado._resultado >= 5 ? 1 : 0;
			pifias += dado._resultado <= 2 ? 1 : 0;
			suma += dado._resultado;
		}
		// The labels read count followed by the threshold: two criticals give "2(5+)".
		assertEquals(criticos + "(5+)", texto(resultado, R.id.TextViewCritico1));
		assertEquals(pifias + "(2-)", texto(resultado, R.id.TextViewPifia1));
		assertEquals(rol.getString(R.string.Suma) + suma, texto(resultado, R.id.WUC_ResultDados_TextViewTotal));

		((EditText) rol.findViewById(R.id.EditCritico)).setText("");
		((EditText) rol.findViewById(R.id.EditPifia)).setText("");
		click(rol, R.id.FormTiradaSimpleBtnLanzar2);
		// With both thresholds empty, the second roll button shows "(-)" in both labels.
		assertEquals("(-)", texto(resultado, R.id.TextViewCritico1));
		assertEquals("(-)", texto(resultado, R.id.TextViewPifia1));

		((EditText) rol.findViewById(R.id.EditCritico)).setText("99999999999");
		// 99999999999 is larger than any int, and it also shows "(-)".
		click(rol, R.id.FormTiradaSimpleBtnLanzar2);
		assertEquals("(-)", texto(resultado, R.id.TextViewCritico1));
	}

	@Test
	public void oneDieShowsNoSum() {
		FormTiradaRolSimple rol = lanzarRol(5, 1, "", "");
		// A single die shows an empty sum label.
		assertEquals(1, rejilla(rol.getWindow().getDecorView()).getAdapter().getCount());
		assertEquals("", texto(rol.getWindow().getDecorView(), R.id.WUC_ResultDados_TextViewTotal));
	}

	@Test
	public void multipleRollShowsRowsSumsAndRollsAgain() throws Exception {
		FormTiradaMultiple multiple = Robolectric.buildActivity(FormTiradaMultiple.class).setup().get();
		// With no dice chosen, the roll shows the AlertaNoDados alert and starts nothing.
		click(multiple, R.id.FormDadosBtnLanzar);
		assertEquals(multiple.getString(R.string.AlertaNoDados), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(null, shadowOf(multiple).getNextStartedActivity());

		ListView filas = (ListView) multiple.findViewById(R.id.listViewDados);
		((Spinner) filas.getChildAt(1).findViewById(R.id.WUC_tipoDadoSpinner)).setSelection(3);
		// idle() lets each row's spinner listener run before the roll.
		idle();
		((Spinner) filas.getChildAt(5).findViewById(R.id.WUC_tipoDadoSpinner)).setSelection(2);
		idle();
		click(multiple, R.id.FormDadosBtnLanzar);
		assertEquals(FormMultiResult.class.getName(), siguiente(multiple));

		// The result screen is built without an intent and must still list two rows.
		FormMultiResult resultado = Robolectric.buildActivity(FormMultiResult.class).setup().get();
		ListView lista = (ListView) resultado.findViewById(R.id.FormResultListView);
		assertEquals(2, lista.getAdapter().getCount());
		comprobarResultado(resultado, lista);

		ArrayList<DadoLanzado> antes = ClaseMemoria.DatosMemoria.getTirada1D6().getResultados();
		click(resultado, R.id.FormResultBtnRelanzar);
		// Rolling again must replace the tirada's result list with a new object, checked by
		// identity, and the screen must show the new values.
		assertNotSame(antes, ClaseMemoria.DatosMemoria.getTirada1D6().getResultados());
		comprobarResultado(resultado, lista);
	}

	/**
	 * For each row, checks the number of dice views (3, then 2), each shown number and the row
	 * sum. It then checks the grand total: rows summing 7 and 4 must show SumaTotal followed by
	 * 11.
	 */
	private static void comprobarResultado(FormMultiResult resultado, ListView lista) {
		int[] cantidades = {3, 2};
		int total = 0;
		for (int fila = 0; fila < 2; fila++) {
			StructTirada tirada = (StructTirada) lista.getAdapter().getItem(fila);
			LinearLayout dados = (LinearLayout) lista.getChildAt(fila).findViewById(R.id.PruebaView1);
			assertEquals(cantidades[fila], dados.getChildCount());
			int suma = 0;
			for (int i = 0; i < dados.getChildCount(); i++) {
				assertEquals(String.valueOf(tirada.getResultados().get(i)._resultado), texto(dados.getChildAt(i), R.id.textViewDadoDibujado));
				suma += tirada.getResultados().get(i)._resultado;
			}
			assertEquals(resultado.getString(R.string.Suma) + suma, texto(lista.getChildAt(fila), R.id.WUC_ResultMulti_TextViewTotal));
			total += suma;
		}
		assertEquals(resultado.getString(R.string.SumaTotal) + total, texto(resultado.getWindow().getDecorView(), R.id.textViewFormMultiResultSuma));
	}

	@Test
	public void rollSoundsPlayWhenSwitchedOn() throws Exception {
		FormTiradaRolSimple callado = lanzarRol(1, 2, "", "");
		// Sounds are off by default, so the roll leaves sonido silent.
		assertFalse(callado.sonido.isPlaying());

		prefs().edit().putBoolean("SonidoTiradas", true).commit();
		FormTiradaRolSimple rol = lanzarRol(1, 2, "", "");
		assertTrue(rol.sonido.isPlaying());
		// sonido plays at once, while sonido2 starts later. The test polls for it for up to ten
		// seconds.
		for (int i = 0; i < 100 && !rol.sonido2.isPlaying(); i++)
			Thread.sleep(100);
		assertTrue(rol.sonido2.isPlaying());

		prefs().edit().putBoolean("SonidoTiradas", false).putBoolean("SonidoCriticos", true).commit();
		// A critical threshold of 1 makes every six-sided result a critical, so the critical sound
		// plays and the fumble sound does not.
		FormTiradaRolSimple critico = lanzarRol(1, 1, "1", "");
		assertTrue(critico.sonidoCritico.isPlaying());
		assertFalse(critico.sonidoPifia.isPlaying());
	}

	@Test
	public void closedRollScreensReleaseTheirSounds() {
		prefs().edit().putBoolean("SonidoTiradas", true).commit();
		ActivityController<FormTiradaRolSimple> rol = Robolectric.buildActivity(FormTiradaRolSimple.class).setup();
		click(rol.get(), R.id.FormTiradaSimpleBtnLanzar);
		ActivityController<FormMultiResult> resultado = Robolectric.buildActivity(FormMultiResult.class).setup();
		// Destroying both screens must release their players, which leaves them in the END state.
		rol.pause().stop().destroy();
		resultado.pause().stop().destroy();

		assertEquals(ShadowMediaPlayer.State.END, shadowOf(rol.get().sonido2).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(rol.get().sonidoPifia).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(resultado.get().sonido2).getState());
	}

	/**
	 * Returns the class of the first animation recorded on the child view with this id.
	 */
	static Class<?> animacion(View dado, int id) {
		return shadowOf((View) dado.findViewById(id)).getAnimations().get(0).getClass();
	}

	@Test
	public void rollAnimationRotatesDiceAndCriticalsFade() {
		// Threshold 1 makes all three dice criticals. With animation off, each die image gets a
		// fade (AlphaAnimation).
		FormTiradaRolSimple quieto = lanzarRol(1, 3, "1", "");
		for (int i = 0; i < 3; i++)
			assertEquals(AlphaAnimation.class, animacion(rejilla(quieto.getWindow().getDecorView()).getChildAt(i), R.id.imageViewDadoDibujado));

		// With AnimacionTiradas on, both the image and the number of each die rotate.
		prefs().edit().putBoolean("AnimacionTiradas", true).commit();
		FormTiradaRolSimple rol = lanzarRol(1, 3, "", "");
		for (int i = 0; i < 3; i++) {
			View dado = rejilla(rol.getWindow().getDecorView()).getChildAt(i);
			assertEquals(RotateAnimation.class, animacion(dado, R.id.imageViewDadoDibujado));
			assertEquals(RotateAnimation.class, animacion(dado, R.id.textViewDadoDibujado));
		}
	}
}
