/*
 * Feeds media store image rows into the picker fragment through the support LoaderManager.
 * onCreateLoader builds the query, onLoadFinished turns each row into an Image, groups images by
 * parent directory into the fragment's folder list, and then replaces the fragment's image list
 * and refreshes both adapters. Folder grouping happens only while the fragment's cropping flag is
 * false, and the flag is set to true at the end of each non-empty load, so the folder list is
 * filled once and later loads only refresh images.
 */
package imagepicker.core;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import cn.velvolor.imagepicker.ImagePickerFragment;

import imagepicker.lib.core.config.PickerState;
import image.picker.model.Image;
import image.picker.model.ImageFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    public final String[] projection;
    public final ImagePickerFragment fragment;

    public ImageLoaderCallbacks(ImagePickerFragment fragment) {
        this.fragment = fragment;
        // Column order matters: index 0 is the file path, 1 the display name, 2 the date added and
        // 3 the row id, and the other methods read columns by these indexes.
        projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            // Id 0 loads every external image, sorted by date added with the newest first.
            return new CursorLoader(fragment.getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, projection[2] + " DESC");
        } else if (id == 1) {
            // Id 1 keeps rows whose path contains args' "path" string, for example "%/DCIM/%", so
            // args must carry that key.
            return new CursorLoader(fragment.getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, projection[0] + " like ?", new String[]{"%" + args.getString("path") + "%"}, projection[2] + " DESC");
        }
        // Any other loader id yields no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor leaves the image and folder lists as they were.
        if (data != null && data.getCount() > 0) {
            List<Image> images = new ArrayList<>();
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                Image image = new Image(path, name, dateTime);

                // Skip gif images.
                if(!image.path.endsWith("gif")){
                    images.add(image);
                }

                // The cropping flag gates grouping, so once a load has completed, further loads
                // add nothing to the folders.
                if (!ImagePickerFragment.isCropping(fragment)) {
                    File imageFile = new File(path);
                    File folderFile = imageFile.getParentFile();
                    if (folderFile == null) {
                        System.out.println(path);
                        return;
                    }
                    ImageFolder folder = new ImageFolder();
                    folder.name = folderFile.getName();
                    folder.path = folderFile.getAbsolutePath();
                    // Rows arrive newest first, so the first image seen for a folder becomes its
                    // cover and stays the newest one.
                    folder.cover = image;
                    // Matching an existing folder goes through the list's contains and indexOf, so
                    // it depends on ImageFolder's equals.
                    if (!ImagePickerFragment.getFolders(fragment).contains(folder)) {
                        List<Image> imageList = new ArrayList<>();
                        imageList.add(image);
                        folder.images = imageList;
                        ImagePickerFragment.getFolders(fragment).add(folder);
                    } else {
                        ImagePickerFragment.getFolders(fragment).get(ImagePickerFragment.getFolders(fragment).indexOf(folder)).images.add(image);
                    }
                }
            } while (data.moveToNext());

            // The new images replace the old list only after the whole cursor is read; with
            // showCamera an empty Image is put first as the camera tile.
            ImagePickerFragment.getImages(fragment).clear();
            if (ImagePickerFragment.getConfig(fragment).showCamera) {
                ImagePickerFragment.getImages(fragment).add(new Image());
            }

            ImagePickerFragment.getImages(fragment).addAll(images);
            ImagePickerFragment.getImageAdapter(fragment).notifyDataSetChanged();

            if (PickerState.selectedPaths != null) {
                PickerState.selectedPaths.size();
            }
            ImagePickerFragment.getFolderAdapter(fragment).notifyDataSetChanged();
            // Marks the first load as done, which stops folder grouping on every later load.
            ImagePickerFragment.setCropping(fragment,true);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
