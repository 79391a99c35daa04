/*
 * Shows one WUC_DadoSimple per die type in a list view. Rows are identified by their position, and
 * each getView call builds a new view instead of reusing convertView, so no view state is carried
 * between rows.
 */
package daemon.dicepoolfree;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class AdapterDadoSimple extends BaseAdapter {

	private List<TipoDado> _tiposdado;
	private Activity _actividad;

	public AdapterDadoSimple(Activity actividad, List<TipoDado> tiposdado) {
		_actividad = actividad;
		_tiposdado = tiposdado;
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
		WUC_DadoSimple lstItem = new WUC_DadoSimple(_actividad, _tiposdado.get(position));
		return lstItem;
	}
}
