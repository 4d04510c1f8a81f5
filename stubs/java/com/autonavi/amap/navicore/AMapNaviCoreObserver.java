// Plain stand-in for the AMap navigation SDK: what the navigation core reports to and asks of its observer.
package com.autonavi.amap.navicore;

import com.autonavi.ae.guide.model.CalcRouteInfo;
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
import com.autonavi.amap.navicore.model.RouteNotifyData;
import com.autonavi.amap.navicore.model.SortRule;

public interface AMapNaviCoreObserver {
    void onLocInfoUpdate(LocInfo locInfo);
    void onParallelRoadUpdate(LocParallelRoads roads);
    void onNewRouteError(CalcRouteInfo info);
    void onNewRouteNotifyData(RouteNotifyData data);
    void onPlayTTS(SoundInfo soundInfo);
    void onPlayRing(int type);
    boolean isPlaying();
    void onUpdateNaviInfo(NaviInfo[] naviInfos, ExitDirectionInfo exitDirectionInfo, NaviTravelDistanceInfo travelDistanceInfo);
    void onShowCrossImage(CrossImageInfo info);
    void onHideCrossImage(int type);
    void onShowNaviLaneInfo(LaneInfo laneInfo);
    void onHideNaviLaneInfo();
    void onShowNaviManeuver(ManeuverInfo info, boolean isShowMap);
    void onHasUpdateTMCLightBar();
    void onUpdateSAPA(NaviFacility[] facilities);
    void onNaviStop(int stopReason);
    void onUpdateViaPass(long passId);
    void onShowNaviCamera(NaviCameraInfo[] cameraInfos);
    void onShowNaviIntervalCamera(NaviCameraInfo start, NaviCameraInfo end, int startDis);
    void onUpdateTMCCongestionInfo(CoreNaviCongestionInfo info);
    void onReroute(int type);
    void onSuggestChangePath(long planId, long pathId, int reason, String changedIdsArgs);
    void onUpdateCruiseFacility(CruiseFacilityInfo[] infos);
    void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo info);
    void onUpdateCruiseCongestionInfo(CruiseCongestionInfo info);
    void onUpdateElecCameraInfo(CruiseFacilityInfo[] infos);
    void onRequestSend(boolean routeOrGuide, int requestMode, int requestType, int requestId, byte[] param);
    SortRule onUpdateOnlineCarHailingPathSortRule();
    void onUpdateCurrentRoute(int routeIndex, boolean changed);
    void onUpdateBackupRoute(long[] routeIds);
    void onUpdateMutiRouteData(int routeId);
    void onUpdateNotMutiRouteData(int count, int index, int routeId);
    void onUpdateGPSSignalStrength(int gpsStatus);
    byte[] readRescourceAssetsFile(int type);
}
