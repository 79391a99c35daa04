/*
 * Builds the result panel for one throw: up to four rolls plus an optional list of extra thrown
 * dice. pintaTirada stores the rolls and fills four critical and four fumble labels from each
 * roll's thresholds and the counts passed in. It then hands off to paintTiradasParc, which puts
 * every die into a grid through AdapterDadoDibujado and, when asked, writes the total of the four
 * rolls. Null rolls are skipped throughout, so any slot may be empty.
 */
package daemon.dicepoolfree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class WUC_ResultTipoDado extends TableLayout {
	private StructTirada _tiradaRealizada1;
	private StructTirada _tiradaRealizada2;
	private StructTirada _tiradaRealizada3;
	private StructTirada _tiradaRealizada4;
	private ArrayList<DadoLanzado> _DadosEspeciales;
	private GridView WUC_ResultDados_gridViewResultados;
	private TextView WUC_ResultDados_TextViewTotal;
	private Context _actividad;
	private TextView TextViewCritico1;
	private TextView TextViewCritico2;
	private TextView TextViewCritico3;
	private TextView TextViewCritico4;
	private TextView TextViewPifia1;
	private TextView TextViewPifia2;
	private TextView TextViewPifia3;
	private TextView TextViewPifia4;

	public WUC_ResultTipoDado(Context context) {
		super(context);
		_actividad = context;
		Initialize();
	}

	public WUC_ResultTipoDado(Context context, StructTirada dato1,
			StructTirada dato2, StructTirada dato3, StructTirada dato4,
			ArrayList<DadoLanzado> dadosEspeciales, Integer numCriticos1,
			Integer numCriticos2, Integer numCriticos3, Integer numCriticos4,
			Integer numPifias1, Integer numPifias2, Integer numPifias3,
			Integer numPifias4, boolean isUnDado) {
		super(context);
		_actividad = context;
		// Initialize must run first so the inflated views exist. A single-die throw passes false
		// for sumarYFadeOut, so no total is shown.
		Initialize();
		_DadosEspeciales = dadosEspeciales;
		pintaTirada(dato1, dato2, dato3, dato4, dadosEspeciales, numCriticos1,
				numCriticos2, numCriticos3, numCriticos4, numPifias1,
				numPifias2, numPifias3, numPifias4, !isUnDado);
	}

	public WUC_ResultTipoDado(Context context, AttributeSet attrs) {
		super(context, attrs);
		_actividad = context;
		Initialize();
	}

	private void Initialize() {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		li.inflate(R.layout.activity_wuc_result_tipo_dado, this, true);

		// Only the total label is looked up here; the grid and the eight counter labels are looked
		// up again on each paint.
		WUC_ResultDados_TextViewTotal = (TextView) findViewById(R.id.WUC_ResultDados_TextViewTotal);
	}

	public void pintaTirada(StructTirada dato1, StructTirada dato2,
			StructTirada dato3, StructTirada dato4,
			ArrayList<DadoLanzado> dadosEspeciales, Integer numCriticos1,
			Integer numCriticos2, Integer numCriticos3, Integer numCriticos4,
			Integer numPifias1, Integer numPifias2, Integer numPifias3,
			Integer numPifias4, boolean sumarYFadeOut) {
		this._tiradaRealizada1 = dato1;
		this._tiradaRealizada2 = dato2;
		this._tiradaRealizada3 = dato3;
		this._tiradaRealizada4 = dato4;
		this._DadosEspeciales = dadosEspeciales;

		TextViewCritico1 = (TextView) findViewById(R.id.TextViewCritico1);
		TextViewCritico2 = (TextView) findViewById(R.id.TextViewCritico2);
		TextViewCritico3 = (TextView) findViewById(R.id.TextViewCritico3);
		TextViewCritico4 = (TextView) findViewById(R.id.TextViewCritico4);
		TextViewPifia1 = (TextView) findViewById(R.id.TextViewPifia1);
		TextViewPifia2 = (TextView) findViewById(R.id.TextViewPifia2);
		TextViewPifia3 = (TextView) findViewById(R.id.TextViewPifia3);
		TextViewPifia4 = (TextView) findViewById(R.id.TextViewPifia4);

		// Every label is reset first so a repaint never keeps text from an earlier throw. Only the
		// first pair shows "(-)" as a placeholder; the other slots stay blank unless their roll
		// has a threshold.
		TextViewCritico1.setText("(-)");
		TextViewCritico2.setText("");
		TextViewCritico3.setText("");
		TextViewCritico4.setText("");
		TextViewPifia1.setText("(-)");
		TextViewPifia2.setText("");
		TextViewPifia3.setText("");
		TextViewPifia4.setText("");

		// Integer.MAX_VALUE marks a roll with no critical threshold. Otherwise the label shows the
		// count, then the threshold, so 2 criticals at 18 gives "2(18+)". The count is read only
		// inside this branch, so it must be non-null whenever its roll has a threshold.
		if ((dato1 != null)
				&& (dato1._valorCritico.intValue() != Integer.MAX_VALUE))
			TextViewCritico1.setText(numCriticos1.toString() + "("
					+ dato1._valorCritico.toString() + "+)");
		if ((dato2 != null)
				&& (dato2._valorCritico.intValue() != Integer.MAX_VALUE))
			TextViewCritico2.setText(numCriticos2.toString() + "("
					+ dato2._valorCritico.toString() + "+)");
		if ((dato3 != null)
				&& (dato3._valorCritico.intValue() != Integer.MAX_VALUE))
			TextViewCritico3.setText(numCriticos3.toString() + "("
					+ dato3._valorCritico.toString() + "+)");
		if ((dato4 != null)
				&& (dato4._valorCritico.intValue() != Integer.MAX_VALUE))
			TextViewCritico4.setText(numCriticos4.toString() + "("
					+ dato4._valorCritico.toString() + "+)");

		// Si el valor de pifia es superior al valor mínimo se asigna
		if ((dato1 != null)
				&& (dato1._valorPifia.intValue() > Integer.MIN_VALUE))
			TextViewPifia1.setText(numPifias1.toString() + "("
					+ dato1._valorPifia.toString() + "-)");
		// As with slot 1, Integer.MIN_VALUE marks a roll with no fumble threshold. A roll with 1
		// fumble at threshold 2 shows "1(2-)".
		if ((dato2 != null)
				&& (dato2._valorPifia.intValue() > Integer.MIN_VALUE))
			TextViewPifia2.setText(numPifias2.toString() + "("
					+ dato2._valorPifia.toString() + "-)");
		if ((dato3 != null)
				&& (dato3._valorPifia.intValue() > Integer.MIN_VALUE))
			TextViewPifia3.setText(numPifias3.toString() + "("
					+ dato3._valorPifia.toString() + "-)");
		if ((dato4 != null)
				&& (dato4._valorPifia.intValue() > Integer.MIN_VALUE))
			TextViewPifia4.setText(numPifias4.toString() + "("
					+ dato4._valorPifia.toString() + "-)");

		// paintTiradasParc reads the rolls from the fields set above rather than from parameters,
		// so those fields must be assigned first.
		paintTiradasParc(sumarYFadeOut);
	}

	/*
	 * Reúne todos los dados lanzados en la rejilla y, si se pide, muestra la
	 * suma de las tiradas.
	 */
	private void paintTiradasParc(boolean sumarYFadeOut) {
		// Extra dice go first, then slots one to four in order, and the grid shows them in that
		// order.
		ArrayList<DadoLanzado> resultadosTotales = new ArrayList<DadoLanzado>();
		if (this._DadosEspeciales != null)
			resultadosTotales.addAll(_DadosEspeciales);
		if (this._tiradaRealizada1 != null)
			resultadosTotales.addAll(_tiradaRealizada1.getResultados());
		if (this._tiradaRealizada2 != null)
			resultadosTotales.addAll(_tiradaRealizada2.getResultados());
		if (this._tiradaRealizada3 != null)
			resultadosTotales.addAll(_tiradaRealizada3.getResultados());
		if (this._tiradaRealizada4 != null)
			resultadosTotales.addAll(_tiradaRealizada4.getResultados());

		// A new adapter is built on every paint and replaces whatever the grid showed before.
		// sumarYFadeOut is passed on for the adapter to use.
		AdapterDadoDibujado adapter = new AdapterDadoDibujado(_actividad,
				resultadosTotales, sumarYFadeOut);
		WUC_ResultDados_gridViewResultados = (GridView) findViewById(R.id.WUC_ResultDados_gridViewResultados);
		WUC_ResultDados_gridViewResultados.setAdapter(adapter);

		// Cleared first so a throw without a total leaves the label empty.
		WUC_ResultDados_TextViewTotal.setText("");
		if (sumarYFadeOut) {
			this.WUC_ResultDados_TextViewTotal.setText(R.string.Suma);
			// The Suma string resource is set and then read back to serve as the prefix for the
			// number.
			String textoAnterior = (String) this.WUC_ResultDados_TextViewTotal
					.getText();
			// Only the four rolls count toward the total; the extra dice are drawn in the grid but
			// not added. Rolls summing to 7 and 12 show the prefix followed by 19.
			Integer suma = 0;
			if (_tiradaRealizada1 != null)
				suma = suma + _tiradaRealizada1.getSuma();
			if (_tiradaRealizada2 != null)
				suma = suma + _tiradaRealizada2.getSuma();
			if (_tiradaRealizada3 != null)
				suma = suma + _tiradaRealizada3.getSuma();
			if (_tiradaRealizada4 != null)
				suma = suma + _tiradaRealizada4.getSuma();
			this.WUC_ResultDados_TextViewTotal.setText(textoAnterior
					+ suma.toString());
		}
	}
}
