/*
 * Builds the string maps sent as request parameters for account, device and thermostat operations.
 * Most builders read the logged-in user id and token from stored preferences through getUserId and
 * getToken, so those preferences must be written before the builders are used. Thermostat commands
 * that take no device argument send the selected device from getCurrentBoxId. Each call returns a
 * new HashMap with numeric arguments turned into decimal strings, and nested schedule data is
 * serialized to one JSON string under a single key. getRegisterMap also checks its input and shows
 * a toast instead of returning a map when a check fails.
 */
package www.tg.com.tg.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import app.util.ParamsUtils;
import app.util.PasswordUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import www.tg.com.tg.Base.TGApplication;
import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.Entity.TimeBean;
import www.tg.com.tg.model.bean.TimeModel;

public class ParamsMapUtils extends ParamsUtils {

    /**
     * Targets a sub-user by id, while the acting user and token come from preferences rather than
     * from the caller.
     */
    public static Map<String, String> delUserParams(String subUserId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", getUserId());
        param.put("sub_user_id", subUserId);
        param.put("token", getToken());
        return param;
    }

    /**
     * Takes user id and token as arguments instead of reading preferences, fixes is_sub_user at
     * "0" and trims the name, so " Hall " is sent as "Hall".
     */
    public static Map<String, String> getBindDevParams(String boxID, String boxName, String userId, String token) {
        // Two-digit year with a 24-hour clock, formatted in the device's default time zone at the
        // moment of the call.
        DateFormat timeFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        HashMap<String, String> param = new HashMap<>();

        param.put("user_id", userId);
        param.put("wifi_box_id", boxID);
        param.put("is_sub_user", "0");
        param.put("time", timeFormat.format(new Date()));
        param.put("name", boxName.trim());
        param.put("token", token);
        return param;
    }

    /**
     * Preference-backed variant: subAccount becomes "1" or "0", and the name is sent exactly as
     * given, without trimming.
     */
    public static Map<String, String> getBindDevParams(String boxID, String boxName, boolean subAccount) {
        HashMap<String, String> param = new HashMap<>();

        DateFormat timeFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        param.put("user_id", getUserId());
        param.put("wifi_box_id", boxID);
        param.put("is_sub_user", subAccount ? "1" : "0");
        param.put("time", timeFormat.format(new Date()));
        param.put("name", boxName);
        param.put("token", getToken());
        return param;
    }

    /**
     * Id of the currently selected device, read from the "DeviceID" preference; the thermostat
     * builders below that take no device argument send it as wifi_box_id.
     */
    public static String getCurrentBoxId() {
        return (String) PreferenceUtils.getPreference(TGApplication.getContext(), "DeviceID");
    }

    /**
     * The index and name of the program being edited are stored as preference strings; nothing in
     * this class reads them.
     */
    public static String getCurrentEditProIndex() {
        return (String) PreferenceUtils.getPreference(TGApplication.getContext(), "programProid");
    }

    public static String getCurrentEditProName() {
        return (String) PreferenceUtils.getPreference(TGApplication.getContext(), "programProName");
    }

