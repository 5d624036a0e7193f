// Stands in for the IM SDK's user profile as the server keeps it.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

final class User implements NimUserInfo {
    private final String account;
    private String name;
    private String avatar;
    private GenderEnum gender = GenderEnum.UNKNOWN;
    private String extension;

    User(String account) {
        this.account = account;
    }

    void update(UserInfoFieldEnum field, Object value) {
        String text = value == null ? null : String.valueOf(value);
        switch (field) {
            case Name:
                name = text;
                break;
            case AVATAR:
                avatar = text;
                break;
            case GENDER:
                gender = value == null ? GenderEnum.UNKNOWN : GenderEnum.genderOfValue(Integer.parseInt(text));
                break;
            case EXTEND:
                extension = text;
                break;
            default:
                break;
        }
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public GenderEnum getGenderEnum() {
        return gender;
    }

    @Override
    public String getExtension() {
        return extension;
    }
}
