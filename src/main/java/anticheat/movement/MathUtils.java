package anticheat.movement;

public class MathUtils {

	/**
	 * Rounds to four decimal places, e.g. 0.123456 becomes 0.1235.
	 */
	public static double round(double velocity) {
		return Math.round(velocity * 10000D) / 10000D;
	}
	
	// XORs characters from the end backwards, alternating between two keys
	public static String xorChars(String s){
		int seed = (2 ^ 5) << 4 ^ 3;
	    char[] arr= s.toCharArray();
		for(int i = arr.length-1; i >= 0; i--) {
			arr[i] = (char) (arr[i] ^ (1<<3^5));
			// Second decrement per pass; odd lengths end after the first key.
			if(--i < 0) break;
			arr[i] = (char) (arr[i] ^ (3<<3^3));
		}
		return new String(arr);
	}
}
