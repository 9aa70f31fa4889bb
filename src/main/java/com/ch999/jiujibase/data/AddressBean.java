/*
 * A plain holder for one delivery address, with getters and setters that do no checking. Unset
 * strings read null and unset int fields read 0. Latitude and longitude are held as text, so
 * parsing them is left to the code that reads them.
 */
package com.ch999.jiujibase.data;

/**
 * A delivery address, with the fields that member/editAddress takes (isDefault is 1 or 0).
 */
public class AddressBean {

    /**
     * An int id, which reads 0 when never set.
     */
    private int id;
    private String name;
    private String phone;
    private String address;
    /**
     * The city as an int code, which also reads 0 when never set.
     */
    private int cityId;
    private String streetName;
    private String roomNum;
    /**
     * Coordinates are kept as strings, for example "25.04", so no rounding or parsing happens in
     * this class.
     */
    private String latitude;
    private String longitude;
    /**
     * Held as an int flag rather than a boolean. 0 is also the value an unset field reads.
     */
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
