/*
 * Holds four control values, including a nested HysTempBean, with getters, setters and a debug
 * string.
 */
package www.tg.com.tg.Entity;

public class ControlBean {


    /**
     * These three values are plain ints; the setters assign without any range check.
     */
    private int WarmStartOptimize;
    private int WarmTpi;
    private int PowerOut;
    private HysTempBean hysTemp;


    public HysTempBean getHysTemp() {
        return hysTemp;
    }

    public int getPowerOut() {
        return PowerOut;
    }

    public int getWarmStartOptimize() {
        return WarmStartOptimize;
    }

    public int getWarmTpi() {
        return WarmTpi;
    }

    public void setHysTemp(HysTempBean hysTemp) {
        this.hysTemp = hysTemp;
    }

    public void setPowerOut(int powerOut) {
        PowerOut = powerOut;
    }

    public void setWarmStartOptimize(int warmStartOptimize) {
        WarmStartOptimize = warmStartOptimize;
    }

    public void setWarmTpi(int warmTpi) {
        WarmTpi = warmTpi;
    }

    @Override
    public String toString() {
        // The ints are printed inside quotes, and hysTemp is shown through its own toString, or as
        // null when unset.
        return "ControlBean{" +
                "WarmStartOptimize='" + WarmStartOptimize + '\'' +
                ", WarmTpi='" + WarmTpi + '\'' +
                ", PowerOut='" + PowerOut + '\'' +
                ", hysTemp='" + hysTemp + '\'' +
                '}';
    }
}
