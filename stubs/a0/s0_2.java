// Replacement for the media library's inlined media item (not served by any registry).
package a0;

public class s0_2 {
}
