/*
 * Draws one rolled die from a DadoLanzado. It picks the plain or special-die layout, sets the die
 * picture from its face count and color name, then shows either the numeric result or, for special
 * dice, a face image. Critical and fumble thresholds color the number and, when fade-out is
 * requested, animate or dim the die. A rotation runs when the AnimacionTiradas preference is on
 * and the shared flag marcadorAnimacionRotacionHecha is not set.
 */
package daemon.dicepoolfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WUC_DadoDibujado extends LinearLayout {
	ImageView imageViewDadoDibujado;
	ImageView imageViewResultadoEspecial = null;
	TextView textViewDadoDibujado;
	Context _context;
	DadoLanzado _dadoResultado;
	/**
	 * When true, critical and fumble results play the fade animation and ordinary results are
	 * dimmed; grouped views pass false.
	 */
	boolean _isFadeOut;
	/**
	 * Read from the MisPreferencias store. The single-argument constructor leaves it null, and
	 * Initialize returns before using it because no die was given.
	 */
	SharedPreferences _prefs;

	public WUC_DadoDibujado(Context ctx) {
		super(ctx);
		this._context = ctx;
		this.Initialize();
	}

	public WUC_DadoDibujado(Context ctx, AttributeSet atrs) {
		super(ctx, atrs);
		this._context = ctx;
		this._prefs = this._context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		this.Initialize();
	}

	@SuppressLint("InlinedApi")
	public WUC_DadoDibujado(Context ctx, DadoLanzado dadoResultado, boolean isFadeOut) {
		super(ctx);
		this._isFadeOut = isFadeOut;
		this._context = ctx;
		this._dadoResultado = dadoResultado;
		this._prefs = this._context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		this.Initialize();
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@SuppressWarnings("deprecation")
	private void Initialize() {
		InfoDadoEspecial dadoEspecial = null;
		Integer idImgResultadoEspecial;
		
		// A view built without a rolled die (from a layout) has nothing to draw.
		if (this._dadoResultado == null)
			return;

		@SuppressWarnings("static-access")
		LayoutInflater infService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A non-null special-die key selects the special-die layout. Both layouts need all three
		// view ids looked up next, since each is used below on either path.
		if (this._dadoResultado._tipoDadoEspecial != null) {
			infService.inflate(R.layout.activity_wuc__dado_especial_dibujado, this, true);
		} else {
			infService.inflate(R.layout.activity_wuc__dado_dibujado, this, true);
		}
		
		imageViewDadoDibujado = (ImageView) findViewById(R.id.imageViewDadoDibujado);
		textViewDadoDibujado = (TextView) findViewById(R.id.textViewDadoDibujado);
		imageViewResultadoEspecial = (ImageView) findViewById(R.id.imageViewResultadoEspecial);
		
		// Each case sets the accessibility description and the picture for one of four color
		// names; any other color leaves the layout's default picture.
		switch (this._dadoResultado._tipoDado) {
		// Dibujado del cuatro
		case CUATRO:
			imageViewDadoDibujado.setContentDescription("1D4");
			if (_dadoResultado._color.equals("VERDE"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_4b);
			else if (_dadoResultado._color.equals("BLANCO"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_4b_b);
			else if (_dadoResultado._color.equals("AZUL"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_4b_a);
			else if (_dadoResultado._color.equals("NARANJA"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_4b_n);
			break;
		// Dibujado del seis
		case SEIS:
			imageViewDadoDibujado.setContentDescription("1D6");
			if (_dadoResultado._color.equals("VERDE"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_6b);
			else if (_dadoResultado._color.equals("BLANCO"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_6b_b);
			else if (_dadoResultado._color.equals("AZUL"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_6b_a);
			else if (_dadoResultado._color.equals("NARANJA"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_6b_n);
			break;
		// Dibujado del ocho
		case OCHO:
			imageViewDadoDibujado.setContentDescription("1D8");
			if (_dadoResultado._color.equals("VERDE"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_8b);
			else if (_dadoResultado._color.equals("BLANCO"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_8b_b);
			else if (_dadoResultado._color.equals("AZUL"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_8b_a);
			else if (_dadoResultado._color.equals("NARANJA"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_8b_n);
			break;
		// Dibujado del diez
		case DIEZ:
			imageViewDadoDibujado.setContentDescription("1D10");
			if (_dadoResultado._color.equals("VERDE"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_10b);
			else if (_dadoResultado._color.equals("BLANCO"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_10b_b);
			else if (_dadoResultado._color.equals("AZUL"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_10b_a);
			else if (_dadoResultado._color.equals("NARANJA"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_10b_n);
			break;
		// Dibujado del doce
		case DOCE:
			imageViewDadoDibujado.setContentDescription("1D12");
			if (_dadoResultado._color.equals("VERDE"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_12b);
			else if (_dadoResultado._color.equals("BLANCO"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_12b_b);
			else if (_dadoResultado._color.equals("AZUL"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_12b_a);
			else if (_dadoResultado._color.equals("NARANJA"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_12b_n);
			break;
		// Dibujado del veinte
		case VEINTE:
			imageViewDadoDibujado.setContentDescription("1D20");
			if (this._dadoResultado._color.equals("VERDE"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_20b);
			else if (this._dadoResultado._color.equals("BLANCO"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_20b_b);
			else if (this._dadoResultado._color.equals("AZUL"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_20b_a);
			else if (this._dadoResultado._color.equals("NARANJA"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_20b_n);
			// Only the D20 and D100 cases change the text size.
			textViewDadoDibujado.setTextSize(this.convertirPixelsToDip(17));
			break;
		// Dibujado del cien
		case CIEN:
			imageViewDadoDibujado.setContentDescription("1D100");
			if (this._dadoResultado._color.equals("VERDE"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_100b);
			else if (this._dadoResultado._color.equals("BLANCO"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_100b_b);
			else if (this._dadoResultado._color.equals("AZUL"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_100b_a);
			else if (this._dadoResultado._color.equals("NARANJA"))
				imageViewDadoDibujado.setImageResource(R.drawable.d_100b_n);
			textViewDadoDibujado.setTextSize(this.convertirPixelsToDip(17));
			break;
		}
		
		// White is the default; the threshold check below may replace it.
		textViewDadoDibujado.setTextColor(Color.WHITE);

		// Only plain dice with at least one threshold moved off its sentinel are checked. The
		// fumble test runs first, so a result meeting both is red: with fumble 1 and critical 20,
		// a 1 is red, a 20 green and a 10 only dimmed.
		if ((_dadoResultado._tipoDadoEspecial == null) && 
			((_dadoResultado._valorPifia != Integer.MIN_VALUE) || (_dadoResultado._valorCritico != Integer.MAX_VALUE))) {
			if (_dadoResultado._resultado <= _dadoResultado._valorPifia) {
				textViewDadoDibujado.setTextColor(Color.RED);
				if (this._isFadeOut)
					this.animarTiradasEspeciales();
			} else if (_dadoResultado._resultado >= _dadoResultado._valorCritico) {
				textViewDadoDibujado.setTextColor(Color.GREEN);
				if (_isFadeOut) 
					this.animarTiradasEspeciales();
			} else {
				if (_isFadeOut) {
					// ImageView.setAlpha(int) takes 0 to 255, so 75 leaves the ordinary die faint
					// next to the animated ones.
					imageViewDadoDibujado.setAlpha(75);
				}
			}
		}
		if (this._dadoResultado._tipoDadoEspecial != null) {
			//Cogemos la info del dado especial y su cara
			dadoEspecial = ClaseMemoria.DatosMemoria.getDadosEspeciales().get(Integer.parseInt(_dadoResultado._tipoDadoEspecial));
			// Results start at 1 and faces at 0, so a roll of 3 shows face index 2.
			idImgResultadoEspecial = dadoEspecial.getIdImgCara(_dadoResultado._resultado - 1);
			
			// Si la imagen no es la imagen de numeros
			if (idImgResultadoEspecial != R.drawable.de_numero) {
				// Se oculta el resultado numerico
				this.textViewDadoDibujado.setVisibility(View.GONE);
				
				imageViewResultadoEspecial.setVisibility(View.VISIBLE);
			
				// Se muestra la imagen
				imageViewResultadoEspecial.setImageResource(idImgResultadoEspecial);
			} else {
				textViewDadoDibujado.setText(String.valueOf(_dadoResultado._resultado));

				this.textViewDadoDibujado.setVisibility(View.VISIBLE);

				imageViewResultadoEspecial.setVisibility(View.GONE);
			}
		} else {
			textViewDadoDibujado.setText(String.valueOf(_dadoResultado._resultado));

			this.textViewDadoDibujado.setVisibility(View.VISIBLE);

			imageViewResultadoEspecial.setVisibility(View.GONE);

		}
		
		// Animacion
		boolean opcionAnimacion = this._prefs.getBoolean("AnimacionTiradas", false);
		
		// When the shared flag is set, no die rotates, whatever the preference.
		if (opcionAnimacion && !ClaseMemoria.DatosMemoria.marcadorAnimacionRotacionHecha)
			this.AnimarRotacion();
	}

	// Metodos
	private void animarTiradasEspeciales () {
		Animation animFadeOut = AnimationUtils.loadAnimation(this._context, R.anim.animacion_dado_fadeout); 
		// Prevente problemas si por casualiad el advenlazado de la animacion fallara
		if (animFadeOut != null) {
			// Clearing first makes a fade already running on this image restart from the
			// beginning.
			imageViewDadoDibujado.clearAnimation();
			imageViewDadoDibujado.startAnimation(animFadeOut);
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void AnimarRotacion() {
		Animation animImage = AnimationUtils.loadAnimation(this._context, R.anim.animacion_rotar),
		animImageRE = AnimationUtils.loadAnimation(this._context, R.anim.animacion_rotar),
		animTexto = AnimationUtils.loadAnimation(this._context, R.anim.animacion_rotartexto);
		// One random delay of 0 to 1000 ms is shared by the die image, face image and text, so
		// they turn together while separate dice start at different times.
		long retrasoAnim = Math.round(Math.random() * 1000);
		
		// Prevente problemas si por casualiad el advenlazado de la animacion fallara
		if (animImage != null) {
			imageViewDadoDibujado.clearAnimation();
			imageViewDadoDibujado.startAnimation(animImage);
			imageViewDadoDibujado.getAnimation().setStartOffset(retrasoAnim);
		}
		
		if (animImageRE != null) {
			imageViewResultadoEspecial.clearAnimation();
			imageViewResultadoEspecial.startAnimation(animImageRE);
			imageViewResultadoEspecial.getAnimation().setStartOffset(retrasoAnim);
		}
		
		if (animTexto != null) {
			textViewDadoDibujado.clearAnimation();
			textViewDadoDibujado.startAnimation(animTexto);
			textViewDadoDibujado.getAnimation().setStartOffset(retrasoAnim);
		}
	}
	
	public int convertirPixelsToDip(double pixels) {
		double escala = this._context.getResources().getDisplayMetrics().density;
		// Subtracts 0.5 divided by density from the input and truncates toward zero: 17 at density
		// 2 gives 16.75, returned as 16.
		int dips = (int) (pixels - 0.5 / escala);
		return dips;
	}
}
