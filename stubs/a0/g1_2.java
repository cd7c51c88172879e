// Replacement for the media library's inlined player interface (not served by any registry):
// only its listener d_2 with onMediaItemTransition.
package a0;

public class g1_2 {
    public interface d_2 {
        void onMediaItemTransition(s0_2 item, int reason);
    }
}
