/*
 * Connects the native navigation core to the route and navigation listeners, and performs the
 * network and asset reads that the core asks for. Most callbacks pass their arguments on to
 * routeListener or naviListener, and only when that listener is non-null. Network requests arrive
 * through onRequestSend and run on an executor thread as a RouteTask or GuideTask. The reply bytes
 * are then posted to a main-looper Handler, which returns them to the core through
 * networkCallback. RouteTask also records lastRouteError and sortRuleWeights, which
 * onNewRouteError and onUpdateOnlineCarHailingPathSortRule read later, so their results depend on
 * a route request having finished first.
 */
package com.amap.api.col.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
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
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.AMapNaviCoreObserver;
import com.autonavi.amap.navicore.model.CoreNaviCongestionInfo;
import com.autonavi.amap.navicore.model.NaviCameraInfo;
import com.autonavi.amap.navicore.model.RouteNotifyData;
import com.autonavi.amap.navicore.model.SortRule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**导航核心观察者回调接口实现类
 */
public final class NaviCoreObserverImpl implements AMapNaviCoreObserver {
	/**
	 * Receives guidance, location, camera and cruise events; while it is null, those events are
	 * dropped.
	 */
	private NaviListener naviListener;
	private RouteListener routeListener;
	private AMapNaviCoreManager naviCoreManager;
	/**
	 * Comma-separated weights taken from the last online-car-hailing route result; they stay null
	 * until such a result supplies them.
	 */
	private String sortRuleWeights;
	/**
	 * Error code of the most recent route request, written by RouteTask; it is -1 until a request
	 * finishes.
	 */
	private int lastRouteError;
	/**
	 * Returns network replies to the core on the main thread; it stays null if the constructor got
	 * a null context or core manager, and then finished requests post nothing.
	 */
	private Handler navigationHandler = null;
	private Context context = null;
	/**
	 * Last values from onUpdateNotMutiRouteData; they are stored here, and only index and routeId
	 * are passed on.
	 */
	private int notMultiRouteCount;
	private int notMultiRouteIndex;
	private int notMultiRouteId;

	/**
	 * Decides which online-car-hailing endpoint RouteTask uses and whether the sort rule is valid.
	 */
	private AMapNaviOnlineCarHailingType onlineCarHailingType = AMapNaviOnlineCarHailingType.NONE;
	/**
	 * Last changed flag and route index reported by onUpdateCurrentRoute.
	 */
	private boolean routeChanged;
	private int currentRouteIndex;

	/**
	 * Nothing is assigned unless both context and naviCoreManager are non-null, and that includes
	 * the listeners. So a null argument makes every listener callback do nothing and leaves no
	 * handler for network replies.
	 */
	public NaviCoreObserverImpl(final Context context, AMapNaviCoreManager naviCoreManager, RouteListener routeListener, NaviListener naviListener) {
		sortRuleWeights = null;
		lastRouteError = -1;
		if (context != null && naviCoreManager != null) {
			this.context = context;
			this.naviCoreManager = naviCoreManager;
			this.routeListener = routeListener;
			this.naviListener = naviListener;
			// The handler is bound to the main looper, so networkCallback runs on the main thread
			// whichever executor thread finished the request.
			navigationHandler = new Handler(this.context.getMainLooper()) {

				@Override
				public final void handleMessage(Message msg) {
					ResponseMessage responseMessage;
					switch (msg.what) {
						// Route replies from RouteTask. Status 6 is passed when data is null;
						// otherwise status 100 is passed along with the bytes.
						case 1:// 处理路线
							try {
								if (msg.obj != null) {
									if (naviCoreManager != null) {
										responseMessage = (ResponseMessage) msg.obj;
										naviCoreManager.networkCallback(
												responseMessage.requestId,
												(null == responseMessage.data) ? 6
														: 100,
												responseMessage.data);
									}
								}
							} catch (Throwable t) {
								// Catching Throwable keeps one bad reply from throwing out of the
								// main looper.
								t.printStackTrace();
							}
							break;
						// Guide replies from GuideTask are returned to the core the same way as
						// route replies.
						case 2:// 消息处理
							try {
								if (msg.obj != null) {
									if (naviCoreManager != null) {
										responseMessage = (ResponseMessage) msg.obj;
										naviCoreManager.networkCallback(
												responseMessage.requestId,
												(null == responseMessage.data) ? 6
														: 100,
												responseMessage.data);
									}
								}
							} catch (Throwable t) {
								t.printStackTrace();
							}
							break;

						default:
							break;
					}
				}
			};
		}
	}

