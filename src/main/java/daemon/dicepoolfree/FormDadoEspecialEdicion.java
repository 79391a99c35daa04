/*
 * Edits one stored special die. The screen is filled from the in-memory list entry chosen by the
 * posDado extra, and the user changes its name, die type, order position and face images. Guardar
 * writes the result to the database. carasActualesDado is the working state shared by all
 * handlers: the type spinner resizes it to the type's face count, the change-face button
 * overwrites one entry, and each change rebuilds the grid adapter from it. Saving reloads the
 * in-memory list from the database and closes the screen, so screens that read that list see the
 * edit.
 */
package daemon.dicepoolfree;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import java.util.ArrayList;

public class FormDadoEspecialEdicion extends Activity{
	
	EditText EditNombre;
	Spinner FormDadoEspecialEdicionSpinnerDado;
	Spinner FormDadoEspecialEdicionSpinnerNumCara;
	Spinner FormDadoEspecialEdicionSpinnerImgCara;
	Spinner FormDadoEspecialEdicionSpinnerPosDado;
	GridView gridViewCaras;
	Button FormDadosEspecialesEdicionBtnVolver;
	Button FormDadosEspecialesEdicionBtnGuardar;
	Button FormDadosEspecialesEdicionBtnCambiarCara;
	private Button BtnAyuda1;
	InfoDadoEspecial dadoEspecial;
	/**
	 * Face image ids in face order, one per face, so index i holds face i+1. It is replaced by the
	 * die's stored faces on load, then edited in place by the handlers below.
	 */
	ArrayList<Integer> carasActualesDado = new ArrayList<Integer>();
	
	clasecomun objClaseComun;
	
	View.OnClickListener eventoBtnAyuda1 = new View.OnClickListener() {
	
	@Override
		public void onClick(View v) {
	
		clasecomun.lanzarAlerta(getString(R.string.btnMenuAyuda),
				getString(R.string.AyudaDadosEspecialesEdicion), FormDadoEspecialEdicion.this);
		}
	};
		
	View.OnClickListener eventobtnCambiarCara = new View.OnClickListener() {
	
	@Override
		public void onClick(View arg0) {
		
			// The face spinner shows 1-based text labels, so the text is parsed back to a number.
			// Choosing "3" on a six-sided die gives 3 and writes index 2 below.
			int posCaraElegida =Integer.valueOf(FormDadoEspecialEdicionSpinnerNumCara.getSelectedItem().toString());
			// The image id is read from the selected row view rather than from the adapter item,
			// so that view must be a WUC_ImagenCara.
			int idCaraElegida = ((WUC_ImagenCara) FormDadoEspecialEdicionSpinnerImgCara.getSelectedView())._idImagen ;
			
			carasActualesDado.set(posCaraElegida-1 ,idCaraElegida);
			// A new adapter is set so the grid redraws from the updated list.
			AdapterImagenCara adapterImgsCaras = new AdapterImagenCara(FormDadoEspecialEdicion.this, carasActualesDado );
			gridViewCaras.setAdapter(adapterImgsCaras);
			
		}
	};

	View.OnClickListener eventobtnGuardar = new View.OnClickListener() {
	
	@Override
		public void onClick(View arg0) {
			
		    // The order spinner holds two entries, so the new order is position 0 or 1.
		    int nuevoNumOrden =FormDadoEspecialEdicionSpinnerPosDado.getSelectedItemPosition();
		    
		    TipoDado tipoDado = (TipoDado) FormDadoEspecialEdicionSpinnerDado.getSelectedItem();
		    String nombreDado =EditNombre.getText().toString();
		    
		    ArrayList<Integer> numCarasActuales = new ArrayList<Integer>();
		    // Each face id is passed through DesMapearDadoEspecial before saving. This is the
		    // counterpart of the MapearDadoEspecial call used when faces are added during
		    // resizing.
		    for (int i = 0; i < carasActualesDado.size(); i++){
		    	numCarasActuales.add(ClaseMemoria.DatosMemoria.DesMapearDadoEspecial(carasActualesDado.get(i)));
		    }
		    
		    // The die's id picks the record to update, and its old NumOrden and the newly chosen
		    // position are passed side by side.
		    InfoDadoEspecial.UpdateDadoEspecial(dadoEspecial.IdDadoEspecial, nombreDado, dadoEspecial.NumOrden, nuevoNumOrden, tipoDado, numCarasActuales,FormDadoEspecialEdicion.this );
		    
		    // The in-memory list is rebuilt from the database before finishing. The list screen
		    // rebuilds its adapter from that list in onResume, so it shows the saved values.
		    ClaseMemoria.DatosMemoria.setDadosEspeciales(InfoDadoEspecial.getDadosEspecialesBdD(FormDadoEspecialEdicion.this));
			finish();
			
		}
	};
	
