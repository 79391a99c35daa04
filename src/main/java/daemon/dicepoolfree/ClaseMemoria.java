package daemon.dicepoolfree;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;

/**
 * Holder for DatosMemoria. All state lives in static fields there, so it is shared by every caller
 * in the process until it is overwritten or cleared.
 */
public class ClaseMemoria{

	public static class DatosMemoria {
		/**
		 * Variable para marcar que ya ha habido una tirada hecha, y permitir o no la pita o critico.
		 */
		public static boolean marcadorAnimacionRotacionHecha = false;

		/**
		 * Constantes para tipo de dado especial.
		 */
		public static Integer de_numero = 0;
		public static Integer de_agua = 1;
		public static Integer de_aire = 2;
		public static Integer de_biologico = 3;
		public static Integer de_biologiconegro = 4;
		public static Integer de_bomba = 5;
		public static Integer de_calabera = 6;
		public static Integer de_calaberanegra = 7;
		public static Integer de_diana = 8;
		public static Integer de_esquivar = 9;
		public static Integer de_estrella1 = 10;
		public static Integer de_estrella1negra = 11;
		public static Integer de_explosion1 = 14;
		public static Integer de_explosion1negra = 15;
		public static Integer de_exclamacion = 12;
		public static Integer de_exclamacionnegra = 13;
		public static Integer de_flechaabajo = 16;
		public static Integer de_flechaarriba = 17;
		public static Integer de_flechader = 18;
		public static Integer de_flechaizq = 19;
		public static Integer de_fuego = 20;
		public static Integer de_luna = 21;
		public static Integer de_mano_ko = 22;
		public static Integer de_nube = 23;
		public static Integer de_radioactividad = 24;
		public static Integer de_radioactividadnegro = 25;
		public static Integer de_rayo = 26;
		public static Integer de_recargar = 27;
		public static Integer de_recargarnegro = 28;
		public static Integer de_relanzar = 29;
		public static Integer de_sol = 30;
		public static Integer de_target = 31;
		public static Integer de_targetnegro = 32;
		public static Integer de_tierra = 33;
		public static Integer de_vacio = 34;

		/**
		 * Objetos estructura de tirada, en los que meteremos por cada TipoDado la coleccion de 1D4, 1D6, etc...
		 */
		private static StructTirada _tirada1D4 = null;
		private static StructTirada _tirada1D6 = null;
		private static StructTirada _tirada1D8 = null;
		private static StructTirada _tirada1D10 = null;
		private static StructTirada _tirada1D12 = null;
		private static StructTirada _tirada1D20 = null;
		private static StructTirada _tirada1D100 = null;

		/**
		 * Memorizador de la ultima multiplicacion
		 */
		public static Dictionary dadosMultMemorizer = null;

		/**
		 * Returns the image ids of all the special dice faces.
		 * @return
		 */
		public static ArrayList<Integer> GetAllIdsImagesCaras() {
			// Return all images for the dices special faces
			ArrayList<Integer> ids = new ArrayList<Integer>();

			// The bound is inclusive: 0..34 gives 35 ids, one per case in MapearDadoEspecial, with
			// list index equal to face number. Raising it past the last case adds entries with id
			// 0.
			for (int i = 0; i <= 34; i ++) { //number of faces on them
				ids.add(MapearDadoEspecial(i));
			}

			return ids;
		}

