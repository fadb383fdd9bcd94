package io.fendaren.core;

import android.app.Activity;
import android.view.View;

public class Animations {

    private Animations() {
    }

    /**
     * Set the given view as the content of the activity.
     *
     * @param activity  The given activity
     * @param view      The view
     * @param animation The animation (currently not applied)
     */
    public static void animateView(Activity activity, View view, int animation) {
        activity.setContentView(view);
    }

    public static void fadeInView(Activity activity, View view) {
        animateView(activity, view, android.R.anim.fade_in);
    }

    /**
     * Inflate the given layout and set it as the content of the activity.
     *
     * @param activity  The given activity
     * @param layoutId  The layout
     * @param animation The animation (currently not applied)
     */
    public static void animateView(Activity activity, int layoutId, int animation) {
        View view = activity.getLayoutInflater()
                .inflate(layoutId, null, false);

        animateView(activity, view, animation);
    }

    public static void fadeInView(Activity activity, int layoutId) {
        animateView(activity, layoutId, android.R.anim.fade_in);
    }

}
