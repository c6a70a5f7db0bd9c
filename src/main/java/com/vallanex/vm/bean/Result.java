package com.vallanex.vm.bean;

/**
 * The videoserver reply as the vm screens name it; the same reply as the sniffing Result, with the
 * type of its payload for the mvvm layer.
 */
public class Result<T> extends com.vallanex.sniffing.bean.Result {
}
