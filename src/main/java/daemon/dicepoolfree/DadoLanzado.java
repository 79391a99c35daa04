/*
 * Holds one thrown die: its type, rolled result, colour, special-die type as text, and the
 * critical and fumble values, which are nullable Integers.
 */
package daemon.dicepoolfree;

public class DadoLanzado {
    TipoDado _tipoDado;
    int _resultado;
    String _color;
    String _tipoDadoEspecial;
    
    // Para los criticos
    Integer _valorCritico;
    Integer _valorPifia;
    
    /**
     * Stores each argument as given, with no checks, so null critical or fumble values stay null.
     */
    public DadoLanzado(TipoDado tipoDado, int resultado, String color, String tipoDadoEspecial, Integer valorCritico, Integer valorPifia) {
        this._tipoDado = tipoDado;
        this._resultado = resultado;
        this._color = color;
        this._tipoDadoEspecial = tipoDadoEspecial;
        this._valorCritico = valorCritico;
        this._valorPifia = valorPifia;
    }
}
