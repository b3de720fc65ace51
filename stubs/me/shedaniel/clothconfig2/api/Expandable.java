// Stand-in for Cloth Config's expandable entry.
package me.shedaniel.clothconfig2.api;

public interface Expandable {
    boolean isExpanded();

    void setExpanded(boolean expanded);
}
