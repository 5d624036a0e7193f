/*
 * Keeps one legacy android.hardware.Camera in static state and wraps its life cycle. It opens the
 * camera (front-facing first, or by id), sets its frame rate, preview and picture size near
 * 160x120 and a 90 degree orientation, binds the preview to a SurfaceHolder, takes pictures and
 * releases it. Every method shares the static camera field. The open methods throw while it is
 * set, so releaseCamera must run before reopening, and bindPreview throws until a camera is open.
 */
package app.chat.gift.picker;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraHelper {
    /**
     * Null until an open method succeeds and again after releaseCamera; startPreview, stopPreview
     * and takePicture do nothing while it is null.
     */
    public static Camera camera;

    /**
     * openCamera stores a facing constant here, but openCameraById and switchCamera store the
     * camera id, which switchCamera then compares against.
     */
    public static int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public static int previewWidth = 160;
    public static int previewHeight = 120;
    /**
     * Holds the value returned by selectFpsRange, in the same thousandths unit as the camera's fps
     * ranges.
     */
    public static int previewFps = 0;
    public static int displayOrientation = 90;

    public static void openCamera(int fps) {
        if (camera != null) {
            throw new RuntimeException("camera already initialized!");
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camera = Camera.open(i);
                cameraFacing = info.facing;
                break;
            }
        }
        if (camera == null) {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none, which the next check turns into an exception.
            camera = Camera.open();
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        if (camera == null) {
            throw new RuntimeException("Unable to open camera");
        }

        Camera.Parameters parameters = camera.getParameters();
        // Scaled by 1000 because preview fps ranges are given in thousandths, so a request of 30
        // becomes 30000.
        previewFps = selectFpsRange(parameters, fps * 1000);
        parameters.setRecordingHint(true);
        camera.setParameters(parameters);

        // Each size helper reads the parameters again, so it runs after the setParameters above
        // and keeps the fps range and recording hint.
        applyPreviewSize(camera, previewWidth, previewHeight);
        applyPictureSize(camera, previewWidth, previewHeight);
        camera.setDisplayOrientation(displayOrientation);
    }

    public static void openCameraById(int camID, int fps) {
        if (camera != null) {
            throw new RuntimeException("camera already initialized!");
        }
        camera = Camera.open(camID);

        if (camera == null) {
            throw new RuntimeException("Unable to open camera");
        }
        cameraFacing = camID;
        Camera.Parameters parameters = camera.getParameters();
        previewFps = selectFpsRange(parameters, fps * 1000);
        parameters.setRecordingHint(true);
        camera.setParameters(parameters);

        applyPreviewSize(camera, previewWidth, previewHeight);
        applyPictureSize(camera, previewWidth, previewHeight);
        camera.setDisplayOrientation(displayOrientation);
    }

    public static Camera getCamera() {
        return camera;
    }

    public static int getCameraFacing() {
        return cameraFacing;
    }

    public static void releaseCamera() {
        if (camera != null) {
            // Preview is stopped before release, and the field is cleared so an open method can be
            // called again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public static void bindPreview(SurfaceHolder surfaceHolder) {
        if (camera == null) {
            throw new IllegalStateException("Camera must be set when start preview");
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void switchCamera(int camId, SurfaceHolder surfaceHolder) {
        // Returns without touching the camera when camId already matches; otherwise the current
        // camera is released, reopened at 30 fps and bound to the same surface.
        if (cameraFacing == camId) {
            return;
        }
        cameraFacing = camId;

        releaseCamera();
        openCameraById(camId, 30);
        bindPreview(surfaceHolder);
    }

    public static void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public static void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public static void applyPreviewSize(Camera c, int width, int height) {
        Camera.Parameters parameters = c.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        Camera.Size bestSize = findBestSize(previewSizes, width, height);
        parameters.setPreviewSize(bestSize.width, bestSize.height);
        c.setParameters(parameters);
    }

    public static void applyPictureSize(Camera c, int width, int height) {
        Camera.Parameters parameters = c.getParameters();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        Camera.Size bestSize = findBestSize(pictureSizes, width, height);
        parameters.setPictureSize(bestSize.width, bestSize.height);

        c.setParameters(parameters);
    }

    /**
     * Among sizes whose width/height ratio is within 0.1 of the target, picks the one whose height
     * is closest to the target height; ties keep the earlier size. For a 160x120 target (ratio
     * 1.333), 176x144 (1.222) is skipped, and 320x240 (height gap 120) beats 640x480 (gap 360).
     */
    public static Camera.Size findBestSize(List<Camera.Size> sizes, int width, int height) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) width / height;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - height) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - height);
            }
        }

        //如果找不到更合适的，只需要按照最小差值，找出最合适的尺寸即可
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }

        return optimalSize;
    }

    public static int selectFpsRange(Camera.Parameters parameters, int expectedFps) {
        List<int[]> supportedFpsRanges = parameters.getSupportedPreviewFpsRange();

        // A fixed range equal to the request, such as [30000,30000] for 30 fps, is applied and
        // returned.
        for (int[] range : supportedFpsRanges) {
            if (range[0] == range[1] && range[0] == expectedFps) {
                parameters.setPreviewFpsRange(range[0], range[1]);
                return range[0];
            }
        }

        // Otherwise the current range stays in place; a variable range reports half its upper
        // bound, so [15000,30000] gives 15000, and a fixed range reports its own value.
        int[] nearestRange = new int[2];
        parameters.getPreviewFpsRange(nearestRange);
        if (nearestRange[0] != nearestRange[1]) {
            return nearestRange[1] / 2;
        }
        return nearestRange[0];
    }

    public static void takePicture(final Camera.ShutterCallback shutterCallback,
                                  final Camera.PictureCallback rawCallback,
                                  final Camera.PictureCallback jpegCallback) {
        if (camera != null) {
            camera.takePicture(shutterCallback, rawCallback, jpegCallback);
        }
    }
}
