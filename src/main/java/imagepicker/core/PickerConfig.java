/*
 * Holds the picker's display and behaviour settings, built through the nested Builder. The Builder
 * starts with its own defaults, fills in a camera directory, title, texts and colors in its
 * constructor, lets callers change some values through chained setters, and build() copies every
 * field into a new PickerConfig. The field initializers in PickerConfig are always overwritten by
 * that copy, so the Builder's defaults are the ones that take effect.
 */
package imagepicker.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;

import image.picker.core.loader.ImageLoader;
import image.picker.core.util.FileUtils;

import java.io.Serializable;

public class PickerConfig {
    public boolean singleMode = false;
    public boolean previewEnabled = false;
    public boolean filterGif = false;
    public int maxCount = 9;
    public boolean showCamera;
    public int requestCode = -1;
    public int toolbarColor = -1;
    public String title;
    public int titleTextColor;
    public int titleBarColor;
    public String confirmText;
    public int confirmTextColor;
    public int columnCount = 1;
    public int previewColumnCount = 1;
    public int folderTextColor;
    public String cameraDirectory;
    public String allImagesText;
    public int cropWidth = 500;
    public int cropHeight = 500;

    public ImageLoader imageLoader;

    /**
     * Copies each setting through the Builder's static getters; for example a default Builder
     * gives previewEnabled true, filterGif true, showCamera true and a 400 by 400 crop size, not
     * the false, false and 500 initializers above.
     */
    public PickerConfig(Builder builder) {
        this.singleMode = builder.isSingleMode(builder);
        this.previewEnabled = builder.isPreviewEnabled(builder);
        this.filterGif = builder.isFilterGif(builder);
        this.maxCount = builder.getMaxCount(builder);
        this.showCamera = builder.isShowCamera(builder);
        // requestCode is the one value read straight from the field instead of through a getter.
        this.requestCode = builder.requestCode;
        this.toolbarColor = builder.getToolbarColor(builder);
        this.title = builder.getTitle(builder);
        this.titleTextColor = builder.getTitleTextColor(builder);
        this.titleBarColor = builder.getTitleBarColor(builder);
        this.confirmText = builder.getConfirmText(builder);
        this.confirmTextColor = builder.getConfirmTextColor(builder);
        this.folderTextColor = builder.getFolderTextColor(builder);
        this.allImagesText = builder.getAllImagesText(builder);
        this.cameraDirectory = builder.getCameraDirectory(builder);
        this.imageLoader = builder.getImageLoader(builder);
        this.columnCount = builder.getColumnCount(builder);
        this.previewColumnCount = builder.getPreviewColumnCount(builder);
        this.cropWidth = builder.getCropWidth(builder);
        this.cropHeight = builder.getCropHeight(builder);
    }

    /**
     * Only previewEnabled, showCamera, singleMode, maxCount, requestCode, titleTextColor and
     * confirmTextColor have setters; the other fields keep their constructor defaults unless
     * assigned directly, since they are public.
     */
    public static class Builder implements Serializable {
        public boolean singleMode = false;
        public boolean previewEnabled = true;
        public boolean filterGif = true;
        public int maxCount = 9;
        public boolean showCamera = true;
        public int requestCode = -1;
        public int toolbarColor = -1;
        public String title;
        public int titleTextColor;
        public int titleBarColor;
        public String confirmText;
        public int confirmTextColor;
        public int columnCount = 1;
        public int folderTextColor;
        public String allImagesText;
        public int previewColumnCount = 1;
        public String cameraDirectory;
        public ImageLoader imageLoader;
        public int cropWidth = 400;
        public int cropHeight = 400;

        /**
         * The loader is stored as given and handed unchanged to the built config.
         */
        public Builder(Context context, ImageLoader loader) {
            this.imageLoader = loader;
            // Without an SD card, the camera folder goes under the app's internal files directory.
            if (FileUtils.isSdcardAvailable()){
                this.cameraDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Camera";
            }else{
                this.cameraDirectory = context.getFilesDir().getAbsolutePath() + "/Camera";
            }
            this.title = "选择图片";
            this.titleTextColor = Color.parseColor("#ffffff");
            this.titleBarColor = Color.BLACK;
            this.confirmText = "确认";
            this.confirmTextColor = Color.TRANSPARENT;
            this.folderTextColor = Color.WHITE;
            this.allImagesText = "全部图片";

            // The camera directory is created as soon as a Builder is constructed, before build()
            // is called.
            FileUtils.createDir(this.cameraDirectory);
        }

        /**
         * These static getters take the Builder to read as a parameter, so they return that
         * builder's current value whatever instance they are called through.
         */
        public static boolean isSingleMode(Builder builder) {
            return builder.singleMode;
        }

        public static boolean isPreviewEnabled(Builder builder) {
            return builder.previewEnabled;
        }

        public static int getMaxCount(Builder builder) {
            return builder.maxCount;
        }

        public static int getFolderTextColor(Builder builder) {
            return builder.folderTextColor;
        }

        public static String getAllImagesText(Builder builder) {
            return builder.allImagesText;
        }

        public static String getCameraDirectory(Builder builder) {
            return builder.cameraDirectory;
        }

        public static ImageLoader getImageLoader(Builder builder) {
            return builder.imageLoader;
        }

        public static int getColumnCount(Builder builder) {
            return builder.columnCount;
        }

        public static int getPreviewColumnCount(Builder builder) {
            return builder.previewColumnCount;
        }

        public static int getCropWidth(Builder builder) {
            return builder.cropWidth;
        }

        public static int getCropHeight(Builder builder) {
            return builder.cropHeight;
        }

        public static boolean isFilterGif(Builder builder) {
            return builder.filterGif;
        }

        public static int getConfirmTextColor(Builder builder) {
            return builder.confirmTextColor;
        }

        public static boolean isShowCamera(Builder builder) {
            return builder.showCamera;
        }

        public static int getToolbarColor(Builder builder) {
            return builder.toolbarColor;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static int getTitleTextColor(Builder builder) {
            return builder.titleTextColor;
        }

        public static int getTitleBarColor(Builder builder) {
            return builder.titleBarColor;
        }

        public static String getConfirmText(Builder builder) {
            return builder.confirmText;
        }

        /**
         * Each setter returns the same Builder, so calls can be chained before build().
         */
        public Builder setPreviewEnabled(boolean previewEnabled) {
            this.previewEnabled = previewEnabled;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        /**
         * build() can be called more than once; each call returns a new PickerConfig holding the
         * Builder's values at that moment.
         */
        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
