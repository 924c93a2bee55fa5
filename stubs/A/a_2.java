// Stand-in for an obfuscated Material runnable posted after a carousel's layout changes: kind 14
// asks the CarouselLayoutManager to lay out again with the new size.
package A;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class a_2 implements Runnable {
    public final CarouselLayoutManager manager;
    public final int kind;

    public a_2(CarouselLayoutManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            manager.requestLayout();
        }
    }
}
