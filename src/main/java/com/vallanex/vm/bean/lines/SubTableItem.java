/*
 * Three read-only strings with no setters or constructor; Serializable, so it can be written out
 * together with the other lines beans.
 */
package com.vallanex.vm.bean.lines;

import java.io.Serializable;

/** The film: id, title and poster name. */
public class SubTableItem implements Serializable {
    private String id;
    private String title;
    private String local_img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLocal_img() {
        return local_img;
    }
}
