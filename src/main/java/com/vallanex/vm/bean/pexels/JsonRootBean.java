/*
 * Holds the top-level Props object through a plain getter and setter.
 */
package com.vallanex.vm.bean.pexels;

public class JsonRootBean {
    private Props props;

    public void setProps(Props props) {
        this.props = props;
    }

    public Props getProps() {
        return props;
    }

}
