/*
 * A named province built by XmlParserHandler once its closing tag is reached.
 */
package www.tg.com.tg.Entity;

import java.util.List;

/**
 * A province and its cities, as read from assets/location/<code>.xml.
 */
public class Province {

    private String name;
    private List<City> cityList;

    /**
     * Keeps the list it is given rather than a copy. XmlParserHandler starts a new list for each
     * province, so provinces never share one.
     */
    public Province(String name, List<City> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Includes each city through City's own toString.
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }
}
