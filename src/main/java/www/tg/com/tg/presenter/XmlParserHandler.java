/*
 * Builds the province, city and district tree while streaming. Opening tags store names and start
 * fresh lists, and district tags add to the current city. Closing city and province tags wrap the
 * finished list into a City or Province. Nesting must be province, city, district, because
 * districtList and cityList stay null until their parent tag opens.
 */
package www.tg.com.tg.presenter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import www.tg.com.tg.Entity.City;
import www.tg.com.tg.Entity.District;
import www.tg.com.tg.Entity.Province;

/**
 * SAX handler for assets/location/&lt;code&gt;.xml:
 * &lt;province name&gt; holds &lt;city name owmId&gt;, which holds &lt;district name zipcode&gt;.
 */
public class XmlParserHandler extends DefaultHandler {

    /**
     * Grows with each closing province tag and is never cleared.
     */
    private List<Province> provinceList = new ArrayList<>();
    private List<City> cityList;
    private List<District> districtList;
    /**
     * Holds the open province's or city's attributes until its closing tag builds the object.
     */
    private String provinceName;
    private String cityName;
    private String owmId;

    public List<Province> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // A new list per province, so each Province keeps its own cities.
        if (qName.equals("province")) {
            provinceName = attributes.getValue("name");
            cityList = new ArrayList<>();
        } else if (qName.equals("city")) {
            cityName = attributes.getValue("name");
            owmId = attributes.getValue("owmId");
            // A new list per city, so earlier City objects keep their districts.
            districtList = new ArrayList<>();
        } else if (qName.equals("district")) {
            // For example, <province name="P"><city name="C" owmId="x"><district name="D"
            // zipcode="z"/></city></province> gives one Province P with one City C holding
            // District D.
            districtList.add(new District(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Built only at the closing tag, when all its districts have been added.
        if (qName.equals("city")) {
            cityList.add(new City(cityName, owmId, districtList));
        } else if (qName.equals("province")) {
            // Built only at the closing tag, when all its cities have been added.
            provinceList.add(new Province(provinceName, cityList));
        }
    }
}
