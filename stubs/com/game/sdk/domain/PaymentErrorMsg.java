/*
 * Stand-in for the FY channel SDK's payment error (PaymentErrorMsg).
 */
package com.game.sdk.domain;

public class PaymentErrorMsg {
    public String msg;

    public PaymentErrorMsg(String msg) {
        this.msg = msg;
    }
}
