/*
 * Describes one schedule step: a start time stored as minutes of the day, a temperature stored as
 * tenths of a degree, and seven day flags. The getters turn these into display strings, and
 * getWeekInt packs the days into a bit mask.
 */
package www.tg.com.tg.Entity;

import java.io.Serializable;

public class TempModel implements Serializable {

    private String startTime = "0";// 分钟数
    private String Temp = "50";// 温度*10

    private int[] days = new int[]{0, 0, 0, 0, 0, 0, 0};

    public String getRawStartTime() {
        return startTime;
    }

    public String getRawTemp() {
        return Temp;
    }


    /**
     * For example, "390" gives 6 hours and 30 minutes, which prints as "06:30".
     */
    public String getStartTime() {
        int total = Integer.valueOf(startTime);
        int h = total / 60;
        int m = total % 60;
        return String.format("%02d:%02d", h, m);
    }


    public String getTemp() {
        int WholeNum = Integer.valueOf(Temp) / 10;
        int DecimalNum_TMP = Integer.valueOf(Temp) % 10;
        // Rounds the tenths down to a half degree: "218" gives "21.5", "215" gives "21.5", and
        // "214" gives "21".
        int DecimalNum = DecimalNum_TMP >= 5 ? 5 : 0;
        StringBuilder builder = new StringBuilder();
        if (DecimalNum != 0) {
            builder.append(String.format("%s.%s", WholeNum, DecimalNum));
        } else {
            builder.append(WholeNum);
        }
        return builder.toString();
    }

    /**
     * @param active 1 sets the bit above the seven day bits, which marks the entry active; 0 not
     * @return 周星期的数值
     */
    public int getWeekInt(int active) {

        // Puts the active digit in front of the seven day digits, so days[0] becomes bit 6. With
        // days[0] alone set and active 1, "11000000" gives 192. An active value other than 0 or 1
        // makes the base-2 parse throw.
        StringBuffer buffer = new StringBuffer();
        buffer.append(active);
        for (int i = 0; i < days.length; i++)
            buffer.append(days[i] > 0 ? "1" : "0");
        return Integer.valueOf(buffer.toString(), 2);
    }

    public int[] getWeeks() {
        return days;
    }

    public void setStartTime(String startTime) {

        this.startTime = startTime;
    }

    public void setStartTime(String H, String M) {
        // For example, "7" and "30" give "450".
        int min = Integer.valueOf(H) * 60 + Integer.valueOf(M);
        this.startTime = "" + min;
    }

    public void setTemp(String Temp) {
        // "21.5" is stored as "215"; the cast truncates. A value without a point is stored as
        // given, so it must already be in tenths.
        if (Temp.contains(".")) {
            this.Temp = "" + (int) (Float.valueOf(Temp) * 10);
        } else
            this.Temp = Temp;


    }

    public void setWeeks(int[] weeks) {
        // Keeps the caller's array itself, so later changes to it change this model.
        this.days = weeks;
    }

    @Override
    public String toString() {
        return String.format("{startTime:%s,Temp:%s}", startTime, Temp);
    }
}
