package com.norvofen.union;

/**
 * Key names accepted by Norvofen.extension.
 */
public class NorvofenExtkey {
    /**
     * 邀请
     */
    public static final String INVITES = "INVITES";
    /**
     * 分享 json
     */
    public static final String SHARE = "SHARE";
    /**
     * 获取信息
     */
    public static final String GET_INFO = "GET_INFO";
    /**
     * 实名认证
     */
    public static final String REAL_NAME = "REAL_NAME";
    /**
     * 进行渠道账号绑定
     */
    public static final String BINDING = "BINDING";
    /**
     * 游戏事件
     */
    public static final String EVENT = "EVENT";

    /**
     * 权限设置
     */
    public static final String OPEN_SETTING = "OPEN_SETTING";
}
