/*
 * Six content kinds: text, audio, video, image, file, location.
 */
package com.vallanex.vm.mvvm.adapter;

public enum MsgType {
    TEXT, AUDIO, VIDEO, IMAGE, FILE, LOCATION
}
