// Stand-in for a library-internal font-loaded callback named by TaskRunnable.
package font;

import android.graphics.Typeface;

public interface FontCallback {

    void onFontRetrieved(Typeface typeface);
}
