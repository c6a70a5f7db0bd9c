package com.vallanex.vm.bean;

/** A step of a running edit and whether it is done. */
public class TaskBean {
    private String taskName;
    private boolean compete;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public boolean isCompete() {
        return compete;
    }

    public void setCompete(boolean compete) {
        this.compete = compete;
    }
}
