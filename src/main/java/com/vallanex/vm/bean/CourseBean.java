/*
 * Read-only holder for one course, with a getter for each field.
 */
package com.vallanex.vm.bean;

/** A course (course/query, course/search). */
public class CourseBean {
    private String name;
    private String imgurl;
    private String url;
    private String type;
    /**
     * price and score are boxed Floats, so either can be null, whereas studynum is an int and
     * reads 0 when unset.
     */
    private Float price;
    private Float score;
    private int studynum;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public Float getPrice() {
        return price;
    }

    public Float getScore() {
        return score;
    }

    public int getStudynum() {
        return studynum;
    }
}
