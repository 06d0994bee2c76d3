// Stand-in for Alerter (com.tapadoo.android:alerter, not served by the registries): a banner with a
// title and a text laid over the top of the activity, hidden by Alerter.hide() or after three seconds.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class Alerter {

    private static final long DURATION_MS = 3000;
    private static LinearLayout current;

    private final Activity activity;
    private final LinearLayout banner;
    private final TextView title;
    private final TextView text;

    private Alerter(Activity activity) {
        this.activity = activity;
        banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setPadding(32, 48, 32, 32);
        title = new TextView(activity);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        text = new TextView(activity);
        title.setTextColor(0xFFFFFFFF);
        text.setTextColor(0xFFFFFFFF);
        banner.addView(title);
        banner.addView(text);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public Alerter setText(String text) {
        this.text.setText(text);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorResId) {
        banner.setBackgroundColor(ContextCompat.getColor(activity, colorResId));
        return this;
    }

    public Alerter setOnClickListener(View.OnClickListener listener) {
        banner.setOnClickListener(listener);
        return this;
    }

    /**
     * The banner is added to the top of the window at once, with none of the library's slide-in
     * animation.
     */
    public void show() {
        hide();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        current = banner;
        LinearLayout shown = banner;
        banner.postDelayed(() -> {
            if (current == shown) {
                hide();
            }
        }, DURATION_MS);
    }

    public static void hide() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }
}
