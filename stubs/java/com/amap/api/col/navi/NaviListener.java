// Plain stand-in for the AMap navigation SDK: guidance events the navigation core's observer passes on (all optional).
package com.amap.api.col.navi;

import com.autonavi.ae.guide.model.CrossImageInfo;
import com.autonavi.ae.guide.model.CruiseCongestionInfo;
import com.autonavi.ae.guide.model.CruiseFacilityInfo;
import com.autonavi.ae.guide.model.CruiseTimeAndDistInfo;
import com.autonavi.ae.guide.model.ExitDirectionInfo;
import com.autonavi.ae.guide.model.LaneInfo;
import com.autonavi.ae.guide.model.ManeuverInfo;
import com.autonavi.ae.guide.model.NaviFacility;
import com.autonavi.ae.guide.model.NaviInfo;
import com.autonavi.ae.guide.model.NaviTravelDistanceInfo;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.amap.navicore.model.CoreNaviCongestionInfo;
import com.autonavi.amap.navicore.model.NaviCameraInfo;

public interface NaviListener {
    /** No voice is played by this stand-in. */
    static boolean isPlaying() {
        return false;
    }

    default void onLocInfoUpdate(LocInfo locInfo) {}
    default void onParallelRoadUpdate(LocParallelRoads roads) {}
    default void onPlayTTS(SoundInfo soundInfo) {}
    default void onPlayRing(int type) {}
    default void onUpdateNaviInfo(NaviInfo[] naviInfos, NaviTravelDistanceInfo travelDistanceInfo) {}
    default void onUpdateExitDirection(ExitDirectionInfo info) {}
    default void onShowCrossImage(CrossImageInfo info) {}
    default void onHideCrossImage(int type) {}
    default void onShowLaneInfo(LaneInfo laneInfo) {}
    default void onHideLaneInfo() {}
    default void onShowManeuver(ManeuverInfo info, boolean isShowMap) {}
    default void onTmcLightBarUpdate() {}
    default void onUpdateServiceArea(NaviFacility[] facilities) {}
    default void onNaviStop(int reason) {}
    default void onViaPass(int passId) {}
    default void onShowCamera(NaviCameraInfo[] cameraInfos) {}
    default void onShowIntervalCamera(NaviCameraInfo start, NaviCameraInfo end, int startDis) {}
    default void onCongestionInfoUpdate(CoreNaviCongestionInfo info) {}
    default void onReroute(int type) {}
    default void onSuggestChangePath(long planId, long pathId, int reason, String changedIdsArgs) {}
    default void onUpdateCruiseFacility(CruiseFacilityInfo[] infos) {}
    default void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo info) {}
    default void onUpdateCruiseCongestion(CruiseCongestionInfo info) {}
    default void onUpdateElecCameraInfo(CruiseFacilityInfo[] infos) {}
    default void onGpsSignalStrengthUpdate(int gpsStatus) {}
}
