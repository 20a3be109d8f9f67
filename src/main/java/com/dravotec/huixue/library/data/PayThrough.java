/*
 * Lists payment channels with the integer codes the server uses. Each constant carries its code as
 * value, and @SerializedName lets Gson map the same code, written as a JSON string, to the
 * constant. of and Companion.fromValue turn a raw code back into a constant, falling back to FEE.
 * toPayString and asReturnWay map channels to display strings, giving one shared string to each
 * group of related channels.
 */
package com.dravotec.huixue.library.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.NoWhenBranchMatchedException;

public enum PayThrough {
    /**
     * The annotation string and the constructor argument must stay equal, or JSON parsing and of()
     * would disagree about which constant a code means.
     */
    @SerializedName("1")
    FEE(1),
    @SerializedName("11")
    ALI_PAY_APP(11),
    @SerializedName("12")
    ALI_PAY_QR(12),
    @SerializedName("13")
    ALI_PAY_WEB(13),
    @SerializedName("15")
    M_APPLE_IAP(15),
    @SerializedName("21")
    WECHAT_PAY_APP(21),
    @SerializedName("22")
    WECHAT_PAY_QR(22),
    @SerializedName("23")
    HFS_WECHAT_PAY_APP(23),
    @SerializedName("24")
    WECHAT_PAY_MINI_PROGRAM(24),
    @SerializedName("25")
    WECHAT_PAY_OFFICIAL_ACCOUNTS(25),
    @SerializedName("26")
    HFS_PARENT_WECHAT_PAY_APP(26),
    @SerializedName("29")
    WECHAT_H5_PAY(29),
    @SerializedName("31")
    TEN_PAY_WEB(31),
    @SerializedName("41")
    HXKJ(41),
    @SerializedName("51")
    EXCHANGE(51),
    @SerializedName("95")
    YIN_LIAN_WEB(95),
    @SerializedName("96")
    YIN_LIAN_APP(96),
    @SerializedName("97")
    ALI_PAY_QR_OR_WEB(97),
    @SerializedName("98")
    OLD_PLATFORM(98),
    @SerializedName("99")
    NOT_KNOWN(99),
    /**
     * NONE carries -1 and is a real match, so of(-1) returns NONE, not the FEE fallback.
     */
    @SerializedName("-1")
    NONE(-1);

    public final int value;

    public final int getValue() {
        return this.value;
    }

    public final String toPayString() {
        String payName = "";
        // Every constant has a case, so default is reached only if a constant is added without
        // one, and then the call throws NoWhenBranchMatchedException.
        switch (this) {
            case NONE:
                payName = "";
                break;
            case FEE:
                payName = "";
                break;
            // These four constants share one case and keep the value payName was initialised with.
            case ALI_PAY_APP:
            case ALI_PAY_QR:
            case ALI_PAY_WEB:
            case ALI_PAY_QR_OR_WEB:
                break;
            case M_APPLE_IAP:
                payName = "";
                break;
            case WECHAT_PAY_APP:
            case WECHAT_PAY_QR:
            case HFS_WECHAT_PAY_APP:
            case WECHAT_PAY_MINI_PROGRAM:
            case WECHAT_PAY_OFFICIAL_ACCOUNTS:
            case HFS_PARENT_WECHAT_PAY_APP:
            case WECHAT_H5_PAY:
                payName = "";
                break;
            case TEN_PAY_WEB:
                payName = "";
                break;
            case HXKJ:
                payName = "";
                break;
            case EXCHANGE:
                payName = "";
                break;
            case YIN_LIAN_WEB:
            case YIN_LIAN_APP:
                payName = "";
                break;
            case OLD_PLATFORM:
                payName = "";
                break;
            case NOT_KNOWN:
                payName = "";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return payName;
    }

    public final String asReturnWay() {
        String returnWay;
        // Unlike toPayString, this switch ends in a default branch, so a new constant never throws
        // here. FEE, WECHAT_H5_PAY, HXKJ, EXCHANGE, both YIN_LIAN constants, OLD_PLATFORM and
        // NOT_KNOWN all take that branch.
        switch (this) {
            case NONE:
                returnWay = "";
                break;
            case ALI_PAY_APP:
            case ALI_PAY_QR:
            case ALI_PAY_WEB:
            case ALI_PAY_QR_OR_WEB:
                returnWay = "";
                break;
            case M_APPLE_IAP:
                returnWay = "";
                break;
            case WECHAT_PAY_APP:
            case WECHAT_PAY_QR:
            case HFS_WECHAT_PAY_APP:
            case WECHAT_PAY_MINI_PROGRAM:
            case WECHAT_PAY_OFFICIAL_ACCOUNTS:
            case HFS_PARENT_WECHAT_PAY_APP:
                returnWay = "";
                break;
            case TEN_PAY_WEB:
                returnWay = "";
                break;
            default:
                returnWay = "";
                break;
        }
        return returnWay;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point for Java callers; same result as Companion.fromValue.
     */
    public static PayThrough of(int value) {
        return Companion.fromValue(value);
    }

    private PayThrough(int value) {
        this.value = value;
    }

    public static final class Companion {
        // Unknown values fall back to FEE
        public final PayThrough fromValue(int value) {
            PayThrough match;
            // values() returns a fresh array on each call, and the scan runs over all constants in
            // declaration order. The first constant whose value equals the argument wins, so 22
            // gives WECHAT_PAY_QR, while 42 matches none and leaves match null.
            PayThrough[] values = PayThrough.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    match = null;
                    break;
                }
                match = values[index];
                if (match.getValue() == value) {
                    break;
                }
                index++;
            }
            return match != null ? match : PayThrough.FEE;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
