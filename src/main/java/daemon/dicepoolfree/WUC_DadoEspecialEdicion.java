/*
 * Shows one saved custom die as a list row with its name and an edit button. Pressing edit opens
 * FormDadoEspecialEdicion and passes the die's display position as the int extra posDado. The
 * delete button is hidden as soon as the layout is inflated.
 */
package daemon.dicepoolfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WUC_DadoEspecialEdicion extends LinearLayout {
	private TextView textViewNombreDadoEspecial;
	private Button buttonBorrar;
	private Button buttonEditar;
	InfoDadoEspecial _dadoEspecial;
	Context _context;
	
	
	public WUC_DadoEspecialEdicion(Context ctx) {
		super(ctx);
		this._context = ctx;
		this.Initialize();
	}
	
	public WUC_DadoEspecialEdicion(Context ctx, AttributeSet atrs) {
		super(ctx, atrs);
		this._context = ctx;
		this.Initialize();
	}
	
	public WUC_DadoEspecialEdicion(Context ctx, InfoDadoEspecial DadoEspecial) {
		super(ctx);
		this._context = ctx;
		this._dadoEspecial = DadoEspecial;
		this.Initialize();
	}
	
	@SuppressLint("InlinedApi")
	private void Initialize() {
		LayoutInflater infService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		infService.inflate(R.layout.activity_wuc__dado_especial_edicion, this, true);
		
		this.textViewNombreDadoEspecial = (TextView) findViewById(R.id.textViewNombreDadoEspecial);
		this.buttonBorrar = (Button) findViewById(R.id.buttonBorrar);
		this.buttonBorrar.setVisibility(View.GONE);
		this.buttonEditar = (Button) findViewById(R.id.buttonEditar);
		// Field initializers run before the constructor body calls Initialize, so both listener
		// objects already exist when they are attached here.
		this.buttonBorrar.setOnClickListener(this.eventobuttonBorrar);
 		this.buttonEditar.setOnClickListener(this.eventobuttonEditar);
		
		// A row built without a die (from a layout) shows no name.
		if (this._dadoEspecial != null)
			this.textViewNombreDadoEspecial.setText(this._dadoEspecial.NombreDado);
	}
	
	OnClickListener eventobuttonBorrar = new OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};
	
	OnClickListener eventobuttonEditar = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Reads _dadoEspecial, so only rows built with the die-taking constructor can open the
			// editor; for the others the field is null.
			Intent intent = new Intent(_context, FormDadoEspecialEdicion.class);
	        Bundle posDado = new Bundle();
	        // The editor receives the position, not the id.
	        posDado.putInt("posDado", _dadoEspecial.NumOrden);
	        intent.putExtras(posDado);
	        _context.startActivity(intent);
		}
	};
}
