/*
 * Feeds a list of rolled dice to a list view, building a new WUC_DadoDibujado for every row. It
 * also drives the shared flag ClaseMemoria.DatosMemoria.marcadorAnimacionRotacionHecha, which it
 * sets to false when the adapter is created and to true once the last row's view has been built.
 */
package daemon.dicepoolfree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class AdapterDadoDibujado extends BaseAdapter {

	private ArrayList<DadoLanzado> _dadosResultado;
	private Context _actividad;
    /**
     * Passed unchanged to every row view.
     */
    boolean _isFadeOut;

	public AdapterDadoDibujado(Context actividad, ArrayList<DadoLanzado> DadosResultado, boolean isFadeOut) {
		_actividad = actividad;
		_dadosResultado = DadosResultado;
        _isFadeOut = isFadeOut;
        ClaseMemoria.DatosMemoria.marcadorAnimacionRotacionHecha = false;
	}

	@Override
	public int getCount() {
		return _dadosResultado.size();
	}

	@Override
	public DadoLanzado getItem(int position) {
		return _dadosResultado.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WUC_DadoDibujado lstItem = new WUC_DadoDibujado(_actividad, _dadosResultado.get(position), _isFadeOut);
        // The flag is set after the view is constructed, so even the last item is built while the
        // flag is still false. It then stays true until a new AdapterDadoDibujado is created.
        if (position == (_dadosResultado.size()-1)) //Es el ultimo? activo el flag
            ClaseMemoria.DatosMemoria.marcadorAnimacionRotacionHecha = true;

		return lstItem;
	}
}
