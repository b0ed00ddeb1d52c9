/*
 * Turns transit route searches into plans that are ready to draw, and fetches live bus positions
 * for a chosen route, all through one shared instance. queryTransit sends the origin, destination,
 * time and strategy through QueryTransitApi. It converts every bus-line and walking-step polyline
 * string into LatLng points and caches the resulting plan list in mTransitPlanList.
 * getTransitPlanList and getTransitPlanListStr hand that cached list back as a main-thread
 * Observable or as a JSON string, so they reflect a search only after its Observable has been
 * subscribed to and has emitted. queryBusListInTransit sends whatever string setLineStationArray
 * last stored, so the setter has to run first.
 */
package com.zalroria.smbus.core.bussearch.repository;

import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.bussearch.api.QueryBusLineTransitApi;
import com.zalroria.smbus.core.bussearch.api.QueryTransitApi;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitSegment;
import com.zalroria.smbus.core.bussearch.entity.AmapWalkingStepVo;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路线搜索仓库
 */

public class BusSearchRepository implements IBusSearchRepository, BusinessProperty {
    private static String TAG = "BusSearchRepository";
    /**
     * Created when the class is loaded, so getInstance normally returns this object. The field is
     * not final, and in the shown code it is reassigned only inside getInstance, and only when it
     * reads null.
     */
    private static BusSearchRepository INSTANCE = new BusSearchRepository();
    /**
     * Latest plan list from queryTransit, with its polylines already parsed. It starts as an empty
     * list, so before any search completes getTransitPlanList emits an empty list and
     * getTransitPlanListStr returns "[]". Each search replaces the list rather than merging into
     * it.
     */
    List<TransitPlanVo> mTransitPlanList = new ArrayList<>();
    /**
     * Request value for queryBusListInTransit, stored by setLineStationArray. Until the setter
     * runs, the request carries an empty string.
     */
    private String lineStationArray = "";

    /**
     * Source of the raw plan list that queryTransit post-processes before caching it.
     */
    QueryTransitApi queryTransitApi = new QueryTransitApi();
    private QueryBusLineTransitApi queryBusLineTransitApi = new QueryBusLineTransitApi();

    //构造函数私有
    private BusSearchRepository() {

    }

    /**
     * Double-checked creation under the class lock: the outer null test skips locking once the
     * field is set, and the inner test stops two threads that both saw null from each building an
     * instance. Because the field is already filled at class load, the shown calls return that
     * object.
     */
    public static BusSearchRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (BusSearchRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BusSearchRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<List<TransitPlanVo>> queryTransit(double originLat
            , double originLng, double destinationLat, double destinationLng, String originName, String destinationName, long time, int strategy) {
        // Every parameter is sent as a string. String.valueOf turns 24.5 into "24.5", and a null
        // originName or destinationName becomes the text "null" rather than a missing key.
        HashMap<String, String> map = new HashMap<>();
        map.put("originLat", String.valueOf(originLat));
        map.put("originLng", String.valueOf(originLng));
        map.put("destinationLat", String.valueOf(destinationLat));
        map.put("destinationLng", String.valueOf(destinationLng));
        map.put("originName", String.valueOf(originName));
        map.put("destinationName", String.valueOf(destinationName));
        map.put("time", String.valueOf(time));
        map.put("strategy", String.valueOf(strategy));
        // Of the two observeOn calls, the later one governs map, so polyline parsing and the cache
        // write both run on the Android main thread. No work is done on the computation scheduler
        // before the switch.
        return queryTransitApi.loadData(map)
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<TransitPlanVo>, List<TransitPlanVo>>() {
                    @Override
                    public List<TransitPlanVo> apply(List<TransitPlanVo> mTransitPlanList) throws Exception {
                        // 解析polyline字符串
                        for (TransitPlanVo transitPlanVo : mTransitPlanList) {
                            // Each plan's segments list is iterated directly, so it must be
                            // non-null, while individual null segments are skipped.
                            for (AmapTransitSegment segment : transitPlanVo.segments) {
                                if (segment == null) {
                                    continue;
                                }
                                // deal bus
                                if (segment.bus != null && segment.bus.buslines != null && segment.bus.buslines.size() > 0) {
                                    for (AmapTransitBusLineVo busline : segment.bus.buslines) {
                                        // Writes the parsed points onto the same object the API
                                        // returned, so readers of the cached list see both the raw
                                        // polyline string and polylineList. An empty polyline
                                        // leaves polylineList null.
                                        busline.polylineList = stringToLatLng(busline.polyline);
                                    }
                                }
                                // deal walk
                                if (segment.walking != null && segment.walking.steps != null && segment.walking.steps.size() > 0) {
                                    // Walking steps follow the same rule as bus lines: each step
                                    // keeps its raw string and gains its own point list.
                                    for (AmapWalkingStepVo step : segment.walking.steps) {
                                        step.polylineList = stringToLatLng(step.polyline);
                                    }
                                }
                            }
                        }
                        // The cache is overwritten only when this map runs, that is, when a
                        // subscriber receives a result. A search that errors or is never
                        // subscribed leaves the previous list in place.
                        BusSearchRepository.this.mTransitPlanList = mTransitPlanList;
                        return BusSearchRepository.this.mTransitPlanList;
                    }
                });
    }

