/*
 * Declares the portal's endpoints as a Retrofit interface, for which Retrofit builds the
 * implementation. Each method returns an RxJava Observable of the TGResponse envelope, with the
 * payload type as its parameter, and no request is sent until that Observable is subscribed. Paths
 * are relative, so they resolve against the base URL the Retrofit instance was built with. When
 * ResponseConverterFactory reads the replies, a reply whose status is false comes back as a
 * TGResponse carrying only a message and an error code, whatever payload type the method declares.
 */
package api;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

import www.tg.com.tg.Entity.BoxData;
import www.tg.com.tg.Entity.ControlBean;
import www.tg.com.tg.Entity.DeviceModel;
import www.tg.com.tg.Entity.LoginRepone;
import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.Entity.QueryUserModel;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.Entity.User;
import www.tg.com.tg.Entity.Weather;
import www.tg.com.tg.Entity.WiFiBox;
import www.tg.com.tg.model.bean.HistoryBean;
import www.tg.com.tg.model.bean.ProInfoBean;
import www.tg.com.tg.model.bean.TherBean;
import www.tg.com.tg.model.bean.TimeModel;

/**
 * The heating portal's calls. A map is sent as a form; plain arguments go as query parameters.
 */
public interface ApiService {

    /**
     * Like every FieldMap call here, the map must hold no null key or value, since Retrofit
     * rejects those before sending; leave an absent field out of the map instead.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<TGResponse<LoginRepone>> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/loginSubAccount")
    Observable<TGResponse<LoginRepone>> loginSubAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/sendEmail")
    Observable<TGResponse<String>> sendEmail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/register")
    Observable<TGResponse<String>> registerAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/registerNoCode")
    Observable<TGResponse<String>> registerAccountNoCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/registerSubAccount")
    Observable<TGResponse<String>> registerSubAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/modifyPassword")
    Observable<TGResponse<String>> modifyPassword(@FieldMap Map<String, String> map);

    /**
     * A null argument to a Query parameter makes Retrofit drop that parameter from the URL rather
     * than send it empty.
     */
    @GET("user/subUsers")
    Observable<TGResponse<List<User>>> getSubUserList(@Query("user_id") String userId, @Query("token") String token);

    @FormUrlEncoded
    @POST("user/deleteSubUser")
    Observable<TGResponse<String>> deleteSubUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("admin/queryUser")
    Observable<TGResponse<QueryUserModel>> queryUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("admin/queryDevice")
    Observable<TGResponse<DeviceModel>> queryDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("admin/deleteUser")
    Observable<TGResponse<String>> deleteUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("admin/unbind")
    Observable<TGResponse<String>> unbind(@FieldMap Map<String, String> map);

    /**
     * is_sub_user is sent as plain text, so its exact form is whatever the caller passes.
     */
    @GET("box/list")
    Observable<TGResponse<List<WiFiBox>>> getDevList(@Query("user_id") String userId, @Query("is_sub_user") String isSubUser,
                                                    @Query("token") String token);

    @GET("box/info")
    Observable<TGResponse<WiFiBox>> getDevInfo(@Query("user_id") String userId, @Query("token") String token,
                                              @Query("wifi_box_id") String boxId);

