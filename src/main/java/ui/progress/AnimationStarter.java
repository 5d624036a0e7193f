/*
 * Runnable that starts the frame animation of the given LoadingDialog, read through its static
 * accessor.
 */
package ui.progress;

public class AnimationStarter implements Runnable {
    public final LoadingDialog dialog;

    public AnimationStarter(LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    @Override
    public void run() {
        // frameAnimation must already be set, which startAnimation does before posting this.
        LoadingDialog.getFrameAnimation(this.dialog).start();
    }
}
