/*
 * Base activity that plays a scale-and-fade expand animation on its content when it opens, and a
 * matching collapse on back before it finishes. onCreate reads an optional epicenter from the
 * intent extras and builds the exit animation; it builds the enter animation only on a fresh
 * start. onStart takes the first child of the content frame, paints it with the theme background
 * colour and attaches the enter animation. onBackPressed plays the exit animation and hands off to
 * the normal back handling when that animation ends, with the system window transition turned off.
 */
package com.quanebex.app.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity;

@SuppressWarnings("unused")
public class ExpandTransitionActivity extends AuthorizedQuaneBexBaseActivity {

    private Animation enterAnimation;
    private Animation exitAnimation;
    /**
     * Pivot for both animations, as fractions of the parent size. A negative coordinate disables
     * scaling on that axis.
     */
    private PointF animationEpicenter;
    private View contentView;
    /**
     * Theme colorBackground, resolved once in onCreate. It paints the content view and restores
     * the window background after the enter animation.
     */
    private int backgroundColor;

    /**
     * @param epicenter  null for center
     * @param isEntering Whether this is the enter animation
     * @return AnimationSet based on its parameters
     */
    private AnimationSet createAnimationSet(PointF epicenter, boolean isEntering) {
        float scaleXFrom;
        float scaleYFrom;
        float scaleXTo;
        float scaleYTo;
        if (isEntering) {
            scaleXFrom = 0;
            scaleYFrom = 0;
            scaleXTo = 1;
            scaleYTo = 1;
        } else {
            scaleXFrom = 1;
            scaleYFrom = 1;
            scaleXTo = 0;
            scaleYTo = 0;
        }

        // Pivots default to the parent's centre. A negative epicenter coordinate pins that axis at
        // scale 1 and leaves its pivot centred. For example, entering with epicenter (-1, 0.2)
        // grows only vertically, from 20% down the parent.
        float pivotX = 0.5f;
        float pivotY = 0.5f;
        if (epicenter != null) {
            if (epicenter.x < 0) {
                scaleXFrom = 1;
                scaleXTo = 1;
            } else {
                pivotX = epicenter.x;
            }

            if (epicenter.y < 0) {
                scaleYFrom = 1;
                scaleYTo = 1;
            } else {
                pivotY = epicenter.y;
            }
        }

        Animation scaleAnimation = new ScaleAnimation(
            scaleXFrom, scaleXTo,
            scaleYFrom, scaleYTo,
            Animation.RELATIVE_TO_PARENT, pivotX,
            Animation.RELATIVE_TO_PARENT, pivotY
        );
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(400);

        // The fade reuses the Y scale bounds as alpha, so entering fades 0 to 1 and exiting 1 to
        // 0. If epicenter.y is negative both bounds are 1 and no fade shows.
        Animation fadeAnimation = new AlphaAnimation(scaleYFrom, scaleYTo);
        // The fade lasts half of the 400 ms scale; on exit the 200 ms offset makes it cover the
        // last 200 ms.
        fadeAnimation.setDuration(200);
        if (!isEntering) {
            // exit fade lags
            fadeAnimation.setStartOffset(200);
        }

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(fadeAnimation);
        return animationSet;
    }

    @Override
    public void onBackPressed() {
        // exit transition
        if (exitAnimation != null && contentView != null) {
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // erase window background as the content animates away
                    getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Finishing waits until the collapse ends; overridePendingTransition(0, 0)
                    // stops a second window animation from playing after it.
                    ExpandTransitionActivity.super.onBackPressed();
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            contentView.startAnimation(exitAnimation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing extra leaves the epicenter null, which createAnimationSet treats as the
            // centre.
            animationEpicenter = extras.getParcelable("animationEpicenter");
        }
        // The exit animation is built even after a restore, so back still collapses.
        exitAnimation = createAnimationSet(animationEpicenter, false);

        // A non-null savedInstanceState means the activity is being recreated, so the enter
        // animation stays null and the expand is not replayed.
        if (savedInstanceState == null) {
            enterAnimation = createAnimationSet(animationEpicenter, true);
        }

        backgroundColor = resolveBackgroundColor();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The first child of android.R.id.content is the root of the layout passed to
        // setContentView. With no child, nothing animates and contentView stays null.
        ViewGroup contentGroup = findViewById(android.R.id.content);
        if (contentGroup != null && contentGroup.getChildCount() > 0) {
            contentView = contentGroup.getChildAt(0);
            // as we animate away, keep background fully opaque
            contentView.setBackgroundColor(backgroundColor);

            // enter transition
            if (enterAnimation != null) {
                // setAnimation, unlike startAnimation, lets the animation begin when the view is
                // next drawn.
                contentView.setAnimation(enterAnimation);

                enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // restore window background
                        getWindow().getDecorView().setBackgroundColor(backgroundColor);
                        onEnterAnimationFinished();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }
    }

    /**
     * @return The android:colorBackground color for the theme of this Activity
     */
    protected int resolveBackgroundColor() {
        int colorInt;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        // Passing true follows references, so an attribute that points at a colour resource still
        // resolves to a colour int type.
        theme.resolveAttribute(android.R.attr.colorBackground, typedValue, true);
        // Only a direct colour value is accepted; a drawable or an unresolved attribute falls back
        // to white.
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // colorBackground is a color
            colorInt = typedValue.data;
        } else {
            // Default color
            colorInt = Color.WHITE;
        }
        return colorInt;
    }

    /**
     * Override to be notified when enter animation finishes
     */
    protected void onEnterAnimationFinished() {
        // optional override
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && contentView != null) {
            contentView.animate();
        }
    }
}
