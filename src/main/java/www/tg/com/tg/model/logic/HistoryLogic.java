/*
 * Loads the history records of one device for the 24 hours ending now. Both ends of that window
 * are formatted in GMT and passed to getHistory with the stored user id and token.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.annotation.SuppressLint;
import android.content.Context;

import network.ApiManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.HistoryBean;
import www.tg.com.tg.presenter.interfaces.HistoryContract;

public class HistoryLogic implements HistoryContract.Model {
    @Override
    public Observable<TGResponse<List<HistoryBean>>> getHistoryDatas(Context mContext, String uid) {
        // Both ends come from one clock reading, so the window is exactly one day wide.
        long currentTime = System.currentTimeMillis();
        // The format yields "GMT+0", which TimeZone reads as a zero offset, so the bounds do not
        // depend on the phone's zone.
        TimeZone timeZone = TimeZone.getTimeZone(String.format("GMT+%d", 0));
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeZone(timeZone);
        calendarNow.setTimeInMillis(currentTime);
        Calendar calendarDayAgo = Calendar.getInstance();
        calendarDayAgo.setTimeZone(timeZone);
        // 1000*60*60*24 is 86,400,000, which fits in int arithmetic before it is widened to long.
        calendarDayAgo.setTimeInMillis(currentTime - 1000 * 60 * 60 * 24);

        @SuppressLint("SimpleDateFormat")
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The formatter needs the same zone as the calendars; without it the strings would use the
        // device's default zone.
        format.setTimeZone(timeZone);
        // Spaces are replaced with %20 by hand, so the pattern's "dd HH" part goes out as
        // "dd%20HH".
        String end = format.format(calendarNow.getTime()).replace(" ", "%20");
        String start = format.format(calendarDayAgo.getTime()).replace(" ", "%20");

        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getHistory(ParamsMapUtils.getUserId(),
                        ParamsMapUtils.getToken(),
                        uid,
                        start,
                        end);
    }
}
