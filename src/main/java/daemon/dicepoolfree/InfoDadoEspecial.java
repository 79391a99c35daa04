/*
 * Holds one custom die: its id, name, die type, ordered face image ids and display position. The
 * static helpers each open an ADO handle, run one query or update, and close it in a finally
 * block, so no connection outlives a call.
 */
package daemon.dicepoolfree;

import android.content.Context;

import java.util.ArrayList;

public class InfoDadoEspecial {
    public int IdDadoEspecial;
    public String NombreDado;
    public TipoDado TipoDado;
    private ArrayList<Integer> _idsImgCaras = null;
    public int NumOrden;
    public int NumCaras;
    
    public InfoDadoEspecial(int idDadoEspecial, String nombreDado, TipoDado tipoDado, ArrayList<Integer> idsImgCaras, int numOrden) {
        this.IdDadoEspecial = idDadoEspecial;
        this.NombreDado = nombreDado;
        this.TipoDado = tipoDado;
        this._idsImgCaras = idsImgCaras;
        this.NumOrden = numOrden;
    }

    public ArrayList<Integer> getIdsCaras() {
        return _idsImgCaras;
    }

    /**
     * Faces are indexed from zero, so callers holding a 1-based roll subtract one, as the
     * drawn-die view does.
     */
    public Integer getIdImgCara (int numCara) {
        return  _idsImgCaras.get(numCara);
    }

    public void setIdsImgsCara (ArrayList<Integer> idsImgs) {
        this._idsImgCaras = idsImgs;
    }

    public int getNumCaras() { return _idsImgCaras.size(); }

    // metodos
    public static ArrayList<InfoDadoEspecial> getDadosEspecialesBdD(Context contexto) {
        ADO ObjetoBdD = new ADO(contexto);
        
        ObjetoBdD.open();
        try {
            return ObjetoBdD.getAllDadosEspeciales();
        } finally {
            ObjetoBdD.close();
        }
    }
    
    public static void UpdateDadoEspecial(int id, String nombreDado, int anteriorPosicion, int nuevaPosicion, TipoDado tipoDado, ArrayList<Integer> idsImgCaras, Context contexto) {
        ADO ObjetoBdD = new ADO(contexto);
        InfoDadoEspecial DadoOriginal;
        
        ObjetoBdD.open();
        
        try {
            // The die now at the target position is read before the write; reading afterwards
            // would return the edited die itself.
            DadoOriginal = ObjetoBdD.getDadoEspecialxPosicion(nuevaPosicion);

            ObjetoBdD.updateDadoEspecial(id, nombreDado, nuevaPosicion, tipoDado, idsImgCaras);

            // If another die held that slot, it takes the edited die's old position, so the two
            // swap places; its face list is not passed.
            if (DadoOriginal.IdDadoEspecial != id) {
                ObjetoBdD.updateDadoEspecial(DadoOriginal.IdDadoEspecial, DadoOriginal.NombreDado, anteriorPosicion, DadoOriginal.TipoDado);
            }
        } finally {
            ObjetoBdD.close();
        }
    }
}
