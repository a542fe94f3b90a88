/*
 * Stand-in for the FY channel SDK's payment result (PaymentCallbackInfo); the game reads none of
 * its fields.
 */
package com.game.sdk.domain;

public class PaymentCallbackInfo {
}
