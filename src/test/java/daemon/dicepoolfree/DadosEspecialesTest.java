/*
 * Covers the special dice: the list screen, the editor that saves a die's name, type, faces and
 * position, a database upgrade, rows built with no data, and the face picker. The checks read the
 * saved state back through InfoDadoEspecial.getDadosEspecialesBdD. The screens are prepared
 * through the shared list in ClaseMemoria.DatosMemoria.
 */
package daemon.dicepoolfree;

import static daemon.dicepoolfree.MenusTest.click;
import static daemon.dicepoolfree.MenusTest.idle;
import static daemon.dicepoolfree.RolTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DadosEspecialesTest {

	@Test
	public void editedSpecialDieIsSavedAndSwapsPosition() {
		// Copies the database's dice into the shared in-memory list before any screen is built.
		ClaseMemoria.DatosMemoria.setDadosEspeciales(InfoDadoEspecial.getDadosEspecialesBdD(RuntimeEnvironment.getApplication()));
		// The controller is kept so the list screen can be paused and resumed after the editor
		// saves.
		ActivityController<FormDadosEspeciales> controlLista = Robolectric.buildActivity(FormDadosEspeciales.class).setup();
		FormDadosEspeciales lista = controlLista.get();
		assertEquals(lista.getString(R.string.FullDadosEspeciales), ShadowToast.getTextOfLatestToast());
		ListView filas = (ListView) lista.findViewById(R.id.listViewDadosEspecialesEdicion);
		assertEquals("Dado Especial 1", texto(filas.getChildAt(0), R.id.textViewNombreDadoEspecial));
		// The first row's delete button is hidden.
		assertEquals(View.GONE, filas.getChildAt(0).findViewById(R.id.buttonBorrar).getVisibility());
		filas.getChildAt(0).findViewById(R.id.buttonEditar).performClick();
		Intent intent = shadowOf(lista).getNextStartedActivity();
		// The edit button passes the row index in the "posDado" extra. The -1 default makes a
		// missing extra fail the check.
		assertEquals(0, intent.getIntExtra("posDado", -1));

		// The editor is built from the exact intent the list started, so it opens die 0.
		FormDadoEspecialEdicion edicion = Robolectric.buildActivity(FormDadoEspecialEdicion.class, intent).setup().get();
		assertEquals("Dado Especial 1", ((EditText) edicion.findViewById(R.id.EditNombre)).getText().toString());
		((EditText) edicion.findViewById(R.id.EditNombre)).setText("Flechas");
		((Spinner) edicion.findViewById(R.id.FormDadoEspecialEdicionSpinnerDado)).setSelection(1);
		// idle() lets the type spinner's listener run. Choosing position 1 rebuilds the face grid
		// with six faces.
		idle();
		GridView caras = (GridView) edicion.findViewById(R.id.gridViewCaras);
		assertEquals(6, caras.getAdapter().getCount());
		((Spinner) edicion.findViewById(R.id.FormDadoEspecialEdicionSpinnerNumCara)).setSelection(1);
		((Spinner) edicion.findViewById(R.id.FormDadoEspecialEdicionSpinnerImgCara)).setSelection(ClaseMemoria.DatosMemoria.de_explosion1);
		// Selects the face at spinner position 1, the second face, and the image at the position
		// held in ClaseMemoria.DatosMemoria.de_explosion1.
		idle();
		// Cambiar cara writes the chosen image into the grid at index 1.
		click(edicion, R.id.FormDadosEspecialesEdicionBtnCambiarCara);
		assertEquals(R.drawable.de_explosion1, caras.getAdapter().getItem(1));
		((Spinner) edicion.findViewById(R.id.FormDadoEspecialEdicionSpinnerPosDado)).setSelection(1);
		// Position spinner value 1 (set just above) moves the die to second place. Saving then
		// finishes the editor.
		click(edicion, R.id.FormDadosEspecialesEdicionBtnGuardar);
		assertTrue(edicion.isFinishing());

		ArrayList<InfoDadoEspecial> guardados = InfoDadoEspecial.getDadosEspecialesBdD(RuntimeEnvironment.getApplication());
		// The two dice swap places: the other default die now has order 0 and the edited one has
		// order 1.
		assertEquals("Dado Especial 2", guardados.get(0).NombreDado);
		assertEquals(0, guardados.get(0).NumOrden);
		assertEquals("Flechas", guardados.get(1).NombreDado);
		assertEquals(1, guardados.get(1).NumOrden);
		assertEquals(TipoDado.SEIS, guardados.get(1).TipoDado);
		// The four original faces are kept, apart from the second one, which is replaced. The two
		// faces added by the switch to six sides are de_numero, giving abajo, explosion1, der,
		// izq, numero, numero.
		assertEquals(Arrays.asList(R.drawable.de_flechaabajo, R.drawable.de_explosion1, R.drawable.de_flechader, R.drawable.de_flechaizq,
				R.drawable.de_numero, R.drawable.de_numero), guardados.get(1).getIdsCaras());

		// Pausing and resuming the list, then idling, must redraw the rows in the new saved order.
		controlLista.pause().resume();
		idle();
		assertEquals("Dado Especial 2", texto(filas.getChildAt(0), R.id.textViewNombreDadoEspecial));
		assertEquals("Flechas", texto(filas.getChildAt(1), R.id.textViewNombreDadoEspecial));
	}

	@Test
	public void upgradeRecreatesBothTablesWithTheDefaultDice() {
		// Empties the faces table, then runs the upgrade from version 1 to 2 by hand. Closing the
		// opener lets the read below open the database afresh.
		BdDOpener abridor = new BdDOpener(RuntimeEnvironment.getApplication());
		SQLiteDatabase bd = abridor.getWritableDatabase();
		bd.delete(BdDOpener.TABLE_DADOS_ESP_CARAS, null, null);
		abridor.onUpgrade(bd, 1, 2);
		abridor.close();

		ArrayList<InfoDadoEspecial> dados = InfoDadoEspecial.getDadosEspecialesBdD(RuntimeEnvironment.getApplication());
		// After the upgrade the two default dice are back, with 4 and 6 faces.
		assertEquals(2, dados.size());
		assertEquals(4, dados.get(0).getNumCaras());
		assertEquals(6, dados.get(1).getNumCaras());
	}

	@Test
	public void rowsBuiltFromALayoutShowNoDataAndDoNotCrash() {
		// FormMenuRol only serves as the host activity that gives the rows a context.
		Activity actividad = Robolectric.buildActivity(FormMenuRol.class).setup().get();
		LinearLayout filas = new LinearLayout(actividad);
		// The AttributeSet constructors are the ones used for layout inflation, so no die data is
		// given to the rows.
		filas.addView(new WUC_DadoEspecialEdicion(actividad, (AttributeSet) null));
		filas.addView(new WUC_DadoMultiple(actividad, (AttributeSet) null));
		actividad.setContentView(filas);
		idle();

		// An empty name and a type spinner showing "---" mean the rows drew without data.
		assertEquals("", texto(filas, R.id.textViewNombreDadoEspecial));
		assertEquals("---", ((Spinner) filas.findViewById(R.id.WUC_tipoDadoSpinner)).getSelectedItem());
	}

	@Test
	public void facePickerSelectsTheGivenImage() {
		// The picker is built for image de_luna and face number 3.
		WUC_CaraDadoEspecial control = new WUC_CaraDadoEspecial(RuntimeEnvironment.getApplication(), R.drawable.de_luna, 3);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cara) + "3", texto(control, R.id.TestViewNumCara));
		Spinner imagenes = (Spinner) control.findViewById(R.id.SpinnerImgCara);
		// The image spinner offers 35 images.
		assertEquals(35, imagenes.getCount());

		// PintarCara selects a listed image. An image not in the list, dice_pool01, leaves the
		// current selection unchanged.
		control.PintarCara(R.drawable.de_luna);
		assertEquals(R.drawable.de_luna, imagenes.getSelectedItem());
		control.PintarCara(R.drawable.dice_pool01);
		assertEquals(R.drawable.de_luna, imagenes.getSelectedItem());
	}
}
