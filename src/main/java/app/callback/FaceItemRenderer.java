package app.callback;

import app.chat.ImageUploader;

/**
 * An upload listener whose follow-up request LoggingCallback logs (ImageUrlSendCallback).
 */
public interface FaceItemRenderer extends ImageUploader.UploadListener {
}
