/*
 * Holds one device's settings and its weekly program, and works out from that program which
 * scheduled switch comes next after the current time. Each call to getNextTimeSection,
 * getSecondTimeSection or getProState reruns parseDatas. parseDatas expands the active program
 * entries into one on or off section per selected day, sorts them by minutes from the start of the
 * week, and picks the first one later than now and the one after it. The results are kept in
 * shared fields, so each reflects the clock at the moment of its own call.
 */
package www.tg.com.tg.Entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import www.tg.com.tg.model.bean.HolidayBean;

public class BoxData {

    private int work_mode;
    private int relay;

    private MainRelayBean main_relay;
    private int advance;

    private HolidayBean holiday;
    private String time_zone;

    private Program program;

    private BoostBean boost;

    /**
     * Copies the settings fields by reference, so the boost, holiday and main relay objects become
     * shared with data; the program and the computed sections are not copied.
     */
    public void Copy(BoxData data){
        this.setAdvance(data.getAdvance());
        this.setBoost(data.getBoost());
        this.setHoliday(data.getHoliday());
        this.setMain_relay(data.getMain_relay());
        this.setRelay(data.getRelay());
        this.setTime_zone(data.getTime_zone());
        this.setWork_mode(data.getWork_mode());

    }

    private TimeSection zeroSection = new OffTimeSection();
    private void parseDatas() {
        // The zone is GMT+1 when the default zone is in daylight time right now, and GMT+0
        // otherwise; no other part of the default zone's offset is used.
        TimeZone tz = TimeZone.getTimeZone(String.format("GMT+%d", TimeZone.getDefault().inDaylightTime(new Date()) ? 1 : 0));
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(tz);
        cal.setTimeInMillis(System.currentTimeMillis());

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        int currentWeekDayFlag = cal.get(Calendar.DAY_OF_WEEK); // 1~7
        // Remaps so Monday is 0: Monday 2 gives 7 % 7 = 0, Saturday 7 gives 12 % 7 = 5, and Sunday
        // 1 gives 6.
        currentWeekDayFlag = (5 + currentWeekDayFlag) % 7;
        int nextWeekDayFlag = (currentWeekDayFlag + 1) % 7;

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(tz);
        String time = format.format(cal.getTime());
        // Now is wrapped as a section carrying the weekday index, so its minutes from week start
        // can be compared with the schedule's.
        TimeSection currentTimeSection = new onTimeSection(time, true, currentWeekDayFlag);

        // Each active entry gives a section on each of its days, at its minute of the day; the
        // entries come in on/off pairs in list order.
        List<TimeSection> sectionList = new ArrayList<>();
        // program must be set before any of the three getters is called; setProgram ignores null,
        // so once set it stays.
        List<Program.DateBean> entries = program.getDate();
        for (int i = 0; i < entries.size(); i++) {
            if (!entries.get(i).isActive())
                continue;
            // The entry time is minutes of the day as a string, e.g. "390" becomes "06:30".
            int minutes = Integer.valueOf(entries.get(i).getTime());
            String at = String.format("%02d:%02d", minutes / 60, minutes % 60);
            int[] days = entries.get(i).getDays();
            for (int day = 0; day < days.length; day++) {
                if (days[day] == 0)
                    continue;
                // i counts inactive entries too, so whether an entry is on or off depends on its
                // position in the whole list, not among the active ones.
                TimeSection section = i % 2 == 0 ? new onTimeSection(at, true) : new OffTimeSection(at, true);
                section.setFlag(day);
                sectionList.add(section);
            }
        }
        // Collections.sort is stable, so sections at the same minute keep their list order.
        Collections.sort(sectionList, timeComparator);
        int nextIndex = -1;
        int secondIndex = -1;
        /*找到比当前时间晚的为nextTimeSection和其后的为secondTimeSection*/
        for (int i = 0; i < sectionList.size(); i++) {
            // The comparison is strict, so a section at exactly the current minute counts as
            // already past.
            if (currentTimeSection.getTotalMinsFromWeekStart() < sectionList.get(i).getTotalMinsFromWeekStart()) {
                nextIndex = i;
                // With one section, (0 + 1) % 1 = 0, so the second section is the same as the
                // next.
                secondIndex = (nextIndex + 1) % sectionList.size();
                break;
            } else {
                if (i == sectionList.size() - 1) {
                    nextIndex = 0;
                    secondIndex = 1;
                }
            }
        }
        nextTimeSection = (nextIndex > -1 && nextIndex < sectionList.size()) ? sectionList.get(nextIndex) : zeroSection;
        secondTimeSection = (nextIndex > -1 && secondIndex < sectionList.size()) ? sectionList.get(secondIndex) : zeroSection;

        // proState is 0 when the next switch is an on section and 1 when it is an off section.
        if (nextTimeSection instanceof onTimeSection) {
            proState = 0;
        } else {
            proState = 1;
        }

        // zeroSection is an off section, so without this reset an empty schedule would report 1.
        if (nextTimeSection == zeroSection && secondTimeSection == zeroSection) {
            proState = 0;
        }
    }

    /**
     * Subtraction cannot overflow, since a week spans at most 7 × 1440 = 10080 minutes.
     */
    Comparator<TimeSection> timeComparator = (lhs, rhs) -> lhs.getTotalMinsFromWeekStart() - rhs.getTotalMinsFromWeekStart();
    private int proState;

    public int getAdvance() {
        return advance;
    }

    public BoostBean getBoost() {
        return boost;
    }

    public HolidayBean getHoliday() {
        return holiday;
    }

    public MainRelayBean getMain_relay() {
        return main_relay;
    }

    /**
     * Because each getter parses again, reading the next and second sections in two calls can
     * straddle a minute boundary and give results from different moments.
     */
    public TimeSection getNextTimeSection() {
        parseDatas();
        return nextTimeSection;
    }

    private TimeSection nextTimeSection;

    public int getProState() {
        parseDatas();
        return proState;
    }

    public Program getProgram() {
        return program;
    }

    public int getRelay() {
        return relay;
    }

    private TimeSection secondTimeSection;

    public TimeSection getSecondTimeSection() {
        parseDatas();
        return secondTimeSection;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public int getWork_mode() {
        return work_mode;
    }

    public void setAdvance(int advance) {
        this.advance = advance;
    }

    public void setBoost(BoostBean boost) {
        this.boost = boost;
    }

    public void setHoliday(HolidayBean holiday) {
        this.holiday = holiday;
    }

    public void setMain_relay(MainRelayBean main_relay) {
        this.main_relay = main_relay;
    }

    /**
     * A null program is ignored and the previous one is kept.
     */
    public void setProgram(Program program) {
        if (program != null)
            this.program = program;
    }

    public void setRelay(int relay) {
        this.relay = relay;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setWork_mode(int work_mode) {
        this.work_mode = work_mode;
    }

    public static class MainRelayBean {
        private int loaded;
        private int work_status;

        public int getLoaded() {
            return loaded;
        }

        public int getWork_status() {
            return work_status;
        }

        public void setLoaded(int loaded) {
            this.loaded = loaded;
        }

        public void setWork_status(int work_status) {
            this.work_status = work_status;
        }
    }

    public static class BoostBean {
        private int hour;
        private String start_time;

        public int getHour() {
            return hour;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
