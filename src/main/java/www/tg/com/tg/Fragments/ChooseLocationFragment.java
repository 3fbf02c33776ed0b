/*
 * Builds a dialog that gathers a weather location in stages: country, then province, then city,
 * each chosen on a curved wheel or, when no location data exists, typed into a text box. The
 * confirm button drives a step counter that it shares with the wheel listener. Each press hides
 * the current wheel, loads the next list from an XML asset and raises the step, while wheel
 * selections update the name, index, zip and owmId fields of whichever step is current. After the
 * city step, the collected values go as a map to the host activity when it is the device-editing
 * screen.
 */
package www.tg.com.tg.Fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelDecor;
import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.newlec.heat.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import www.tg.com.tg.Entity.Country;
import www.tg.com.tg.Entity.Province;
import www.tg.com.tg.presenter.CountryListXmlParserHandler;
import www.tg.com.tg.presenter.XmlParserHandler;
import www.tg.com.tg.presenter.interfaces.DevInfoContract;
import www.tg.com.tg.view.EditDevicesInfo;

public class ChooseLocationFragment extends DialogFragment {

    private WheelCurvedPicker countryPicker;
    private WheelCurvedPicker provincePicker;
    private WheelCurvedPicker cityPicker;
    private WheelCurvedPicker districtPicker;

    private ImageView cancelButton;
    private ImageView confirmButton;

    private TextView titleView;
    private EditText inputText;

    private List<Country> countries;
    private List<Province> provinces;

    /**
     * Stage of the dialog: 0 country, 1 province, 2 city. Both listeners read it, and every
     * confirm press raises it by one.
     */
    private int step = 0;
    private int countryIndex;
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    private String countryName;
    private String countryCode;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String zipCode;
    private String owmId;

    /**
     * Countries whose cities are picked from a wheel; for any other code, province and city are
     * typed in. It reads countryCode, so that field must be set before this is called.
     */
    private boolean isPickerCountry() {
        return countryCode.equals("CN") || countryCode.equals("RO") || countryCode.equals("GB");
    }

    /**
     * Checks for a per-country province asset by opening and then closing it; any failure to open
     * counts as absent.
     */
    private boolean hasProvinceAsset() {
        try {
            getActivity().getAssets().open("location/"+ countryCode +".xml").close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Fills a wheel, sets its starting item, and adds a decor that paints the decor canvas with
     * one fixed translucent colour.
     */
    private void setupPicker(WheelCurvedPicker picker, List<String> data, int itemIndex) {
        picker.setData(data);
        picker.setItemIndex(itemIndex);
        picker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(Canvas canvas, Rect wheelArea, Rect itemRect, Paint itemPaint) {
                canvas.drawColor(Color.parseColor("#339E9C9C"));
            }
        });
    }

    /**
     * Lists the cities of the province at provinceIndex, so that index must already be recorded.
     * The wheel starts at the first city, which stands chosen until the wheel reports another.
     */
    private void loadCities() {
        List<String> cityList = new ArrayList<>();
        for (int i=0; i < provinces.get(provinceIndex).getCityList().size(); i++)
            cityList.add(provinces.get(provinceIndex).getCityList().get(i).getName());
        cityPicker.setVisibility(View.VISIBLE);
        setupPicker(cityPicker, cityList, 0);
        cityName = cityList.get(0);
        // No district wheel is shown at this stage, so the zip comes from the first district of
        // the city; an empty district list throws here.
        zipCode = provinces.get(provinceIndex).getCityList().get(0).getDistrictList().get(0).getZipcode();
        owmId = provinces.get(provinceIndex).getCityList().get(0).getOwmId();
    }

