/*
 * Keeps one process-wide instance that holds a single TherBean, so every caller of getInstance
 * reads and replaces the same value.
 */
package www.tg.com.tg.Entity;

import www.tg.com.tg.model.bean.TherBean;

public class GlobalData {

    private static volatile GlobalData Instance;
    private TherBean therBean;


    private GlobalData() {

    }

    /**
     * Double-checked locking: volatile on Instance makes the fully built object visible to other
     * threads, and the second check inside the lock keeps two threads from each creating one.
     */
    public static GlobalData getInstance() {
        if (Instance == null) {
            synchronized (GlobalData.class) {
                if (Instance == null)
                    Instance = new GlobalData();
            }
        }
        return Instance;
    }

    public TherBean getTherBean() {
        return therBean;
    }

    public void setTherBean(TherBean therBean) {
        this.therBean = therBean;
    }
}
