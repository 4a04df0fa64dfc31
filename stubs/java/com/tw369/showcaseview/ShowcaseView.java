// Stand-in for the tw369 ShowcaseView guide overlay (not served by any registry): an overlay on
// the activity's decor view, shown once per tag (remembered in SharedPreferences "showcase").
package com.tw369.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ShowcaseView extends FrameLayout {
    public interface OnShowcaseEventListener {
        void onShow(ShowcaseView v);

        void onHide(ShowcaseView v);
    }

    private final Activity activity;
    private String tag;
    private boolean cancelable;
    private int showMillis;
    private OnShowcaseEventListener listener;

    private ShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    hide();
                }
            }
        });
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("showcase", Context.MODE_PRIVATE);
    }

    public void show() {
        if (getParent() != null || (tag != null && prefs().getBoolean(tag, false))) {
            return;
        }
        if (tag != null) {
            prefs().edit().putBoolean(tag, true).apply();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setAlpha(0f);
        animate().alpha(1f).setDuration(showMillis);
        if (listener != null) {
            listener.onShow(this);
        }
    }

    public void hide() {
        if (getParent() == null) {
            return;
        }
        animate().cancel();
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onHide(this);
        }
    }

    public static class Builder {
        private final ShowcaseView view;

        public Builder(Activity activity) {
            view = new ShowcaseView(activity);
        }

        public Builder setTag(String tag) {
            view.tag = tag;
            return this;
        }

        public Builder setBackgroundColor(String colour) {
            view.setBackgroundColor(Color.parseColor(colour));
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            view.cancelable = cancelable;
            return this;
        }

        /**
         * hideMillis is ignored: hide removes the overlay at once, with no fade-out.
         */
        public Builder setDuration(int showMillis, int hideMillis) {
            view.showMillis = showMillis;
            return this;
        }

        /** The overlay hides at once and draws no style or target highlight, so these change nothing. */
        public Builder setStyle(int style) {
            return this;
        }

        public Builder setTarget(View target, int mode) {
            return this;
        }

        public Builder setImage(int resId, float a, float b, float c, boolean d) {
            ImageView image = new ImageView(view.getContext());
            image.setImageResource(resId);
            view.addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return this;
        }

        /**
         * Width and height size the content, but x and y are ignored and the content always sits
         * at the bottom centre.
         */
        public Builder setContentView(View content, int width, int height, int x, int y) {
            view.addView(content, new LayoutParams(width, height,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            return this;
        }

        public Builder setListener(OnShowcaseEventListener listener) {
            view.listener = listener;
            return this;
        }

        public ShowcaseView build() {
            return view;
        }
    }
}