		/**
		 * Funcion para mapear los numeros de las caras de dados especiales con las imagenes de ellas.
		 * @param numCara
		 * 		Numero de la cara de dado a convertir en imagen.
		 * @return
		 * 		Id de la imagen
		 */
		public static int MapearDadoEspecial(int numCara) {
			// A face number with no case falls through the switch and returns 0, which is never a
			// valid resource id.
			int idCara = 0;

			// This table and the one in DesMapearDadoEspecial must stay exact inverses:
			// DesMapearDadoEspecial(MapearDadoEspecial(n)) == n for every n in 0..34. Adding a
			// face means a case in both switches plus the loop bound in GetAllIdsImagesCaras.
			switch (numCara) {
				case 0: idCara = R.drawable.de_numero; break;
				case 1: idCara = R.drawable.de_agua; break;
				case 2: idCara = R.drawable.de_aire; break;
				case 3: idCara = R.drawable.de_biologico; break;
				case 4: idCara = R.drawable.de_biologiconegro; break;
				case 5: idCara = R.drawable.de_bomba; break;
				case 6: idCara = R.drawable.de_calabera; break;
				case 7: idCara = R.drawable.de_calaberanegra; break;
				case 8: idCara = R.drawable.de_diana; break;
				case 9: idCara = R.drawable.de_esquivar; break;
				case 10: idCara = R.drawable.de_estrella1; break;
				case 11: idCara = R.drawable.de_estrella1negra; break;
				case 12: idCara = R.drawable.de_exclamacion; break;
				case 13: idCara = R.drawable.de_exclamacionnegro; break;
				case 14: idCara = R.drawable.de_explosion1; break;
				case 15: idCara = R.drawable.de_explosion1negra; break;
				case 16: idCara = R.drawable.de_flechaabajo; break;
				case 17: idCara = R.drawable.de_flechaarriba; break;
				case 18: idCara = R.drawable.de_flechader; break;
				case 19: idCara = R.drawable.de_flechaizq; break;
				case 20: idCara = R.drawable.de_fuego; break;
				case 21: idCara = R.drawable.de_luna; break;
				case 22: idCara = R.drawable.de_mano_ko; break;

				case 23: idCara = R.drawable.de_nube; break;
				case 24: idCara = R.drawable.de_radioactividad; break;
				case 25: idCara = R.drawable.de_radioactividadnegro; break;
				case 26: idCara = R.drawable.de_rayo; break;
				case 27: idCara = R.drawable.de_recargar; break;
				case 28: idCara = R.drawable.de_recargarnegro; break;
				case 29: idCara = R.drawable.de_relanzar; break;
				case 30: idCara = R.drawable.de_sol; break;
				case 31: idCara = R.drawable.de_target; break;
				case 32: idCara = R.drawable.de_targetnegro; break;
				case 33: idCara = R.drawable.de_tierra; break;
				case 34: idCara = R.drawable.de_vacio; break;

			}

			return idCara;
		}

		/**
		 * Funcion para paso de imagenes de dados especiales a sus numeros.
		 * @param idCara
		 * @return
		 */
		public static int DesMapearDadoEspecial(int idCara) {
			// An id with no matching case returns 0, the same number as de_numero, so an unknown
			// image cannot be told apart from face 0.
			int numCara = 0;

			// Case labels need the R.drawable ids to be compile-time constants. Each id may appear
			// only once, so two faces can never share an image here.
			switch (idCara) {
				case R.drawable.de_numero: numCara = 0; break;
				case R.drawable.de_agua: numCara = 1; break;
				case R.drawable.de_aire: numCara = 2; break;
				case R.drawable.de_biologico: numCara = 3; break;
				case R.drawable.de_biologiconegro: numCara = 4; break;
				case R.drawable.de_bomba: numCara = 5; break;
				case R.drawable.de_calabera: numCara = 6; break;
				case R.drawable.de_calaberanegra: numCara = 7; break;
				case R.drawable.de_diana: numCara = 8; break;
				case R.drawable.de_esquivar: numCara = 9; break;
				case R.drawable.de_estrella1: numCara = 10; break;
				case R.drawable.de_estrella1negra: numCara = 11; break;

				case R.drawable.de_exclamacion: numCara = 12; break;
				case R.drawable.de_exclamacionnegro: numCara = 13; break;
				case R.drawable.de_explosion1: numCara = 14; break;
				case R.drawable.de_explosion1negra: numCara = 15; break;
				case R.drawable.de_flechaabajo: numCara = 16; break;
				case R.drawable.de_flechaarriba: numCara = 17; break;
				case R.drawable.de_flechader: numCara = 18; break;
				case R.drawable.de_flechaizq: numCara = 19; break;
				case R.drawable.de_fuego: numCara = 20; break;
				case R.drawable.de_luna: numCara = 21; break;
				case R.drawable.de_mano_ko: numCara = 22; break;
				case R.drawable.de_nube:  numCara = 23; break;

				case R.drawable.de_radioactividad: numCara = 24; break;
				case R.drawable.de_radioactividadnegro: numCara = 25; break;
				case R.drawable.de_rayo: numCara = 26; break;
				case R.drawable.de_recargar: numCara = 27; break;
				case R.drawable.de_recargarnegro: numCara = 28; break;
				case R.drawable.de_relanzar: numCara = 29; break;
				case R.drawable.de_sol: numCara = 30; break;
				case R.drawable.de_target: numCara = 31; break;
				case R.drawable.de_targetnegro: numCara = 32; break;
				case R.drawable.de_tierra: numCara = 33; break;
				case R.drawable.de_vacio: numCara = 34; break;

			}

			return numCara;
		}

