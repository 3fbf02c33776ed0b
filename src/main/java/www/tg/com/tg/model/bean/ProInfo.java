/*
 * Plain bean for a program slot, filled through its setters.
 */
package www.tg.com.tg.model.bean;

/**
 * One program slot of the list getProList returns: its index, name and whether it is the active
 * one.
 */
public class ProInfo {
    /**
     * The slot's position in the list.
     */
    private int index;
    private String name;
    /**
     * True for the slot that is currently running.
     */
    private boolean enable;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }
}
