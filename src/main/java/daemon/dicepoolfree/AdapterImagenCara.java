/*
 * Shows a list of face image ids, one WUC_ImagenCara per id. The item is the Integer id itself and
 * the row id is its position. Each getView call builds a new view rather than reusing convertView.
 */
package daemon.dicepoolfree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class AdapterImagenCara extends BaseAdapter {

	private ArrayList<Integer> _idsCaras;
	private Context _actividad;

	public AdapterImagenCara(Context actividad, ArrayList<Integer> idsCaras) {
		_actividad = actividad;
		_idsCaras = idsCaras;
	}

	@Override
	public int getCount() {
		return _idsCaras.size();
	}

	@Override
	public Integer getItem(int position) {
		return _idsCaras.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WUC_ImagenCara lstItem = new WUC_ImagenCara(_actividad, _idsCaras.get(position));
		return lstItem;
	}
}