		/**
		 * Metodo statico de acceso a los dados especiales globales.
		 * @return
		 */
		public static ArrayList<InfoDadoEspecial> getDadosEspeciales() {
			// Returns the stored list itself, so changes a caller makes to it are seen by every
			// other caller.
			return _dadosEspeciales;
		}

		/**
		 * Metodo statico para salvar en memoria los dados especiales definidos en config
		 * @param infoDadosEspeciales
		 */
		public static void setDadosEspeciales(ArrayList<InfoDadoEspecial> infoDadosEspeciales) {
			// Keeps the caller's list by reference, replacing the default empty list. Passing null
			// makes getDadosEspeciales return null.
			_dadosEspeciales = infoDadosEspeciales;
		}

		/**
		 * Array estatico con los dados especiales definidos.
		 */
		private static ArrayList<InfoDadoEspecial> _dadosEspeciales = new ArrayList<InfoDadoEspecial>();


		/**
		 * Sum all of the dices values
		 * @return
		 */
		public static int getSumaTotal() {
			// Absent slots add nothing, so an empty hand sums to 0. Example: a D6 tirada summing 7
			// plus a D20 tirada summing 13, all other slots null, gives 20.
			int sumaTotal = 0;

			if (_tirada1D4 != null)
				sumaTotal += _tirada1D4.getSuma();
			if (_tirada1D6 != null)
				sumaTotal += _tirada1D6.getSuma();
			if (_tirada1D8 != null)
				sumaTotal += _tirada1D8.getSuma();
			if (_tirada1D10 != null)
				sumaTotal += _tirada1D10.getSuma();
			if (_tirada1D12 != null)
				sumaTotal += _tirada1D12.getSuma();
			if (_tirada1D20 != null)
				sumaTotal += _tirada1D20.getSuma();
			if (_tirada1D100 != null)
				sumaTotal += _tirada1D100.getSuma();

			return sumaTotal;
		}

		/**
		 * Get All of the dices thrown for 1D4
		 * @return
		 */
		public static StructTirada getTirada1D4() {
			return _tirada1D4;
		}

		/**
		 * Get All of the dices thrown for 1D6
		 * @return
		 */
		public static StructTirada getTirada1D6() {
			return _tirada1D6;
		}

		/**
		 * Get All of the dices thrown for 1D8
		 * @return
		 */
		public static StructTirada getTirada1D8() {
			return _tirada1D8;
		}

		/**
		 * Get All of the dices thrown for 1D10
		 * @return
		 */
		public static StructTirada getTirada1D10() {
			return _tirada1D10;
		}

		/**
		 * Get All of the dices thrown for 1D12
		 * @return
		 */
		public static StructTirada getTirada1D12() {
			return _tirada1D12;
		}

		/**
		 * Get All of the dices thrown for 1D20
		 * @return
		 */
		public static StructTirada getTirada1D20() {
			return _tirada1D20;
		}

		/**
		 * Get All of the dices thrown for 1D100
		 * @return
		 */
		public static StructTirada getTirada1D100() {
			return _tirada1D100;
		}

