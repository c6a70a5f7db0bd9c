package com.vallanex.vm.bean.linescxt;

/** A subtitle near a found line (same shape as the found one). */
public class Json_sub_item extends com.vallanex.vm.bean.lines.Json_sub_item {
}