    public static Map<String, String> getDelDevParams(String devId) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("user_id", getUserId());
        parms.put("wifi_box_id", devId);
        parms.put("token", getToken());
        // is_sub_user comes from the stored account flag through isSubAccount, not from a caller
        // argument.
        parms.put("is_sub_user", isSubAccount());
        return parms;
    }

    /**
     * Converts a dd/MM/yyyy HH:mm:ss string to epoch seconds so the request carries a number;
     * TherBean.HolidayBean.getTime formats such seconds back with the same pattern.
     */
    public static Map<String, String> getHolidayParams(String time, int flag, String target) {
        long timeSeconds;
        DateFormat sdfr = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        try {
            // The text is parsed in the default time zone and milliseconds are divided by 1000, so
            // a parse result of 1500000 ms is sent as 1500.
            timeSeconds = sdfr.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            // An unparsable string falls back to the current time instead of aborting the request.
            timeSeconds = System.currentTimeMillis() / 1000;
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("flag", flag+"");
        params.put("temp", target);
        params.put("time", timeSeconds+"");
        params.put("token", getToken());
        return params;
    }

    /**
     * Credentials go in unchanged, and unlike most builders here no user id or token is attached.
     */
    public static Map<String, String> getLoginParams(String username, String password, int btnType) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        return params;
    }

    /**
     * For is_sub_user 1 the target sub_user_id is added; for any other value that key is absent
     * from the map.
     */
    public static Map<String, String> getModyfyPwdParams(String newPwd, String sub_user_Id, int is_sub_user) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", getUserId());
        param.put("is_sub_user", "" + is_sub_user);
        if (is_sub_user == 1) {
            param.put("sub_user_id", sub_user_Id);
        }
        // the stored password is sent as the old one
        param.put("old_password", getPassWord());
        param.put("new_password", newPwd);
        param.put("token", getToken());
        return param;
    }

    /**
     * Uses the caller's old password, and sends sub_user_id even when is_sub_user is 0.
     */
    public static Map<String, String> getModyfyPwdParams(String oldPwd, String newPwd, String sub_user_Id, int is_sub_user) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", getUserId());
        param.put("sub_user_id", sub_user_Id);
        param.put("is_sub_user", "" + is_sub_user);
        param.put("old_password", oldPwd);
        param.put("new_password", newPwd);
        param.put("token", getToken());
        return param;
    }

    public static String getPassWord() {
        return (String) PreferenceUtils.getPreference(TGApplication.getContext(), "password");
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a single toast and a
     * null result, so callers must test for null before sending anything.
     */
    public static Map<String, String> getRegisterMap(String username, String password, String sendemail,
                                                     String code, boolean isAdministrator) {
        Context context = TGApplication.getContext();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast(context, "please input username");
            return null;
        } else {
            // Emptiness is tested before format, so an empty username gets the input prompt rather
            // than the format message; password and email follow the same pattern.
            if (!PasswordUtils.isValidUsername(username)) {
                ToastUtils.showToast(context, "Username must start with a letter, and contain letters and numbers from 4 to 25 characters. Spaces must not be used.");
                return null;
            } else {
                if(TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(context, "please input password...");
                    return null;
                } else if (!PasswordUtils.isValidPassword(password)) {
                    ToastUtils.showToast(context, "Password must be a group of alphabet or digit, length from 6 to 40 bytes.");
                    return null;
                } else if(TextUtils.isEmpty(sendemail)){
                    ToastUtils.showToast(context, "please input email");
                    return null;
                } else if (!PasswordUtils.isValidEmail(sendemail)) {
                    ToastUtils.showToast(context, "Email format error.");
                    return null;
                }
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("email", sendemail);
        // An empty or null code leaves the key out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        // When the new account is not an administrator, the logged-in user's id is attached as
        // admin_id.
        if (!isAdministrator) {
            params.put("admin_id", getUserId());
        }
        return params;
    }

    public static String getToken() {
        return (String)PreferenceUtils.getPreference(TGApplication.getContext(), "token");
    }

    public static String getUserId() {
        return (String)PreferenceUtils.getPreference(TGApplication.getContext(), "user_id");
    }

    /**
     * Turns the stored Boolean flag into the "1"/"0" strings that the request maps use.
     */
    public static String isSubAccount() {
        return ((Boolean) PreferenceUtils.getPreference(TGApplication.getContext(), "isSubAccount")).booleanValue() ? "1" : "0";
    }

    public static Map<String, String> sendEmailParams(String email) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);

        return params;
    }

    /**
     * flag is sent as its decimal string under the advance key.
     */
    public static Map<String, String> setAdvanceParams(int flag) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("advance", flag+"");
        params.put("token", getToken());
        return params;
    }


    /**
     * Takes the current boost state and sends the next one, so 0 becomes 1, 1 becomes 2, and 2
     * wraps to 0.
     */
    public static Map<String, String> setBoostParams(int boostFlag) {
        // advance to the next of the three boost states
        boostFlag = (boostFlag + 1) % 3;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("boost", ""+boostFlag);
        params.put("token", getToken());
        return params;
    }

    /**
     * The program value is the Gson JSON of the Program created near the end, and the device id
     * comes from wifiId rather than from preferences.
     */
    public static Map<String, String> setDefaultPro(String wifiId, String withSens) {
        List<Program.DateBean> dateBeans = new ArrayList<>();
        for (int i = 0; i < 6; ++i) {
            Program.DateBean dateBean = new Program.DateBean();
            TimeBean timeBeanOn = new TimeBean();

            if (i == 0) {
                timeBeanOn.setEnable("1");
                timeBeanOn.setTime("08:30");
            } else {
                timeBeanOn.setEnable("0");
                timeBeanOn.setTime("00:00");
            }

            TimeBean timeBeanOff = new TimeBean();
            if (i == 0) {
                timeBeanOff.setEnable("1");
                timeBeanOff.setTime("06:30");
            } else {
                timeBeanOff.setEnable("0");
                timeBeanOff.setTime("00:00");
            }
            dateBeans.add(dateBean);
        }
        Program program = new Program();
        Gson gson = new Gson();
        String paramJson = gson.toJson(program);

        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", wifiId);
        params.put("program", paramJson);
        params.put("token", getToken());
        return params;
    }

    /**
     * The lng argument is sent under the owm_id key.
     */
    public static Map<String, String> setDevAdrParams(String adr, String devId, String lng) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", devId);
        params.put("address", adr);
        params.put("owm_id", lng);
        params.put("token", getToken());

        return params;
    }

    public static Map<String, String> setDevNameParams(String newName, String devId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", devId);
        params.put("name", newName);
        params.put("token", getToken());

        return params;
    }

    /**
     * The one hysteresis value is sent for both on and off, and the selected device id fills both
     * wifi_box_id and thermostat_id.
     */
    public static Map<String, String> setHysTempParams(String hysTemp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("thermostat_id", getCurrentBoxId());
        params.put("on", hysTemp);
        params.put("off", hysTemp);
        params.put("token", getToken());

        return params;
    }

    /**
     * target is passed through unchanged, with no scaling applied here.
     */
    public static Map<String, String> setManualTempParams(String target) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("temp", target);
        params.put("token", getToken());

        return params;
    }

    public static Map<String, String> setModeParams(int mode) {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("mode", ""+mode);
        params.put("token", getToken());

        return params;
    }

    /**
     * hour is sent under the flag key.
     */
    public static Map<String, String> setOrdTempParams(String temp, int hour) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("temp", temp);
        params.put("flag", ""+hour);
        params.put("token", getToken());

        return params;
    }

    /**
     * Serializes one day's schedule: params holds a JSON object with index, day and a date array
     * of {time, temp, exist} objects, each value a string.
     */
    public static Map<String, String> setProDatas(int proId, int week, List<TimeModel> timeModels) {

        Map<String, String> params = new HashMap<>();
        JSONArray jsDatas = new JSONArray();
        // Each entry uses the raw time and temp strings from TimeModel, and exist becomes a
        // decimal string.
        for (TimeModel model : timeModels) {
            Map<String, String> item = new HashMap<>();
            item.put("time", model.getRawTime());
            item.put("temp", model.getRawTemp());
            item.put("exist", ""+model.getExist());
            JSONObject jsItem = new JSONObject(item);
            jsDatas.put(jsItem);
        }
        // pad with empty entries up to six
        int len = jsDatas.length();
        for (int i = 0; i < 6 - len; ++i) {
            Map<String, String> item = new HashMap<>();
            item.put("time", "0");
            item.put("temp", "0");
            item.put("exist", "0");
            JSONObject jsItem = new JSONObject(item);
            jsDatas.put(jsItem);
        }

        Map<String, Object> paramsDatas = new HashMap<>();
        paramsDatas.put("index", ""+proId);
        paramsDatas.put("day", ""+week);
        // The JSONArray is stored as a value so that JSONObject below nests it as an array rather
        // than as a quoted string.
        paramsDatas.put("date", jsDatas);

        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("thermostat_id", getCurrentBoxId());
        // toString yields the single string that the request sends for params.
        params.put("params", new JSONObject(paramsDatas).toString());
        params.put("token", getToken());
        return params;
    }

    /**
     * The caller builds the params object itself, and it is serialized as given, with no padding.
     */
    public static Map<String, String> setProDatas(Map<String, Object> paramsArgs) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("thermostat_id", getCurrentBoxId());
        params.put("params", new JSONObject(paramsArgs).toString());
        params.put("token", getToken());
        return params;
    }

    /**
     * proId is sent under index, the same key that setProDatas uses for the program.
     */
    public static Map<String, String> setProNameParams(String proId, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("index", proId);
        params.put("name", name);
        params.put("token", getToken());
        return params;
    }

    /**
     * Selects the program at index for the current device, which is sent as both wifi_box_id and
     * thermostat_id.
     */
    public static Map<String, String> setProOnParams(String index) {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("thermostat_id", getCurrentBoxId());
        params.put("index", index);
        params.put("token", getToken());
        return params;
    }

    /**
     * status goes under the value key, which setWarmTpiParams also uses for its cycle time.
     */
    public static Map<String, String> setWarmStartParams(int status) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("thermostat_id", getCurrentBoxId());
        params.put("value", status+"");
        params.put("token", getToken());
        return params;
    }

    public static Map<String, String> setWarmTpiParams(int cycleTime) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("thermostat_id", getCurrentBoxId());
        params.put("value", cycleTime+"");
        params.put("token", getToken());
        return params;
    }

}