		/**
		 * Method to determine if any of the dice has been set.
		 * @return
		 */
		public static boolean HayMano() {
			// True as soon as any one of the seven slots is non-null; false right after
			// VaciarTiradas.
			return ((DatosMemoria.getTirada1D4() != null) ||
					(DatosMemoria.getTirada1D6() != null) ||
					(DatosMemoria.getTirada1D8() != null) ||
					(DatosMemoria.getTirada1D10() != null) ||
					(DatosMemoria.getTirada1D12() != null) ||
					(DatosMemoria.getTirada1D20() != null) ||
					(DatosMemoria.getTirada1D100() != null));
		}

		/**
		 * Gets all Tiradas that are on the different dices for the actual throw.
		 * @return
		 */
		public static List<StructTirada> getAllTiradas() {
			// Always returns a new list, never null, and empty when no slot is set. The order is
			// fixed from D4 up to D100, whatever order setMano was called in.
			List<StructTirada> todasTiradas = new ArrayList<StructTirada>();

			// Recorrer las tiradas y añadir el resultado.
			if (getTirada1D4() != null) {
				todasTiradas.add(getTirada1D4());
			}
			if (getTirada1D6() != null) {
				todasTiradas.add(getTirada1D6());
			}
			if (getTirada1D8() != null) {
				todasTiradas.add(getTirada1D8());
			}
			if (getTirada1D10() != null) {
				todasTiradas.add(getTirada1D10());
			}
			if (getTirada1D12() != null) {
				todasTiradas.add(getTirada1D12());
			}
			if (getTirada1D20() != null) {
				todasTiradas.add(getTirada1D20());
			}
			if (getTirada1D100() != null) {
				todasTiradas.add(getTirada1D100());
			}

			return todasTiradas;
		}

		//SETTER DE LOS DIFERENTES TIPOS DE DADOS.

		/**
		 * Method to set a struct tirada.
		 * @param dato
		 * 		Struct tirada to be set to the inside values.
		 */
		public static void setMano(StructTirada dato) {
			// Each TipoDado has one slot, so storing a second tirada of the same type replaces the
			// first. A null dato throws on getTipoDado; a type outside the seven is not stored.
			if (dato.getTipoDado() == TipoDado.CUATRO)
				ClaseMemoria.DatosMemoria._tirada1D4 = dato;
			if (dato.getTipoDado() == TipoDado.SEIS)
				ClaseMemoria.DatosMemoria._tirada1D6 = dato;
			if (dato.getTipoDado() == TipoDado.OCHO)
				ClaseMemoria.DatosMemoria._tirada1D8 = dato;
			if (dato.getTipoDado() == TipoDado.DIEZ)
				ClaseMemoria.DatosMemoria._tirada1D10 = dato;
			if (dato.getTipoDado() == TipoDado.DOCE)
				ClaseMemoria.DatosMemoria._tirada1D12 = dato;
			if (dato.getTipoDado() == TipoDado.VEINTE)
				ClaseMemoria.DatosMemoria._tirada1D20 = dato;
			if (dato.getTipoDado() == TipoDado.CIEN)
				ClaseMemoria.DatosMemoria._tirada1D100 = dato;
		}

		/**
		 * Delete a struct tirada.
		 * @param dato
		 */
		public static void delTirada(TipoDado dato) {
			// Clears only the slot of the given type; null or an unlisted type leaves everything
			// unchanged.
			if (dato == TipoDado.CUATRO)
				ClaseMemoria.DatosMemoria._tirada1D4 = null;
			if (dato == TipoDado.SEIS)
				ClaseMemoria.DatosMemoria._tirada1D6 = null;
			if (dato == TipoDado.OCHO)
				ClaseMemoria.DatosMemoria._tirada1D8 = null;
			if (dato == TipoDado.DIEZ)
				ClaseMemoria.DatosMemoria._tirada1D10 = null;
			if (dato == TipoDado.DOCE)
				ClaseMemoria.DatosMemoria._tirada1D12 = null;
			if (dato == TipoDado.VEINTE)
				ClaseMemoria.DatosMemoria._tirada1D20 = null;
			if (dato == TipoDado.CIEN)
				ClaseMemoria.DatosMemoria._tirada1D100 = null;
		}

