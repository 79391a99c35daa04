/*
 * Shows one die type as a picture beside a spinner of counts from none to ten, used to choose how
 * many dice of that type to roll. Picking a count writes a roll for that type into the shared
 * ClaseMemoria.DatosMemoria hand. It also stores the count in dadosMultMemorizer under the row's
 * position, so a row rebuilt for the same position reopens at the saved count. Only rows built
 * with a position read or write that shared state.
 */
package daemon.dicepoolfree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

public class WUC_DadoMultiple extends LinearLayout {
	private Spinner WUC_tipoDadoSpinner;
	private TipoDado _tipoDado;
	private ImageView WUC_tipoDadoImg;
	private Integer _posicionEnAdapter;

	/**
	 * Records the die type that later spinner picks use, and swaps the picture and its "1Dn"
	 * description to match. The image view must already have been looked up by Initialize. A null
	 * type throws NullPointerException at the switch.
	 */
	public void setTipoDado(TipoDado dato) {
		_tipoDado = dato;
		switch(dato){
		case CUATRO:
			this.WUC_tipoDadoImg.setContentDescription("1D4");
			this.WUC_tipoDadoImg.setImageResource(R.drawable.d_4);
			break;
		case SEIS:
			this.WUC_tipoDadoImg.setContentDescription("1D6");
			this.WUC_tipoDadoImg.setImageResource(R.drawable.d_6);
			break;
		case OCHO:
			this.WUC_tipoDadoImg.setContentDescription("1D8");
			this.WUC_tipoDadoImg.setImageResource(R.drawable.d_8);
			break;
		case DIEZ:
			this.WUC_tipoDadoImg.setContentDescription("1D10");
			this.WUC_tipoDadoImg.setImageResource(R.drawable.d_10);
			break;
		case DOCE:
			this.WUC_tipoDadoImg.setContentDescription("1D12");
			this.WUC_tipoDadoImg.setImageResource(R.drawable.d_12);
			break;
		case VEINTE:
			this.WUC_tipoDadoImg.setContentDescription("1D20");
			this.WUC_tipoDadoImg.setImageResource(R.drawable.d_20);
			break;
		case CIEN:
			this.WUC_tipoDadoImg.setContentDescription("1D100");
			this.WUC_tipoDadoImg.setImageResource(R.drawable.d_100);
			break;
		}
	}

	public TipoDado getTipoDado() {
		return _tipoDado;
	}

	public WUC_DadoMultiple(Context context) {
		super(context);
		Initialize();
	}

	public WUC_DadoMultiple(Context context, TipoDado dato,
			Integer posicionEnAdapter) {
		super(context);
		// Both fields are set before Initialize, because Initialize reads the position to restore
		// the saved count and the spinner listener reads the die type. setTipoDado runs afterwards
		// because it needs the image view that Initialize finds.
		this._tipoDado = dato;
		this._posicionEnAdapter = posicionEnAdapter;
		Initialize();
		setTipoDado(dato);
	}

	public WUC_DadoMultiple(Context context, AttributeSet attrs) {
		super(context, attrs);
		Initialize();
	}

	private void Initialize() {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		li.inflate(R.layout.activity_wuc__tipo_dado, this, true);
		
		// Each entry's position equals its count, so position 4 holds "4". The listener parses the
		// text back into a number and treats "---" as zero.
		String data[] = { "---", "1", "2", "3", "4", "5", "6", "7", "8", "9",
				"10" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_spinner_item, data);
		this.WUC_tipoDadoSpinner = (Spinner) findViewById(R.id.WUC_tipoDadoSpinner);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.WUC_tipoDadoSpinner.setAdapter(adapter);
		// eventoSpinner is a field initializer, which runs right after super() and before this
		// call, so it is not null here.
		this.WUC_tipoDadoSpinner.setOnItemSelectedListener(eventoSpinner);

		this.WUC_tipoDadoImg = (ImageView) findViewById(R.id.WUC_tipoDadoImg);

		// A stored 0 leaves the spinner on "---". Any other stored count n selects position n, so
		// a stored 3 selects "3". A row built without a position (from a layout) has none stored.
		if (_posicionEnAdapter != null && Integer.parseInt(ClaseMemoria.DatosMemoria.dadosMultMemorizer.get(
				_posicionEnAdapter).toString()) != 0)
			this.WUC_tipoDadoSpinner.setSelection(Integer
					.parseInt(ClaseMemoria.DatosMemoria.dadosMultMemorizer.get(
							this._posicionEnAdapter).toString()));
	}
	
	/**
	 * Picking a number sets the hand for this die type with that count and remembers the count.
	 * Picking "---" removes this die type's roll and stores 0.
	 * A row built without a position (from a layout) ignores the pick.
	 */
	AdapterView.OnItemSelectedListener eventoSpinner = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			if (_posicionEnAdapter == null)
				return;
			String sel = (String) parent.getItemAtPosition(position);
			if (!sel.equals("---")) {
				// The chosen text, such as "3", is parsed into the dice count of a new roll for
				// this row's die type.
				StructTirada tiradaLista = new StructTirada(_tipoDado,
						Integer.parseInt(sel), "VERDE");
				ClaseMemoria.DatosMemoria.setMano(tiradaLista);
				ClaseMemoria.DatosMemoria.dadosMultMemorizer.put(_posicionEnAdapter,
						Integer.parseInt(sel));
			} else {
				ClaseMemoria.DatosMemoria.delTirada(_tipoDado);
				ClaseMemoria.DatosMemoria.dadosMultMemorizer.put(_posicionEnAdapter, 0);
			}
		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};
}
