/*
 * Scrapes one video site for the spider host: home categories and featured items, paged category
 * listings, detail pages with play sources, player stream extraction and a JSON search. Each
 * public method builds its URL from strings decoded out of the short table, fetches it with the
 * fixed headers from buildHeaders, parses the HTML or JSON, and returns a JSON string, or "" when
 * an exception reaches its outer handler. init fills the config object, which detailContent and
 * playerContent read for source names, sort order and player URL prefixes, so init is expected to
 * run before them. The patterns compiled in the constructor are shared by the listing, home and
 * detail methods.
 */
package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.mergg.ElementNode;
import com.github.ralmelia.spider.mergg.HtmlNode;
import com.github.ralmelia.spider.mergg.HtmlParser;
import com.github.ralmelia.spider.mergg.HttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wmkk extends Spider {
    /**
     * Every string the class uses (URLs, selectors, header names and values, JSON keys, regexes)
     * is a slice of this table read through decode, and each slice has its own key. Changing a
     * string therefore means rewriting its entries as each char code XOR that key. Some slices are
     * read in more than one place, such as the one-character separator and the anchor selector, so
     * editing one of those changes every use.
     */
    private static short[] encoded = {8144,8092,8094,8075,8090,8088,8080,8077,8070,8144,8151,8099,8091,8148,8150,8145,8087,8075,8082,8083,2258,2189,2191,2194,2199,2200,2206,2185,2258,2261,2209,2201,2262,2260,2259,2197,2185,2192,2193,9216,9311,9283,9294,9302,9216,9223,9331,9291,9220,9222,9218,9223,9331,9291,9220,9222,9218,9223,9331,9291,9220,9222,9217,9287,9307,9282,9283,3422,3414,3399,3419,3420,3415,4232,4234,4251,1610,1645,1649,1654,7467,7467,7467,7538,7467,7485,7474,7473,7481,7477,7479,7479,7538,7473,7481,2989,2952,2975,2954,2969,2972,2973,3029,2993,2966,2955,2973,2971,2957,2954,2973,3029,2986,2973,2953,2957,2973,2955,2956,2955,11261,5408,5418,5424,2768,2806,2784,2807,2728,2756,2786,2784,2795,2801,4103,4133,4144,4131,4134,4134,4139,4197,4223,4196,4218,4202,4194,4103,4139,4137,4131,4132,4158,4133,4153,4130,4209,4202,4099,4132,4158,4143,4134,4202,4103,4139,4137,4202,4101,4121,4202,4114,4202,4219,4218,4117,4219,4223,4117,4221,4195,4202,4107,4154,4154,4134,4143,4125,4143,4136,4097,4131,4158,4197,4223,4217,4221,4196,4217,4220,4202,4194,4097,4098,4126,4103,4102,4198,4202,4134,4131,4129,4143,4202,4109,4143,4137,4129,4133,4195,4202,4105,4130,4152,4133,4135,4143,4197,4211,4219,4196,4218,4196,4222,4222,4221,4216,4196,4219,4219,4222,4202,4121,4139,4140,4139,4152,4131,4197,4223,4217,4221,4196,4217,4220,5070,5100,5100,5098,5119,5115,1904,1889,1916,1904,1835,1900,1904,1897,1896,1832,1893,1908,1908,1896,1901,1895,1893,1904,1901,1899,1898,1835,1916,1900,1904,1897,1896,1839,1916,1897,1896,1832,1893,1908,1908,1896,1901,1895,1893,1904,1901,1899,1898,1835,1916,1897,1896,1855,1909,1849,1844,1834,1853,1832,1901,1897,1893,1891,1889,1835,1907,1889,1894,1908,1832,1838,1835,1838,1855,1909,1849,1844,1834,1852,646,676,676,674,695,691,746,651,678,681,672,690,678,672,674,2309,2327,2386,2364,2353,2387,2309,2327,2372,2318,2370,2383,2385,2375,2387,2309,2327,2386,2347,2344,2372,2318,2370,2383,2385,2376,2387,2309,2327,2386,2359,2356,2372,2318,2370,2383,2385,2378,2387,2330,2321,2386,2346,2348,2372,2318,2370,2383,2385,2380,2387,2330,2321,2372,2318,2370,2383,2385,2381,14329,4921,4901,4901,4897,4898,4971,4990,4990,4902,4902,4902,4991,4902,4912,4927,4924,4916,4920,4922,4922,4991,4924,4916,4990,4914,4912,4901,4916,4918,4926,4899,4904,4990,2935,2865,2861,2868,2869,1357,1364,1302,1355,1356,1357,1361,1301,1352,1369,1375,1373,1304,1364,1361,2409,2419,2404,2407,693,1591,1589,1570,1599,1568,1587,18411,-31840,30931,29563,30220,17986,29914,29825,-25101,25334,27297,29678,16532,5729,5740,5747,5675,5750,5745,5744,5740,5672,5747,5738,5729,5737,5740,5750,5745,5722,5722,5735,5738,5757,13891,13918,13891,13915,13906,3478,3475,3462,3475,3551,3485,3456,3483,3477,3483,3484,3475,3486,12678,12743,12692,12695,12678,12681,12745,12695,12686,12676,12746,12691,12674,12703,12691,6347,6354,6361,6370,6356,6361,7587,7610,7601,7562,7611,7604,7608,7600,7046,7071,7060,7087,7040,7065,7059,6271,6246,6253,6230,6267,6252,6244,6248,6267,6242,6266,6286,6303,6297,6299,981,964,962,960,966,970,976,971,977,6594,6599,6595,6599,6618,14089,14098,14089,14108,14097,13950,13947,13921,13926,-1095,-3037,-3037,-3037,-4341,-4329,-4329,-4333,-4336,-4263,-4276,-4276,-4332,-4332,-4332,-4275,-4332,-4350,-4339,-4338,-4346,-4342,-4344,-4344,-4275,-4338,-4346,-4276,-4333,-4335,-4340,-4343,-4346,-4352,-4329,-4276,-917,-979,-975,-984,-983,-5380,-5391,-5394,-5450,-5397,-5396,-5395,-5391,-5451,-5381,-5385,-5386,-5396,-5379,-5386,-5396,-5433,-5433,-5396,-5392,-5395,-5387,-5382,-5448,-5383,-5448,-5391,-5387,-5377,-14924,-14927,-14940,-14927,-14851,-14913,-14942,-14919,-14921,-14919,-14914,-14927,-14916,-15322,-15317,-15308,-15252,-15311,-15306,-15305,-15317,-15249,-15327,-15315,-15316,-15306,-15321,-15316,-15306,-15331,-15331,-15322,-15321,-15306,-15325,-15317,-15314,-15262,-15318,-15245,-7592,-7674,-7604,-7607,-7588,-7607,-28512,-17584,5057,-4877,-4985,-4984,-4880,-4878,-16933,-17967,5617,-5437,-5449,-5448,-5440,-5438,-22220,-17987,2138,-2200,-2276,-2285,-2197,-2199,-24080,-23884,14366,-14548,-14504,-14505,-14545,-14547,-5913,-5916,-5899,-5894,-5958,-5904,-5903,-5920,-5899,-5891,-5896,-5959,-5897,-5893,-5894,-5920,-5903,-5894,-5920,-22970,-30871,5991,-6059,-6111,-6098,-6058,-6060,-25810,-20538,16328,-16134,-16242,-16255,-16135,-16133,-2734,-2741,-2752,-2693,-2739,-2752,-14613,-14606,-14599,-14654,-14605,-14596,-14608,-14600,-661,-654,-647,-702,-659,-652,-642,-15042,-15065,-15060,-15081,-15046,-15059,-15067,-15063,-15046,-15069,-15045,-16335,-16344,-16349,-16360,-16346,-16348,-16333,-16344,-16331,-2494,-2469,-2480,-2453,-2480,-2467,-2490,-2479,-2473,-2496,-2469,-2490,-15872,-15859,-15868,-15855,-15829,-15846,-15851,-15847,-15855,-7116,-7123,-7130,-7139,-7109,-7129,-7133,-7120,-15624,-15647,-15638,-15663,-15633,-15620,-15637,-15633,-6362,-6337,-6348,-6385,-6349,-6337,-6338,-6364,-6347,-6338,-6364,-666,-661,-652,-724,-655,-650,-649,-661,-721,-654,-669,-660,-660,-665,-658,-675,-675,-662,-665,-669,-666,-734,-662,-719,-5798,-5821,-5887,-5796,-5797,-5798,-5818,-5886,-5812,-5824,-5823,-5797,-5814,-5823,-5797,-5776,-5776,-5793,-5821,-5810,-5802,-5821,-5818,-5796,-5797,-16286,-16263,-1526,-1521,-1466,-1529,-14902,-14896,-14905,-14908,-14497,-14851,-3414,-3405,-3400,-3453,-3412,-3408,-3395,-3419,-3453,-3398,-3410,-3405,-3407,-6170,-6145,-6156,-6193,-6176,-6148,-6159,-6167,-6193,-6171,-6174,-6148,-7557,-7554,-7580,-7581,28345,28325,28325,28321,28322,28395,28414,28414,28326,28326,28326,28415,28326,28336,28351,28348,28340,28344,28346,28346,28415,28348,28340,32051,28006,28031,27965,28023,28001,28028,28003,28023,28028,28004,28029,27955,28031,28026,27955,28018,30357,30351,30360,30363,4964,14624,7942,2991,9798,-3681,13329,1926,12292,6415,9356,396,-758,2760,13407,6039,13928,7034,30661,30664,30657,30676,30702,30680,30677,26387,26398,26391,26370,26424,26377,26374,26378,26370,28883,28892,28889,28865,28880,28871,28870,30831,30816,30829,30847,30847,18482,18475,18537,18484,18483,18482,18478,18538,18481,18472,18467,18475,18478,18484,18483,32463,32450,32477,32389,32472,32479,32478,32450,32390,32477,32452,32463,32455,32450,32472,32479,32500,32500,32457,32452,32467,26396,26369,26396,26372,26381,31165,31160,31149,31160,31220,31158,31147,31152,31166,31152,31159,31160,31157,25977,25912,25963,25960,25977,25974,25910,25960,25969,25979,25909,25964,25981,25952,25964,28960,28985,28978,28937,28991,28978,31397,31420,31415,31372,31421,31410,31422,31414,29721,29696,29707,29744,29727,29702,29708,25093,25116,25111,25132,25089,25110,25118,25106,25089,25112,25088,32561,32564,32558,32553,25563,25474,25559,25537,25550,25549,25541,25545,25547,25547,25474,25498,25563,25474,25555,25544,25474,25498,25474,11680,-4529,14257,12471,25474,25484,25474,25552,25557,25474,25498,25474,25544,25556,25556,25552,25555,25498,25487,25487,25559,25559,25559,25486,25559,25537,25550,25549,25541,25545,25547,25547,25486,25549,25541,25487,25540,25552,25548,25537,25561,25541,25554,25486,25552,25544,25552,25503,25557,25554,25548,25501,25474,25484,25474,25555,25550,25474,25498,25488,25484,25474,25551,25554,25474,25498,25497,25497,25497,25565,25565,31670,31665,31663,17393,17381,17400,17402,32501,32488,32499,32509,32499,32500,28292,28364,28368,28368,28372,28375,28318,28299,28299,28371,28371,28371,28298,28371,28357,28362,28361,28353,28365,28367,28367,28298,28361,28353,16872,16846,16856,16847,16784,16892,16858,16856,16851,16841,26243,26350,26316,26329,26314,26319,26319,26306,26252,26262,26253,26259,26243,26251,26350,26306,26304,26314,26317,26327,26316,26320,26315,26264,26243,26346,26317,26327,26310,26319,26243,26350,26306,26304,26243,26348,26352,26243,26363,26243,26258,26259,26364,26258,26262,26364,26260,26250,26243,26338,26323,26323,26319,26310,26356,26310,26305,26344,26314,26327,26252,26262,26256,26260,26253,26256,26261,26243,26251,26344,26347,26359,26350,26351,26255,26243,26319,26314,26312,26310,26243,26340,26310,26304,26312,26316,26250,26243,26336,26315,26321,26316,26318,26310,26252,26266,26258,26253,26259,26253,26263,26263,26260,26257,26253,26258,26258,26263,26243,26352,26306,26309,26306,26321,26314,26252,26262,26256,26260,26253,26256,26261,25022,24988,24988,24986,24975,24971,17644,17638,17635,17638,24581,24615,24615,24609,24628,24624,24681,24584,24613,24618,24611,24625,24613,24611,24609,18356,18414,18428,18361,18391,18394,18360,18414,18428,18351,18405,18345,18340,18362,18349,18360,18417,18426,18361,18369,18375,18351,18405,18345,18340,18362,18343,18360,18417,18426,18351,18405,18345,18340,18362,18339,27952,27922,27922,27924,27905,27909,27996,27956,27935,27922,27934,27925,27928,27935,27926,25707,25644,25649,25634,25659,25703,25707,25647,25646,25645,25639,25642,25663,25646,25415,25435,25435,25439,25436,25365,25344,25344,25432,25432,25432,25345,25432,25422,25409,25410,25418,25414,25412,25412,25345,25410,25418,25344,25439,25411,25422,25430,25344,28558,28616,28628,28621,28620,26497,26513,26496,26523,26498,26502,27338,27357,27342,27292,27340,27344,27357,27333,27353,27342,27363,29942,29939,26337,26358,26357,26356,26300,26299,26277,26298,26261,26298,26356,26261,26298,26350,26336,26343,26339,26358,26337,26358,26356,26350,26336,32712,32709,32718,32723,32650,32729,32713,32728,32707,32730,32734,31241,31256,31243,31242,31260,29048,29028,29033,29041,29021,29050,29028,32491,32486,32482,32487,32486,32497,13348,13368,13368,13372,13375,13430,13411,13411,13371,13371,13371,13410,13371,13357,13346,13345,13353,13349,13351,13351,13410,13345,13353,13411,13349,13346,13352,13353,13364,13410,13372,13348,13372,13411,13357,13350,13357,13364,13411,13375,13369,13355,13355,13353,13375,13368,13427,13345,13349,13352,13425,13437,13418,13371,13352,13425,8720,8794,8799,8795,8799,8770,8715,8711,8710,8720,8770,8799,8795,8787,8773,8770,8791,8795,8774,8715,7184,7179,7184,7173,7176,15695,15690,15696,15703,12221,12208,14101,14106,14102,14110,6526,6503,6509,9169,9160,9155,9208,9166,9155,11056,11049,11042,11033,11048,11047,11051,11043,13741,13748,13759,13700,13739,13746,13752,12928,12953,12946,12969,12932,12947,12955,12951,12932,12957,12933};

    // XOR-decodes the slice [o, l) of the encoded table with key k
    private static String decode(int o, int l, int k)
    {
        // The result has l - o chars, so callers must keep o <= l <= encoded.length. For example,
        // a slice of one entry yields a one-character string. Negative keys and entries work
        // because the char cast keeps only the low 16 bits of the XOR.
        char[] r = new char[l - o];
        for (int i = 0; i < l - o; i++)
            r[i] = (char) (k ^ encoded[o + i]);
        return new String(r);
    }
    /**
     * Returns group 1 of the first match, trimmed, and falls back to the untouched input when the
     * pattern is null or nothing matches. It also falls back when an exception is thrown, for
     * example when the pattern has no group 1 or group 1 did not take part and trim hits null.
     * Callers therefore get raw text instead of a failure.
     */
    private static String matchGroup(Pattern p, String i)
    {
        try
        {
            if (p == null)
                return i;
            Matcher m = p.matcher(i);
            if (!m.find())
                return i;
            else
                return m.group(1).trim();
        }
        catch (Exception e)
        {
            SpiderDebug.log(e);
        }
        return i;
    }

    /**
     * linkPattern and pagePattern are compiled from the same table slice, so they match
     * identically. itemIdPattern takes an item id from group 1, and episodePattern must expose
     * three groups.
     */
    private Pattern linkPattern, itemIdPattern, episodePattern, pagePattern;
    /**
     * config is filled by init and keyed by play-source name. filters is the object returned with
     * the home categories when filtering is asked for.
     */
    private JSONObject config, filters;

    /**
     * Compiles the shared patterns once per instance, so a bad pattern string fails here rather
     * than inside a request.
     */
    public Wmkk()
    {
        linkPattern = Pattern.compile(decode(0,20,8191));
        itemIdPattern = Pattern.compile(decode(20,39,2301));
        episodePattern = Pattern.compile(decode(39,67,9263));
        pagePattern = Pattern.compile(decode(0,20,8191));
    }
    /**
     * The url argument is not read, so every request gets the same seven headers in a new map per
     * call. Two of the entries share one value slice.
     */
    protected HashMap<String, String> buildHeaders(String url)
    {
        HashMap<String, String> headers = new HashMap();
        headers.put(decode(67,73,3379), decode(73,76,4303));
        headers.put(decode(76,80,1538), decode(80,95,7516));
        headers.put(decode(95,120,3064), decode(120,121,11212));
        headers.put(decode(121,124,5476), decode(120,121,11212));
        headers.put(decode(124,134,2693), decode(134,255,4170));
        headers.put(decode(255,261,5007), decode(261,335,1796));
        headers.put(decode(335,350,711), decode(350,409,2431));
        return headers;
    }

    /**
     * Builds a two-segment path [tid, page], then lets extend overwrite either segment. extend
     * keys must parse to 0 or 1. Any other key throws NumberFormatException or
     * ArrayIndexOutOfBoundsException, and the method returns "". The single-argument
     * URLEncoder.encode uses the platform default charset.
     */
    public String categoryContent(String tid, String page, boolean filter, HashMap<String, String> extend)
    {
        try
        {
            String[] paths = new String[2];
            paths[0] = tid;
            paths[1] = page;
            if (extend != null && extend.size() > 0)
            {
                for (String i : extend.keySet())
                    paths[Integer.parseInt(i)] = URLEncoder.encode(extend.get(i));
            }
            // The segments are joined with the one-character separator between a fixed prefix and
            // suffix. For example, tid "2" and page "3" give the prefix, then 2, the separator, 3,
            // then the suffix.
            String url = decode(410,443,4945) + TextUtils.join(decode(409,410,14292), paths) + decode(443,448,2905);
            String html = HttpClient.get(url, buildHeaders(url));
            HtmlNode node = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            // pg stays -1 until a current-page entry is found, and pgc stays 0 until the last-page
            // entry is found.
            int pg = -1, pgc = 0;
            ArrayList<HtmlNode> pages = node.select(decode(448,463,1336));
            if (pages.size() != 0)
            {
                for (int i = 0; i < pages.size(); i++)
                {
                    // Only the first matching child of each pager entry is examined, and entries
                    // without one are skipped.
                    HtmlNode div = pages.get(i).selectFirst(decode(467,468,724));
                    if (div == null)
                        continue;
                    String clazz = div.innerText();
                    // pg is taken once, from the first entry carrying the marker class. Its link's
                    // group 1 is split on the separator and field [1] is parsed, so a group of 7,
                    // separator, 4 yields 4. A missing field or a non-number throws, and the whole
                    // listing returns "".
                    if (pg == -1)
                    {
                        if (div.hasClass(decode(468,474,1622)))
                        {
                            Matcher matcher = pagePattern.matcher(((ElementNode) div).attribute(decode(463,467,2305)));
                            if (matcher.find())
                                pg = Integer.parseInt(matcher.group(1).split(decode(409,410,14292))[1]);
                            else
                                pg = 0;
                        }
                    }
                    // The entry whose text equals this label supplies the total page count in the
                    // same way as pg, and the loop stops there. Because the pg check runs first in
                    // each pass, one entry can set both values.
                    if (clazz.equals(decode(474,476,7125)))
                    {
                        Matcher matcher = pagePattern.matcher(((ElementNode) div).attribute(decode(463,467,2305)));
                        if (matcher.find())
                            pgc = Integer.parseInt(matcher.group(1).split(decode(409,410,14292))[1]);
                        else
                            pgc = 0;
                        break;
                    }
                }
            }
            else
            {
                // With no pager the requested page is used for both values. This reads the raw
                // page argument even if extend replaced the path segment, and a non-numeric page
                // throws, which returns "".
                pgc = Integer.parseInt(page);
                pg = pgc;
            }
            JSONArray videos = new JSONArray();
            // When the page contains this marker text, the list stays empty but the page fields
            // are still returned.
            if (!html.contains(decode(476,487,5234)))
            {
                ArrayList<HtmlNode> formated = node.select(decode(487,508,5637));
                for (int i = 0; i < formated.size(); i++)
                {
                    HtmlNode item = formated.get(i);
                    String pic = item.select(decode(467,468,724)).attr(decode(508,513,13879)),
                            name = item.select(decode(467,468,724)).attr(decode(513,526,3570)),
                            remark = item.select(decode(526,541,12775)).text();
                    // The item id comes from the anchor's link through itemIdPattern. Items whose
                    // link does not match are dropped without a trace.
                    Matcher m = itemIdPattern.matcher(item.select(decode(467,468,724)).attr(decode(463,467,2305)));
                    if (m.find())
                    {
                        String id = m.group(1);
                        JSONObject video = new JSONObject();
                        video.put(decode(541,547,6333), id);
                        video.put(decode(547,555,7637), pic);
                        video.put(decode(555,562,7152), name);
                        video.put(decode(562,573,6153), remark);
                        videos.put(video);
                    }

                }
            }
            result.put(decode(573,577,6398), pg);
            result.put(decode(577,586,933), pgc);
            // The page size is fixed at 42. total is the item count when there is at most one
            // page, and pgc * 42 otherwise, so pgc 5 gives 210 and counts the last page as full.
            result.put(decode(586,591,6574), 42);
            result.put(decode(591,596,14205), pgc <= 1 ? videos.length() : pgc * 42);
            result.put(decode(596,600,13842), videos);
            return result.toString();
        }
        catch (Exception e)
        {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Only the first id is used, and an empty list throws and returns "". The info nodes must
     * number at least four, because indexes 0 to 3 are read. A missing description node makes
     * selectFirst return null, and the resulting exception also returns "".
     */
    public String detailContent(List<String> ids)
    {
        try
        {
            String url = decode(604,636,-4253) + ids.get(0) + decode(636,641,-955);
            String html = HttpClient.get(url, buildHeaders(url));
            HtmlNode dom = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            JSONObject vod = new JSONObject();
            String title = dom.select(decode(641,670,-5480)).attr(decode(670,683,-14896)),
                    score = dom.select(decode(683,710,-15294)).text();
            ArrayList<HtmlNode> infos = dom.select(decode(710,716,-7640));
            // Director, actor and area all come from the first info node's text with different
            // patterns, and year comes from the fourth node. When a pattern does not match,
            // matchGroup returns the node's whole text, so a field can hold the full line.
            String director = matchGroup(Pattern.compile(decode(716,724,-4901)), infos.get(0).text()),
                    actor = matchGroup(Pattern.compile(decode(724,732,-5397)), infos.get(0).text()),
                    area = matchGroup(Pattern.compile(decode(732,740,-2240)), infos.get(0).text()),
                    year = matchGroup(Pattern.compile(decode(740,748,-14588)), infos.get(3).text()),
                    desc = dom.selectFirst(decode(748,767,-5996)).text().trim();
            // pic and language are read from the second and third info nodes with the same
            // fallback to the full text.
            String pic = matchGroup(Pattern.compile(decode(767,775,-6019)), infos.get(1).text()),
                    language = matchGroup(Pattern.compile(decode(775,783,-16174)), infos.get(2).text());
            vod.put(decode(783,789,-2780), ids.get(0));
            vod.put(decode(789,797,-14691), score);
            vod.put(decode(797,804,-739), title);
            vod.put(decode(804,815,-15032), year);
            vod.put(decode(815,824,-16313), pic);
            vod.put(decode(824,836,-2508), language);
            vod.put(decode(836,845,-15756), director);
            vod.put(decode(845,853,-7102), area);
            vod.put(decode(853,861,-15730), actor);
            vod.put(decode(861,872,-6320), desc);
            // orders play sources by the sort value in their config entry
            Comparator<String> comparator = new Comparator<String>()
            {
                // A private two-entry table is decoded the same way as decode to get the name of
                // the integer sort field in each config entry.
                private final short[] sortKey = {10317, 10320};

                private String decodeSortKey(int o, int l, int k)
                {
                    char[] r = new char[l - o];
                    for (int i = 0; i < l - o; i++)
                        r[i] = (char) (k ^ sortKey[o + i]);
                    return new String(r);
                }

                @Override
                public int compare(String a, String b)
                {
                    int c1 = 0;
                    int c2 = 0;
                    try
                    {
                        // A source with no config entry or no sort field throws JSONException here
                        // and gets 1 back. A null config is not caught here and reaches
                        // detailContent's handler.
                        c1 = config.getJSONObject(a).getInt(decodeSortKey(0,2,10274));
                        c2 = config.getJSONObject(b).getInt(decodeSortKey(0,2,10274));
                    }
                    catch (JSONException e)
                    {
                        SpiderDebug.log(e);
                        return 1;
                    }
                    // Ties return 1, so no two keys ever compare equal, and each put adds an entry
                    // instead of replacing one. Otherwise the smaller sort value comes first: 3
                    // against 1 gives 1, so the source with 1 sorts ahead.
                    if (c1 == c2)
                        return 1;
                    return ((c1 - c2) > 0 ? 1 : -1);
                }
            };
            // Keys are config keys and values are episode strings. Iteration follows the
            // comparator, not page order.
            Map<String, String> episodes = new TreeMap<>(comparator);
            // Source labels and their episode lists are paired by index. A matched label needs an
            // episode list at the same index, or get throws and the detail returns "".
            ArrayList<HtmlNode> lines = dom.select(decode(872,896,-766));
            ArrayList<HtmlNode> sources = dom.select(decode(896,921,-5841));
            for (int i = 0; i < lines.size(); i++)
            {
                String link = lines.get(i).innerText();
                Iterator<String> keys = config.keys();
                boolean matched = false;
                while (keys.hasNext())
                {
                    String key = keys.next();
                    // This local shadows the field, which is why the outer object is reached
                    // through this.config.
                    JSONObject config = this.config.getJSONObject(key);
                    String id = config.getString(decode(921,923,-16367));
                    // A label is kept only if its text exactly equals the id field of some config
                    // entry. The label is then replaced by that entry's key, and unmatched labels
                    // lose their episodes.
                    if (id.equals(link))
                    {
                        link = key;
                        matched = true;
                        break;
                    }
                }
                if (!matched)
                    continue;
                ArrayList<HtmlNode> urls = sources.get(i).select(decode(923,927,-1434));
                List<String> urlList = new ArrayList();
                for (int j = 0; j < urls.size(); j++)
                {
                    HtmlNode urlNode = urls.get(j);
                    // Each episode link must yield three groups. These are joined with the
                    // separator, so groups a, b and c become a, separator, b, separator, c.
                    Matcher m = episodePattern.matcher(((ElementNode) urlNode).attribute(decode(927,931,-14942)));
                    if (m.find())
                    {
                        String id = m.group(1) + decode(600,601,-1132)
                                + m.group(2) + decode(600,601,-1132)
                                + m.group(3);
                        // Each entry is the episode text, a one-character separator, then the
                        // composite id. Entries are joined with another one-character separator,
                        // and sources with no matched episodes are skipped.
                        urlList.add(urlNode.innerText() + decode(931,932,-14469) + id);
                    }
                }
                String string = urlList.size() > 0 ? TextUtils.join(decode(932,933,-14882), urlList) : "";
                if (string.length() == 0)
                    continue;
                episodes.put(link, string);
            }
            if (episodes.size() > 0)
            {
                // Both joins walk the same TreeMap in key order, so the nth source name lines up
                // with the nth episode string. When nothing matched, both keys are left out.
                String playFrom = TextUtils.join(decode(601,604,-3065), episodes.keySet());
                String playUrl = TextUtils.join(decode(601,604,-3065), episodes.values());
                vod.put(decode(933,946,-3364), playFrom);
                vod.put(decode(946,958,-6256), playUrl);
            }
            JSONArray list = new JSONArray();
            list.put(vod);
            // The single detail object is returned inside a one-element array.
            result.put(decode(958,962,-7657), list);
            return result.toString();
        }
        catch (Exception e)
        {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Fetches the home page once. The category menu is filtered to eight accepted names, and other
     * entries are skipped, as are accepted entries whose link does not match linkPattern.
     */
    public String homeContent(boolean filter)
    {
        try
        {
            String url = decode(962,985,28369);
            HtmlNode node = HtmlParser.parse(HttpClient.get(url, buildHeaders(url)));
            ArrayList<HtmlNode> menus = node.select(decode(986,1002,27923));
            JSONArray classes = new JSONArray();
            for (HtmlNode menu : menus)
            {
                String name = menu.text();
                boolean should =
                        name.equals(decode(1006,1008,26193)) ||
                        name.equals(decode(1008,1011,29729)) ||
                        name.equals(decode(1011,1013,26230)) ||
                        name.equals(decode(1013,1015,25187)) ||
                        name.equals(decode(1015,1017,19367)) ||
                        name.equals(decode(1017,1019,32624)) ||
                        name.equals(decode(1019,1021,26168)) ||
                        name.equals(decode(1021,1024,26941));
                if (!should)
                    continue;
                Matcher m = linkPattern.matcher(((ElementNode) menu).attribute(decode(1002,1006,30461)));
                if (!m.find())
                    continue;
                // url is reused for the category id, group 1 trimmed. The home URL is not needed
                // after the fetch.
                url = m.group(1).trim();
                JSONObject kind = new JSONObject();
                kind.put(decode(1024,1031,30641), url);
                kind.put(decode(1031,1040,26471), name);
                classes.put(kind);
            }
            JSONObject result = new JSONObject();
            // filters is attached only when asked for. It is the empty object set by init.
            if (filter)
                result.put(decode(1040,1047,28853), filters);
            result.put(decode(1047,1052,30732), classes);
            // A failure in the featured block is logged and only drops the list, so the categories
            // are still returned. For example, an empty item selection makes get(0) throw and
            // lands here.
            try
            {
                ArrayList<HtmlNode> item = node.select(decode(1052,1067,18503));
                ArrayList<HtmlNode> entries = item.get(0).select(decode(1067,1088,32427));
                JSONArray videos = new JSONArray();
                for (int i = 0; i < entries.size(); i++)
                {
                    HtmlNode it = entries.get(i);
                    // Entries are read like listing items but through this block's own selectors,
                    // and items without an id match are dropped.
                    String pic = it.select(decode(985,986,32082)).attr(decode(1088,1093,26472)),
                            name = it.select(decode(985,986,32082)).attr(decode(1093,1106,31193)),
                            remark = it.select(decode(1106,1121,25880)).text();
                    Matcher m = itemIdPattern.matcher(it.select(decode(985,986,32082)).attr(decode(1002,1006,30461)));
                    if (m.find())
                    {
                        String id = m.group(1);
                        JSONObject obj = new JSONObject();
                        obj.put(decode(1121,1127,29014), id);
                        obj.put(decode(1127,1135,31443), pic);
                        obj.put(decode(1135,1142,29807), name);
                        obj.put(decode(1142,1153,25203), remark);
                        videos.put(obj);
                    }
                }
                result.put(decode(1153,1157,32605), videos);
            }
            catch (Exception e)
            {
                SpiderDebug.log(e);
            }
            return result.toString();
        }
        catch (Exception e)
        {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public void init(Context context)
    {
        super.init(context);
        try
        {
            // A single JSON object is decoded and parsed. If parsing throws, both config and
            // filters stay unset, because filters is assigned after the parse.
            String raw = decode(1157,1247,25504);
            config = new JSONObject(raw);
            filters = new JSONObject();
        }
        catch (JSONException e)
        {
            SpiderDebug.log(e);
        }
    }

    /**
     * flag and vipFlags are not read. The header object is returned as a string alongside the
     * stream URL.
     */
    public String playerContent(String flag, String id, List<String> vipFlags)
    {
        try
        {
            JSONObject ua = new JSONObject();
            ua.put(decode(1254,1260,32410), decode(1260,1284,28324));
            ua.put(decode(1284,1294,16829), decode(1294,1416,26275));
            ua.put(decode(1416,1422,25087), decode(1422,1426,17612));
            ua.put(decode(1426,1441,24644), decode(1441,1477,18324));
            ua.put(decode(1477,1492,28017), decode(1492,1506,25675));
            String url = decode(1506,1535,25391) + id + decode(1535,1540,28576);
            String html = HttpClient.get(url, buildHeaders(url));
            HtmlNode dom = HtmlParser.parse(html);
            // Script-like nodes are scanned in order, and only the first one whose content starts
            // with the marker is used. Every branch after that point breaks, so the result is "{}"
            // when anything is missing.
            ArrayList<HtmlNode> lines = dom.select(decode(1540,1546,26610));
            JSONObject result = new JSONObject();
            for (int i = 0; i < lines.size(); i++)
            {
                String line = lines.get(i).html().trim();
                if (!line.startsWith(decode(1546,1557,27324)))
                    continue;
                // the player settings are a JSON object embedded in the script
                int l = line.indexOf('{');
                // If there is no '{', indexOf gives -1, substring throws, and the method returns
                // "".
                int r = line.lastIndexOf('}') + 1;
                line = line.substring(l, r);
                JSONObject obj = new JSONObject(line);
                // The embedded object names a play source. An unknown source stops the scan with
                // an empty result.
                if (!config.has(obj.getString(decode(1250,1254,17303))))
                    break;
                JSONObject config = this.config.getJSONObject(obj.getString(decode(1250,1254,17303)));
                // The second request goes to the source's URL prefix from config followed by the
                // path from the embedded object.
                url = config.getString(decode(1557,1559,29830)) + obj.getString(decode(1247,1250,31683));
                dom = HtmlParser.parse(HttpClient.get(url, buildHeaders(url)));
                Pattern pattern = Pattern.compile(decode(1559,1582,26313));
                ArrayList<HtmlNode> scripts = dom.select(decode(1582,1593,32682));
                if (scripts.size() <= 0)
                    break;

                Matcher matcher = pattern.matcher(scripts.get(0).html().trim());
                // group(0) takes the whole match as the stream URL. It is stored under the same
                // key name that held the path in the embedded object, with a fixed 0 and an empty
                // string beside it.
                if (matcher.find())
                {
                    url = matcher.group(0);
                    result.put(decode(1593,1598,31353), 0);
                    result.put(decode(1598,1605,28936), "");
                    result.put(decode(1247,1250,31683), url);
                    result.put(decode(1605,1611,32387), ua.toString());
                }
                break;
            }
            return result.toString();
        }
        catch (Exception e)
        {
            SpiderDebug.log(e);
        }
        return "";
    }

    /**
     * Returns "" when filter is set. The current time in milliseconds is appended, so each request
     * URL differs.
     */
    public String searchContent(String key, boolean filter)
    {
        if (filter)
            return "";
        try
        {
            long timestamp = System.currentTimeMillis();
            String search = URLEncoder.encode(key);
            String url = decode(1611,1667,13388) + search + decode(1667,1687,8758) + timestamp;
            String json = HttpClient.get(url, buildHeaders(url));
            JSONObject result = new JSONObject(json);
            JSONObject filtered = new JSONObject();
            JSONArray videos = new JSONArray();
            int code = result.getInt(decode(1687,1692,7268));
            // Items are read only when the numeric status is above zero, and otherwise an empty
            // list is returned. The data field holds a JSON array encoded as a string, which is
            // parsed a second time.
            if (code > 0)
            {
                JSONArray data = new JSONArray(result.getString(decode(1692,1696,15651)));
                for (int i = 0; i < data.length(); i++)
                {
                    JSONObject item = data.getJSONObject(i);
                    // A missing field throws and the whole search returns "". Remarks are always
                    // empty.
                    String name = item.getString(decode(1696,1698,12244)),
                            id = item.getString(decode(1698,1702,14203)),
                            pic = item.getString(decode(1702,1705,6414));
                    JSONObject obj = new JSONObject();
                    obj.put(decode(1705,1711,9127), name);
                    obj.put(decode(1711,1719,11078), id);
                    obj.put(decode(1719,1726,13787), pic);
                    obj.put(decode(1726,1737,13046), "");
                    videos.put(obj);
                }
            }
            // The output list is stored under the same key name as the response's data field.
            filtered.put(decode(1692,1696,15651), videos);
            return filtered.toString();
        }
        catch (Exception e)
        {
            SpiderDebug.log(e);
        }
        return "";
    }
}
