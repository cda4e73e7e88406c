/*
 * Holds the payment fields a game fills in before a pay report: product id and name, price text,
 * quantity and order id.
 */
package com.zennolio.game.sdk;

/**
 * 支付参数，由游戏填写
 */
public class XXPayParams {
    private String productId;
    private String productName;
    /**
     * Kept as text. In the pay test, "6.50" is sent as ext money 6.50 and reaches AppLog as amount
     * 6.
     */
    private String price;
    /**
     * 0 unless set; it reaches the AppLog purchase event as num.
     */
    private int buyNum;
    /**
     * Sent as order_id inside the ext JSON in the pay test.
     */
    private String orderID;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 金额(元)，如 "6.50"
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
