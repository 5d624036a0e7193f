/*
 * When the image adapter fires its reset callback, this opens the PictureSelector gallery for the
 * fragment. The gallery is set up for multi-select with camera, crop and compression. The chosen
 * media come back through the fragment's onActivityResult with request code
 * PictureConfig.CHOOSE_REQUEST.
 */
package app.core.state;

import com.elronor.meimei.ui.utils.PhotoFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import app.chat.gift.picker.GridImageAdapter;

public class PhotoGalleryOpener implements GridImageAdapter.UploadResetListener {

    public final PhotoFragment fragment;

    public PhotoGalleryOpener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReset() {
        // maxSelectNum is the fragment's limit minus the items already selected. For example, a
        // limit of 9 with 3 selected lets the user pick at most 6 more, and at the limit the value
        // is 0. minSelectNum(1) requires at least one pick. The media type also comes from the
        // fragment, so images and videos follow its setting.
        PictureSelector.create(fragment)
                .openGallery(PhotoFragment.getMediaType(fragment))
                .maxSelectNum(PhotoFragment.getMaxCount(fragment) - PhotoFragment.getSelectedMedia(fragment).size())
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .compress(true)// 是否压缩
                .enableCrop(true)// 是否裁剪
                .glideOverride(160, 160)// glide 加载宽高
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(30)// 裁剪压缩质量
                .minimumCompressSize(20)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
}
