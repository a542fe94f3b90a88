/*
 * Stand-in for the Cocos2d-x engine's Java side (Cocos2dxGLSurfaceView). There is no renderer and
 * no GL thread: queued events run at once on the caller's thread.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    /** The view created last. */
    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    /**
     * GLSurfaceView itself would hand this to its render thread instead.
     */
    @Override
    public void queueEvent(Runnable event) {
        event.run();
    }
}