	/**
	 * 处理实时定位信息
	 */
	@Override
	public final void onLocInfoUpdate(LocInfo locInfo) {
		if (naviListener != null) {
			naviListener.onLocInfoUpdate(locInfo);
		}
	}

	/**
	 * 处理平行道路实时定位信息
	 */
	@Override
	public final void onParallelRoadUpdate(LocParallelRoads locParallelRoads) {
		if (naviListener != null) {
			naviListener.onParallelRoadUpdate(locParallelRoads);
		}
	}

	/**
	 * 路线计算错误回调
	 */
	@Override
	public final void onNewRouteError(CalcRouteInfo calcRouteInfo) {
		if (routeListener != null) {
			// Reports the error from the last completed RouteTask, or -1 if none has completed.
			routeListener.onRouteError(calcRouteInfo, lastRouteError);
		}
	}

	/**
	 * 计算路线结果通知回调
	 */
	@Override
	public final void onNewRouteNotifyData(
			RouteNotifyData routeNotifyData) {
		if (routeListener != null) {
			routeListener.onRouteNotifyData(routeNotifyData);
		}
	}

	@Override
	public final void onPlayTTS(SoundInfo soundInfo) {
		if (naviListener != null) {
			naviListener.onPlayTTS(soundInfo);
		}
	}

	@Override
	public final void onPlayRing(int type)  {
		if (null != naviListener) {
			naviListener.onPlayRing(type);
		}
	}

	@Override
	public final boolean isPlaying()  {
		if (null != naviListener) {
			// Reads NaviListener's static state, and only when an instance listener is registered;
			// otherwise it reports that nothing is playing.
			return NaviListener.isPlaying();
		} else {
			return false;
		}
	}

	/**
	 * 向外回调导航信息
	 */
	@Override
	public final void onUpdateNaviInfo(NaviInfo[] naviInfos, ExitDirectionInfo exitDirectionInfo, NaviTravelDistanceInfo travelDistanceInfo) {
		if (naviListener != null) {
			// One core update is delivered as two listener calls, navigation info first and exit
			// direction second.
			naviListener.onUpdateNaviInfo(naviInfos,travelDistanceInfo);
			naviListener.onUpdateExitDirection(exitDirectionInfo);
		}
	}

	/**
	 * 显示实景看板数据
	 */
	@Override
	public final void onShowCrossImage(CrossImageInfo crossImageInfo) {
		if (naviListener != null) {
			naviListener.onShowCrossImage(crossImageInfo);
		}
	}

	/**
	 * 隐藏实景看板数据
	 */
	@Override
	public final void onHideCrossImage(int type) {
		if (naviListener != null) {
			naviListener.onHideCrossImage(type);
		}
	}

	/**
	 * 显示车道线数据
	 */
	@Override
	public final void onShowNaviLaneInfo(LaneInfo laneInfo) {
		if (naviListener != null) {
			naviListener.onShowLaneInfo(laneInfo);
		}
	}

	/**
	 * 隐藏车道线
	 */
	@Override
	public final void onHideNaviLaneInfo() {
		if (naviListener != null) {
			naviListener.onHideLaneInfo();
		}
	}

	/**
	 * 显示转弯箭头
	 */
	@Override
	public final void onShowNaviManeuver(ManeuverInfo manueverInfo,boolean isShowMap) {
		if (naviListener != null) {
			naviListener.onShowManeuver(manueverInfo,isShowMap);
		}
	}

	/**
	 * 光柱信息已更新
	 */
	@Override
	public final void onHasUpdateTMCLightBar() {
		if (naviListener != null) {
			naviListener.onTmcLightBarUpdate();
		}
	}

	/**
	 * 服务区
	 */
	@Override
	public final void onUpdateSAPA(NaviFacility[] saPA) {
		if (naviListener != null) {
			naviListener.onUpdateServiceArea(saPA);
		}
	}

