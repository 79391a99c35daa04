/*
 * Inflates a layout holding one image and, when built with a die type, paints that die's picture
 * with a matching "1Dn" content description. The other constructors leave the image as the layout
 * sets it.
 */
package daemon.dicepoolfree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class WUC_DadoSimple extends LinearLayout {
	ImageView WUCDadoSimpleImageView;

	public WUC_DadoSimple(Context context) {
		super(context);
		Initialize();
	}

	public WUC_DadoSimple(Context context, TipoDado dato) {
		super(context);
		Initialize();
		// Painting must follow Initialize, which looks up the image view that pintaDado writes to.
		pintaDado(dato);
	}

	public WUC_DadoSimple(Context context, AttributeSet attrs) {
		super(context, attrs);
		Initialize();
	}

	private void Initialize() {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		li.inflate(R.layout.activity_wuc__dado_simple, this, true);

		WUCDadoSimpleImageView = (ImageView) findViewById(R.id.WUCDadoSimpleImageView);
	}

	/**
	 * Maps each die type to its drawable and label, so VEINTE becomes d_20 with "1D20". There is
	 * no default branch, and a null type throws NullPointerException at the switch.
	 */
	private void pintaDado(TipoDado dato) {
		switch (dato) {
		case CUATRO:
			WUCDadoSimpleImageView.setContentDescription("1D4");
			WUCDadoSimpleImageView.setImageResource(R.drawable.d_4);
			break;
		case SEIS:
			WUCDadoSimpleImageView.setContentDescription("1D6");
			WUCDadoSimpleImageView.setImageResource(R.drawable.d_6);
			break;
		case OCHO:
			WUCDadoSimpleImageView.setContentDescription("1D8");
			WUCDadoSimpleImageView.setImageResource(R.drawable.d_8);
			break;
		case DIEZ:
			WUCDadoSimpleImageView.setContentDescription("1D10");
			WUCDadoSimpleImageView.setImageResource(R.drawable.d_10);
			break;
		case DOCE:
			WUCDadoSimpleImageView.setContentDescription("1D12");
			WUCDadoSimpleImageView.setImageResource(R.drawable.d_12);
			break;
		case VEINTE:
			WUCDadoSimpleImageView.setContentDescription("1D20");
			WUCDadoSimpleImageView.setImageResource(R.drawable.d_20);
			break;
		case CIEN:
			WUCDadoSimpleImageView.setContentDescription("1D100");
			WUCDadoSimpleImageView.setImageResource(R.drawable.d_100);
			break;
		}
	}

}
