/*
 * An order row filled by deserialisation and read through getters. Only status and orderCountDown
 * have setters, so a list can tick the countdown and change the state of a shown order in place
 * without fetching it again.
 */
package com.dravotec.huixue.library.data.channel.api.entities.respond;

import com.dravotec.huixue.library.data.PaymentStatus;

import java.io.Serializable;

/** An order as the order list shows it; the list counts orderCountDown (ms left to pay) down. */
public class OrderItemInfo implements Serializable {
    private String id = "";
    private String courseName = "";
    private int sessionCount;
    private int cashAmount;
    private int promotionPrice;
    /**
     * Has no initial value, unlike id and courseName, so getStatus returns null unless the data
     * supplied a status or setStatus was called.
     */
    private PaymentStatus status;
    private long orderCountDown;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public int getCashAmount() {
        return cashAmount;
    }

    public int getPromotionPrice() {
        return promotionPrice;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public void setStatus(PaymentStatus status) {
        this.status = status;
    }

    public long getOrderCountDown() {
        return orderCountDown;
    }

    /**
     * Stores the value as given; counting it down and deciding what zero or below means is left to
     * the caller.
     */
    public void setOrderCountDown(long orderCountDown) {
        this.orderCountDown = orderCountDown;
    }
}