    @Override
    public Observable<Map<String, LQBusLocationVo>> queryBusListInTransit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("lineStationArray", lineStationArray);
        // Returned as it comes from loadData, with no scheduler switch and no caching. The thread
        // that delivers the map is whatever QueryBusLineTransitApi uses.
        return queryBusLineTransitApi.loadData(map);
    }

    @Override
    public Observable<List<TransitPlanVo>> getTransitPlanList() {
        // Observable.just captures the list reference at call time, so a search that finishes
        // after this call is not reflected in this Observable. The emission is delivered on the
        // main thread.
        return Observable.just(mTransitPlanList).observeOn(AndroidSchedulers.mainThread());
    }

    public String getTransitPlanListStr() {
        // Serializes the currently cached list with the shared Gson setup; before any search this
        // gives "[]".
        return GsonInstance.create().toJson(mTransitPlanList);
    }

    /**
     * Parses the embedded single-plan JSON, which has one bus segment and a long polyline, into
     * TransitPlanVo and prints it. stringToLatLng is not run here, so no point lists are built.
     */
    public static void main(String... args) {
        String jsonStr = "{\n" +
                "    \"cost\": \"2.0\",\n" +
                "    \"duration\": \"5843\",\n" +
                "    \"nightflag\": \"0\",\n" +
                "    \"walking_distance\": \"1232\",\n" +
                "    \"distance\": \"19444\",\n" +
                "    \"missed\": \"0\",\n" +
                "    \"segments\": [{\n" +
                "        \"taxi\": [],\n" +
                "        \"walking\":[],\n" +
                "        \"bus\": {\n" +
                "            \"buslines\": [{\n" +
                "                \"departure_stop\": {\n" +
                "                    \"name\": \"厦大\",\n" +
                "                    \"id\": \"350200010476001\",\n" +
                "                    \"location\": \"118.097355,24.439402\"\n" +
                "                },\n" +
                "                \"arrival_stop\": {\n" +
                "                    \"name\": \"海沧房产\",\n" +
                "                    \"id\": \"350200010476015\",\n" +
                "                    \"location\": \"118.032990,24.494436\"\n" +
                "                },\n" +
                "                \"name\": \"841路(厦大--兴港花园)\",\n" +
                "                \"id\": \"350200010476\",\n" +
                "                \"type\": \"普通公交线路\",\n" +
                "                \"distance\": \"16454\",\n" +
                "                \"duration\": \"3729\",\n" +
                "                \"polyline\": \"118.097355,24.439402;118.097401,24.439388;118.097323,24.439244;118.097322,24.439206;118.097334,24.439132;118.097234,24.439207;118.097097,24.439256;118.096720,24.439395;118.096290,24.439558;118.096283,24.439554;118.094772,24.440126;118.094666,24.440228;118.094589,24.440228;118.093971,24.440214;118.093811,24.440218;118.093414,24.440195;118.093094,24.440178;118.092392,24.440134;118.092178,24.440134;118.092026,24.440155;118.091774,24.440260;118.091171,24.440609;118.090950,24.440746;118.090744,24.440903;118.090553,24.441063;118.090363,24.441248;118.090156,24.441460;118.090102,24.441511;118.090065,24.441540;118.090065,24.441536;118.089828,24.441757;118.089523,24.442036;118.089172,24.442387;118.089043,24.442591;118.088966,24.442705;118.088882,24.442808;118.088425,24.443237;118.088028,24.443598;118.087929,24.443693;118.087593,24.443972;118.087479,24.444040;118.087379,24.444098;118.086777,24.444448;118.086617,24.444578;118.086540,24.444632;118.086403,24.444792;118.086136,24.445143;118.085892,24.445486;118.085358,24.446215;118.084976,24.446735;118.084465,24.447439;118.084358,24.447651;118.084305,24.447830;118.084244,24.448521;118.084190,24.449059;118.084160,24.449293;118.084114,24.449457;118.083893,24.449926;118.083870,24.449987;118.083664,24.450378;118.083420,24.450855;118.083298,24.450924;118.082649,24.450579;118.082390,24.450413;118.081360,24.449686;118.081352,24.449686;118.081055,24.449476;118.080894,24.449362;118.080345,24.448980;118.080132,24.448963;118.079964,24.448975;118.079849,24.449020;118.079582,24.449184;118.079292,24.449270;118.079140,24.449389;118.078651,24.449722;118.078140,24.450064;118.077362,24.450693;118.076370,24.451515;118.075928,24.451880;118.075233,24.452518;118.074745,24.453012;118.074509,24.453285;118.074242,24.453651;118.074059,24.454035;118.073860,24.454636;118.073784,24.454819;118.073692,24.455055;118.073486,24.455408;118.073380,24.455574;118.073463,24.455715;118.073479,24.455729;118.073494,24.455830;118.073494,24.455833;118.073494,24.455938;118.073638,24.456056;118.073610,24.456109;118.073598,24.456129;118.073598,24.456130;118.073516,24.456341;118.072897,24.456259;118.072830,24.456381;118.072678,24.456631;118.072525,24.457022;118.072479,24.457195;118.072456,24.457464;118.072456,24.457678;118.072487,24.457933;118.072495,24.458004;118.072548,24.458200;118.072647,24.458494;118.072899,24.459110;118.073143,24.459700;118.073425,24.460478;118.073975,24.460356;118.074341,24.460268;118.075050,24.460146;118.075348,24.460087;118.075348,24.460083;118.076683,24.459814;118.077255,24.459723;118.077415,24.459705;118.078171,24.459732;118.078720,24.459841;118.079048,24.459930;118.079376,24.459999;118.079605,24.460205;118.079376,24.460928;118.079414,24.461046;118.079224,24.461903;118.079185,24.462090;118.079140,24.462496;118.079086,24.463081;118.079010,24.463186;118.078934,24.464314;118.078926,24.464453;118.078903,24.464582;118.078896,24.464796;118.078903,24.465347;118.078896,24.465542;118.078880,24.466038;118.078850,24.466385;118.078842,24.466549;118.078835,24.466661;118.078918,24.466776;118.078903,24.466984;118.078743,24.469276;118.078560,24.472305;118.078522,24.472769;118.078445,24.473816;118.078430,24.474209;118.078331,24.476267;118.078224,24.476999;118.078148,24.477505;118.078140,24.477539;118.078133,24.477551;118.078133,24.477726;118.078072,24.478182;118.078079,24.478689;118.078094,24.478821;118.078171,24.479340;118.078346,24.479944;118.078323,24.480045;118.078377,24.480227;118.078484,24.480520;118.078842,24.481476;118.078926,24.481716;118.079025,24.481985;118.079308,24.482805;118.079422,24.483137;118.079437,24.483196;118.079536,24.483480;118.079659,24.483849;118.079651,24.483845;118.079697,24.483953;118.079849,24.484396;118.079956,24.484705;118.080429,24.486080;118.080482,24.486233;118.080727,24.486975;118.080780,24.487177;118.080780,24.487173;118.080856,24.487396;118.081055,24.487915;118.081055,24.487934;118.081230,24.488274;118.081375,24.488525;118.081467,24.488689;118.081772,24.489254;118.081902,24.489479;118.082069,24.489773;118.082253,24.490061;118.082428,24.490356;118.082611,24.490660;118.082764,24.490782;118.083344,24.491568;118.083519,24.491804;118.083717,24.492022;118.084000,24.492310;118.084160,24.492449;118.084473,24.492714;118.084679,24.492868;118.084877,24.493000;118.085220,24.493160;118.085365,24.493233;118.085785,24.493456;118.086151,24.493593;118.086525,24.493706;118.086700,24.493732;118.086838,24.493742;118.086975,24.493732;118.087112,24.493706;118.087234,24.493658;118.087357,24.493593;118.087448,24.493515;118.087517,24.493443;118.087593,24.493341;118.087639,24.493242;118.087669,24.493130;118.087677,24.493010;118.087677,24.492891;118.087654,24.492796;118.087601,24.492668;118.087547,24.492573;118.087463,24.492491;118.087379,24.492418;118.087280,24.492365;118.087158,24.492310;118.087021,24.492277;118.086884,24.492268;118.086754,24.492277;118.086601,24.492317;118.085976,24.492559;118.085564,24.492727;118.084312,24.493347;118.084015,24.493475;118.083549,24.493662;118.083122,24.493811;118.082634,24.493954;118.082214,24.494049;118.081741,24.494135;118.081314,24.494194;118.081055,24.494213;118.080841,24.494230;118.080223,24.494263;118.077950,24.494307;118.077225,24.494318;118.075638,24.494349;118.073242,24.494396;118.067726,24.494505;118.066887,24.494532;118.066063,24.494617;118.065628,24.494692;118.065163,24.494787;118.064728,24.494909;118.064270,24.495054;118.063881,24.495205;118.063377,24.495419;118.062889,24.495665;118.061378,24.496492;118.060951,24.496712;118.060524,24.496899;118.060135,24.497049;118.059563,24.497240;118.059372,24.497299;118.059074,24.497364;118.058693,24.497448;118.058151,24.497536;118.057625,24.497601;118.055168,24.497805;118.052650,24.498030;118.052246,24.498060;118.051712,24.498116;118.050568,24.498264;118.050056,24.498369;118.049370,24.498524;118.048843,24.498667;118.048470,24.498779;118.048363,24.498812;118.047638,24.499098;118.047470,24.499170;118.047134,24.499390;118.046967,24.499510;118.046852,24.499592;118.046417,24.499941;118.046257,24.500040;118.046005,24.500170;118.045540,24.500395;118.045372,24.500460;118.044983,24.500587;118.044205,24.501038;118.044060,24.501156;118.043915,24.501310;118.043762,24.501490;118.043625,24.501707;118.043564,24.501804;118.043411,24.502172;118.043365,24.502337;118.043327,24.502495;118.043251,24.502974;118.043060,24.503460;118.042969,24.503607;118.042854,24.503757;118.042732,24.503902;118.042580,24.504030;118.042419,24.504148;118.042259,24.504240;118.042084,24.504313;118.041870,24.504385;118.041656,24.504440;118.041458,24.504461;118.041206,24.504467;118.041031,24.504457;118.040825,24.504423;118.040619,24.504366;118.040436,24.504293;118.040215,24.504263;118.040077,24.504194;118.039886,24.504040;118.039574,24.503738;118.039452,24.503555;118.039345,24.503325;118.039139,24.502823;118.039047,24.502609;118.038933,24.502413;118.038673,24.502062;118.038345,24.501720;118.038177,24.501562;118.038086,24.501507;118.037956,24.501440;118.037109,24.500851;118.035698,24.499849;118.035179,24.499510;118.034996,24.499390;118.033936,24.498693;118.033928,24.498690;118.033699,24.498533;118.033096,24.498138;118.031929,24.497377;118.031662,24.497204;118.030807,24.496649;118.030205,24.496258;118.029770,24.495979;118.029259,24.495665;118.028954,24.495461;118.029022,24.495083;118.029381,24.494617;118.029472,24.494389;118.029724,24.494188;118.029839,24.494085;118.030273,24.493898;118.030586,24.493219;118.030632,24.493092;118.030754,24.493095;118.030930,24.493187;118.031059,24.493252;118.031441,24.493502;118.032234,24.494015;118.032265,24.493967;118.032990,24.494436\",\n" +
                "                \"bustimetag\": \"0\",\n" +
                "                \"start_time\": \"0630\",\n" +
                "                \"end_time\": \"2210\",\n" +
                "                \"via_num\": \"11\",\n" +
                "                \"via_stops\": [{\n" +
                "                    \"name\": \"华侨博物院\",\n" +
                "                    \"id\": \"350200010476028\",\n" +
                "                    \"location\": \"118.090065,24.441540\"\n" +
                "                }, {\n" +
                "                    \"name\": \"大生里\",\n" +
                "                    \"id\": \"350200010476029\",\n" +
                "                    \"location\": \"118.085358,24.446215\"\n" +
                "                }, {\n" +
                "                    \"name\": \"妇幼保健院\",\n" +
                "                    \"id\": \"350200010476030\",\n" +
                "                    \"location\": \"118.081360,24.449686\"\n" +
                "                }, {\n" +
                "                    \"name\": \"轮渡公交场站\",\n" +
                "                    \"id\": \"350200010476023\",\n" +
                "                    \"location\": \"118.073598,24.456129\"\n" +
                "                }, {\n" +
                "                    \"name\": \"开禾路口\",\n" +
                "                    \"id\": \"350200010476007\",\n" +
                "                    \"location\": \"118.075348,24.460087\"\n" +
                "                }, {\n" +
                "                    \"name\": \"思北路口\",\n" +
                "                    \"id\": \"350200010476009\",\n" +
                "                    \"location\": \"118.079224,24.461903\"\n" +
                "                }, {\n" +
                "                    \"name\": \"海湾公园\",\n" +
                "                    \"id\": \"350200010476011\",\n" +
                "                    \"location\": \"118.078522,24.472769\"\n" +
                "                }, {\n" +
                "                    \"name\": \"东渡狐尾山\",\n" +
                "                    \"id\": \"350200010476022\",\n" +
                "                    \"location\": \"118.078094,24.478821\"\n" +
                "                }, {\n" +
                "                    \"name\": \"东渡\",\n" +
                "                    \"id\": \"350200010476012\",\n" +
                "                    \"location\": \"118.079659,24.483849\"\n" +
                "                }, {\n" +
                "                    \"name\": \"商检\",\n" +
                "                    \"id\": \"350200010476013\",\n" +
                "                    \"location\": \"118.080780,24.487177\"\n" +
                "                }, {\n" +
                "                    \"name\": \"石塘\",\n" +
                "                    \"id\": \"350200010476014\",\n" +
                "                    \"location\": \"118.033936,24.498693\"\n" +
                "                }]\n" +
                "            }]\n" +
                "        },\n" +
                "        \"entrance\": [],\n" +
                "        \"exit\": [],\n" +
                "        \"railway\": {\n" +
                "            \"spaces\": []\n" +
                "        }\n" +
                "    }]\n" +
                "}";

        // A TypeToken is used for a non-generic type; TransitPlanVo.class would resolve to the
        // same type.
        TransitPlanVo transitPlanVo = GsonInstance.create().fromJson(jsonStr, new TypeToken<TransitPlanVo>() {
        }.getType());
        System.out.println(transitPlanVo);
    }

    /**
     * 处理高德返回来的polyline字符串，转成 LatLng 对象，方便后续显示
     *
     * @param polyline
     * @return List<LatLng>
     */
    private List<LatLng> stringToLatLng(String polyline) {
        // Empty input yields null rather than an empty list, so the polylineList fields of callers
        // can be null.
        if (StringUtils.isEmpty(polyline)) {
            return null;
        }
        // The string is a series of "lng,lat" pairs separated by semicolons. Each pair is split on
        // the comma and the halves are swapped, because LatLng takes latitude first. For example,
        // "118.1,24.4;118.2,24.5" becomes [LatLng(24.4, 118.1), LatLng(24.5, 118.2)].
        String[] latlngs = polyline.split(";");
        List<LatLng> busPointList = new ArrayList<>();
        for (int i = 0; i < latlngs.length; i++) {
            String[] poi = latlngs[i].split(",");
            // A trailing semicolon is harmless, because split drops trailing empty pieces. An
            // empty piece in the middle has no comma and throws ArrayIndexOutOfBoundsException,
            // and a non-numeric part throws NumberFormatException. Either exception propagates out
            // of the map in queryTransit as an error.
            busPointList.add(new LatLng(Double.parseDouble(poi[1])
                    , Double.parseDouble(poi[0])));
        }
        return busPointList;
    }


    @Override
    public void setLineStationArray(String lineStationArray) {
        // Must be called before queryBusListInTransit. The value persists across calls on the
        // shared instance until it is replaced.
        this.lineStationArray = lineStationArray;
    }

}
