// Replacement for the media library's inlined player class (not served by any registry):
// only the static m0 that ForwardingListener reads.
package a0;

public class g0_2 {
    public static int m0;
}