	View.OnClickListener eventobuttonVolver = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			//Volver al Activity Anterior
			
			finish();
		}
	};
	
	AdapterView.OnItemSelectedListener eventoSpinnerDado = new AdapterView.OnItemSelectedListener(){
	    
		@Override
	    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
	    	
	    	// Each of the five die types maps to labels 1..n, where n is its face count. That n
	    	// becomes the target size for carasActualesDado.
	    	String[] dataCant = null ;
	    	TipoDado sel = (TipoDado) adapter.getItemAtPosition(position);
	    	switch(sel)
	    	{
	    	case CUATRO:
	    		dataCant = new String[] { "1", "2", "3", "4" };
	    		break;

	    	case SEIS:
	    		dataCant = new String[] { "1", "2", "3", "4", "5", "6" };
	    		break;

	    	case OCHO:
	    		dataCant = new String[] { "1", "2", "3", "4", "5", "6","7", "8" };
	    		break;
	    	case DIEZ:
	    		dataCant = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
	    		break;
	    	
	    	case DOCE:
	    		dataCant = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };
	    		break;
	    		

	    	}
	    	
	    	ArrayAdapter<String> adapterNumCara = new ArrayAdapter<String>(FormDadoEspecialEdicion.this, R.layout.layout_numericitem_spinner_verde, dataCant );
	    	
		    FormDadoEspecialEdicionSpinnerNumCara.setAdapter(adapterNumCara);
		    int carasFinales = dataCant.length;
			int carasColeccion;
			
		    // Steps the face list one entry per pass toward the target size, dropping extra faces
		    // from the end or appending the de_numero face. Going from six faces to four removes
		    // the 6th and then the 5th face, and exits on a third pass that changes nothing. Going
		    // from four faces to eight appends four faces. Faces that remain keep their images.
		    do{
			    carasColeccion = carasActualesDado.size();
			    //~ Aca me fijo la cantidad de caras que va a tener ese tipo de dado
			    
			    //si la cantidad de caras es menor que la del dado que selecciono, borro la ultima cara para hacerle lugar a los dados asi no hay indice fuera del rango de array.
			    if(carasColeccion>carasFinales){
			    	
			    	carasActualesDado.remove(carasColeccion - 1);
			    	
			    }else if(carasColeccion<carasFinales){
			    	
			    	carasActualesDado.add(ClaseMemoria.DatosMemoria.MapearDadoEspecial(ClaseMemoria.DatosMemoria.de_numero));
			    	
			    }
			    
		    }while(carasFinales!=carasColeccion);
		    
		    
		    // The grid is rebuilt after every type change, even when the size already matched.
		    AdapterImagenCara adapterImgsCaras = new AdapterImagenCara(FormDadoEspecialEdicion.this, carasActualesDado );
			gridViewCaras.setAdapter(adapterImgsCaras);

	    }
	    
		@Override
	    public void onNothingSelected(AdapterView<?> parent) {}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_dado_especial_edicion);
		objClaseComun = new clasecomun(this);
		
		EditNombre = (EditText) findViewById(R.id.EditNombre);
		FormDadoEspecialEdicionSpinnerDado = (Spinner) findViewById(R.id.FormDadoEspecialEdicionSpinnerDado);
		FormDadoEspecialEdicionSpinnerNumCara = (Spinner) findViewById(R.id.FormDadoEspecialEdicionSpinnerNumCara);
		FormDadoEspecialEdicionSpinnerImgCara = (Spinner) findViewById(R.id.FormDadoEspecialEdicionSpinnerImgCara);
		FormDadoEspecialEdicionSpinnerPosDado = (Spinner) findViewById(R.id.FormDadoEspecialEdicionSpinnerPosDado);
		gridViewCaras = (GridView) findViewById(R.id.gridViewCaras);
		
		FormDadosEspecialesEdicionBtnVolver = (Button) findViewById(R.id.FormDadosEspecialesEdicionBtnVolver);
		FormDadosEspecialesEdicionBtnGuardar = (Button) findViewById(R.id.FormDadosEspecialesEdicionBtnGuardar);
		FormDadosEspecialesEdicionBtnCambiarCara = (Button) findViewById(R.id.FormDadosEspecialesEdicionBtnCambiarCara);
		BtnAyuda1 = (Button)findViewById(R.id.BtnAyuda1);
		
		// The fixed positions 0 to 4 chosen when a die is loaded assume the types appear in this
		// order.
		ArrayList<TipoDado> dataTipoDado = ClaseMemoria.DatosMemoria.getAllTiposDadosEspeciales();
		
		AdapterDadoSimple adapter = new AdapterDadoSimple(FormDadoEspecialEdicion.this,dataTipoDado); 
		FormDadoEspecialEdicionSpinnerDado.setAdapter(adapter); 

		ArrayList<Integer> numCaras = ClaseMemoria.DatosMemoria.GetAllIdsImagesCaras();
	
		// The image spinner offers every face image id, and its selected view supplies the id that
		// the change-face button writes.
		AdapterImagenCara adapterImgsCaras = new AdapterImagenCara(this, numCaras );
		FormDadoEspecialEdicionSpinnerImgCara.setAdapter(adapterImgsCaras);
		
		String[] dataCantPosDados = { "1", "2"};
		ArrayAdapter<String> adapterPosDado = new ArrayAdapter<String>(FormDadoEspecialEdicion.this, R.layout.layout_numericitem_spinner_blanco, dataCantPosDados );
		FormDadoEspecialEdicionSpinnerPosDado.setAdapter(adapterPosDado);
		
		// The die is loaded before any listener is attached, so the handlers only ever work on a
		// list that already holds its stored faces.
		MapearaPantallaDadoEspecial();
		
		FormDadosEspecialesEdicionBtnVolver.setOnClickListener(eventobuttonVolver);
		FormDadosEspecialesEdicionBtnCambiarCara.setOnClickListener(eventobtnCambiarCara);
		FormDadosEspecialesEdicionBtnGuardar.setOnClickListener(eventobtnGuardar);
		FormDadoEspecialEdicionSpinnerDado.setOnItemSelectedListener(eventoSpinnerDado);
		BtnAyuda1.setOnClickListener(eventoBtnAyuda1);

	}
	
	private void MapearaPantallaDadoEspecial(){
		
		String[] dataCant = null ;
		
		// The caller must pass an int extra posDado that indexes the in-memory list of special
		// dice. It is used both to fetch the die and as the initial order selection.
		Bundle extras = getIntent().getExtras();
		int posicionDado = extras.getInt("posDado");
		
		dadoEspecial = ClaseMemoria.DatosMemoria.getDadosEspeciales().get(posicionDado);
		
		FormDadoEspecialEdicionSpinnerPosDado.setSelection(posicionDado);
		
		EditNombre.setText(dadoEspecial.NombreDado);
		

		
    	// Positions 0 to 4 follow the order CUATRO, SEIS, OCHO, DIEZ, DOCE. The face labels match
    	// the die's face count, so the face spinner offers only faces that exist in
    	// carasActualesDado.
    	switch(dadoEspecial.TipoDado)
    	{
    	case CUATRO:
    		FormDadoEspecialEdicionSpinnerDado.setSelection(0);
    		dataCant = new String[] { "1", "2", "3", "4" };
    		break;

    	case SEIS:
    		FormDadoEspecialEdicionSpinnerDado.setSelection(1);
    		dataCant = new String[] { "1", "2", "3", "4", "5", "6" };
    		break;

    	case OCHO:
    		FormDadoEspecialEdicionSpinnerDado.setSelection(2);
    		dataCant = new String[] { "1", "2", "3", "4", "5", "6","7", "8" };
    		break;
    	case DIEZ:
    		FormDadoEspecialEdicionSpinnerDado.setSelection(3);
    		dataCant = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
    		break;
    	
    	case DOCE:
    		FormDadoEspecialEdicionSpinnerDado.setSelection(4);
    		dataCant = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };
    		break;
    		

    	}
    	
		ArrayAdapter<String> adapterNumCara = new ArrayAdapter<String>(this, R.layout.layout_numericitem_spinner_verde, dataCant );
		FormDadoEspecialEdicionSpinnerNumCara.setAdapter(adapterNumCara);

		carasActualesDado = dadoEspecial.getIdsCaras();
		
		AdapterImagenCara adapterImgsCaras = new AdapterImagenCara(this, carasActualesDado );
		gridViewCaras.setAdapter(adapterImgsCaras);

		
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuopciones, menu);
        
        objClaseComun.poblarMenu(menu, getString(R.string.btnMenuAyuda),getString(R.string.AyudaInterrogacion));
		
        return true;
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		objClaseComun.mapeardesdeMenu(item);
        return super.onOptionsItemSelected(item);
    }
	

	
	
}