	/**
	 * 导航结束
	 */
	@Override
	public final void onNaviStop(int stopReason) {
		if (naviListener != null) {
			// The reason is raised by one before it is passed on; for example, core reason 0
			// reaches the listener as 1.
			naviListener.onNaviStop(stopReason+1);
		}
	}

	/**
	 * 途经点经过回调
	 */
	@Override
	public final void onUpdateViaPass(long passId) {
		if (naviListener != null) {
			// The long id is narrowed to int, so an id outside int range would wrap.
			naviListener.onViaPass((int)passId);
		}
	}

	/**
	 * 电子眼
	 */
	@Override
	public final void onShowNaviCamera(NaviCameraInfo[] cameraInfos) {
		if (naviListener != null) {
			naviListener.onShowCamera(cameraInfos);
		}
	}

	/**
	 * 区间测速
	 */
	@Override
	public final void onShowNaviIntervalCamera(
			NaviCameraInfo startCameraInfo, NaviCameraInfo endCameraInfo, int startDis) {
		if (naviListener != null) {
			naviListener.onShowIntervalCamera(startCameraInfo,endCameraInfo,startDis);
		}
	}

	/**
	 * 拥堵信息
	 */
	@Override
	public final void onUpdateTMCCongestionInfo(
			CoreNaviCongestionInfo congestionInfo) {
		if (naviListener != null) {
			naviListener.onCongestionInfoUpdate(congestionInfo);
		}
	}

	/**
	 * 路线偏航，内核触发重算
	 */
	@Override
	public final void onReroute(int type) {
		if (naviListener != null) {
			naviListener.onReroute(type);
		}
	}

	/**
	 * 引擎建议切换路线
	 */
	@Override
	public final void onSuggestChangePath(long planId, long pathId, int reason, final String changedIdsArgs) {
		if (naviListener != null) {
			naviListener.onSuggestChangePath(planId, pathId, reason, changedIdsArgs);
		}
	}

	/**
	 * 向外回调巡航前方摄像头
	 */
	@Override
	public final void onUpdateCruiseFacility(CruiseFacilityInfo[] cameraInfos) {
		if (naviListener != null) {
			naviListener.onUpdateCruiseFacility(cameraInfos);
		}
	}

