package lib.app.main.ui.popup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A small window that floats over the replay room, in the top right corner, holding one content
 * view (the video or the documents). A tap on it asks the room to swap it with the large area.
 */
public class FloatingWindow {

    public interface OnSwitchListener {
        void onSwitch();
    }

    public final PopupWindow popupWindow;
    public final FrameLayout container;
    public int locationX;
    public int locationY;
    public OnSwitchListener onSwitchListener;

    public FloatingWindow(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = (int) (160 * metrics.density);
        int height = width * 9 / 16;
        container = new FrameLayout(context);
        container.setOnClickListener(v -> {
            if (onSwitchListener != null) {
                onSwitchListener.onSwitch();
            }
        });
        popupWindow = new PopupWindow(container, width, height);
        locationX = metrics.widthPixels - width;
        locationY = (int) (48 * metrics.density);
    }

    /** Puts [view] in the window, taking it out of wherever it was. */
    public void addContent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
