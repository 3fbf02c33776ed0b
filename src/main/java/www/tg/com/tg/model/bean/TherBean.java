/*
 * Holds a thermostat's reported state, with nearly every value kept as a string. The temperature
 * getters treat the text as tenths of a degree and return one-decimal text, so "215" reads as
 * "21.5". The integer getters fall back to 0 when the text cannot be parsed, while the other
 * getters return the stored string untouched. Nested beans group the holiday, override and zone
 * data.
 */
package www.tg.com.tg.model.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

import www.tg.com.tg.Entity.HysTempBean;

public class TherBean {

    private String advance;
    private String advanceEndTime;
    private String boost;
    private String boostOn;
    private String boostStart;
    private String boostStartTime;
    private String dstActive;
    private String frost;
    private HolidayBean holiday;
    private HysTempBean hysTemp;
    private String lowPower;
    private String manualTemp;
    private String OT;
    private OverrideTempBean OverrideTemp;
    private String programPlanIndex;
    private String RF;
    private String relay;
    private String tempOverrideTime;
    private String tempSensorCalibration;
    private String workMode;
    /**
     * Both start as "0", so their formatted getters return "0.0" before any value is set.
     */
    private String curRoomTemp = "0", trgRoomTemp = "0";
    private ZoneBean zone;
    private String warmEnable;
    private String warmStatus;

    public static class HolidayBean {
        private String flag;
        private String temp;
        private String time;

        /**
         * There is no fallback here, so a null or non-numeric flag throws NumberFormatException.
         */
        public int getFlag() {
            return Integer.valueOf(flag);
        }

        public String getRawTemp() {
            return temp;
        }

