/*
 * Die kinds by face count, mapped to sizes in StructTirada.doTirada.
 */
package daemon.dicepoolfree;

public enum TipoDado {
	CUATRO,
	SEIS,
	OCHO,
	DIEZ,
	DOCE,
	VEINTE,
	CIEN
}
