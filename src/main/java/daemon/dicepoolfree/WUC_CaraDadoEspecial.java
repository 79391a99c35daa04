/*
 * Edit row for one face of a custom die: a label with the face number and a spinner offering every
 * face image from ClaseMemoria.DatosMemoria. PintarCara selects the spinner entry whose image id
 * matches the one given.
 */
package daemon.dicepoolfree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class WUC_CaraDadoEspecial extends LinearLayout {
	TextView TestViewNumCara;
	Spinner SpinnerImgCara;
	Context _context;
	int _numCara,
	    _idImgActual;
	
	public WUC_CaraDadoEspecial(Context context) {
		super(context);
		this._context = context;
		this.Initialize();
	}
	
	public WUC_CaraDadoEspecial (Context context, AttributeSet atrs) {
        super(context, atrs);
        this._context = context;
        this.Initialize();
    }

	public WUC_CaraDadoEspecial (Context context, int IdImgActual, int NumCara) {
		super(context);
		this._context = context;
        this._idImgActual = IdImgActual;
        this._numCara = NumCara;
        this.Initialize();
	}
	
	private void Initialize() {
		@SuppressWarnings("static-access")
		LayoutInflater infService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		infService.inflate(R.layout.activity_wuc__cara_dado_especial, this, true);
		
		TestViewNumCara = (TextView) findViewById(R.id.TestViewNumCara);
		SpinnerImgCara = (Spinner) findViewById(R.id.SpinnerImgCara);
		
		// The choices come from shared in-memory data, so every face row offers the same list.
		ArrayList<Integer> numCaras = ClaseMemoria.DatosMemoria.GetAllIdsImagesCaras();  
		
		AdapterImagenCara adapter = new AdapterImagenCara(_context, numCaras);
		
		SpinnerImgCara.setAdapter(adapter);
		
		// Appends the number to the layout's label text; the constructors without a face number
		// leave it at 0.
		TestViewNumCara.setText(TestViewNumCara.getText() + String.valueOf(_numCara));
	}

	public void PintarCara(int idImagen) {
		WUC_ImagenCara adapterItem;
		
		// Builds each row view through the adapter and compares its image id; if no row matches,
		// the current selection stays as it was.
		for (int i = 0; i < SpinnerImgCara.getAdapter().getCount(); i++) {
			adapterItem = (WUC_ImagenCara) SpinnerImgCara.getAdapter().getView(i, null, null);
			if (adapterItem._idImagen == idImagen) {
				SpinnerImgCara.setSelection(i);
				break;
			}
		}
	}
}
