package daemon.dicepoolfree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * One special die of the wargame roll: its name, its die type image and how many of it to roll.
 */
public class WUC_DadoEspecial extends LinearLayout {
	ImageView IVDadoEsp;
	TextView textViewDadoEsp;
	Spinner spinnerDadoEsp;

	public WUC_DadoEspecial(Context context, AttributeSet attrs) {
		super(context, attrs);
		Initialize();
	}

	private void Initialize() {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		li.inflate(R.layout.activity_wuc__dado_especial, this, true);

		IVDadoEsp = (ImageView) findViewById(R.id.IVDadoEsp);
		textViewDadoEsp = (TextView) findViewById(R.id.textViewDadoEsp);
		spinnerDadoEsp = (Spinner) findViewById(R.id.spinnerDadoEsp);
	}

	/**
	 * Shows the special die at this index of the in-memory list, with counts from 0 to 20.
	 */
	public void pintaDado(int posicion) {
		InfoDadoEspecial dadoEspecial = ClaseMemoria.DatosMemoria.getDadosEspeciales().get(posicion);

		textViewDadoEsp.setText(dadoEspecial.NombreDado);
		IVDadoEsp.setImageDrawable(new WUC_DadoSimple(getContext(), dadoEspecial.TipoDado).WUCDadoSimpleImageView.getDrawable());

		String[] dataCant = new String[]{"0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.layout_numericitem_spinner_verde, dataCant);
		spinnerDadoEsp.setAdapter(adapter);
	}

	public Integer getCantDados() {
		return Integer.parseInt(spinnerDadoEsp.getSelectedItem().toString());
	}
}
