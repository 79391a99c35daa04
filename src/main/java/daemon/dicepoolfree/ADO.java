/*
 * Reads and rewrites the special dice stored in the SQLite tables defined by BdDOpener. Each die
 * has one row in the dice table, and each of its faces has one row in the faces table, linked by
 * die id. A caller creates the object, calls open() to get the writable database, uses the query
 * and update methods, then calls close(). Every method uses the database field that open() sets,
 * so calling any of them before open() fails on a null field. Loading dice joins the two tables in
 * code with one face query per die, while saving faces replaces them all at once.
 */
package daemon.dicepoolfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class ADO {

    // Database fields
    private SQLiteDatabase database;
    private BdDOpener dbHelper;
    /**
     * The column order here fixes the cursor indexes used below: 0 is the id, 1 the name, 2 the
     * die type and 3 the order number.
     */
    private String[] ColumnasTableDadosEspeciales = {
            BdDOpener.DADOS_ESPECIALES_COLUMN_ID,
            BdDOpener.DADOS_ESPECIALES_COLUMN_NOMBREDADO,
            BdDOpener.DADOS_ESPECIALES_COLUMN_TIPODADO,
            BdDOpener.DADOS_ESPECIALES_COLUMN_NUMORDEN
    };

    /**
     * Index 2 of this projection is ImgId, which getAllDadosEspeciales reads for each face.
     */
    private String[] ColumnasTableDadosEsp_caras = {
            BdDOpener.DADOS_ESP_CARAS_COLUMN_ID,
            BdDOpener.DADOS_ESP_CARAS_COLUMN_DADOID,
            BdDOpener.DADOS_ESP_CARAS_COLUMN_IMGID,
            BdDOpener.DADOS_ESP_CARAS_COLUMN_RESULTADOASOCIADO
    };

    public ADO(Context context) {
        dbHelper = new BdDOpener(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Returns every die sorted by NumOrden, each with its face image list filled in. An empty dice
     * table gives an empty list, because the cursor already starts after the last row.
     */
    public ArrayList<InfoDadoEspecial> getAllDadosEspeciales() {
        ArrayList<InfoDadoEspecial> DadosEspeciales = new ArrayList<InfoDadoEspecial>();

        Cursor cursor = database.query(BdDOpener.TABLE_DADOS_ESPECIALES,
                ColumnasTableDadosEspeciales, null, null, null, null, BdDOpener.DADOS_ESPECIALES_COLUMN_NUMORDEN);

        //Obtain information of each record
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The stored type text must equal a TipoDado constant name, since valueOf throws
            // otherwise; the update methods write tipoDado.name() to keep that round trip working.
            // Faces are passed as null here and are set after the inner query.
            InfoDadoEspecial DadoEspecial = new InfoDadoEspecial(cursor.getInt(0), cursor.getString(1), TipoDado.valueOf(cursor.getString(2)), null, cursor.getInt(3));
            //For every special die, get each face information
            ArrayList<Integer> idsImgCaras = new ArrayList<Integer>();
            String[] argumentos = {String.valueOf(DadoEspecial.IdDadoEspecial)};
            // Faces are sorted by ResultadoAsociado, which updateCarasDadoEspecial sets to each
            // face's 1-based list position, so the list comes back in the order it was saved.
            Cursor cursor2 = database.query(BdDOpener.TABLE_DADOS_ESP_CARAS,
                    ColumnasTableDadosEsp_caras, BdDOpener.DADOS_ESP_CARAS_COLUMN_DADOID + "=?", argumentos, null, null, BdDOpener.DADOS_ESP_CARAS_COLUMN_RESULTADOASOCIADO);
            cursor2.moveToFirst();
            while (!cursor2.isAfterLast()) {
                // The stored ImgId goes through MapearDadoEspecial before it is added to the list.
                idsImgCaras.add(ClaseMemoria.DatosMemoria.MapearDadoEspecial(cursor2.getInt(2)));
                cursor2.moveToNext();
            }

            DadoEspecial.setIdsImgsCara(idsImgCaras);
            cursor2.close();
            DadosEspeciales.add(DadoEspecial);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return DadosEspeciales;
    }

    /**
     * Looks up the die whose NumOrden equals the given position and returns it without loading its
     * faces, since null is passed for them. A matching row is required, because the first row of
     * the cursor is read without a check.
     */
    public InfoDadoEspecial getDadoEspecialxPosicion(int posicion)
    {
        Cursor cursor = database.query(BdDOpener.TABLE_DADOS_ESPECIALES,
                ColumnasTableDadosEspeciales, BdDOpener.DADOS_ESPECIALES_COLUMN_NUMORDEN + "=" + posicion, null, null, null, null);

        //Obtain information of the record
        cursor.moveToFirst();
        InfoDadoEspecial DadoEspecial = new InfoDadoEspecial(cursor.getInt(0), cursor.getString(1), TipoDado.valueOf(cursor.getString(2)), null, cursor.getInt(3));
        cursor.close();

        return DadoEspecial;
    }

    /**
     * Rewrites the name, order and type of the die with this id and leaves its faces untouched; an
     * id with no row changes nothing.
     */
    public void updateDadoEspecial(int idDado, String nombreDado, int posicion, TipoDado tipoDado)
    {
        ContentValues valores = new ContentValues();
        valores.put(BdDOpener.DADOS_ESPECIALES_COLUMN_NUMORDEN, posicion);
        valores.put(BdDOpener.DADOS_ESPECIALES_COLUMN_NOMBREDADO, nombreDado);
        valores.put(BdDOpener.DADOS_ESPECIALES_COLUMN_TIPODADO, tipoDado.name());
        database.update(BdDOpener.TABLE_DADOS_ESPECIALES, valores, BdDOpener.DADOS_ESPECIALES_COLUMN_ID + "=" + idDado, null);
    }

    /**
     * Makes the same row update as the other overload, then replaces the die's faces with the
     * given list.
     */
    public void updateDadoEspecial(int idDado, String nombreDado, int posicion, TipoDado tipoDado, ArrayList<Integer> idsImgCaras)
    {
        ContentValues valores = new ContentValues();
        valores.put(BdDOpener.DADOS_ESPECIALES_COLUMN_NUMORDEN, posicion);
        valores.put(BdDOpener.DADOS_ESPECIALES_COLUMN_NOMBREDADO, nombreDado);
        valores.put(BdDOpener.DADOS_ESPECIALES_COLUMN_TIPODADO, tipoDado.name());
        database.update(BdDOpener.TABLE_DADOS_ESPECIALES, valores, BdDOpener.DADOS_ESPECIALES_COLUMN_ID + "=" + idDado, null);
        //Then update every of its faces
        updateCarasDadoEspecial(idDado, idsImgCaras);
    }

    /**
     * Deletes all face rows of the die, then inserts one row per list entry with ResultadoAsociado
     * set to the entry's 1-based position. For example, die 3 with the list [16, 17] gets the rows
     * (3, 16, 1) and (3, 17, 2). An empty list leaves the die with no faces.
     */
    public void updateCarasDadoEspecial(int idDado, ArrayList<Integer> idsImgCaras)
    {
        //first I delete the entire faces of the special die
        database.delete(BdDOpener.TABLE_DADOS_ESP_CARAS, BdDOpener.DADOS_ESP_CARAS_COLUMN_DADOID + "=" + idDado, null);
        //And now I insert it again but updated
        for(int i = 1; i <= idsImgCaras.size(); i++) {
            database.execSQL("insert into " + BdDOpener.TABLE_DADOS_ESP_CARAS + " values(null," + String.valueOf(idDado) + "," + String.valueOf(idsImgCaras.get(i-1)) +"," + String.valueOf(i) +");");
        }
    }

}
