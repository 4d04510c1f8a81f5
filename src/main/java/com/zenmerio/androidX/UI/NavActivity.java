/*
 * Runs turn-by-turn ride navigation between two points passed in the launching Intent. onCreate
 * sets up the navigation view, forwards the saved state to it and records the four coordinates.
 * When the navigation engine reports it is ready, onInitNaviSuccess requests a ride route. The
 * int[] route-success callback then starts navigation. The back button closes the screen, and most
 * other callbacks have empty bodies, so those events are ignored.
 */
package com.zenmerio.androidX.UI;

import android.os.Bundle;
import android.util.Log;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.zenmerio.androidX.R;

public class NavActivity extends BaseMapActivity {
    private static final String TAG = "NavActivity";
    /**
     * Longitude and latitude of the route's start and end, read once in onCreate and used later
     * when the route is requested.
     */
    private double start_lon, start_lat, end_lon, end_lat;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);

        mAMapNaviView = findViewById(R.id.navi_view);
        // The navigation view must receive the activity's saved state here so it can restore
        // itself. Registering this activity as its listener routes back-button and view events to
        // the overrides below.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        // Each missing extra falls back to 0, so an Intent without coordinates gives points at 0,0
        // rather than an error.
        start_lon = getIntent().getDoubleExtra("start_lon", 0);
        start_lat = getIntent().getDoubleExtra("start_lat", 0);
        end_lon = getIntent().getDoubleExtra("end_lon", 0);
        end_lat = getIntent().getDoubleExtra("end_lat", 0);
        Log.i(TAG, "onCreate: start_lon:" + start_lon + "---start_lat:" + start_lat + "---end_lon:" + end_lon + "--- end_lat:" + end_lat);
    }

    /**
     * This and the lane, cross and traffic-facility callbacks below are required by the listener
     * interfaces but have empty bodies, so no action follows these events.
     */
    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfo, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * When route calculation fails nothing is done here, so navigation simply never starts.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public void onPlayRing(int i) {
    }

    /**
     * Route calculation waits for this callback, which fires once the inherited mAMapNavi has
     * finished initialising. NaviLatLng takes latitude first, so each stored pair is passed in
     * lat, lon order, the reverse of the field names.
     */
    @Override
    public void onInitNaviSuccess() {
        mAMapNavi.calculateRideRoute(new NaviLatLng(start_lat, start_lon), new NaviLatLng(end_lat, end_lon));
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onStartNavi(int i) {
    }

    /**
     * Only this overload starts navigation once a route is found; the AMapCalcRouteResult overload
     * below merely delegates to the base class.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        super.onCalculateRouteSuccess(ints);
        mAMapNavi.startNavi(1);
    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult);
    }

    /**
     * Finishes the activity when the navigation view's back button is pressed and returns false to
     * the view.
     */
    @Override
    public boolean onNaviBackClick() {
        finish();
        return false;
    }

    @Override
    public void onLockMap(boolean b) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviCancel() {
    }

    @Override
    public void onNaviMapMode(int i) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

}
