// Stand-in for the library-internal playback error passed to PlayerViewListener's callbacks.
package Q0;

public class A0_2 extends Exception {
    public A0_2(String message) {
        super(message);
    }
}
