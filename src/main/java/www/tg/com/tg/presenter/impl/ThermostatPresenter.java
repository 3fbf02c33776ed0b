/*
 * Drives the thermostat screen by turning each presenter call into one model request and routing
 * the result to the view or a toast. Every method follows the same pattern: subscribe to the
 * model's observable on the io scheduler, observe on the Android main thread, and register the
 * subscription through addSubscribe. The model emits TGResponse-wrapped values while each
 * ResponseSubscriber is typed on the bare payload, so unwrapping and the split into onSuccess and
 * onFail happen in that subscriber. Only getProList chains a second request, passing the plan
 * index it receives to getProgramDatas.
 */
package www.tg.com.tg.presenter.impl;

import app.util.ToastUtils;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.Entity.Weather;
import www.tg.com.tg.model.bean.ProInfoBean;
import www.tg.com.tg.model.bean.TherBean;
import www.tg.com.tg.model.bean.TimeModel;
import www.tg.com.tg.presenter.interfaces.ThermostatContract;

import net.ResponseSubscriber;

public class ThermostatPresenter extends ThermostatContract.Presenter {
    @Override
    public void getProList(String devId) {
        // Because observeOn follows subscribeOn, the request runs off the main thread while both
        // callbacks run on the main thread, and so does every view call and toast in this class.
        addSubscribe(mModel.getProList(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ProInfoBean>() {
                    @Override
                    public void onFail(Throwable e) {
                        // When the exception carries no message, getMessage returns null, and the
                        // view receives that null.
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ProInfoBean data) {
                        // The program request starts only after this call succeeds. If it fails,
                        // the error is shown and no programs are fetched.
                        // The plan index from the server picks which program set getPrograms
                        // loads.
                        getProgramDatas(data.getProgramPlanIndex());
                    }
                }));
    }

    @Override
    public void getProgramDatas(int index) {
        // Public, so a caller can load a given plan index directly; from getProList it receives
        // the index the server reported.
        addSubscribe(mModel.getPrograms(mContext, index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<List<TimeModel>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<List<TimeModel>> data) {
                        // The nested list goes to the view as received, with no reshaping here.
                        mView.onGetProgramsSuccess(data);
                    }
                }));
    }

    @Override
    public void getThermostDatas() {
        addSubscribe(mModel.getTherDatas(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TherBean>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(TherBean data) {
                        mView.ongetThermostDatasSuccess(data);
                    }
                }));
    }

    @Override
    public void getWeather(String city) {
        // The city string goes to the model unchanged; an empty or null value is not checked here.
        addSubscribe(mModel.getWeather(mContext,city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Weather>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Unlike the reads above, a weather failure uses its own view callback,
                        // and neither the exception nor its message is passed on.
                        mView.onGetWeatherFail();
                    }

                    @Override
                    public void onSuccess(Weather data) {
                        mView.ongetWeatherSuccess(data);
                    }
                }));
    }

    @Override
    public void setHolidayTemp(Map<String, String> map) {
        // The map is forwarded unchanged, so its keys and values must already be what the model's
        // holiday request expects.
        addSubscribe(mModel.setHoliday(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Failures of the three setters show a toast through the context instead
                        // of calling the view, so the view hears nothing on failure.
                        ToastUtils.showToast(mContext,String.format("set Holiday Temperature fail."));
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The three setters share onSetTempSuccess and ignore the returned string,
                        // so the view cannot tell which write finished.
                        mView.onSetTempSuccess();
                    }
                }));
    }

    @Override
    public void setManualTemp(Map<String, String> map) {
        addSubscribe(mModel.setManual(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showToast(mContext,String.format("set Temperature fail."));
                    }

                    @Override
                    public void onSuccess(String data) {
                        mView.onSetTempSuccess();
                    }
                }));
    }

    @Override
    public void setOrdTemp(Map<String, String> map) {
        addSubscribe(mModel.setOrd(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showToast(mContext,String.format("set ORD fail."));
                    }

                    @Override
                    public void onSuccess(String data) {
                        mView.onSetTempSuccess();
                    }
                }));
    }
}
