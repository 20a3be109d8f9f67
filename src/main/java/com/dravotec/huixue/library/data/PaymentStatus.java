package com.dravotec.huixue.library.data;

import c.p.b.y.c_2;

public enum PaymentStatus {
    @c_2("1")
    ALL(1),
    @c_2("2")
    PRE_PAY(2),
    @c_2("3")
    PAYED(3),
    @c_2("4")
    CLOSED(4);

    public final int value;

    public final int getValue() {
        return this.value;
    }

    private PaymentStatus(int i) {
        this.value = i;
    }
}
