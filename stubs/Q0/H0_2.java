// Stand-in for the library-internal player interface named by the player-UI listeners. They call
// nothing on it directly; they cast it to d_2 or I_2.
package Q0;

public interface H0_2 {
}
