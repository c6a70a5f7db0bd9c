/*
 * Empty type with no fields or methods; it carries no data.
 */
package com.vallanex.vm.bean.pexels;

public class Thumbnail {
}
