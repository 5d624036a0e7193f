// Stands in for the IM SDK's team kinds: Normal teams take invited members at once, Advanced ones on request.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
