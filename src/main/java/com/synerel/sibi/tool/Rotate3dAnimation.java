/*
 * Animates a view turning about the vertical axis through a given centre point. The angle moves
 * linearly from fromDegrees to toDegrees over the animation's progress. A Camera, created when the
 * animation is initialised, is applied to each frame's matrix; showHeaderAnimation runs one full
 * half-second turn.
 */
package com.synerel.sibi.tool;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A turn of a view about its vertical centre line.
 */
public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    /**
     * Created in initialize, so applyTransformation relies on initialize having run first.
     */
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in the interpolated time: from 0 to 360 at time 0.25 gives 90 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore reset the camera each frame, so rotations don't build up across frames.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The camera rotates about the origin; the pre and post translations move the pivot to
        // (centerX, centerY), so the view turns about that point and not its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    /** One full turn of the header card, as when its values switch. */
    public static void showHeaderAnimation(View view) {
        if (view == null) {
            return;
        }
        // The centre comes from the view's current size, which is 0 before layout, so an unlaid
        // view turns about its corner.
        Rotate3dAnimation animation = new Rotate3dAnimation(0, 360, view.getWidth() / 2f, view.getHeight() / 2f);
        animation.setDuration(500);
        // The turn starts slowly and speeds up.
        animation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(animation);
    }
}
