// Plain stand-in for the AMap navigation SDK: weights for sorting car-hailing routes.
package com.autonavi.amap.navicore.model;

public class SortRule {
    public boolean isValid;
    public float timeWeight;
    public float distanceWeight;
    public float tollWeight;
    public float lightWeight;
}
