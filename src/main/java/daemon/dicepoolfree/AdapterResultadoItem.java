/*
 * Builds one WUC_Agrupado_TipoDados per StructTirada and sets the shared flag
 * ClaseMemoria.DatosMemoria.marcadorAnimacionRotacionHecha to true once the last row is built.
 * Unlike AdapterDadoDibujado, its constructor does not reset that flag, so the flag keeps whatever
 * value it had until the last row is reached.
 */
package daemon.dicepoolfree;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows the info of every roll result, one item per roll.
 */
public class AdapterResultadoItem extends BaseAdapter {
	
	private List<StructTirada> _tiradaRealizada;
	private Activity _actividad;

	
	public AdapterResultadoItem(Activity actividad, List<StructTirada> tiradas) {
		_actividad = actividad;
		_tiradaRealizada = tiradas;
	}
	
	@Override
	public int getCount() {
		return _tiradaRealizada.size();
	}

	@Override
	public Object getItem(int position) {
		return _tiradaRealizada.get(position);
	}

	@Override
	public long getItemId(int position) {
		return  position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		WUC_Agrupado_TipoDados lstItem = new WUC_Agrupado_TipoDados(_actividad, _tiradaRealizada.get(position));
        // The view is constructed before the flag is set, so the last row itself is built with the
        // flag still unchanged.
        if (position == (_tiradaRealizada.size()-1)) //Is in last item? enable flag
            ClaseMemoria.DatosMemoria.marcadorAnimacionRotacionHecha = true;
		return lstItem;
	}
}
