/*
 * Rolls a group of identical dice and keeps each result with their sum. The constructors set the
 * die type, count and color name, plus either critical and fumble thresholds or a special-die key.
 * doTirada must run before getResultados or getSuma return anything but null and zero.
 */
package daemon.dicepoolfree;

import java.util.ArrayList;

public class StructTirada {

	private ArrayList<DadoLanzado> _resultados;
	private int _suma;
	private TipoDado _tipoDado;
	private int _cantidadDados;
	private String _colorDados;
	private String _tipoDadoEspecial = null;
	/**
	 * MAX_VALUE and MIN_VALUE mean no critical or fumble threshold; the drawn-die view tests for
	 * these exact values.
	 */
	public Integer _valorCritico = Integer.MAX_VALUE;
	public Integer _valorPifia = Integer.MIN_VALUE;

	public StructTirada(TipoDado tipoDado, int cantidadDados, String colorDados) {
		_tipoDado = tipoDado;
		_cantidadDados = cantidadDados;
		_colorDados = colorDados;
	}
	
	public StructTirada(TipoDado tipoDado, int cantidadDados, String colorDados, Integer valorCritico, Integer valorPifia) {
		_tipoDado = tipoDado;
		_cantidadDados = cantidadDados;
		_colorDados = colorDados;
		_valorCritico = valorCritico;
		_valorPifia = valorPifia;
	}

	public StructTirada(TipoDado tipoDado, int cantidadDados,
			String colorDados, String tipoDadoEspecial) {
		_tipoDado = tipoDado;
		_cantidadDados = cantidadDados;
		_colorDados = colorDados;
		_tipoDadoEspecial = tipoDadoEspecial;
	}

	// Getters y Setters
	public ArrayList<DadoLanzado> getResultados() {
		return _resultados;
	}

	public int getSuma() {
		return _suma;
	}

	public TipoDado getTipoDado() {
		return _tipoDado;
	}

	// Metodos
	public void doTirada() {
		ArrayList<DadoLanzado> resultados = new ArrayList<DadoLanzado>();
		int max = 0, suma = 0;

		if (_tipoDado == TipoDado.CUATRO)
			max = 4;
		else if (_tipoDado == TipoDado.SEIS)
			max = 6;
		else if (_tipoDado == TipoDado.OCHO)
			max = 8;
		else if (_tipoDado == TipoDado.DIEZ)
			max = 10;
		else if (_tipoDado == TipoDado.DOCE)
			max = 12;
		else if (_tipoDado == TipoDado.VEINTE)
			max = 20;
		else if (_tipoDado == TipoDado.CIEN)
			max = 100;

		for (int i = 0; i < _cantidadDados; i++) {
			// Gives 1 to max inclusive: for a six-sided die, random in [0,1) times 6 plus 1
			// truncates to 1..6.
			int num = (int) (Math.random() * max + 1);
			resultados.add(new DadoLanzado(_tipoDado, num, _colorDados,
					this._tipoDadoEspecial, this._valorCritico, this._valorPifia));
			suma += num;
		}

		// Each call replaces the previous results and sum.
		_resultados = resultados;
		_suma = suma;
	}

}
