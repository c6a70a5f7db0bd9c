package com.vallanex.vm;

/**
 * Empty marker class.
 */
public class DataBindingTriggerClass {

}
