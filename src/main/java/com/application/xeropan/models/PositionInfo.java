package com.application.xeropan.models;

/**
 * Where a row stands: its section, first or last in that section, first or last of the whole list.
 */
public class PositionInfo {
    private final int section;
    private final boolean firstInSection;
    private final boolean lastInSection;
    private final boolean firstOfList;
    private final boolean lastOfList;

    public PositionInfo(int section, boolean firstInSection, boolean lastInSection, boolean firstOfList, boolean lastOfList) {
        this.section = section;
        this.firstInSection = firstInSection;
        this.lastInSection = lastInSection;
        this.firstOfList = firstOfList;
        this.lastOfList = lastOfList;
    }
}
