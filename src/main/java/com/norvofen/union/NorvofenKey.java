/*
 * String constants used as map keys for role, server, payment, channel and scene fields passed to
 * the Norvofen facade. Every constant's value is identical to its own name, so a key can be
 * written either way.
 */
package com.norvofen.union;

public class NorvofenKey {

    /**
     * 角色id
     */
    public static final String RoleId = "RoleId";

    /**
     * 角色名称
     */
    public static final String RoleName = "RoleName";
    /**
     * 角色等级
     */
    public static final String RoleLevel = "RoleLevel";

    /**
     * 角色余额
     */
    public static final String RoleBalance = "RoleBalance";

    /**
     * 游戏分区ID
     */
    public static final String partyId = "partyId";
    /**
     * 游戏分区名称
     */
    public static final String partyName = "partyName";

    /**
     * 游戏角色 性别
     */
    public static final String gender = "gender";

    /**
     * 角色创角时间
     */
    public static final String roleCTime = "roleCTime";

    /**
     * 游戏角色职业id
     */
    public static final String professionId = "professionId";
    /**
     * 游戏角色职业名称
     */
    public static final String profession = "profession";

    /**
     * 游戏好友(参数格式可由游戏自定)
     */
    public static final String friendlist = "friendlist";

    /**
     * 游戏自定义参数
     */
    public static final String AppExt1 = "AppExt1";
    /**
     * Second game-defined parameter, paired with AppExt1 above.
     */
    public static final String AppExt2 = "AppExt2";

    // -------------------------------------------------
    /**
     * 原始TID(需要提交至渠道的订单id)
     */
    public static final String LtInstantIndex = "LtInstantIndex";
    public static final String LtInstantId = "LtInstantId";
    /**
     * 渠道原始值
     */
    public static final String LtInstantAlias = "LtInstantAlias";


    /**
     * 游戏预留字段
     */
    public static final String LtReserve = "LtReserve";


    /**
     * 支付预留字段
     */
    public static final String MoneyAmount = "MoneyAmount";
    /**
     * These payment and role keys carry no comments of their own and follow the payment reserve
     * field MoneyAmount.
     */
    public static final String ProductName = "ProductName";
    public static final String ProductDescript = "ProductDescript";
    public static final String ProductId = "ProductId";
    public static final String ProductIcon = "ProductIcon";
    public static final String RolePartyId = "RolePartyId";
    public static final String RolePartyName = "RolePartyName";
    public static final String RoleVipLevel = "RoleVipLevel";
    public static final String RoleFighting = "RoleFighting";
    /**
     * appid
     */
    public static final String LtAppId = "LtAppId";
    /**
     * 渠道角色 id
     */
    public static final String LtJoyId = "LtJoyId";

    /**
     * Application name key, kept separate from the role and payment keys.
     */
    public static final String AppName = "AppName";

    /**
     * 上报 场景 参数
     */
    public static final String sceneType = "sceneType";

    /**
     * Scene values meant for the sceneType key. Unlike the outer constants, these fields are
     * static but not final, so code anywhere can reassign them at runtime.
     */
    public static class SCENETYPE_360 {

        /**
         * As in the outer class, each value equals its field name, for example enterServer is
         * "enterServer".
         */
        public static String enterServer = "enterServer";
        public static String levelUp = "levelUp";
        public static String createRole = "createRole";
        public static String exitServer = "exitServer";
        public static String selectServer = "selectServer";

    }

}
