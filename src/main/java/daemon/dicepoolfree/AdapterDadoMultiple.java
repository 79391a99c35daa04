/*
 * Shows one WUC_DadoMultiple per die type and keeps one entry per row position in the shared table
 * ClaseMemoria.DatosMemoria.dadosMultMemorizer. Creating the adapter replaces that table with an
 * empty one, so values stored by an earlier adapter are lost.
 */
package daemon.dicepoolfree;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Hashtable;
import java.util.List;

public class AdapterDadoMultiple extends BaseAdapter {

	private List<TipoDado> _tiposdado;
	private Activity _actividad;

	public AdapterDadoMultiple(Activity actividad, List<TipoDado> tiposdado) {
		_actividad = actividad;
		_tiposdado = tiposdado;
        ClaseMemoria.DatosMemoria.dadosMultMemorizer = new Hashtable<Integer, Object>();
	}

	@Override
	public int getCount() {
		return _tiposdado.size();
	}

	@Override
	public Object getItem(int position) {
		return _tiposdado.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        // A position gets 0 only the first time its view is requested; later calls keep the stored
        // value, so rebuilding a row does not reset it.
        if (ClaseMemoria.DatosMemoria.dadosMultMemorizer.get(position) == null) //Si es la primera vez que aparece el que tenga dados en cero
            ClaseMemoria.DatosMemoria.dadosMultMemorizer.put(position,0);

		// The row receives its position, which is the same key used in the shared table.
		WUC_DadoMultiple lstItem = new WUC_DadoMultiple(_actividad, _tiposdado.get(position), position);
		return lstItem;
	}
}
