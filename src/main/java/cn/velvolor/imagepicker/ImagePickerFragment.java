/*
 * Shows a three-column grid of device images with an album popup and a pager preview, and reports
 * selections, camera shots and crops to the host activity through PickerCallback. onCreateView
 * finds the views and builds the CameraHelper. onViewCreated, which must run afterwards, reads the
 * shared PickerState.config, casts the host to PickerCallback, builds the grid and folder adapters
 * over the images and folders lists, and starts loader 0 with callbacks bound to this fragment.
 * The chosen paths live in the static PickerState.selectedPaths, capped at config.maxCount. Helper
 * classes built with this fragment reach its state through the static accessors at the end.
 */
package cn.velvolor.imagepicker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import imagepicker.core.BackKeyListener;
import imagepicker.core.CameraHelper;
import imagepicker.core.FolderSelectListener;
import imagepicker.core.ImageLoaderCallbacks;
import imagepicker.core.ImageSelectListener;
import imagepicker.core.PickerConfig;
import image.picker.adapter.FolderAdapter;
import image.picker.adapter.ImageGridAdapter;
import image.picker.adapter.ImagePagerAdapter;
import imagepicker.lib.core.config.PickerCallback;
import imagepicker.lib.core.config.PickerState;
import imagepicker.lib.core.decoration.GridSpacingDecoration;
import image.picker.model.Image;
import image.picker.model.ImageFolder;
import image.picker.core.util.FileUtils;

