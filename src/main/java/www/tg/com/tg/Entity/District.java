/*
 * Immutable name and zip code pair, created by XmlParserHandler for each district element.
 */
package www.tg.com.tg.Entity;

/**
 * A district of a city with its zip code.
 */
public class District {

    private String name;
    private String zipcode;

    /**
     * Either value is null when the element lacks that attribute.
     */
    public District(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getZipcode() {
        return zipcode;
    }

    @Override
    public String toString() {
        // Prints a DistrictModel label, not this class's name.
        return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
    }
}
