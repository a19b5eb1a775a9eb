// Stand-in for the Hyphenate IM SDK EMImageMessageBody: nothing is uploaded, so the image's "remote" address
// is its local file.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final File image;

    public EMImageMessageBody(File image) {
        this.image = image;
    }

    public String getLocalUrl() {
        return image.getAbsolutePath();
    }

    public String getRemoteUrl() {
        return Uri.fromFile(image).toString();
    }
}
