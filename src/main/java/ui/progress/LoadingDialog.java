/*
 * Loading dialog that replaces the standard progress layout with an image whose background is a
 * frame animation. onCreate sets the layout and finds the image, then startAnimation assigns the
 * background drawable and posts an AnimationStarter that begins the frames.
 */
package ui.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.elronor.commonres.R;

public class LoadingDialog extends ProgressDialog {


    public ImageView loadingView;

    public static final int frameRes = R.drawable.progress_frame;

    public AnimationDrawable frameAnimation;

    public int backgroundRes;

    public LoadingDialog(Context context) {
        // Uses the default progress_frame drawable as the animation.
        this(context, frameRes);
    }

    public static AnimationDrawable getFrameAnimation(LoadingDialog loadingDialog) {
        return loadingDialog.frameAnimation;
    }

    /**
     * Must run before startAnimation, which reads loadingView.
     */
    public final void initViews() {
        this.setContentView(R.layout.common_progres);
        this.loadingView = (ImageView) this.findViewById(R.id.loadingIv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        startAnimation();
    }

    /**
     * backgroundRes must be an animation-list drawable, since startAnimation casts the loaded
     * background to AnimationDrawable and would throw ClassCastException for any other type.
     */
    public LoadingDialog(Context context, int backgroundRes) {
        super(context, R.style.MyDialog);

        this.backgroundRes = backgroundRes;
        // Tapping outside the dialog cancels it.
        this.setCanceledOnTouchOutside(true);
    }

    public final void startAnimation() {
        this.loadingView.setBackgroundResource(this.backgroundRes);
        this.frameAnimation = (AnimationDrawable) this.loadingView.getBackground();
        // the frame animation is started once the view is attached
        this.loadingView.post(new AnimationStarter(this));
    }

}
