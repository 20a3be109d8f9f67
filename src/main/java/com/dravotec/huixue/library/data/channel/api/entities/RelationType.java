/*
 * Gson maps the relation code in JSON to one of three constants. startFudaoText returns a fixed
 * display string for each constant, and Companion holds no members.
 */
package com.dravotec.huixue.library.data.channel.api.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum RelationType {
    @SerializedName("1") FORMAL(1),
    @SerializedName("2") FREE(2),
    @SerializedName("3") NOT_BOUND(3);

    public final int value;

    public static final Companion Companion = new Companion(null);

    private RelationType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final String startFudaoText() {
        String text;
        // Each constant has its own case. The default branch throws NoWhenBranchMatchedException,
        // so a constant added without a case fails here instead of returning null.
        switch(this) {
            case FORMAL:
                text = "开始辅导";
                break;
            case FREE:
                text = "开始试听";
                break;
            case NOT_BOUND:
                text = "开始答疑";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return text;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
