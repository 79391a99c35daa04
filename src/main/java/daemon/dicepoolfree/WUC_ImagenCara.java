/*
 * Inflates a layout with one image and shows the drawable whose resource id is given. It also tags
 * the view with that same id, so callers can read back which image it holds.
 */
package daemon.dicepoolfree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class WUC_ImagenCara extends LinearLayout {
	public int _idImagen;
	ImageView imageViewCara;

	public WUC_ImagenCara(Context context, int idImagen) {
		super(context);
		// Set before Initialize, which reads the field for both the image and the tag.
		this._idImagen = idImagen;
		Initialize();
	}

	public WUC_ImagenCara(Context context) {
		super(context);
		Initialize();
	}

	public WUC_ImagenCara(Context context, AttributeSet attrs) {
		super(context, attrs);
		Initialize();
	}

	private void Initialize() {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		li.inflate(R.layout.activity_wuc__imagen_cara, this, true);

		this.imageViewCara = (ImageView) findViewById(R.id.imageViewCara);
		imageViewCara.setImageResource(this._idImagen);
		this.setTag(_idImagen);
	}

}
