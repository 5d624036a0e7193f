/*
 * Ties the camera to the life of this view's surface. The constructor registers the view as its
 * own holder callback. surfaceCreated opens the camera and binds the preview through CameraHelper,
 * and surfaceDestroyed releases the camera.
 */
package com.elronor.meimei.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.chat.gift.picker.CameraHelper;

/**
 * Camera preview: opens the shared camera (CameraHelper) while the surface exists and releases it
 * when the surface goes.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // None of the three callbacks below would run without this registration.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            CameraHelper.openCamera(30);
            CameraHelper.bindPreview(holder);
        } catch (RuntimeException e) {
            Log.e("CameraSurfaceView", "camera preview failed", e);
            CameraHelper.releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraHelper.releaseCamera();
    }
}
