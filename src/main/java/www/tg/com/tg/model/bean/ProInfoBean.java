/*
 * Pairs the list of program names with the active program index, which is stored as text.
 */
package www.tg.com.tg.model.bean;

import java.util.List;

public class ProInfoBean {

    private List<ProInfo> programName;
    private String programPlanIndex;

    public List<ProInfo> getProgramName() {
        return programName;
    }

    /**
     * Parsed on every call, so a null or non-numeric index throws NumberFormatException.
     */
    public int getProgramPlanIndex() {
        return Integer.valueOf(programPlanIndex);
    }

    public void setProgramName(List<ProInfo> programName) {
        this.programName = programName;
    }

    public void setProgramPlanIndex(String programPlanIndex) {
        this.programPlanIndex = programPlanIndex;
    }
}
