/*
 * Stand-in: the plug-in's hidden strings are left hidden, so decode returns its text unchanged.
 */
package anticheat.movement;

public class StringDecoder {
	public static String decode(String s) {
		return s;
	}
}
