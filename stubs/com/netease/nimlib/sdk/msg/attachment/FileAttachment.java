// Stands in for the IM SDK's file attachment: a local path, and once uploaded the stored file's url.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.impl.Storage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    /** Reads the form written by toJson. */
    public FileAttachment(String json) {
        try {
            JSONObject object = new JSONObject(json);
            path = object.optString("path", null);
            size = object.optLong("size");
            md5 = object.optString("md5", null);
            url = object.optString("url", null);
            displayName = object.optString("name", null);
            extension = object.optString("ext", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The local file if it exists, else null. */
    public String getPath() {
        return path != null && new File(path).exists() ? path : null;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Where a download of this file is kept. */
    public String getPathForSave() {
        String name = md5 != null ? md5 : String.valueOf(url != null ? url.hashCode() : System.identityHashCode(this));
        return new File(Storage.dir(Storage.FILE), name).getAbsolutePath();
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            if (!send && path != null) {
                object.put("path", path);
            }
            object.put("size", size);
            object.putOpt("md5", md5);
            object.putOpt("url", url);
            object.putOpt("name", displayName);
            object.putOpt("ext", extension);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }
}
