/*
 * Holds a city's full name, an id string and its list of districts, filled by the constructor or
 * by the setters.
 */
package www.tg.com.tg.Entity;

import java.util.List;

public class City {

	private List<District> districtList;
	private String name;//全名
	private String owmId;

	public City() {
		super();
	}
	
	public City(String name,String owmId, List<District> districtList) {
		this.name = name;
		this.owmId=owmId;
		this.districtList = districtList;
	}

	public List<District> getDistrictList() {
		return districtList;
	}

	public String getName() {
		return name;
	}

	public String getOwmId() {
		return owmId;
	}
	public void setDistrictList(List<District> districtList) {
		this.districtList = districtList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwmId(String owmId) {
		this.owmId = owmId;
	}

	@Override
	public String toString() {
		// The output leaves out owmId.
		return "CityModel [name=" + name + ", districtList=" + districtList +"]";
	}
}
