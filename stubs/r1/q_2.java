// Replacement for the media library's inlined listener set (not served by any registry):
// only its event a_2, whose a(Object) is called with each listener.
package r1;

public class q_2 {
    public interface a_2 {
        void a(Object listener);
    }
}
