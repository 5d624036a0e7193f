/*
 * Builds its title bar and fragment container in code and reads the pick's settings from the
 * static PickerState, which prepare fills before launch. Grid, preview, camera and crop events
 * reach it through PickerCallback: selection changes refresh the confirm label, a preview change
 * swaps the title for a counter, and a camera shot, a crop or a single pick ends the pick at once.
 * Every result path goes through deliver, which sets delivered before finishing, so onDestroy can
 * tell a result from a plain exit.
 */
package cn.velvolor.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.picker.bus.CloseEvent;
import image.picker.bus.PickResult;
import image.picker.bus.RxBus;
import imagepicker.core.PickerConfig;
import imagepicker.lib.core.config.PickerCallback;
import imagepicker.lib.core.config.PickerState;

import java.io.File;
import java.util.ArrayList;

/**
 * Hosts ImagePickerFragment under a title bar (back, title or preview counter, confirm). Ends by
 * posting a PickResult with the chosen paths on the RxBus, or a CloseEvent when left without one.
 */
public class ImagePickerActivity extends AppCompatActivity implements PickerCallback, View.OnClickListener {

    public PickerConfig config;
    public ImagePickerFragment fragment;
    public TextView backText;
    public TextView titleText;
    public TextView confirmText;
    /**
     * Set only in deliver, before finish, so onDestroy posts a CloseEvent only when the screen
     * ends without a result.
     */
    public boolean delivered = false;

    public static void startActivityFromActivity(Activity activity, PickerConfig config) {
        // Both start helpers go through prepare, so each launch resets the shared config and
        // selection first.
        activity.startActivity(prepare(activity, config));
    }

    public static void startActivityFromFragment(Fragment fragment, PickerConfig config) {
        fragment.startActivity(prepare(fragment.getActivity(), config));
    }

    /**
     * A new pick starts with this config and an empty selection.
     */
    public static Intent prepare(Context context, PickerConfig config) {
        // PickerState is static, so this must run before the activity is created; onCreate reads
        // the config back from it.
        PickerState.config = config;
        PickerState.selectedPaths.clear();
        return new Intent(context, ImagePickerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = PickerState.config;
        // After the process was killed in the background the pick's config and its subscriber are
        // gone, so the restored screen closes instead of showing a pick that can't be delivered.
        if (config == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.titleBarColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels; for example, density 2.0 gives 24 px of padding on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        backText = barText("返回", config.titleTextColor);
        titleText = barText(config.title, config.titleTextColor);
        titleText.setGravity(Gravity.CENTER);
        confirmText = barText(config.confirmText, config.confirmTextColor);
        bar.addView(backText);
        // Zero width with weight 1 gives the title all the space left between the back and confirm
        // texts.
        bar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmText);
        backText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        // Without check marks the first image tapped ends the pick, so there is nothing to confirm.
        confirmText.setVisibility(config.previewEnabled ? View.VISIBLE : View.GONE);
        root.addView(bar);

        FrameLayout container = new FrameLayout(this);
        // On first creation the container gets a fresh id; on restore it reuses the id of the
        // first restored fragment, so that fragment goes back into this container.
        container.setId(savedInstanceState == null ? View.generateViewId() : getSupportFragmentManager().getFragments().get(0).getId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        if (savedInstanceState == null) {
            fragment = ImagePickerFragment.newInstance();
            // commitNow attaches the fragment at once, so it is in place before updateConfirm and
            // any back press.
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        } else {
            fragment = (ImagePickerFragment) getSupportFragmentManager().getFragments().get(0);
        }
        // Sets the label from the current selection, which may already hold paths after a restore.
        updateConfirm();
    }

    public final TextView barText(String text, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        return view;
    }

    public final void updateConfirm() {
        int count = PickerState.selectedPaths.size();
        // For example, with the label "OK", 2 selected and maxCount 9, this shows "OK(2/9)"; with
        // none selected it shows just the label and the button is disabled.
        confirmText.setText(count == 0 ? config.confirmText : config.confirmText + "(" + count + "/" + config.maxCount + ")");
        confirmText.setEnabled(count > 0);
    }

    @Override
    public void onClick(View v) {
        if (v == backText) {
            onBackPressed();
        } else if (v == confirmText && !PickerState.selectedPaths.isEmpty()) {
            // The posted list is a separate copy of the shared selection.
            deliver(new ArrayList<>(PickerState.selectedPaths));
        }
    }

    /**
     * Posts the chosen paths to the picker's subscriber and closes the screen.
     */
    public final void deliver(ArrayList<String> paths) {
        PickResult result = new PickResult();
        result.addPaths(paths);
        // Set before posting and finishing, so the onDestroy that follows does not also post a
        // CloseEvent.
        delivered = true;
        RxBus.getInstance().post(result);
        finish();
    }

    public final void deliver(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        deliver(paths);
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open preview (closePreview returns true); only when none is
        // open does default handling finish the screen. fragment is null when onCreate ended
        // early.
        if (fragment != null && fragment.closePreview()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // isFinishing is false when the activity is destroyed for a configuration change, so a
        // rotation posts nothing. The early finish for a missing config also ends up here and
        // posts a CloseEvent.
        if (isFinishing() && !delivered) {
            RxBus.getInstance().post(new CloseEvent());
        }
        super.onDestroy();
    }

    /**
     * The camera and crop are started from this activity (CameraHelper holds it), so their results
     * and the camera permission answer go on to the fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 are forwarded; any other result stays with this activity.
        if (requestCode == 1 || requestCode == 2) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only permission request code 1 is forwarded to the fragment.
        if (requestCode == 1) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCameraShot(File file) {
        // A camera shot ends the pick with that one file's absolute path.
        deliver(file.getAbsolutePath());
    }

    @Override
    public void onCropImage(Uri uri) {
        // The crop result is delivered as the path part of its Uri.
        deliver(uri.getPath());
    }

    @Override
    public void onPreviewChanged(int current, int total, boolean shown) {
        // For example, image 3 of 10 in an open preview shows "3/10"; when the preview closes, the
        // configured title comes back.
        titleText.setText(shown ? current + "/" + total : config.title);
    }

    @Override
    public void onImageSelected(String path) {
        // The selection itself lives in PickerState; select and unselect only refresh the count on
        // the confirm text.
        updateConfirm();
    }

    @Override
    public void onImageUnselected(String path) {
        updateConfirm();
    }

    @Override
    public void onSingleImageSelected(String path) {
        // Used when the pick ends on the first image tapped, with one path.
        deliver(path);
    }
}
