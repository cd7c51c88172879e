// Replacement for the media library's inlined utility class (not served by any registry):
// only b(int), the Bundle key for an int field id.
package a0;

public final class t0_2 {
    public static String b(int id) {
        return Integer.toString(id, Character.MAX_RADIX);
    }
}
