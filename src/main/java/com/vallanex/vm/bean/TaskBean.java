package com.vallanex.vm.bean;

/** A step of a running edit and whether it is done. */
public class TaskBean {
    private String taskName;
    private boolean complete;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
