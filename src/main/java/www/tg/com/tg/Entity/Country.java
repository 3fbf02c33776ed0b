/*
 * Immutable value built by CountryListXmlParserHandler from one country element's three
 * attributes. An attribute missing from the element leaves its field null.
 */
package www.tg.com.tg.Entity;

/**
 * A country of assets/location/country.xml: English name, Chinese name and ISO code.
 */
public class Country {

    private String name;
    private String nameCN;
    private String code;

    public Country(String name, String nameCN, String code) {
        this.name = name;
        this.nameCN = nameCN;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getNameCN() {
        return nameCN;
    }

    @Override
    public String toString() {
        // Prints all three fields, e.g. {name:X, nameCN:Y, code:Z}.
        return String.format("{name:%s, nameCN:%s, code:%s}", name, nameCN, code);
    }
}