    /**
     * Parses location/<countryCode>.xml into provinces and lists their names on the province
     * wheel, with the first one chosen. A read or parse failure is only printed, so the province
     * wheel stays hidden and provinces keeps its old value.
     */
    private void loadProvinces() {
        try {
            InputStream inp =  ChooseLocationFragment.this.getActivity().getAssets().open("location/"+ countryCode +".xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(inp, handler);
            inp.close();
            provinces = handler.getDataList();

            List<String> provinceList = new ArrayList<>();
            for (int i=0; i < provinces.size(); i++)
                provinceList.add(provinces.get(i).getName());
            provincePicker.setVisibility(View.VISIBLE);
            setupPicker(provincePicker, provinceList, 0);
            provinceName = provinceList.get(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_choose_address, null);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();

        countryPicker = view.findViewById(R.id.wvCountry);
        provincePicker = view.findViewById(R.id.wvProvince);
        cityPicker = view.findViewById(R.id.wvCity);
        districtPicker = view.findViewById(R.id.wvDistrict);

        cancelButton = view.findViewById(R.id.ivCancel);
        confirmButton = view.findViewById(R.id.ivConfirm);

        titleView = view.findViewById(R.id.tvTitle);
        inputText = view.findViewById(R.id.etEnter);

        // Country names come from location/country.xml, in Chinese when the app language string is
        // zh. The list keeps the order of countries, and the wheel listener relies on that to map
        // a position back to a country code.
        try {
            InputStream inp =  getActivity().getAssets().open("location/country.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            CountryListXmlParserHandler handler = new CountryListXmlParserHandler();
            parser.parse(inp, handler);
            inp.close();
            countries = handler.getCountryList();

            List<String> countryList = new ArrayList<>();
            countryCode = Locale.getDefault().getCountry();
            if (getString(R.string.app_language).equals("zh")) {
                for (int i = 0; i < countries.size(); i++)
                    countryList.add(countries.get(i).getNameCN());
            } else {
                for (int i = 0; i < countries.size(); i++)
                    countryList.add(countries.get(i).getName());
            }

            // The country picker is only filled when the locale's country is in the list
            for (int i=0; i < countries.size(); i++) {
                if (countries.get(i).getCode().equals(countryCode)) {
                    setupPicker(countryPicker, countryList, i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press finishes the current stage and sets up the next. Step is raised only
                // after the switch, so later wheel events update the new stage's fields.
                switch (step) {
                    case 0:
                        countryPicker.clearCache();
                        countryPicker.setVisibility(View.GONE);

                        // With no province asset, the province is typed into inputText instead of
                        // picked from a wheel.
                        if (hasProvinceAsset()) {
                            titleView.setText(R.string.choose_province);
                            loadProvinces();
                        } else {
                            titleView.setText(R.string.enter_province);
                            inputText.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        provincePicker.clearCache();
                        provincePicker.setVisibility(View.GONE);

                        // Picker countries get a city wheel built from the chosen province. Other
                        // countries read the typed province and clear the box, so the same box
                        // then takes the city.
                        if (isPickerCountry()) {
                            titleView.setText(R.string.choose_city);
                            loadCities();
                        } else {
                            titleView.setText(R.string.enter_city);
                            provinceName = inputText.getText().toString().trim();
                            inputText.setText("");
                        }
                        break;
                    case 2:
                        // A typed city has no matching data entry, so owmId and zipCode are sent
                        // empty.
                        if (!isPickerCountry()) {
                            cityName = inputText.getText().toString().trim();
                            inputText.setText("");
                            owmId ="";
                            zipCode="";
                        }
                        cityPicker.clearCache();

                        dialog.cancel();

                        // The exact class is compared, so a subclass of EditDevicesInfo, or any
                        // other host, gets no callback. The double-brace map is an anonymous
                        // HashMap subclass holding the six collected values.
                        if (ChooseLocationFragment.this.getActivity().getClass() == EditDevicesInfo.class) {
                            ((DevInfoContract.View) getActivity()).setWeatherLocation(new HashMap<String, String>(){{
                                put("countryName", countryName);
                                put("countryCode", countryCode);
                                put("provinceName", provinceName);
                                put("cityName", cityName);
                                put("owmId", owmId);
                                put("zip", zipCode);
                            }});
                        }
                        break;

                    // Once step has passed 2, any further press only closes the dialog.
                    default:
                        dialog.cancel();
                }
                step++;
            }
        });

        // One listener serves all four wheels; the current step decides which fields a selection
        // updates.
        WheelSelectionListener wheelSelectionListener = new WheelSelectionListener();
        countryPicker.setOnWheelChangeListener(wheelSelectionListener);
        provincePicker.setOnWheelChangeListener(wheelSelectionListener);
        cityPicker.setOnWheelChangeListener(wheelSelectionListener);
        districtPicker.setOnWheelChangeListener(wheelSelectionListener);

        // These fixed values replace whatever the locale search chose, so step 0 always goes on
        // with GB.
        countryIndex = 48;
        countryName = "UNITED KINGDOM";
        countryCode = "GB";

        // The simulated press runs step 0 at once and leaves step at 1, so the first stage the
        // user sees is the GB province wheel.
        confirmButton.performClick();
        return dialog;
    }

    private class WheelSelectionListener implements AbstractWheelPicker.OnWheelChangeListener {

        @Override
        public void onWheelScrolling(float scrollOffsetY, float speed) {

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }

        /**
         * The position indexes the list shown for the current step. In case 0 it indexes countries
         * directly, so the wheel data must keep the same order as that list.
         */
        @Override
        public void onWheelSelected(int position, String data) {
            switch (step) {
                case 0:
                    countryIndex = position;
                    countryName = data;
                    countryCode = countries.get(countryIndex).getCode();
                    break;

                case 1:
                    provinceIndex = position;
                    provinceName = data;
                    break;

                case 2:
                    cityIndex = position;
                    cityName = data;
                    // Choosing a city takes the zip of its first district and its owmId, replacing
                    // the values loadCities set for city 0.
                    zipCode = provinces.get(provinceIndex).getCityList().get(cityIndex).getDistrictList().get(0).getZipcode();
                    owmId = provinces.get(provinceIndex).getCityList().get(cityIndex).getOwmId();
                    break;

                // Narrows the zip to one district of the chosen city, using the city and province
                // indexes recorded earlier.
                case 3:
                    districtIndex = position;
                    districtName = data;
                    zipCode = provinces.get(provinceIndex).getCityList().get(cityIndex).getDistrictList().get(districtIndex).getZipcode();
                    break;
            }
        }
    }
}
