/*
 * Takes a snapshot of BaseFunction's info map when it is built, so later changes to the map don't
 * reach an existing instance. The server fields read the party keys, both party pairs copy the
 * role's party values, and three numbers are rescaled for the channel.
 */
package com.norvofen.union.platform;

import com.norvofen.union.NorvofenKey;

import java.util.Map;

/**
 * The adapter's merged role and pay info in the form the channel takes. A missing or
 * non-numeric value gives "" or 0.
 */
public class SdkInfo {
    public String ServerId, ServerName, RoleId, RoleName, RoleLevel, RoleVipLevel, Balance;
    public String PartyId, PartyName, RolePartyId, RolePartyName, gender, ProfessionId, Profession, Friendlist;
    public String ProductId, ProductName;
    /** MoneyAmount is in fen; this is yuan. */
    public double MoneyAmount_Double;
    public int RoleFightingInt;
    /** roleCTime is in milliseconds; this is seconds. */
    public long RoleCTimeSecond;

    public SdkInfo(BaseFunction function) {
        Map<String, String> info = function.getNorvofenInfo();
        ServerId = text(info, NorvofenKey.partyId);
        ServerName = text(info, NorvofenKey.partyName);
        RoleId = text(info, NorvofenKey.RoleId);
        RoleName = text(info, NorvofenKey.RoleName);
        RoleLevel = text(info, NorvofenKey.RoleLevel);
        RoleVipLevel = text(info, NorvofenKey.RoleVipLevel);
        Balance = text(info, NorvofenKey.RoleBalance);
        RolePartyId = text(info, NorvofenKey.RolePartyId);
        RolePartyName = text(info, NorvofenKey.RolePartyName);
        PartyId = RolePartyId;
        PartyName = RolePartyName;
        gender = text(info, NorvofenKey.gender);
        ProfessionId = text(info, NorvofenKey.professionId);
        Profession = text(info, NorvofenKey.profession);
        Friendlist = text(info, NorvofenKey.friendlist);
        ProductId = text(info, NorvofenKey.ProductId);
        ProductName = text(info, NorvofenKey.ProductName);
        // Double division keeps the fraction: "650" gives 6.5 and "1" gives 0.01.
        MoneyAmount_Double = number(info, NorvofenKey.MoneyAmount) / 100;
        // The cast drops any fraction, so "52.9" gives 52, and a value past int range is clamped
        // to Integer.MAX_VALUE.
        RoleFightingInt = (int) number(info, NorvofenKey.RoleFighting);
        // The cast binds before the division, so this is whole-number division that drops the
        // milliseconds: "1700000000123" gives 1700000000.
        RoleCTimeSecond = (long) number(info, NorvofenKey.roleCTime) / 1000;
    }

    private static String text(Map<String, String> info, String key) {
        String value = info.get(key);
        return value == null ? "" : value;
    }

    private static double number(Map<String, String> info, String key) {
        try {
            return Double.parseDouble(text(info, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