    @FormUrlEncoded
    @POST("box/bind")
    Observable<TGResponse<String>> bindDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("box/delete")
    Observable<TGResponse<String>> deleteDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("box/rename")
    Observable<TGResponse<String>> renameDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("box/changeName")
    Observable<TGResponse<String>> changeDevName(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("box/address")
    Observable<TGResponse<String>> updateAddress(@FieldMap Map<String, String> map);

    @GET("box/data")
    Observable<TGResponse<BoxData>> getBoxDatas(@Query("user_id") String userId, @Query("token") String token,
                                               @Query("wifi_box_id") String boxId);

    /**
     * Takes the same four query parameters as getProTask and returns the same payload type; only
     * the path differs.
     */
    @GET("box/program")
    Observable<TGResponse<Program>> getProDatas(@Query("user_id") String userId, @Query("token") String token,
                                               @Query("wifi_box_id") String boxId, @Query("program_id") String programId);

    @GET("box/task")
    Observable<TGResponse<Program>> getProTask(@Query("user_id") String userId, @Query("token") String token,
                                              @Query("wifi_box_id") String boxId, @Query("program_id") String programId);

    /**
     * The only form here whose values are Objects: Retrofit sends each value's text form, so an
     * Integer 5 goes out as "5".
     */
    @FormUrlEncoded
    @POST("box/setTask")
    Observable<TGResponse<String>> setProTask(@FieldMap Map<String, Object> map);

    @GET("ther/data")
    Observable<TGResponse<TherBean>> getTherData(@Query("user_id") String userId, @Query("token") String token,
                                                @Query("wifi_box_id") String boxId, @Query("thermostat_id") String therId);

    @FormUrlEncoded
    @POST("ther/mode")
    Observable<TGResponse<String>> setMode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ther/holiday")
    Observable<TGResponse<String>> setHoliday(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ther/manualTemp")
    Observable<TGResponse<String>> setManualTemp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ther/ordTemp")
    Observable<TGResponse<String>> setOrdTemp(@FieldMap Map<String, String> map);

    /**
     * Needs neither user id nor token, only the owm_id.
     */
    @GET("weather")
    Observable<TGResponse<Weather>> getWeather(@Query("owm_id") String owmId);

    /**
     * The parameter order is user, box, token, thermostat, unlike getTherData's user, token, box,
     * thermostat; all four are Strings, so arguments swapped at a call site still compile.
     */
    @GET("ther/controls")
    Observable<TGResponse<ControlBean>> getControls(@Query("user_id") String userId, @Query("wifi_box_id") String boxId,
                                                   @Query("token") String token, @Query("thermostat_id") String therId);

    @FormUrlEncoded
    @POST("ther/hysTemp")
    Observable<TGResponse<String>> setConHysTemp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ther/warmTpi")
    Observable<TGResponse<String>> setWarmTpi(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ther/warmStartOptimize")
    Observable<TGResponse<String>> setWarmStartOptimize(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("box/boost")
    Observable<TGResponse<String>> setBoost(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("box/advance")
    Observable<TGResponse<String>> setAdvance(@FieldMap Map<String, String> map);

    /**
     * The index comes back as the envelope's String payload, not as a number.
     */
    @GET("box/proIndex")
    Observable<TGResponse<String>> getProIndex(@Query("user_id") String userId, @Query("token") String token,
                                              @Query("wifi_box_id") String boxId);

    /**
     * count is sent as text like every other query value.
     */
    @GET("pro/list")
    Observable<TGResponse<ProInfoBean>> getProList(@Query("user_id") String userId, @Query("token") String token,
                                                  @Query("wifi_box_id") String boxId, @Query("thermostat_id") String therId,
                                                  @Query("count") String count);

    /**
     * The payload is a list of lists of TimeModel; index comes before thermostat_id here.
     */
    @GET("pro/week")
    Observable<TGResponse<List<List<TimeModel>>>> getPrograms(@Query("user_id") String userId, @Query("token") String token,
                                                             @Query("wifi_box_id") String boxId, @Query("index") String index,
                                                             @Query("thermostat_id") String therId);

    @FormUrlEncoded
    @POST("pro/set")
    Observable<TGResponse<String>> setPrograms(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pro/on")
    Observable<TGResponse<String>> setProgramOn(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pro/name")
    Observable<TGResponse<String>> changeProName(@FieldMap Map<String, String> map);

    /**
     * start and end are put into the URL exactly as given, without percent-encoding, so the caller
     * must encode any reserved character itself, for example a space as %20.
     */
    @GET("history")
    Observable<TGResponse<List<HistoryBean>>> getHistory(@Query("user_id") String userId, @Query("token") String token,
                                                        @Query("wifi_box_id") String boxId,
                                                        @Query(value = "start", encoded = true) String start,
                                                        @Query(value = "end", encoded = true) String end);

    /** The latest app version the portal offers, for VersionChecker. */
    @GET("app/version")
    Observable<TGResponse<String>> getLatestVersion();
}
