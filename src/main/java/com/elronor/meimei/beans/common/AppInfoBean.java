/*
 * Holds one app record as plain public fields with matching getters and setters, so callers may
 * read or write it either way. Each accessor touches only its own field, so the two ways stay in
 * step. Nothing is checked or derived: every field keeps whatever was last assigned, and unset
 * fields stay at Java defaults (0 for numbers, null for strings). toString renders all thirteen
 * fields for logging.
 */
package com.elronor.meimei.beans.common;

import java.io.Serializable;

/**
 *
 * APP信息部分
 *
 */
public class AppInfoBean implements Serializable {

    /**
     * Fixing the serial version keeps instances written by Java serialization readable after the
     * class changes; altering this number makes earlier serialized copies fail to load with an
     * InvalidClassException.
     */
    public static final long serialVersionUID = -7942772594846651031L;

    public int     result;
    public String  msg;
    public String  appName;
    public String  packageName;
    public int     versionCode;
    public String  versionName;
    public String  updateInstructions;
    /**
     * Held as an int, so a length above Integer.MAX_VALUE (about 2 GB) cannot be stored here.
     */
    public int     apkLength;
    public String  apkMd5;
    public String  apkUrl;
    /**
     * A raw int flag; nothing in this class maps its values to any behaviour, so callers must
     * agree on what each value means.
     */
    public int     forceUpdate;
    /**
     * The only long field, so a value too large for an int is kept without truncation.
     */
    public long    createTime;
    public String  type;

    public int getApkLength() {
        return apkLength;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getAppName() {
        return appName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getMsg() {
        return msg;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public String getUpdateInstructions() {
        return updateInstructions;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkLength(int apkLength) {
        this.apkLength = apkLength;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateInstructions(String updateInstructions) {
        this.updateInstructions = updateInstructions;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Null strings print inside the quotes, e.g. msg null gives msg='null', so the output
        // cannot tell a null from the text "null".
        return "AppInfoBean{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", updateInstructions='" + updateInstructions + '\'' +
                ", apkLength=" + apkLength +
                ", apkMd5='" + apkMd5 + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", createTime=" + createTime +
                ", type='" + type + '\'' +
                '}';
    }
}
