// Stand-in for a library-internal supplier of int values named by TaskRunnable.
package util;

public interface IntSource {

    int read();
}
