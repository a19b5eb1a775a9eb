// Stand-in for android-gif-drawable's GifDrawable, whose native decoder doesn't load on this JVM: the
// resource is shown as a plain (still) drawable.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.drawable.DrawableWrapper;

import java.io.IOException;

public class GifDrawable extends DrawableWrapper {

    public GifDrawable(Resources res, int id) throws IOException {
        super(load(res, id));
    }

    private static android.graphics.drawable.Drawable load(Resources res, int id) throws IOException {
        try {
            return res.getDrawable(id, null);
        } catch (Resources.NotFoundException e) {
            // The library lets NotFoundException through; this stub turns it into IOException.
            throw new IOException(e);
        }
    }
}
