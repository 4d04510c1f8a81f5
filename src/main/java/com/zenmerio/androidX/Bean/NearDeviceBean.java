/*
 * Carries one device record: identity, location, merchant and agent, status and pricing values.
 * Each field has a plain getter and setter with no checks or conversions, so nothing is computed
 * here. Fields that were never set keep Java defaults: null for strings and 0 for numbers.
 */
package com.zenmerio.androidX.Bean;

public class NearDeviceBean {

    /**
     * Field names keep their own capitalization, so a setter such as setId(int id) can assign Id =
     * id without this; the lower-case parameter is a different name from the field.
     */
    private int Id;
    private String Name;
    private String InstallAddress;
    private String DeviceNo;
    /**
     * Latitude and longitude are held as strings. Parse them, for example with Double.parseDouble,
     * before using them as numbers, and expect null if they were never set.
     */
    private String DeviceLatitude;
    private String DeviceLongitude;
    private int DeviceType;
    private int MerchantId;
    private String Number;
    private String MerchantName;
    private String Province;
    private String City;
    private String Area;
    private String Country;
    private String Installer;
    /**
     * InstallTime and SyncTime are long values; this class fixes no unit or starting point for
     * them.
     */
    private long InstallTime;
    private String Mobile;
    private String Contact;
    /**
     * Online and the Is- and status values below are ints, not booleans, so callers compare them
     * against numbers; an unset field also reads as 0 and looks the same as a stored 0.
     */
    private int Online;
    private int Port;
    private long SyncTime;
    private String Version;
    private String Signals;
    private int PerHour;
    private int Restart;
    private int IsRefunDable;
    private int FreeCancelTime;
    private int TotalWays;
    /**
     * du and distance are separate ints; neither is derived from the coordinates here.
     */
    private int du;
    private int distance;
    private float Money;
    /**
     * IsAppInstalled, IsIot, IsAlipayPartner, AlipayActivate and VifiOk are plain ints stored as
     * given; no value range is enforced.
     */
    private int IsAppInstalled;
    /**
     * sumways and TotalWays are kept as two separate counts; setting one does not change the
     * other.
     */
    private int sumways;
    private String ip;
    private int IsIot;
    private int IsAlipayPartner;
    private int AlipayActivate;
    private int VifiOk;
    private int AreaAgentId;
    private String AreaAgentName;
    private int AgentId;
    private String AgentName;
    /**
     * isFavorites starts lower-case, unlike most fields here, yet its accessors are still
     * getIsFavorites and setIsFavorites.
     */
    private int isFavorites;


    public int getAreaAgentId() {
        return AreaAgentId;
    }

    public void setAreaAgentId(int areaAgentId) {
        AreaAgentId = areaAgentId;
    }

    public String getInstallAddress() {
        return InstallAddress;
    }

    public void setInstallAddress(String installAddress) {
        InstallAddress = installAddress;
    }

    /**
     * Returns the stored int unchanged; it stays 0 unless setDistance has been called.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public long getInstallTime() {
        return InstallTime;
    }

    public void setInstallTime(long installTime) {
        InstallTime = installTime;
    }

    public String getInstaller() {
        return Installer;
    }

    public void setInstaller(String installer) {
        Installer = installer;
    }

    public int getPort() {
        return Port;
    }

    public void setPort(int port) {
        Port = port;
    }

    public int getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(int merchantId) {
        MerchantId = merchantId;
    }

    public long getSyncTime() {
        return SyncTime;
    }

    public void setSyncTime(long syncTime) {
        SyncTime = syncTime;
    }

    public int getRestart() {
        return Restart;
    }

    public void setRestart(int restart) {
        Restart = restart;
    }


    /**
     * Returns the string as stored; an unset longitude is null, so check it before parsing.
     */
    public String getDeviceLongitude() {
        return DeviceLongitude;
    }

    public void setDeviceLongitude(String deviceLongitude) {
        DeviceLongitude = deviceLongitude;
    }


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Returns the float exactly as stored; no rounding or currency formatting happens here.
     */
    public float getMoney() {
        return Money;
    }

    public void setMoney(float money) {
        Money = money;
    }


    public int getIsAppInstalled() {
        return IsAppInstalled;
    }

    public void setIsAppInstalled(int isAppInstalled) {
        IsAppInstalled = isAppInstalled;
    }

    public int getDu() {
        return du;
    }

    public void setDu(int du) {
        this.du = du;
    }


    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }


    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }


    public int getIsFavorites() {
        return isFavorites;
    }

    public void setIsFavorites(int isFavorites) {
        this.isFavorites = isFavorites;
    }

    public int getAgentId() {
        return AgentId;
    }

    public void setAgentId(int agentId) {
        AgentId = agentId;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public String getSignals() {
        return Signals;
    }

    public void setSignals(String signals) {
        Signals = signals;
    }

    public int getIsAlipayPartner() {
        return IsAlipayPartner;
    }

    public void setIsAlipayPartner(int isAlipayPartner) {
        IsAlipayPartner = isAlipayPartner;
    }

    public int getIsIot() {
        return IsIot;
    }

    public void setIsIot(int isIot) {
        IsIot = isIot;
    }


    /**
     * DeviceNo is a string kept apart from the int Id; nothing here links the two.
     */
    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    /**
     * The getter keeps the field's spelling, IsRefunDable, so callers must use that exact name.
     */
    public int getIsRefunDable() {
        return IsRefunDable;
    }

    public void setIsRefunDable(int isRefunDable) {
        IsRefunDable = isRefunDable;
    }

    public int getFreeCancelTime() {
        return FreeCancelTime;
    }

    public void setFreeCancelTime(int freeCancelTime) {
        FreeCancelTime = freeCancelTime;
    }


    public int getTotalWays() {
        return TotalWays;
    }

    public void setTotalWays(int totalWays) {
        TotalWays = totalWays;
    }

    public int getSumways() {
        return sumways;
    }

    public void setSumways(int sumways) {
        this.sumways = sumways;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getAlipayActivate() {
        return AlipayActivate;
    }

    public void setAlipayActivate(int alipayActivate) {
        AlipayActivate = alipayActivate;
    }

    public int getVifiOk() {
        return VifiOk;
    }

    public void setVifiOk(int vifiOk) {
        VifiOk = vifiOk;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }


    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public int getPerHour() {
        return PerHour;
    }

    public void setPerHour(int perHour) {
        PerHour = perHour;
    }


    /**
     * Same as the longitude getter: the raw string, or null if it was never set.
     */
    public String getDeviceLatitude() {
        return DeviceLatitude;
    }

    public void setDeviceLatitude(String deviceLatitude) {
        DeviceLatitude = deviceLatitude;
    }


    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getAreaAgentName() {
        return AreaAgentName;
    }

    public void setAreaAgentName(String areaAgentName) {
        AreaAgentName = areaAgentName;
    }

    /**
     * Returns 0 for a record whose Id was never set, which reads the same as a real id of 0.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Returns the raw int; no mapping to an online state is made here.
     */
    public int getOnline() {
        return Online;
    }

    public void setOnline(int online) {
        Online = online;
    }
}