        /**
         * Converts tenths to degrees, so "-15" gives "-1.5", and a null or unparsable value reads
         * as "0.0"; the decimal separator follows the default locale.
         */
        public String getTemp() {
            int temp = 0;
            try {
                temp = Integer.valueOf(this.temp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return String.format("%.1f", temp / 10f);
        }

        /**
         * Reads the stored text as epoch seconds and formats it in the default time zone with the
         * pattern that ParamsMapUtils.getHolidayParams parses; unparsable text is treated as time
         * zero.
         */
        public String getTime() {
            long timeReturn = 0;
            try {
                timeReturn = Long.valueOf(this.time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdfr = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            return sdfr.format(new Date(timeReturn * 1000));
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class OverrideTempBean {
        private String flag;
        private String temp;

        /**
         * Returns 0 when flag is missing or is not a number.
         */
        public int getFlag() {
            int flag_int = 0;
            try {
                flag_int = Integer.valueOf(this.flag);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            return flag_int;
        }

        public String getTemp() {
            int temp = 0;

            try {
                temp = Integer.valueOf(this.temp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return String.format("%.1f", temp / 10f);
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }
    }

    public static class ZoneBean {
        private String flag;
        private String time;

        public String getFlag() {
            return flag;
        }

        public String getTime() {
            return time;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Shared parse that returns 0 for null or non-numeric text; getWorkMode relies on it.
     */
    private int parseInt(String str) {
        int value = 0;
        try {
            value = Integer.valueOf(str);
        }catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getAdvance() {
        return advance;
    }

    public String getAdvanceEndTime() {
        return advanceEndTime;
    }

    public String getBoost() {
        return boost;
    }

    public String getBoostOn() { return boostOn; }

    public String getBoostStart() {
        return boostStart;
    }

    public String getBoostStartTime() {
        return boostStartTime;
    }

    /**
     * Uses the same tenths conversion as the nested getTemp, so "198" gives "19.8".
     */
    public String getCurRoomTemp() {
        int curTemp_i = 0;
        try {
            curTemp_i = Integer.valueOf(curRoomTemp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return String.format("%.1f", curTemp_i/10f);
    }

    public String getDstActive() {
        return dstActive;
    }

    public String getFrost() {
        return frost;
    }

    public HolidayBean getHoliday() {
        return holiday;
    }

    public HysTempBean getHysTemp() {
        return hysTemp;
    }

    public String getLowPower() {
        return lowPower;
    }

    /**
     * A null manualTemp also yields "0.0", because Integer.valueOf reports null as a
     * NumberFormatException.
     */
    public String getManualTemp() {
        int manualTemp_i = 0;
        try {
            manualTemp_i = Integer.valueOf(manualTemp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return String.format("%.1f", manualTemp_i/10f);
    }

    public String getOT() {
        return OT;
    }

    public OverrideTempBean getOverrideTemp() {
        return OverrideTemp;
    }

    public String getProgramPlanIndex() {
        return programPlanIndex;
    }

    public String getRF() {
        return RF;
    }

    public String getRelay() {
        return relay;
    }

    public String getTempOverrideTime() {
        return tempOverrideTime;
    }

    public String getTempSensorCalibration() {
        return tempSensorCalibration;
    }

    /**
     * The target temperature is formatted the same way, so "205" becomes "20.5".
     */
    public String getTrgRoomTemp() {
        int trgTemp_i = 0;
        try {
            trgTemp_i = Integer.valueOf(trgRoomTemp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return String.format("%.1f", trgTemp_i/10f);
    }

    /**
     * Returns 0 when warmEnable is null or not a number; getWarmStatus below behaves the same way.
     */
    public int getWarmEnable() {
        int warmEnable_i = 0;
        try {
            warmEnable_i = Integer.valueOf(warmEnable);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return warmEnable_i;
    }

    public int getWarmStatus() {
        int warmStatus_i = 0;
        try {
            warmStatus_i = Integer.valueOf(warmStatus);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return warmStatus_i;
    }



    /**
     * The mode is exposed as an int, and missing or malformed text gives 0.
     */
    public int getWorkMode() {
        return parseInt(workMode);
    }

    public ZoneBean getZone() {
        return zone;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    public void setAdvanceEndTime(String advanceEndTime) {
        this.advanceEndTime = advanceEndTime;
    }

    public void setBoost(String boost) {
        this.boost = boost;
    }

    public void setBoostOn(String boostOn) { this.boostOn = boostOn; }

    public void setBoostStart(String boostStart) {
        this.boostStart = boostStart;
    }

    public void setBoostStartTime(String boostStartTime) {
        this.boostStartTime = boostStartTime;
    }

    public void setCurRoomTemp(String curRoomTemp) {
        this.curRoomTemp = curRoomTemp;
    }

    public void setDstActive(String dstActive) {
        this.dstActive = dstActive;
    }

    public void setFrost(String frost) {
        this.frost = frost;
    }

    public void setHoliday(HolidayBean holiday) {
        this.holiday = holiday;
    }

    public void setHysTemp(HysTempBean hysTemp) {
        this.hysTemp = hysTemp;
    }

    public void setLowPower(String lowPower) {
        this.lowPower = lowPower;
    }

    public void setManualTemp(String manualTemp) {
        this.manualTemp = manualTemp;
    }

    public void setOT(String OT) {
        this.OT = OT;
    }

    /**
     * Assigns the capitalized field OverrideTemp, whose name differs from the parameter only in
     * case.
     */
    public void setOverrideTemp(OverrideTempBean overrideTemp) {
        OverrideTemp = overrideTemp;
    }

    public void setProgramPlanIndex(String programPlanIndex) {
        this.programPlanIndex = programPlanIndex;
    }

    public void setRF(String RF) {
        this.RF = RF;
    }

    public void setRelay(String relay) {
        this.relay = relay;
    }

    public void setTempOverrideTime(String tempOverrideTime) {
        this.tempOverrideTime = tempOverrideTime;
    }

    public void setTempSensorCalibration(String tempSensorCalibration) {
        this.tempSensorCalibration = tempSensorCalibration;
    }

    public void setTrgRoomTemp(String trgRoomTemp) {
        this.trgRoomTemp = trgRoomTemp;
    }

    public void setWarmEnable(String warmEnable) {
        this.warmEnable = warmEnable;
    }

    public void setWarmStatus(String warmStatus) {
        this.warmStatus = warmStatus;
    }

    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }

    public void setZone(ZoneBean zone) {
        this.zone = zone;
    }
}
