/*
 * Serializable class that declares no fields other than its serialVersionUID.
 */
package com.elronor.meimeinew.bean.message;

import java.io.Serializable;

/**
 * 系统消息详情实体
 */
public class SystemNewsDetail implements Serializable {

    public static final long serialVersionUID = -3856508411821523742L;

}
