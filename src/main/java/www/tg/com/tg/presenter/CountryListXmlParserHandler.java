/*
 * Collects every country element of the parsed XML into a list, in document order. Elements with
 * other names are ignored.
 */
package www.tg.com.tg.presenter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import www.tg.com.tg.Entity.Country;

/**
 * SAX handler for assets/location/country.xml: one &lt;country name nameCN code&gt; per country,
 * kept in file order.
 */
public class CountryListXmlParserHandler extends DefaultHandler {

    /**
     * Never cleared, so reusing one handler for a second parse appends to the first result.
     */
    private List<Country> countryList = new ArrayList<>();

    public List<Country> getCountryList() {
        return countryList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Matches on qName, the tag as written. Missing attributes become null fields.
        if (qName.equals("country")) {
            countryList.add(new Country(attributes.getValue("name"), attributes.getValue("nameCN"), attributes.getValue("code")));
        }
    }
}