import cn.velvolor.imagepicker.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public Button albumButton;
    public ListPopupWindow albumPopup;
    public ImageGridAdapter imageAdapter;
    public FolderAdapter folderAdapter;
    public ImagePagerAdapter cropHelper;
    public CustomViewPager viewPager;
    public RecyclerView imageList;
    public CameraHelper cameraHelper;
    public PickerConfig config;
    public PickerCallback callback;
    /**
     * Backs FolderAdapter and the album popup; the same list instance is handed to the adapter, so
     * it must be filled in place rather than replaced.
     */
    public List<ImageFolder> folders = new ArrayList<>();
    /**
     * When config.showCamera is on, index 0 holds an empty Image placeholder for the camera cell,
     * so image counts subtract one.
     */
    public List<Image> images = new ArrayList<>();
    public View bottomLayout;
    /**
     * Read and written here only through isCropping and setCropping.
     */
    public boolean cropping = false;
    /**
     * Built at field initialization with this fragment and passed to initLoader in onViewCreated.
     */
    public LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new ImageLoaderCallbacks(this);

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // 请求码 1：拍照，2：裁剪
        if (resultCode != Activity.RESULT_CANCELED && requestCode == 1) {
            // In single mode the photo goes straight to cropping, and that crop's result comes
            // back here as request code 2; in multi mode the camera file is handed to the callback
            // as is.
            if (config.singleMode) {
                cameraHelper.startCrop();
            } else {
                callback.onCameraShot(cameraHelper.getCameraFile());
            }
        }

        if (resultCode != Activity.RESULT_CANCELED && requestCode == 2) {
            callback.onCropImage(cameraHelper.getCropUri());
        }

        // Only a canceled crop shows a message; a canceled camera shot is silently ignored.
        if(resultCode == Activity.RESULT_CANCELED && requestCode == 2){
            Toast.makeText(getContext(), "该图片无法裁剪", Toast.LENGTH_SHORT).show();
        }
        // Called after the handling above, so the base Fragment still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == albumButton.getId()) {
            // The popup is built lazily on the first tap, square and two thirds of the display
            // width; the division is integer before the multiply, e.g. 1000 px gives 333 * 2 =
            // 666.
            if (albumPopup == null) {
                int hh = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() /3 *2);
                int ww = hh;
                showAlbumPopup(ww,hh);
            }

            // Each later tap toggles the same popup instead of rebuilding it.
            if (albumPopup.isShowing()) {
                albumPopup.dismiss();
            } else {
                albumPopup.show();
                // The list view is checked for null before its divider color is set.
                if (albumPopup.getListView() != null) {
                    albumPopup.getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(),R.color.bottom_bg)));
                }

                // 非首项时选中位置向前偏移一位
                int selected = folderAdapter.getSelectedIndex();
                // With folder 3 selected the list is scrolled to row 2; index 0 stays 0.
                if(selected != 0){
                    selected -= 1;
                }
                albumPopup.getListView().setSelection(selected);
            }
        }
    }

    public static PickerConfig getConfig(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only views and the camera helper are set up here; config and callback stay null until
        // onViewCreated, so clicks and page changes depend on it having run.
        View view = inflater.inflate(R.layout.fragment_select_image, container, false);
        imageList = (RecyclerView) view.findViewById(R.id.rvImageList);
        albumButton = (Button) view.findViewById(R.id.btnAlbumSelected);
        albumButton.setOnClickListener(this);
        bottomLayout = view.findViewById(R.id.rlBottom);
        viewPager = (CustomViewPager) view.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        cameraHelper = new CameraHelper(getActivity());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reports a 1-based page and a total that leaves out the camera placeholder, e.g. 11
        // entries with the camera on and page 0 give (1, 10, true).
        if (config.showCamera) {
            callback.onPreviewChanged(position + 1, images.size() - 1, true);
        } else {
            callback.onPreviewChanged(position + 1, images.size(), true);
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Request code 1 is the camera permission: granted starts the camera, anything else
            // shows the denied message.
            case 1:
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //调用相机
                    cameraHelper.requestCamera();
                } else {
                    //没有获取到权限，做特殊处理
                    Toast.makeText(getActivity(), getString(R.string.permission_camera_denied), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view is made focusable and given focus on every resume so BackKeyListener
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // PickerState.config must be set before this fragment's view is created.
        config = PickerState.config;
        try {
            // The host activity must be a PickerCallback; otherwise view creation fails here with
            // a clear message.
            callback = (PickerCallback) getActivity();
        } catch (Exception e) {
            throw new IllegalStateException("Host activity must implement PickerCallback", e);
        }

        albumButton.setText(config.allImagesText);
        imageList.setLayoutManager(new GridLayoutManager(imageList.getContext(), 3));
        imageList.addItemDecoration(new GridSpacingDecoration(imageList.getContext()));
        // The placeholder is added before the adapter is built so it occupies index 0.
        if (config.showCamera) {
            images.add(new Image());
        }
        imageAdapter = new ImageGridAdapter(getActivity(), images, config);
        imageAdapter.setShowCamera(config.showCamera);
        // Grid items are checkable only when preview is enabled in the config.
        imageAdapter.setCheckable(config.previewEnabled);
        imageList.setAdapter(imageAdapter);
        imageAdapter.setSelectionManager(new ImageSelectListener(this));

        folderAdapter = new FolderAdapter(getActivity(), folders, config);
        // Loader id 0 on the activity's LoaderManager; initLoader reuses an existing loader with
        // that id rather than starting a new one.
        getActivity().getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    public final void openCamera() {
        // Without an available SD card the user gets a message and the camera is not requested.
        if (!FileUtils.isSdcardAvailable()) {
            Toast.makeText(getActivity(), getString(R.string.sd_disable), Toast.LENGTH_SHORT).show();
            return;
        }

        cameraHelper.requestCamera();
    }

    public boolean closePreview() {
        // Returns true only if the preview pager was showing and has now been hidden, after
        // telling the callback (0, 0, false) and redrawing the grid so checks changed in the
        // preview appear; false means nothing was closed.
        if (viewPager.getVisibility() == View.VISIBLE) {
            viewPager.setVisibility(View.GONE);
            callback.onPreviewChanged(0, 0, false);
            imageAdapter.notifyDataSetChanged();
            return true;
        }

        return false;
    }

    public final int selectImage(int position, Image image) {
        // Returns 1 when the selection changed, 0 for a null image or when the cap blocks an add.
        if (null == image) return 0;
        // Toggles the path in the shared selection: a selected path is removed, otherwise added.
        if (PickerState.selectedPaths.contains(image.path)) {
            PickerState.selectedPaths.remove(image.path);
            if (null != callback) {
                callback.onImageUnselected(image.path);
            }
        } else {
            // The cap is checked only when adding, e.g. maxCount 9 with 9 selected refuses a tenth
            // with a message but still lets any of the 9 be removed.
            if (config.maxCount <= PickerState.selectedPaths.size()) {
                Toast.makeText(getActivity(), String.format(getString(R.string.maxnum), config.maxCount), Toast.LENGTH_SHORT).show();
                return 0;
            }
            PickerState.selectedPaths.add(image.path);
            if (null != callback) {
                callback.onImageSelected(image.path);
            }
        }
        return 1;
    }

    public final void showAlbumPopup(final int width, final int height) {
        albumPopup = new ListPopupWindow(getActivity());
        // Color 0 is fully transparent ARGB, so only the folder rows are drawn.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        albumPopup.setBackgroundDrawable(colorDrawable);
        albumPopup.setAdapter(folderAdapter);
        albumPopup.setContentWidth(width);
        albumPopup.setWidth(width);
        albumPopup.setHeight(height);
        // The popup opens anchored to the bottom bar that holds the album button.
        albumPopup.setAnchorView(bottomLayout);
        albumPopup.setModal(true);
        // The folder listener is attached only here, so folder picks are handled only once the
        // popup has been built.
        folderAdapter.setFolderListener(new FolderSelectListener(this));
    }

    /**
     * Arguments are an empty bundle; all configuration comes from PickerState.
     */
    public static ImagePickerFragment newInstance() {
        ImagePickerFragment f = new ImagePickerFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    // 属性访问
    public static List getImages(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.images;
    }

    public static PickerCallback getCallback(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.callback;
    }

    public static FolderAdapter getFolderAdapter(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.folderAdapter;
    }

    public static ImageGridAdapter getImageAdapter(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.imageAdapter;
    }

    public static Button getAlbumButton(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.albumButton;
    }

    public static ListPopupWindow getAlbumPopup(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.albumPopup;
    }

    public static LoaderManager.LoaderCallbacks getLoaderCallbacks(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.loaderCallbacks;
    }

    public static List<ImageFolder> getFolders(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.folders;
    }

    public static CustomViewPager getViewPager(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.viewPager;
    }

    public static void requestCamera(ImagePickerFragment imagePickerFragment) {
        imagePickerFragment.openCamera();
    }

    public static boolean isCropping(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.cropping;
    }

    /**
     * Assigns the flag and returns the value just set.
     */
    public static boolean setCropping(ImagePickerFragment imagePickerFragment, boolean cropping) {
        return imagePickerFragment.cropping = cropping;
    }

    public static ImagePagerAdapter getCropHelper(ImagePickerFragment imagePickerFragment) {
        return imagePickerFragment.cropHelper;
    }

    /**
     * Assigns the pager adapter and returns it.
     */
    public static ImagePagerAdapter setCropHelper(ImagePickerFragment imagePickerFragment, ImagePagerAdapter cropHelper) {
        return imagePickerFragment.cropHelper = cropHelper;
    }

    public static int selectImageFor(ImagePickerFragment imagePickerFragment, int position, Image image) {
        return imagePickerFragment.selectImage(position, image);
    }
}
