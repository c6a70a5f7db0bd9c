/*
 * Four send states: default, sending, failed and sent.
 */
package com.vallanex.vm.mvvm.adapter;

public enum MsgSendStatus {
    DEFAULT, SENDING, FAILED, SENT
}
