/*
 * Tests the wargame roll screen. It covers coloured dice groups, each with its own count, critical
 * and fumble thresholds, and the special-dice tab, whose WUC_DadoEspecial controls offer counts
 * from 0 to 20. It then checks the combined result grid, the alert for an empty roll, and moving
 * between tabs. Expected counts are recomputed from each die's actual result.
 */
package daemon.dicepoolfree;

import static daemon.dicepoolfree.MenusTest.click;
import static daemon.dicepoolfree.RolTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WargameTest {

	/**
	 * A new screen is built for each test by abrir.
	 */
	FormTiradaSimple wargame;

	@Before
	public void abrir() {
		// WUC_DadoEspecial.pintaDado reads the shared in-memory list, so the list is loaded from
		// the database before the screen is built.
		ClaseMemoria.DatosMemoria.setDadosEspeciales(InfoDadoEspecial.getDadosEspecialesBdD(RuntimeEnvironment.getApplication()));
		wargame = Robolectric.buildActivity(FormTiradaSimple.class).setup().get();
	}

	/**
	 * Sets one coloured group. The spinner position equals the number of dice, and 0 means none.
	 */
	void grupo(int spinner, int cantidad, int critico, String valorCritico, int pifia, String valorPifia) {
		((Spinner) wargame.findViewById(spinner)).setSelection(cantidad);
		((EditText) wargame.findViewById(critico)).setText(valorCritico);
		((EditText) wargame.findViewById(pifia)).setText(valorPifia);
	}

	/**
	 * Sets a special die's count. Its spinner lists "0" to "20", so the position is the count.
	 */
	void especiales(int control, int cantidad) {
		((Spinner) wargame.findViewById(control).findViewById(R.id.spinnerDadoEsp)).setSelection(cantidad);
	}

	@Test
	public void wargameRollsColouredAndSpecialDice() {
		((Spinner) wargame.findViewById(R.id.FormTiradaSimpleSpinnerDado)).setSelection(1);
		// Group 1 gets three dice, critical 5+ and fumble 2-. Group 3 gets two dice, critical 6+
		// and no fumble threshold.
		grupo(R.id.FormTiradaSimpleSpinnerCant1, 3, R.id.EditCritico1, "5", R.id.EditPifia1, "2");
		grupo(R.id.FormTiradaSimpleSpinnerCant3, 2, R.id.EditCritico3, "6", R.id.EditPifia3, "");
		// BtnDer1 moves to the special-dice tab, tab 1.
		click(wargame, R.id.BtnDer1);
		assertEquals(1, wargame.getTabHost().getCurrentTab());
		// Two of the first special die and one of the second.
		especiales(R.id.FormTiradaSimpleDadoEsp1, 2);
		especiales(R.id.FormTiradaSimpleDadoEsp2, 1);
		click(wargame, R.id.FormTiradaSimpleBtnLanzar2);

		// The roll opens the results tab, tab 2, and enables it.
		assertEquals(2, wargame.getTabHost().getCurrentTab());
		assertTrue(wargame.getTabHost().getTabWidget().getChildAt(2).isEnabled());
		View resultado = wargame.findViewById(R.id.FormTiradaSimpleWUCResultado);
		GridView rejilla = RolTest.rejilla(resultado);
		// The grid holds 8 dice: 2 + 1 special, then 3 in group 1 and 2 in group 3.
		assertEquals(8, rejilla.getAdapter().getCount());
		int[] criticos = new int[5], pifias = new int[5];
		int suma = 0;
		for (int i = 0; i < 8; i++) {
			DadoLanzado dado = (DadoLanzado) rejilla.getAdapter().getItem(i);
			View dibujo = rejilla.getChildAt(i);
			// The special dice come first: two of index "0", then one of index "1".
			if (i < 3) {
				assertEquals(i < 2 ? "0" : "1", dado._tipoDadoEspecial);
				InfoDadoEspecial especial = ClaseMemoria.DatosMemoria.getDadosEspeciales().get(Integer.parseInt(dado._tipoDadoEspecial));
				// Results start at 1 and face indexes at 0, so result 3 shows face 2.
				int cara = especial.getIdImgCara(dado._resultado - 1);
				ImageView imagen = (ImageView) dibujo.findViewById(R.id.imageViewResultadoEspecial);
				// A de_numero face hides the image and shows the number. Any other face shows its
				// drawable.
				if (cara == R.drawable.de_numero) {
					assertEquals(View.GONE, imagen.getVisibility());
					assertEquals(String.valueOf(dado._resultado), texto(dibujo, R.id.textViewDadoDibujado));
				} else {
					assertEquals(View.VISIBLE, imagen.getVisibility());
					assertEquals(cara, shadowOf(imagen.getDrawable()).getCreatedFromResId());
				}
				continue;
			}
			// Dice 3 to 5 are group 1 (green) and dice 6 and 7 are group 3 (blue). The arrays are
			// indexed by group number.
			int color = i < 6 ? 1 : 3;
			assertEquals(i < 6 ? "VERDE" : "AZUL", dado._color);
			assertEquals(TipoDado.SEIS, dado._tipoDado);
			criticos[color] += dado._resultado >= (color == 1 ? 5 : 6) ? 1 : 0;
			pifias[color] += color == 1 && dado._resultado <= 2 ? 1 : 0;
			suma += dado._resultado;
		}
		assertEquals(criticos[1] + "(5+)", texto(resultado, R.id.TextViewCritico1));
		assertEquals(pifias[1] + "(2-)", texto(resultado, R.id.TextViewPifia1));
		// Group 2 rolled nothing and group 3 has no fumble threshold, so both labels are empty,
		// not "(-)".
		assertEquals("", texto(resultado, R.id.TextViewCritico2));
		assertEquals(criticos[3] + "(6+)", texto(resultado, R.id.TextViewCritico3));
		assertEquals("", texto(resultado, R.id.TextViewPifia3));
		assertEquals(wargame.getString(R.string.Suma) + suma, texto(resultado, R.id.WUC_ResultDados_TextViewTotal));

		// With every count at 0 the roll only shows the alert. assertSame proves the grid keeps
		// the previous adapter.
		ListAdapter anterior = rejilla.getAdapter();
		grupo(R.id.FormTiradaSimpleSpinnerCant1, 0, R.id.EditCritico1, "", R.id.EditPifia1, "");
		grupo(R.id.FormTiradaSimpleSpinnerCant3, 0, R.id.EditCritico3, "", R.id.EditPifia3, "");
		especiales(R.id.FormTiradaSimpleDadoEsp1, 0);
		especiales(R.id.FormTiradaSimpleDadoEsp2, 0);
		click(wargame, R.id.FormTiradaSimpleBtnLanzar);
		assertEquals(wargame.getString(R.string.AlertaNoDados), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertSame(anterior, rejilla.getAdapter());

		// BtnIzq3 returns to tab 0, and the multiple-roll button closes this screen.
		click(wargame, R.id.BtnIzq3);
		assertEquals(0, wargame.getTabHost().getCurrentTab());
		click(wargame, R.id.FormTiradaSimpleBtnTirMulti);
		assertTrue(wargame.isFinishing());
	}

	@Test
	public void aRollWithoutOrangeDiceClearsTheOrangeFumbleCount() {
		// Group 4 has an out-of-range critical and fumble 3-, so its fumble label ends with
		// "(3-)".
		grupo(R.id.FormTiradaSimpleSpinnerCant4, 2, R.id.EditCritico4, "99999999999", R.id.EditPifia4, "3");
		click(wargame, R.id.FormTiradaSimpleBtnLanzar);
		View resultado = wargame.findViewById(R.id.FormTiradaSimpleWUCResultado);
		assertTrue(texto(resultado, R.id.TextViewPifia4).endsWith("(3-)"));

		// The next roll has no dice in group 4 but still has a fumble threshold of 3. Group 4's
		// fumble label must still be emptied, not left from the earlier roll.
		grupo(R.id.FormTiradaSimpleSpinnerCant4, 0, R.id.EditCritico4, "", R.id.EditPifia4, "3");
		grupo(R.id.FormTiradaSimpleSpinnerCant2, 1, R.id.EditCritico2, "", R.id.EditPifia2, "");
		click(wargame, R.id.FormTiradaSimpleBtnLanzar);
		assertEquals("", texto(resultado, R.id.TextViewPifia4));
	}
}
