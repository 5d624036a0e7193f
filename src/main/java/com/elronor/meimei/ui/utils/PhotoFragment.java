/*
 * Shows picked media in a four-column grid and uploads each newly picked image as a JPEG thumbnail
 * through the NIM NosService. newInstance puts the media type, the maximum count and an optional
 * comma-separated album into the arguments, and initViews turns them into the grid state. A pick
 * result appends to selectedMedia, sets pendingCount to the number added and starts one upload per
 * new item. Once pendingCount is zero, onUploadsFinished refreshes the grid, dismisses the
 * progress dialog and hands the list to the callback. Helper objects built with this fragment
 * reach its state through the static pass-through methods.
 */
package com.elronor.meimei.ui.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.customview.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.nos.NosService;

import app.chat.gift.picker.GridImageAdapter;
import app.core.state.AvatarUploadCallback;
import app.core.state.PhotoCancelListener;
import app.core.state.PhotoGalleryOpener;
import app.core.state.PhotoItemClickListener;
import app.core.state.PhotoSelectedCallback;
import app.core.state.ProgressDialogHelper;
import app.core.state.UpdateFailedRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends Fragment {

    public final static String TAG = "PhotoFragment";

    /**
     * Album paths and pick results are appended to this one list, and the same list is passed to
     * the adapter, so a grid position equals the index given to uploadImage.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    public RecyclerView recyclerView;

    public GridImageAdapter adapter;

    public int themeId;

    /**
     * Holds only the most recently started upload; each uploadImage call overwrites it, and
     * onUploadsFinished sets it back to null.
     */
    public AbortableFuture<String> uploadFuture;

    public View rootView;

    public List<String> albumPaths = new ArrayList<>();

    public String albumString;

    public int maxCount = 9;

    public OnMediaSelectedListener callback;

    public int mediaType = PictureMimeType.ofAll();

    // number of selected images whose upload has not finished yet
    public int pendingCount = 0;

    public GridImageAdapter.UploadResetListener adapterListener = new PhotoGalleryOpener(this);

    /**
     * One runnable shared by every posted timeout, so the single removeCallbacks in onDestroy
     * drops all of them at once.
     */
    public Runnable timeoutTask = new UpdateFailedRunnable(this);

    // Holds the pending timeouts, so that they go with the fragment at destroy.
    private final Handler timeoutHandler = new Handler();

    public PhotoFragment() {}

    /**
     * Static pass-throughs that read fields of, or call into, the given fragment.
     */
    public static OnMediaSelectedListener getCallback(PhotoFragment fragment) {
        return fragment.callback;
    }

    public static List getSelectedMedia(PhotoFragment fragment) {
        return fragment.selectedMedia;
    }

    public static int getThemeId(PhotoFragment fragment) {
        return fragment.themeId;
    }

    public static int getMaxCount(PhotoFragment fragment) {
        return fragment.maxCount;
    }

    public static int getMediaType(PhotoFragment fragment) {
        return fragment.mediaType;
    }

    public static String getLogTag() {
        return TAG;
    }

    // returns the count before it is decremented
    public static int decrementPendingCount(PhotoFragment fragment) {
        // Post-decrement: with pendingCount 1 this returns 1 and leaves it at 0, the value
        // onUploadsFinished waits for.
        return fragment.pendingCount--;
    }

    public static void notifyUploadsFinished(PhotoFragment fragment) {
        fragment.onUploadsFinished();
    }

    public static void requestCancelUpload(PhotoFragment fragment, int index) {
        fragment.cancelUpload(index);
    }

    public static List getAlbumPaths(PhotoFragment fragment) {
        return fragment.albumPaths;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeoutHandler.removeCallbacks(timeoutTask);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode == Activity.RESULT_OK) {
                    // With 2 items already shown and 3 picked, temp is 2 and pendingCount becomes
                    // 3. Uploads then run for indices 2, 3 and 4, each using the item's cut path.
                    // Other result or request codes leave the list untouched.
                    int temp = selectedMedia.size();
                    selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
                    pendingCount = selectedMedia.size()-temp;
                    Log.d(TAG,"temp size:"+temp + ", handlenum:"+pendingCount);
                    for(int i = temp;i < selectedMedia.size();i++){
                        uploadImage(selectedMedia.get(i).getCutPath(),i);
                    }
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, but initViews still runs each time
        // and builds a new adapter over the same list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_picture_selector, container, false);
        }
        initViews();
        return rootView;
    }

    public final void initViews() {
        // Missing count or type keys read as 0 from the Bundle.
        maxCount = getArguments().getInt("count");
        mediaType = getArguments().getInt("type");
        // albumString stays null until a non-null album is read, and that is what stops the album
        // from being appended a second time.
        boolean firstInit = albumString == null;
        albumString = getArguments().getString("album");
        // album is a comma-separated list of paths. Each path becomes an item whose path and cut
        // path are equal, added on the first init only. A null or empty album adds nothing.
        if(firstInit && albumString != null && !albumString.equals("")){
            String[] albumList = albumString.split(",");
            Log.d(TAG,"albumList:"+albumList + ", length:"+albumList.length);
            for(int i = 0; i < albumList.length;i++){
                Log.d(TAG,"albumList[i]:"+albumList[i]);
                LocalMedia media = new LocalMedia();
                media.setPath(albumList[i]);
                media.setCutPath(albumList[i]);
                selectedMedia.add(media);
            }
        }
        themeId = R.style.picture_default_style;

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(),
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // The reset, select and click listeners are all built with this fragment, so they work on
        // its current fields.
        adapter = new GridImageAdapter(getActivity(), adapterListener);
        adapter.setMedia(selectedMedia);
        adapter.setMaxCount(maxCount);
        adapter.setSelectListener(new PhotoSelectedCallback(this));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new PhotoItemClickListener(this));
    }

    public final void uploadImage(String path,int index) {
        // A null or empty path returns before any dialog, timeout or upload is started.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file;
        String mPath = path;

        // The upload sends a thumbnail file made from the path, not the file at the path itself.
        file = new File(ImageUtil.makeThumbnailForFragment(new File(mPath)));
        // Touching outside cancels the dialog, and PhotoCancelListener receives that cancel.
        ProgressDialogHelper.showWithOptions(getActivity(), null, "图片上传中", true, new PhotoCancelListener(this))
                .setCanceledOnTouchOutside(true);
        // Posts timeoutTask after 30 000 ms for each image, on the handler that onDestroy clears.
        timeoutHandler.postDelayed(timeoutTask, 1000 * 30);
        // The callback gets this item's index in selectedMedia.
        uploadFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        uploadFuture.setCallback(new AvatarUploadCallback(this,index));
    }

    public final void cancelUpload(int index) {
        // Only the upload held in uploadFuture, the latest one started, is aborted.
        // onUploadsFinished then acts only if pendingCount is already 0.
        if (uploadFuture != null) {
            uploadFuture.abort();
            onUploadsFinished();
        }
    }

    public final void onUploadsFinished(){
        // Any count other than 0 leaves the grid, dialog and callback untouched. callback must be
        // set, which newInstance does through the constructor.
        if(pendingCount == 0){
            adapter.setMedia(selectedMedia);
            adapter.notifyDataSetChanged();
            uploadFuture = null;
            ProgressDialogHelper.dismiss();
            callback.onMediaSelected(selectedMedia);
        }
    }


    /**
     * The callback goes through the constructor into a field, not into the arguments. This
     * overload puts no album key, so initViews reads a null album and adds nothing.
     */
    public static PhotoFragment newInstance(int mediaType,int maxCount,OnMediaSelectedListener callback) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", mediaType);
        bundle.putInt("count",maxCount);
        PhotoFragment pictureSelectorFragment = new PhotoFragment(callback);
        pictureSelectorFragment.setArguments(bundle);
        return pictureSelectorFragment;
    }

    public static PhotoFragment newInstance(int mediaType,int maxCount,String album,OnMediaSelectedListener callback){
        Bundle bundle = new Bundle();
        bundle.putInt("type", mediaType);
        bundle.putInt("count",maxCount);
        bundle.putString("album", album);
        PhotoFragment pictureSelectorFragment = new PhotoFragment(callback);
        pictureSelectorFragment.setArguments(bundle);
        return pictureSelectorFragment;
    }

    @SuppressLint("ValidFragment")
    public PhotoFragment(OnMediaSelectedListener callback) {
        this.callback = callback;
    }

    public interface OnMediaSelectedListener {
        void onMediaSelected(List<LocalMedia> media);
    }

}
