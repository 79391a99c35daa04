/*
 * Presents a list of special dice as rows of a list view, with one WUC_DadoEspecialEdicion per
 * die. Row ids are just positions, and each getView call builds a new row view instead of reusing
 * convertView. The adapter holds the caller's list itself, so later changes to that list show up
 * in the rows.
 */
package daemon.dicepoolfree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class AdapterDadoEspecialEdicion extends BaseAdapter {

	private ArrayList<InfoDadoEspecial> _dadosEspeciales;
	private Context _actividad;

	public AdapterDadoEspecialEdicion(Context actividad, ArrayList<InfoDadoEspecial> DadosEspeciales) {
		_actividad = actividad;
		_dadosEspeciales = DadosEspeciales;
	}

	@Override
	public int getCount() {
		return _dadosEspeciales.size();
	}

	@Override
	public InfoDadoEspecial getItem(int position) {
		return _dadosEspeciales.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WUC_DadoEspecialEdicion lstItem = new WUC_DadoEspecialEdicion(_actividad, _dadosEspeciales.get(position));
		return lstItem;
	}
}