		/**
		 * Method to do the throw.
		 */
		public static void doTiradas(){
		    // Reiniciamos el marcador de animacion de rotacion
		    ClaseMemoria.DatosMemoria.marcadorAnimacionRotacionHecha = false;

		    // The marker is cleared before any roll so the pifia/critico gating starts over for
		    // this throw. Rolls go in fixed order D4 to D100, skipping empty slots; with no hand
		    // set, only the marker reset takes effect.
		    if(ClaseMemoria.DatosMemoria.getTirada1D4() != null){
		        ClaseMemoria.DatosMemoria.getTirada1D4().doTirada();
		    }
		    if(ClaseMemoria.DatosMemoria.getTirada1D6() != null){
		    	ClaseMemoria.DatosMemoria.getTirada1D6().doTirada();
		    }
		    if(ClaseMemoria.DatosMemoria.getTirada1D8() != null){
		    	ClaseMemoria.DatosMemoria.getTirada1D8().doTirada();
		    }
						if(ClaseMemoria.DatosMemoria.getTirada1D10() != null){
						    	ClaseMemoria.DatosMemoria.getTirada1D10().doTirada();
						    }
						if(ClaseMemoria.DatosMemoria.getTirada1D12() != null){
						    	ClaseMemoria.DatosMemoria.getTirada1D12().doTirada();
						    }
						if(ClaseMemoria.DatosMemoria.getTirada1D20() != null){
						    	    ClaseMemoria.DatosMemoria.getTirada1D20().doTirada();
						    	}
						if(ClaseMemoria.DatosMemoria.getTirada1D100() != null){
						    	    ClaseMemoria.DatosMemoria.getTirada1D100().doTirada();
						    	}
		}

		/**
		 * del todas las tiradas de todos los tipos de dados
		 */
		public static void VaciarTiradas() {
		    // Clears the seven slots only; marcadorAnimacionRotacionHecha, dadosMultMemorizer and
		    // the special dice list keep their values.
		    ClaseMemoria.DatosMemoria._tirada1D4 = null;
		    ClaseMemoria.DatosMemoria._tirada1D6 = null;
		    ClaseMemoria.DatosMemoria._tirada1D8 = null;
		    ClaseMemoria.DatosMemoria._tirada1D10 = null;
		    ClaseMemoria.DatosMemoria._tirada1D12 = null;
		    ClaseMemoria.DatosMemoria._tirada1D20 = null;
		    ClaseMemoria.DatosMemoria._tirada1D100 = null;
		}

		/**
		 * Returns an array with all of the different dices.
		 *
		 * @return ArrayList<TipoDado>
		 */
		public static ArrayList<TipoDado> getAllTiposDado() {
			// Builds a new list on every call, so callers may modify it. The order matches the
			// slot order used elsewhere in this class.
			ArrayList<TipoDado> data = new ArrayList<TipoDado>();

			data.add(TipoDado.CUATRO);
			data.add(TipoDado.SEIS);
			data.add(TipoDado.OCHO);
			data.add(TipoDado.DIEZ);
			data.add(TipoDado.DOCE);
			data.add(TipoDado.VEINTE);
			data.add(TipoDado.CIEN);

			return data;
		}

		/**
		 * Returns the different dices that can have a special dice on them.
		 *
		 * @return ArrayList<TipoDado>
		 */
		public static ArrayList<TipoDado> getAllTiposDadosEspeciales() {
			// Only D4 to D12 may carry special dice; D20 and D100 are left out.
			ArrayList<TipoDado> data = new ArrayList<TipoDado>();

			data.add(TipoDado.CUATRO);
			data.add(TipoDado.SEIS);
			data.add(TipoDado.OCHO);
			data.add(TipoDado.DIEZ);
			data.add(TipoDado.DOCE);

			return data;
		}

	}
}
