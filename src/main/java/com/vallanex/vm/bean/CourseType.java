/*
 * Holds only a category's name, read through its single getter.
 */
package com.vallanex.vm.bean;

/** A course category. */
public class CourseType {
    private String name;

    public String getName() {
        return name;
    }
}
