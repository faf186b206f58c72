// Part of the channel SDK stand-in (sign-in and billing are not rebuilt here).
package com.dingwanxiaomi.entity;

public class OrderInfo {
    private String cpOrderID, goodsName, goodsID, extrasParams;
    private int count;
    private double amount;

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }

    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

    public void setCount(int count) { this.count = count; }

    public void setAmount(double amount) { this.amount = amount; }

    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }

    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }

    public String getCpOrderID() { return cpOrderID; }

    public String getExtrasParams() { return extrasParams; }

    /** What the stand-in logs of the order. */
    @Override
    public String toString() {
        return "cpOrderID=" + cpOrderID + ", goodsID=" + goodsID + ", goodsName=" + goodsName + ", count=" + count
                + ", amount=" + amount + ", extrasParams=" + extrasParams;
    }
}
