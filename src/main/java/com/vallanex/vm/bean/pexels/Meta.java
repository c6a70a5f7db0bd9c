/*
 * Mutable holder that pairs a Policy object with a searchable flag, and the flag reads false until
 * it is set.
 */
package com.vallanex.vm.bean.pexels;

public class Meta {
    private Policy policy;
    private boolean searchable;

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    public boolean getSearchable() {
        return searchable;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public Policy getPolicy() {
        return policy;
    }

}
