/*
 * Lists the categories a check can belong to; movement is the only one.
 */
package anticheat.movement;

public enum CheckCategory {
	MOVEMENT
}
