/*
 * Plain holder for one city's weather display data: the city, an icon value and the temperature,
 * all kept as strings with getters, setters and a toString for logging.
 */
package www.tg.com.tg.Entity;

public class Weather {

    private String City;
    private String Icon;
    private String temp;

    public String getCity() {
        return City;
    }

    public String getIcon() {
        return Icon;
    }

    public String getTemp() {
        return temp;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    @Override
    public String toString() {
        return "Weather{" +
                "City='" + City + '\'' +
                ", temp='" + temp + '\'' +
                ", Icon='" + Icon + '\'' +
                '}';
    }
}
