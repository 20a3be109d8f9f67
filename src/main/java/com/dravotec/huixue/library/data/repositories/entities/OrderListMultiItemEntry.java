package com.dravotec.huixue.library.data.repositories.entities;

/**
 * One row of the order list: its type (0 paid, 1 closed, 2 waiting for payment) picks the row
 * layout; typeEntry is the order, an OrderItemInfo.
 */
public class OrderListMultiItemEntry {
    private int type;
    private Object typeEntry;

    public OrderListMultiItemEntry(int type, Object typeEntry) {
        this.type = type;
        this.typeEntry = typeEntry;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getTypeEntry() {
        return typeEntry;
    }

    public void setTypeEntry(Object typeEntry) {
        this.typeEntry = typeEntry;
    }
}
