/*
 * Defines the SQLite file DicePool.db with two tables, one for special dice and one for their
 * faces, and passes them to Android's SQLiteOpenHelper. The helper calls onCreate the first time
 * the file is opened and onUpgrade when DATABASE_VERSION is higher than the version stored in the
 * file. The table and column name constants are public, so ADO builds its queries from them. Faces
 * refer to their die only through the DadoId integer, and no foreign key links the two tables.
 */
package daemon.dicepoolfree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BdDOpener extends SQLiteOpenHelper {

    //Table and columns for special dies
    public static final String TABLE_DADOS_ESPECIALES = "DadosEspeciales";
    public static final String DADOS_ESPECIALES_COLUMN_ID = "RowId";
    public static final String DADOS_ESPECIALES_COLUMN_NOMBREDADO = "NombreDado";
    public static final String DADOS_ESPECIALES_COLUMN_TIPODADO = "TipoDado";
    public static final String DADOS_ESPECIALES_COLUMN_NUMORDEN = "NumOrden";
    //Table and columns for faces of special dies
    public static final String TABLE_DADOS_ESP_CARAS = "DadosEspeciales_Caras";
    public static final String DADOS_ESP_CARAS_COLUMN_ID = "RowId";
    /**
     * Holds the RowId of the owning die in TABLE_DADOS_ESPECIALES.
     */
    public static final String DADOS_ESP_CARAS_COLUMN_DADOID = "DadoId";
    public static final String DADOS_ESP_CARAS_COLUMN_IMGID = "ImgId"; //The figure of the face
    public static final String DADOS_ESP_CARAS_COLUMN_RESULTADOASOCIADO = "ResultadoAsociado"; //The number associated to the face to use in the calculation

    private static final String DATABASE_NAME = "DicePool.db";
    /**
     * Raising this number makes the helper run onUpgrade, which drops both tables, throwing away
     * any user changes, and seeds them again.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The type is stored as text holding a TipoDado constant name, and NumOrden holds the die's
     * position in the ordered list.
     */
    private static final String DATABASE_CREATE = "create table " + TABLE_DADOS_ESPECIALES + "(" + DADOS_ESPECIALES_COLUMN_ID
            + " integer primary key autoincrement, " + DADOS_ESPECIALES_COLUMN_NOMBREDADO
            + " text not null, " + DADOS_ESPECIALES_COLUMN_TIPODADO
            + " text not null," + DADOS_ESPECIALES_COLUMN_NUMORDEN
            + " integer not null); ";


    private static final String DATABASE_CREATE2 = "create table " + TABLE_DADOS_ESP_CARAS + "("
            + DADOS_ESP_CARAS_COLUMN_ID + " integer primary key autoincrement, " + DADOS_ESP_CARAS_COLUMN_DADOID
            + " integer not null, " + DADOS_ESP_CARAS_COLUMN_IMGID
            + " integer not null, " + DADOS_ESP_CARAS_COLUMN_RESULTADOASOCIADO
            + " integer not null);";

    public BdDOpener(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        //Tablas
        database.execSQL(DATABASE_CREATE);
        database.execSQL(DATABASE_CREATE2);
        //Datos
        database.execSQL("insert into " + TABLE_DADOS_ESPECIALES + " values(null, 'Dado Especial 1', 'CUATRO', 0); ");
        database.execSQL("insert into " + TABLE_DADOS_ESPECIALES + " values(null, 'Dado Especial 2', 'SEIS', 1); ");
        // Face rows are (id, DadoId, ImgId, ResultadoAsociado). Die 1 gets four faces with image
        // ids 16 to 19, and die 2 gets six faces that all have image id 0, numbered 1 upward in
        // ResultadoAsociado.
        database.execSQL("insert into " + TABLE_DADOS_ESP_CARAS + " values(null, 1,16, 1); ");
        database.execSQL("insert into " + TABLE_DADOS_ESP_CARAS + " values(null, 1,17, 2); ");
        database.execSQL("insert into " + TABLE_DADOS_ESP_CARAS + " values(null, 1,18, 3); ");
        database.execSQL("insert into " + TABLE_DADOS_ESP_CARAS + " values(null, 1,19, 4); ");
        database.execSQL("insert into " + TABLE_DADOS_ESP_CARAS + " values(null, 2,0, 1); ");
        database.execSQL("insert into " + TABLE_DADOS_ESP_CARAS + " values(null, 2,0, 2); ");
        database.execSQL("insert into " + TABLE_DADOS_ESP_CARAS + " values(null, 2,0, 3); ");
        database.execSQL("insert into " + TABLE_DADOS_ESP_CARAS + " values(null, 2,0, 4); ");
        database.execSQL("insert into " + TABLE_DADOS_ESP_CARAS + " values(null, 2,0, 5); ");
        database.execSQL("insert into " + TABLE_DADOS_ESP_CARAS + " values(null, 2,0, 6); ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // execSQL runs only the first statement of a string, so each table is dropped on its own.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DADOS_ESP_CARAS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DADOS_ESPECIALES);
        // Recreating the tables reruns the seed inserts, so after an upgrade only the two default
        // dice remain.
        onCreate(db);
    }
}
