/*
 * Shows one roll group as a row of drawn dice followed by a total line. When a StructTirada is
 * given, its doTirada must already have run, because Initialize reads its result list and its sum.
 */
package daemon.dicepoolfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WUC_Agrupado_TipoDados extends LinearLayout {
	// Campos
	LinearLayout PruebaView1;
	TextView WUC_ResultMulti_TextViewTotal;
	Context _context;
	StructTirada _tiradas;
	
	public WUC_Agrupado_TipoDados (Context ctx) {
		super(ctx);
		this._context = ctx;
		this.Initialize();
	}
	
	public WUC_Agrupado_TipoDados (Context ctx, AttributeSet atrs) {
		super(ctx, atrs);
		this._context = ctx;
		this.Initialize();
	}
	
	public WUC_Agrupado_TipoDados (Context ctx, StructTirada tiradasTipoDado) {
		super(ctx);
		this._context = ctx;
		this._tiradas = tiradasTipoDado;
		this.Initialize();
	}
	
	@SuppressLint("InlinedApi")
	private void Initialize() {
		@SuppressWarnings("static-access")
		LayoutInflater infService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		infService.inflate(R.layout.activity_wuc__agrupado__tipo_dados, this, true);
		
		WUC_ResultMulti_TextViewTotal = (TextView) findViewById(R.id.WUC_ResultMulti_TextViewTotal);
		PruebaView1 = (LinearLayout) findViewById(R.id.PruebaView1);
		// A group built without a roll (from a layout) stays empty.
		if (_tiradas == null)
			return;
		
		for (int i = 0; i < _tiradas.getResultados().size(); i++) {
			// Passing false turns off the fade and dimming that the drawn-die view applies to
			// critical, fumble and ordinary results.
			WUC_DadoDibujado dadoDibujado = new WUC_DadoDibujado(_context, _tiradas.getResultados().get(i), false);
	        PruebaView1.addView(dadoDibujado);
		}

		
		// The label is set from the string resource first and the sum is appended to it, so the
		// total reads as that label followed by the number.
		WUC_ResultMulti_TextViewTotal.setText(R.string.Suma);
		WUC_ResultMulti_TextViewTotal.setText(WUC_ResultMulti_TextViewTotal.getText() + String.valueOf(_tiradas.getSuma()) );
	}
}