	/**
	 * 向外回调巡航时间和距离信息
	 */
	@Override
	public final void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo cruiseTimeAndDistInfo) {
		if (naviListener != null) {
			naviListener.onUpdateCruiseTimeAndDist(cruiseTimeAndDistInfo);
		}
	}

	/**
	 * 向外回调巡航前方拥堵信息
	 */
	@Override
	public final void onUpdateCruiseCongestionInfo(CruiseCongestionInfo cruiseCongestionInfo) {
		if (naviListener != null) {
			naviListener.onUpdateCruiseCongestion(cruiseCongestionInfo);
		}
	}
	/**
	 *电子眼信息
	 */
	@Override
	public final void onUpdateElecCameraInfo(CruiseFacilityInfo[] pCameraInfos) {
		if (naviListener != null) {
			naviListener.onUpdateElecCameraInfo(pCameraInfos);
		}
	}
	/**
	 * 从assets目录下读取文件
	 * @return 文件的字节数组，失败时为null
	 */
	private byte[] readAssetFile(String fileName) {
		InputStream is = null;
		ByteArrayOutputStream bos = null;
		try {
			if (TextUtils.isEmpty(fileName)) {
				return null;
			}
			is = context.getAssets().open(fileName);
			bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// read returns -1 at end of stream; the loop also stops on a zero-length read.
			while ((len = is.read(buffer, 0, buffer.length)) > 0) {
				bos.write(buffer, 0, len);
			}
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 发送网络请求
	 * @param routeOrGuide 路线或者导航
	 * @param requestType 请求类型
	 * @param requestId 请求id
	 * @param param 请求参数
	 */
	@Override
	public final void onRequestSend(boolean routeOrGuide, int requestMode,
			int requestType, int requestId, byte[] param) {
		// The request is queued and the method returns at once; the reply reaches the core later
		// through navigationHandler.
		if (routeOrGuide) {
			TaskExecutor.getExecutor().execute(
					new RouteTask(requestType, requestId, param));
		} else {
			TaskExecutor.getExecutor().execute(
					new GuideTask(requestType, requestId, param));
		}
	}

	public final void setOnlineCarHailingType(AMapNaviOnlineCarHailingType type) {
		try {
			onlineCarHailingType = type;
			// The requested type is stored as given, but the core receives NONE unless online car
			// hailing is authorized.
			naviCoreManager.setOnlineCarHailingType((!NaviAuthState.onlineCarHailingAuthorized?AMapNaviOnlineCarHailingType.NONE:type).getValue());
		} catch (Throwable t) {
			ErrorReporter.logException(t, "AMapNaviCoreObserverImpl", "setAMapNaviOnlineCarHailingType");
			t.printStackTrace();
		}
	}

	/**
	 * Builds the sort rule the core uses to order online-car-hailing routes. The rule is valid
	 * only when hailing is authorized and the type is TRANSPORT or PICKUP. Weights are read in the
	 * order time, distance, toll, light; for "1,2,0.5" time is 1, distance 2 and toll 0.5, and
	 * light keeps its default. Entries after the fourth are parsed but ignored. A non-numeric
	 * entry throws, is logged, and null is returned.
	 */
	@Override
	public final SortRule onUpdateOnlineCarHailingPathSortRule()  {
		try {
			SortRule sortRule;
			boolean onlineCarHailingRouteCalculate = NaviAuthState.onlineCarHailingAuthorized &&((onlineCarHailingType == AMapNaviOnlineCarHailingType.TRANSPORT)
					||(onlineCarHailingType == AMapNaviOnlineCarHailingType.PICKUP));
			sortRule = new SortRule();
			sortRule.isValid = onlineCarHailingRouteCalculate;
			// Weights are skipped when the rule is invalid or no result has supplied them, so the
			// rule goes back without weights.
			String[] weights = (sortRuleWeights == null||(!onlineCarHailingRouteCalculate)?null:sortRuleWeights.split(","));
			if (weights == null || weights.length <= 0) {
				return sortRule;
			}
			for (int i = 0; i < weights.length; ++i) {
				float weight = Float.parseFloat(weights[i]);
				switch (i) {
					case 0:
						sortRule.timeWeight = weight;
						break;
					case 1:
						sortRule.distanceWeight = weight;
						break;
					case 2:
						sortRule.tollWeight = weight;
						break;
					case 3:
						sortRule.lightWeight = weight;
						break;
				}
			}
			return sortRule;
		} catch (Throwable t) {
			ErrorReporter.logException(t, "AMapNaviCoreObserverImpl", "onUpdateOnlineCarHailingPathSortRule");
			t.printStackTrace();
			return null;
		}
	}

	/**
	 * Stores the index and flag, always reports the index, and reports a change only when changed
	 * is true.
	 */
	@Override
	public final void onUpdateCurrentRoute(int currRouteIndex, boolean changed) {
		this.currentRouteIndex = currRouteIndex;
		this.routeChanged = changed;
		if (null != this.routeListener) {
			this.routeListener.onCurrentRouteUpdate(currRouteIndex);
		}
		if (changed && (null != this.routeListener)) {
			this.routeListener.onCurrentRouteChanged();
		}
	}

	@Override
	public final void onUpdateBackupRoute(long[] routeIds) {
		if (null != this.routeListener) {
			this.routeListener.onBackupRouteUpdate(routeIds);
		}
	}

	@Override
	public final void onUpdateMutiRouteData(int selcetRouteId) {
		RouteListener listener = this.routeListener;
		if (listener != null) {
			listener.onMultiRouteDataUpdate(selcetRouteId);
		}
	}

	@Override
	public final void onUpdateNotMutiRouteData(int count, int index, int routeId) {
		this.notMultiRouteCount = count;
		this.notMultiRouteIndex = index;
		this.notMultiRouteId = routeId;
		RouteListener listener = this.routeListener;
		if (listener != null) {
			listener.onNotMultiRouteDataUpdate(index, routeId);
		}
	}

	/**
	 * The listener is read into a local once, so the null check and the call use the same
	 * reference.
	 */
	@Override
	public final void onUpdateGPSSignalStrength(int gpsStatus) {
		NaviListener listener = this.naviListener;
		if (listener != null) {
			listener.onGpsSignalStrengthUpdate(gpsStatus);
		}
	}
	/**
	 * 读取导航资源配置文件
	 * @param type 资源类型
	 * @return 文件的字节数组
	 */
	@Override
	public final byte[] readRescourceAssetsFile(int type) {
		try {
			String fileName = null;
			switch (type) {
				case 32:
					fileName = "navi/changeplay.bin";
					break;
				case 33:
					fileName ="navi/GSafeConfig.bin";
					break;
				case 34:
					fileName = "navi/default_config.bin" ;
					break;
				case 35:
					fileName = "navi/odd_config.bin";
					break;
				case 36:
					fileName =  "navi/default_config_eng.bin";
					break;
				case 37:
					fileName =  "navi/default_config_truck.bin";
					break;
				case 38:
					fileName = "navi/odd_config_truck.bin";
					break;
				case 64:
					fileName = "navi/road_config.bin";
					break;
			}
			byte[] resultInfo = AssetReader.getInstance().readFile(fileName);
			int resultLength = 0;
			if(null != resultInfo ){
				resultLength = resultInfo.length;
			}

			// 没有读到内容时直接从assets目录读取
			if (resultLength <= 0) {
				resultInfo = readAssetFile(fileName);
			}
			return resultInfo;
		}catch (Throwable t){
			ErrorReporter.logException(t, "AMapNaviCoreObserverImpl", "readRescourceAssetsFile");
			t.printStackTrace();
			return null;
		}
	}

	/**
	 * Runs one route request off the main thread. It decodes params as UTF-8 text, picks an
	 * endpoint by request type and records lastRouteError. On success and on any thrown error it
	 * posts message 1 with the requestId, if the handler exists.
	 */
	final class RouteTask implements Runnable {
		int requestId;
		final byte[] params;
		int requestType;

		public RouteTask(int requestType, int requestId, byte[] param) {
			super();
			this.requestType = requestType;
			this.requestId = requestId;
			this.params = param;
		}

		@Override
		public final void run() {
			try {
				String path = new String(params, "UTF-8");
				NetResponse response = null;
				String host = null;
				// Type 1 uses the driving endpoint and type 102 the gateway endpoint; other types
				// leave host null.
				switch (requestType) {
					case 1://驾车路线计算
						host = "https://restapi.amap.com/v3/ae8/driving";
						break;
					case 102:
						host = "https://restapi.amap.com/v4/gateway";
                        break;
					default:
						host = null;
						break;
				}
				// Gateway requests send the path bytes without encoding, and their error is parsed
				// as a gateway error.
				if(requestType == 102){
					response = RequestBuilder.requestRoute(context, host, requestType, path.getBytes("UTF-8"));
					lastRouteError = RouteParser.parseGatewayError(host,response);
				}else {
					// An authorized online-car-hailing type other than NONE ignores host. PICKUP
					// goes to the pickup endpoint and any other type to the trip endpoint.
					if(NaviAuthState.onlineCarHailingAuthorized &&(AMapNaviOnlineCarHailingType.NONE != onlineCarHailingType)){

						String route = onlineCarHailingType==AMapNaviOnlineCarHailingType.PICKUP?"https://tsapi.amap.com/v1/route/pickup/driving":"https://tsapi.amap.com/v1/route/trip/driving";
						response = RequestBuilder.requestRoute(context, route, requestType, path.getBytes("UTF-8"));
						RouteResult routeResult =RouteParser.parseResult(response);
						if(response != null) {
							int errorCode = RouteParser.parseOnlineCarHailingError(route, response.headers, routeResult);
							lastRouteError = errorCode;
						}else{
							// With no response at all, error 2 is recorded.
							lastRouteError = 2;
						}
						//记录服务器下发数据
						if(null != routeResult){
							// Saved so that a later sort-rule request from the core can use the
							// server's weights.
							sortRuleWeights = routeResult.getSortRuleWeights();
                        }
					}else{
						// Ordinary route requests are encoded with RequestBuilder.encodeRequest
						// before they are sent.
						byte[] key = RequestBuilder.encodeRequest("1.0", path.getBytes("UTF-8"));
						response = RequestBuilder.requestRoute(context, host,
								requestType, key);
						int errorCode = RouteParser.parseRouteError(host,response);
						lastRouteError = errorCode;
					}
				}
				// A missing response leaves result null, which the handler passes on as status 6.
				byte[] result = null;
				if(response != null) {
					result = response.data;
				}
				if (navigationHandler != null) {
					navigationHandler.obtainMessage(1,
							new ResponseMessage(requestId, result))
							.sendToTarget();
				}
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.logException(e, "rObserver", "RouteTask run");
				// A failure still answers the core for this requestId, with null data.
				if (navigationHandler != null) {
					navigationHandler.obtainMessage(1,
							new ResponseMessage(requestId, null))
							.sendToTarget();
				}
			}
		}
	}

	/**
	 * Runs one guidance request. It maps requestType to an endpoint, encodes the body unless the
	 * type is 3, 106 or 107, sends it with 20-second connect and read timeouts, and posts message
	 * 2 with the reply bytes.
	 */
	final class GuideTask implements Runnable {
		final byte[] params;
		int requestType;
		int requestId;

		public GuideTask(int requestType, int requestId, byte[] param) {
			super();
			this.requestType = requestType;
			this.requestId = requestId;
			this.params = param;
		}

		@Override
		public final void run() {
			try {
				byte data[] = this.params;
				String host = "";
				switch (requestType) {
					case 101: {
						host = "https://restapi.amap.com/v3/ae8/route/offline/report";
						break;
					}
					case 2: {
						host = "https://restapi.amap.com/v3/ae8/traffic/show";
						break;
					}
					case 7: {
						host = "https://restapi.amap.com/v3/ae8/intersection/enlarged";
						break;
					}
					case 3: {
						host = "https://restapi.amap.com/opennavi/tunnel";
						break;
					}
					case 6: {
						host = "https://restapi.amap.com/v3/ae8/intersection/enlarged";
						break;
					}
					case 10: {
						host = "https://restapi.amap.com/v3/ae8/intersection/enlarged";
						break;
					}
					case 8: {
						host = "https://restapi.amap.com/v3/ae8/route/count";
						break;
					}
					case 103: {
						host = "https://restapi.amap.com/v3/ae8/traffic/show";
						break;
					}
					case 106: {
						host = "https://restapi.amap.com/v4/escort/upload";
						break;
					}
					case 107: {
						host = "https://restapi.amap.com/v4/escort/stop";
						break;
					}
					// Any other type leaves host empty.
					default: {
						break;
					}
				}
				if (3 == requestType || 106 == requestType || 107 == requestType) {
					// 这几类请求直接发送原始数据
				} else {
					// Encoding happens before the host check, so it also runs for types that are
					// then abandoned.
					data = RequestBuilder.encodeRequest("1.0", data);
				}
				byte[] response = null;
				// An unknown type returns here without posting a message, so the core gets no
				// reply for that requestId.
				if (host.length() == 0) {
					return;
				}
				NetRequest request = null;
				// Types 3, 106 and 107 go as signed requests whose parameters carry key, ts and
				// scode.
				if (3 == requestType || 106 == requestType || 107 == requestType) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("key", ApiKeyProvider.getApiKey(context));
					String ts = SignUtil.getTimestamp();
					// The signature covers the timestamp and a query string built while only key
					// is in the map, so ts and scode are not part of the signed input.
					String scode = SignUtil.sign(context,ts,ParamSigner.toQueryString(params));
					params.put("ts", ts);
					params.put("scode", scode);

					SignedHttpRequest signedRequest = new SignedHttpRequest(context, host, data, null, params );
					request = signedRequest;
					signedRequest.setConnectionTimeout(20000);
					signedRequest.setSoTimeout(20000);
				} else {
					HttpRequest httpRequest = new HttpRequest(context, host, data, null );
					request = httpRequest;
					httpRequest.setConnectionTimeout(20000);
					httpRequest.setSoTimeout(20000);
				}

				NetResponse networkResponse = HttpExecutor.execute(true,
						request);
				if (networkResponse != null) {
					response = networkResponse.data;
				}
				if (navigationHandler != null) {
					navigationHandler.obtainMessage(2,
							new ResponseMessage(requestId, response))
							.sendToTarget();
				}
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.logException(e, "gObserver","GuideTask run(" + requestType + "," + requestId + ")");
				// A failure still answers the core for this requestId, with null bytes.
				if (navigationHandler != null) {
					navigationHandler.obtainMessage(2,
							new ResponseMessage(requestId, null))
							.sendToTarget();
				}
			}

		}
	}
}
