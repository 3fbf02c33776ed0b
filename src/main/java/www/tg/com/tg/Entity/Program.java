/*
 * Describes a program as an index and a list of entries. Each entry keeps its days as the decimal
 * string of a bit mask: bits 0 to 6 pick the days and bit 7 marks the entry active. Its time and
 * temperature are plain strings.
 */
package www.tg.com.tg.Entity;

import android.text.TextUtils;

import java.util.List;

public class Program {

    private String index;

    private List<DateBean> date;

    public List<DateBean> getDate() {
        return date;
    }

    public String getIndex() {
        return index;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public static class DateBean {
        private String days;
        private String temp;
        private String time;

        /**
         * Bit i goes to index 6 - i, so bit 6 is index 0. For example, "193" = 128 + 64 + 1 is
         * active and gives index 0 = 1 and index 6 = 1. Empty days give all zeros; text that is
         * not a number throws NumberFormatException.
         */
        public int[] getDays() {

            int ws[] = new int[7];
            if(TextUtils.isEmpty(days))
                return ws;
            short w = Short.valueOf(days);
            for (int i = 0; i < 7; i++) {
                if ((w & 1 << i) > 0) {
                    ws[6 - i] = 1;
                } else {
                    ws[6 - i] = 0;
                }
            }
            return ws;
        }

        public String getTemp() {
            return temp;
        }

        public String getTime() {
            return time;
        }

        public boolean isActive() {
            // Unlike getDays, this has no empty check, so null or empty days throw
            // NumberFormatException.
            return ((Short.valueOf(days) & 1 << 7) > 0 );
        }
        public void setDays(String days) {
            this.days = days;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public void setTime(String time) {
            this.time = time;
        }
        @Override
        public String toString() {
            return String.format("{days:%s,temp:%s,time:%s}", days, temp, time);
        }
    }
}
