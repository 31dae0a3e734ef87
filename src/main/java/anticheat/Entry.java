/*
 * Pairs a check with a count and violation type, and turns encoded strings back into text by XOR.
 */
package anticheat;

import anticheat.movement.Check;
import anticheat.movement.ViolationType;

public class Entry {
    public Check target;
    public int count;
    public ViolationType type;

    public Entry(Check target, int count, ViolationType type) {
        this.target = target;
        this.count = count;
        this.type = type;
    }

    public static String decode(String s) { // string -> char[] xor decode
        int k1 = (2 ^ 5) << 4 ^ 3; // 2^5=7<<4=112^3=115 's'
        int k2 = 3 << 3 ^ 5; // 3<<3=24^5=29
        int k3 = 5 << 4 ^ (3 << 2 ^ 1); // 5<<4=80^(3<<2=12^1=13)=93
        char[] out = new char[s.length()];
        // Walks backward from the last char, so that char always takes k3 and earlier chars
        // alternate k2, k3, whatever the length.
        for (int i = s.length() - 1; i >= 0; ) {
            out[i] = (char) (s.charAt(i--) ^ k3);
            // Stops odd-length input before reading index -1.
            if (i < 0) break;
            out[i] = (char) (s.charAt(i--) ^ k2);
        }
        return new String(out);
    }
}
