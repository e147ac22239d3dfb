/*
 * Plays a looping, sideways-scrolling background inside a frame whose children are clipped to
 * rounded corners. startAnimation adds a full-size ImageView and loads the
 * coupon_activation_background drawable with its height doubled. It cuts that bitmap into
 * ANIMATiON_FRAME_COUNT copies, each rotated left by a further width/7 pixels, and sets them as
 * the frames of a repeating AnimationDrawable on the ImageView's background. stopAnimating removes
 * that ImageView again, and the animating flag makes repeated starts or stops do nothing.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.view.Compatibility;

import java.util.ArrayList;
import java.util.List;

public class MDAnimatedBackgroundImage extends FrameLayout {

    public static final int ANIMATiON_FRAME_COUNT = 7;
    public static final int ANIMATiON_FRAME_DURATION = 80;

    /**
     * True between startAnimation and stopAnimating; while true, progressImage and
     * shiftedAnimation are non-null.
     */
    private boolean animating = false;
    private ImageView progressImage;
    private AnimationDrawable shiftedAnimation;

    public MDAnimatedBackgroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {

        if (!animating) {

            progressImage = new ImageView(getContext());
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            progressImage.setLayoutParams(params);
            addView(progressImage);
            progressImage.requestLayout();

            Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.coupon_activation_background);

            // Stretch the background to twice its height
            b = Bitmap.createScaledBitmap(b, b.getWidth(), b.getHeight() * 2, false);

            shiftedAnimation = getAnimation(b);

            animating = true;

            Compatibility.disableHardwareAcceleration(progressImage);
            // setBackground exists from API 16; older devices need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                progressImage.setBackground(shiftedAnimation);
            } else {
                progressImage.setBackgroundDrawable(shiftedAnimation);
            }
            shiftedAnimation.start();
        }
    }

    public void stopAnimating() {

        if (animating) {

            animating = false;
            shiftedAnimation = null;

            if (progressImage.getParent() instanceof ViewGroup) {
                ((ViewGroup) progressImage.getParent()).removeView(progressImage);
            }
            progressImage = null;
        }
    }

    /**
     * Each frame repeats horizontally and is shown for ANIMATiON_FRAME_DURATION ms, so 7 frames of
     * 80 ms make one 560 ms pass, and setOneShot(false) restarts from the first frame.
     */
    private AnimationDrawable getAnimation(Bitmap bitmap) {

        AnimationDrawable animation = new AnimationDrawable();
        animation.setOneShot(false);

        List<Bitmap> shiftedBitmaps = getShiftedBitmaps(bitmap);

        int duration = ANIMATiON_FRAME_DURATION;

        for (Bitmap image : shiftedBitmaps) {

            BitmapDrawable navigationBackground = new BitmapDrawable(getResources(), image);

            navigationBackground.setTileModeX(Shader.TileMode.REPEAT);

            Rect bounds = navigationBackground.getBounds();
            bounds.set(bounds.left,bounds.top,bounds.right,progressImage.getHeight());
            navigationBackground.setBounds(bounds);

            animation.addFrame(navigationBackground, duration);
        }

        return animation;
    }

    private List<Bitmap> getShiftedBitmaps(Bitmap bitmap) {

        List<Bitmap> shiftedBitmaps = new ArrayList<>();

        // Integer division: a 700 px wide bitmap gives steps of 100 and shifts 0, 100, ... 600, so
        // returning to 0 continues the scroll evenly; a width not divisible by 7 makes the step at
        // the loop point slightly larger.
        int shiftLength = bitmap.getWidth() / (ANIMATiON_FRAME_COUNT);

        for (int i = 0; i < ANIMATiON_FRAME_COUNT; i++) {

            shiftedBitmaps.add(getShiftedBitmap(bitmap, shiftLength * i));
        }

        return shiftedBitmaps;
    }

    /**
     * Returns a copy rotated left by shiftX pixels. With width 700 and shiftX 100, source columns
     * 100..700 land at 0..600 and columns 0..100 fill 600..700; a shiftX of 0 gives an empty
     * second rectangle and a plain copy.
     */
    private Bitmap getShiftedBitmap(Bitmap bitmap, int shiftX) {

        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas newBitmapCanvas = new Canvas(newBitmap);

        Rect srcRect1 = new Rect(shiftX, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect destRect1 = new Rect(srcRect1);
        destRect1.offset(-shiftX, 0);
        newBitmapCanvas.drawBitmap(bitmap, srcRect1, destRect1, null);

        Rect srcRect2 = new Rect(0, 0, shiftX, bitmap.getHeight());
        Rect destRect2 = new Rect(srcRect2);
        destRect2.offset(bitmap.getWidth() - shiftX, 0);
        newBitmapCanvas.drawBitmap(bitmap, srcRect2, destRect2, null);

        return newBitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Any exception while drawing is swallowed
        try {

            Path mPath;
            mPath = new Path();
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            // Corner radius is 10 px in both directions, not scaled for screen density.
            mPath.addRoundRect(rect, 10, 10, Path.Direction.CCW);

            // The save and restore around super.dispatchDraw limit the rounded clip to the
            // children.
            canvas.save(Canvas.CLIP_SAVE_FLAG);
            try {
                canvas.clipPath(mPath);
            } catch (Exception e) {
                // Clipping unsupported here; children are drawn without rounded corners.
            }
            super.dispatchDraw(canvas);
            canvas.restore();
        } catch (Exception e) {

        }
    }
}
