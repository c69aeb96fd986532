/*
 * Stand-in for the GPU under Robolectric, which has no EGL behind it: a shadow of the one method of
 * libGDX's AndroidGraphics that asks EGL for OpenGL ES 2.0, answering that it is there.
 */
package biz.velnolix.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        // Always true, whereas libGDX asks EGL for an OpenGL ES 2.0 config and answers false when
        // the device offers none.
        return true;
    }
}
