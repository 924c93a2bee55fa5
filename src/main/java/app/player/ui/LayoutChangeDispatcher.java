/*
 * Reacts to layout changes for one of three targets picked by dispatchId. Id 0 repositions the
 * settings popup against the view when the view's size changes. Id 1 works out whether the
 * controls overlay must switch to compact mode and posts ControlsLayoutRunnable work. Any other id
 * posts a carousel relayout whenever a bound moves. Work is posted to the view's queue with
 * v.post, so it runs after the current layout pass instead of inside it.
 */
package app.player.ui;

import android.view.View;
import android.view.ViewGroup;

import carousel.CarouselLayoutRunnable;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.Objects;

/**
 * Layout-change listener shared by several views; {@code dispatchId} selects
 * which handler runs against {@code target}.
 */
public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    /**
     * Must be a SettingsHost for id 0, a ControlsOverlay for id 1 and a CarouselLayoutManager
     * otherwise.
     */
    public final Object target;
    /**
     * Id 0, id 1 or any other value; target's comment gives the type each expects.
     */
    public final int dispatchId;

    public LayoutChangeDispatcher(Object target, int dispatchId) {
        this.target = target;
        this.dispatchId = dispatchId;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBot) {
        if (dispatchId == 0) {
            SettingsHost host = (SettingsHost) target;
            Objects.requireNonNull(host);
            // Only width or height changes count; a shift from 0..100 to 10..110 keeps the size
            // and leaves the popup in place, as does a hidden popup.
            if (right - left != oldRight - oldLeft || bottom - top != oldBot - oldTop) {
                if (host.popup.isShowing()) {
                    host.updatePosition();
                    // Offsets are relative to v, e.g. x = 1080 - 400 - 12 = 668 and y = -200 - 12
                    // = -212; passing -1 keeps the popup's current width and height.
                    int x = host.getWidth() - host.popup.getWidth() - host.offset;
                    int y = -host.popup.getHeight() - host.offset;
                    host.popup.update(v, x, y, -1, -1);
                }
            }
            return;
        }

        if (dispatchId == 1) {
            final ControlsOverlay controls = (ControlsOverlay) target;

            int contentWidth = controls.root.getWidth()
                    - controls.root.getPaddingLeft()
                    - controls.root.getPaddingRight();
            int contentHeight = controls.root.getHeight()
                    - controls.root.getPaddingBottom()
                    - controls.root.getPaddingTop();

            // The anchor's horizontal padding is subtracted only when an anchor exists.
            int panelWidth = ControlsOverlay.measureSize(controls.anchor);
            if (controls.anchor != null) {
                panelWidth = panelWidth - (controls.anchor.getPaddingLeft()
                        + controls.anchor.getPaddingRight());
            }
            // Panel height counts the anchor's vertical margins and leaves out its vertical
            // padding; a null anchor counts as 0.
            int panelHeight;
            if (controls.anchor == null) {
                panelHeight = 0;
            } else {
                panelHeight = controls.anchor.getHeight();
                ViewGroup.LayoutParams layoutParams = controls.anchor.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                    panelHeight += params.topMargin + params.bottomMargin;
                }
            }
            if (controls.anchor != null) {
                panelHeight = panelHeight - (controls.anchor.getPaddingTop()
                        + controls.anchor.getPaddingBottom());
            }
            // The overlay needs at least the wider of the panel and header plus title.
            int minWidth = Math.max(panelWidth,
                    ControlsOverlay.measureSize(controls.header) + ControlsOverlay.measureSize(controls.title));
            int footerHeight;
            if (controls.footer == null) {
                footerHeight = 0;
            } else {
                footerHeight = controls.footer.getHeight();
                ViewGroup.LayoutParams layoutParams = controls.footer.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                    footerHeight += params.topMargin + params.bottomMargin;
                }
            }
            // The footer height, margins included, counts twice: panel 300 and footer 50 give 400.
            int outerHeight = panelHeight + footerHeight * 2;

            // true when the content area no longer fits the panels
            final boolean needsCompactLayout = !(contentWidth > minWidth
                    && contentHeight > outerHeight);

            // Both sizes must be strictly larger to stay in full mode: width 800 against 600 but
            // height 380 against 400 means compact. Mode 1 is posted only when the flag flips, so
            // repeated layouts in the same mode post nothing.
            if (controls.compactMode != needsCompactLayout) {
                controls.compactMode = needsCompactLayout;
                v.post(new ControlsLayoutRunnable(controls, 1));
            }
            boolean widthChanged = right - left != oldRight - oldLeft;
            // Checked after the flag update, so switching to full mode together with a width
            // change posts both runnables.
            if (!controls.compactMode && widthChanged) {
                v.post(new ControlsLayoutRunnable(controls, 2));
            }
            return;
        }

        // any other dispatchId
        CarouselLayoutManager clm = (CarouselLayoutManager) target;
        // Any moved edge triggers a relayout, even when the size is unchanged.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBot) {
            v.post(new CarouselLayoutRunnable(clm, 14));
        }
    }
}
