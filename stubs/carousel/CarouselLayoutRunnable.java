// Stand-in for a Material runnable posted after a carousel's layout changes: kind 14
// asks the CarouselLayoutManager to lay out again with the new size.
package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutRunnable implements Runnable {
    public final CarouselLayoutManager manager;
    public final int kind;

    public CarouselLayoutRunnable(CarouselLayoutManager manager, int kind) {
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
