// Stand-in for the Fuiou pay SDK (a vendor AAR, not served): FUPayParamModel, the order the app
// server prepares (a fastjson bean).
package com.fuiou.pay.sdk;

public class FUPayParamModel {
    private String goodsName;
    private String goodsDetail;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }
}
