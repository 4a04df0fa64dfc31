/*
 * Rotates one line of text through a list of tips on a timer run by the view's own message queue.
 * setTipList replaces the tips and restarts the timer. The next runnable advances index and posts
 * itself again. The click handler reads the same index, so a click reports the tip that is on
 * screen. Detaching from the window cancels any pending step.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line ticker: shows its tips one after another and reports the shown tip when clicked.
 */
public class LooperTextView extends TextView {
    /**
     * Milliseconds between tips, used both for the first post and for every repost.
     */
    private static final long INTERVAL = 3000;
    private final List<String> tips = new ArrayList<>();
    private int index;
    private CallBack callBack;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one tip the runnable stops without reposting; with three tips the index
            // runs 0, 1, 2, 0 and so on.
            if (tips.size() > 1) {
                show((index + 1) % tips.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public interface CallBack {
        void onclick(String content);
    }

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null && !tips.isEmpty()) {
                    callBack.onclick(tips.get(index));
                }
            }
        });
    }

    public void setTipList(List<String> list) {
        // Cancels any loop still pending, so two runnables never run side by side and double the
        // rotation speed.
        removeCallbacks(next);
        tips.clear();
        tips.addAll(list);
        show(0);
        // The first step waits a full interval, so tip 0 stays up as long as every other tip.
        postDelayed(next, INTERVAL);
    }

    public void initCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private void show(int position) {
        index = position;
        // An empty list clears the text instead of reading position 0.
        setText(tips.isEmpty() ? "" : tips.get(position));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending runnable stops it from reposting itself on a view that is no longer
        // shown.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
