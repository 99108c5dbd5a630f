/*
 * A content source that fetches category pages, home categories, recommended videos, details and
 * search results from a remote JSON service, and builds play addresses carrying a time-based
 * token. Every literal, including URLs, header names and JSON keys, is rebuilt at run time by
 * XOR-decoding slices of a short table. Each content method builds a URL, sends it through
 * HttpClient.request with headers from buildHeaders, and fills a JSONArray inside the response
 * callback. It then wraps whatever that array holds once request returns. init must run first,
 * because it stores the static baseUrl that buildHeaders places in one header.
 */
package com.github.ralmelia.spider;

import android.annotation.TargetApi;
import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.JianYing.AesCrypto;
import com.github.ralmelia.spider.merge.JianYing.Callbacks;
import com.github.ralmelia.spider.merge.JianYing.HttpClient;

import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JianYing extends Spider {
    /**
     * Static, so every instance shares it; set only by init from its extend argument, and stays
     * null until init has run.
     */
    public static String baseUrl;

    /**
     * Literal text for the whole class, stored as shorts that are XORed with a per-string key.
     * Ranges are given as start/end indices, so each string is a slice of this table.
     */
    private static short[] encodedTable={6686,6684,6684,6682,6671,6667,10820,10837,10837,10825,10828,10822,10820,10833,10828,10826,10827,10762,10831,10838,10826,10827,10761,10757,10833,10816,10845,10833,10762,10837,10825,10820,10828,10827,10761,10757,10767,10762,10767,6492,6494,6494,6488,6477,6473,6416,6488,6483,6494,6482,6489,6484,6483,6490,648,661,646,671,707,719,651,650,649,643,654,667,650,707,719,653,669,340,344,345,345,338,340,323,350,344,345,3313,3327,3327,3306,3255,3323,3318,3315,3308,3327,5256,5308,5309,5281,5286,5307,5280,5299,5288,5309,5280,5286,5287,5294,5288,5310,5289,5366,5306,5308,5310,5301,5295,4038,4068,4081,4066,4071,4071,4074,4004,4030,4005,4027,4011,4003,4060,4066,4069,4079,4068,4092,4088,4011,4037,4063,4011,4026,4027,4005,4027,4016,4011,4060,4066,4069,4029,4031,4016,4011,4083,4029,4031,4002,4011,4042,4091,4091,4071,4078,4060,4078,4073,4032,4066,4095,4004,4030,4024,4028,4005,4024,4029,4011,4003,4032,4035,4063,4038,4039,4007,4011,4071,4066,4064,4078,4011,4044,4078,4072,4064,4068,4002,4011,4040,4067,4089,4068,4070,4078,4004,4018,4031,4005,4027,4005,4031,4029,4027,4029,4005,4030,4031,4011,4056,4074,4077,4074,4089,4066,4004,4030,4024,4028,4005,4024,4029,6074,6054,6054,6050,6049,6120,6141,6141,6067,6070,6079,6075,6076,6140,6049,6059,6048,6079,6071,6140,6054,6077,6050,6141,6052,6115,6141,6067,6050,6075,6141,6052,6075,6070,6071,6077,6141,6049,6071,6067,6048,6065,6074,6125,6051,6127,7475,7525,7540,7538,7536,7464,2497,2452,2446,2461,2434,2522,6653,6636,6634,6632,12410,12395,12397,12399,12393,12389,12415,12388,12414,3956,3953,3957,3953,3948,261,286,261,272,285,1060,1057,1083,1084,-15307,-15319,-15319,-15315,-15314,-15257,-15246,-15246,-15300,-15303,-15312,-15308,-15309,-15245,-15314,-15324,-15313,-15312,-15304,-15245,-15319,-15310,-15315,-15246,-15317,-15252,-15246,-15300,-15315,-15308,-15246,-15317,-15308,-15303,-15304,-15310,-15246,-15308,-15303,-15262,-15308,-15303,-15264,-578,-581,-607,-602,31064,31044,31044,31040,31043,30986,31007,31007,31057,31060,31069,31065,31070,31006,31043,31049,31042,31069,31061,31006,31044,31071,31040,31007,31046,30977,31007,31057,31040,31065,31007,31046,31065,31060,31061,31071,31007,31065,31070,31060,31061,31048,29564,29555,29566,29548,29548,-18275,-18303,-18303,-18299,-18298,-18225,-18214,-18214,-18284,-18287,-18280,-18276,-18277,-18213,-18298,-18292,-18297,-18280,-18288,-18213,-18303,-18278,-18299,-18214,-18301,-18236,-18214,-18284,-18299,-18276,-18214,-18301,-18276,-18287,-18288,-18278,-18214,-18276,-18277,-18287,-18288,-18291,-25632,-25627,-25601,-25608,29836,30892,30878,30852,30860,30914,30910,30853,30860,30851,30858,30853,30860,30852,26054,26054,26054,26054,26002,26098,26098,26002,26075,26075,26015,26103,26103,25989,26066,26066,8382,30473,30474,30555,30534,30554,30555,30553,30559,30534,30554,30554,30478,30473,30534,30474,30479,29434,29404,29386,29405,29314,29422,29384,29386,29377,29403,31239,31338,31304,31325,31310,31307,31307,31302,31240,31250,31241,31255,31239,31247,31338,31302,31300,31310,31305,31315,31304,31316,31311,31260,31239,31342,31305,31315,31298,31307,31239,31338,31302,31300,31239,31336,31348,31239,31359,31239,31254,31255,31352,31254,31250,31352,31248,31246,31239,31334,31319,31319,31307,31298,31344,31298,31301,31340,31310,31315,31240,31250,31252,31248,31241,31252,31249,31239,31247,31340,31343,31347,31338,31339,31243,31239,31307,31310,31308,31298,31239,31328,31298,31300,31308,31304,31246,31239,31332,31311,31317,31304,31306,31298,31240,31262,31254,31241,31255,31241,31251,31251,31248,31253,31241,31254,31254,31251,31239,31348,31302,31297,31302,31317,31310,31240,31250,31252,31248,31241,31252,31249,25721,25691,25691,25693,25672,25676,27238,27244,27241,27244,24688,24658,24658,24660,24641,24645,24604,24701,24656,24671,24662,24644,24656,24662,24660,28825,28867,28881,28820,28922,28919,28821,28867,28881,28802,28872,28804,28809,28823,28800,28821,28892,28887,28820,28908,28906,28802,28872,28804,28809,28823,28810,28821,28892,28887,28802,28872,28804,28809,28823,28814,27819,27785,27785,27791,27802,27806,27847,27823,27780,27785,27781,27790,27779,27780,27789,29401,29342,29315,29328,29321,29397,29401,29341,29340,29343,29333,29336,29325,29340,26569,26584,26571,26570,26588,16460,16459,16469,26473,26405,26431,26418,26475,26254,26258,26271,26247,26283,26252,26258,29035,29030,29026,29031,29030,29041,9894,9914,9914,9918,9917,9972,9953,9953,9903,9898,9891,9895,9888,9952,9917,9911,9916,9891,9899,9952,9914,9889,9918,9953,9912,9983,9953,9903,9918,9895,9953,9912,9895,9898,9899,9889,9953,9917,9899,9903,9916,9901,9894,9969,9919,9971,7120,7046,7063,7057,7059,7115,7111,7120,7045,7071,7052,7059,7115,7108,7106,13539,13542,13564,13563};

    /**
     * Rebuilds text from encodedTable[start, end), XORing each entry with key and keeping the low
     * 16 bits as a char. It yields end - start characters, so a slice of 0 to 6 gives six.
     * Negative keys and entries work because the cast to char drops the sign bits.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decoded[i] = (char) (key ^ encodedTable[start + i]);
        }
        return new String(decoded);
    }

    /**
     * Builds the request headers shared by every content method. The url parameter is not read,
     * and four of the five values are fixed decoded strings. The fourth value is baseUrl, so it is
     * null if init has not been called.
     */
    private HashMap<String, String> buildHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(decodeString(0, 6, 6783), decodeString(6, 39, 10789));
        headers.put(decodeString(39, 54, 6461), decodeString(54, 71, 751));
        headers.put(decodeString(71, 81, 311), decodeString(81, 91, 3226));
        headers.put(decodeString(91, 104, 5321), baseUrl);
        headers.put(decodeString(104, 114, 5339), decodeString(114, 228, 3979));
        return headers;
    }

    @Override
    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            // A non-numeric pg throws NumberFormatException here, which the outer catch turns into
            // an empty string.
            int page = Integer.parseInt(pg);
            // Page 0 is treated as page 1, so callers that count from zero and from one both get
            // the first page.
            if (page == 0) {
                page = 1;
            }
            // The trailing 24 is the page size sent to the server, and it is the same number the
            // nextPage check below compares against.
            String url = decodeString(228, 274, 6098) + tid + decodeString(274, 280, 7445) + page + decodeString(280, 286, 2535) + 24;

            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();
            
            // The empty JSON object is the request body. Items reach the result only if this
            // callback has added them to array by the time request returns.
            HttpClient.request(HttpClient.getClient(), url, json.toString(), buildHeaders(url), new Callbacks.ResponseCallback() {
                @Override
                public void onFailure(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    try {
                        // The decoding indices here overlap the header slices of encodedTable but
                        // use other keys, so the same shorts produce different text.
                        JSONObject body = new JSONObject(response).optJSONObject(decodeString(0, 4, 4347));
                        if (body == null) return;
                        
                        JSONArray entries=body.optJSONArray(decodeString(4,12,11955));
                        // A JSONException from any getString stops the loop. Entries already added
                        // stay in array, and the rest of that response is dropped.
                        for (int i=0;i<entries.length();i++){
                            JSONObject entry=entries.getJSONObject(i);
                            if(entry==null) continue;
                            JSONObject item=new JSONObject();
                            item.put(decodeString(12,17,6917),entry.getString(decodeString(17,24,343)));
                            item.put(decodeString(24,34,6900),entry.getString(decodeString(34,44,10877)));
                            // The third field is a fixed decoded prefix joined to one of the
                            // entry's strings.
                            item.put(decodeString(44,50,3366),decodeString(50,55,3492)+entry.getString(decodeString(55,63,3454)));
                            array.put(item);
                        }
                    } catch (JSONException e) {
                    }
                }
            });

            JSONObject result = new JSONObject();
            result.put(decodeString(286,290,6541), page);
            // a full page means there may be another one
            int nextPage = (array.length() == 24) ? page+1 : page;
            result.put(decodeString(290,299,12298), nextPage);
            result.put(decodeString(299,304,3864), 24);
            // No total is known, so the largest int is reported in place of a real count.
            result.put(decodeString(304, 309, 369), Integer.MAX_VALUE);
            result.put(decodeString(309,313,1096), array);

            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String detailContent(List<String>  ids) {
        try {
            JSONObject item = new JSONObject();
            // Only the first id is used. An empty list throws IndexOutOfBoundsException, and the
            // outer catch turns that into an empty string.
            String url = decodeString(313, 356, -15267) + ids.get(0);
            
            JSONObject json = new JSONObject();
            
            // item is captured by the callback and filled there. It is placed in the result after
            // request returns, so its fields are whatever the callback set by then.
            HttpClient.request(HttpClient.getClient(), url, json.toString(), buildHeaders(url), new Callbacks.ResponseCallback() {
                // A second encoded table private to this callback. It uses the same XOR scheme as
                // encodedTable, read through decodeResponse.
                private final short[] responseTable = {4379,4352,4377,4377,14193,14196,14177,14196,16282,16259,16264,16307,16261,16264,8921,8916,8757,8748,8743,8732,8749,8738,8750,8742,5860,5881,5860,5884,5877,15671,15662,15653,15646,15665,15656,15650,11228,11224,11220,11218,11216,12991,12978,12987,12974,12948,12965,12970,12966,12974,15074,15101,15088,15089,15099,15051,15072,15085,15076,15089,13323,13330,13337,13346,13316,13336,13340,13327,13196,13200,13204,13191,4687,4694,4701,4710,4696,4683,4700,4696,9388,9395,9406,9407,9397,9349,9390,9403,9405,9385,9976,9960,9956,9977,9966,9179,9154,9161,9202,9183,9160,9152,9164,9183,9158,9182,10913,10936,10931,10888,10934,10932,10915,10936,10917,6115,6135,6134,6122,6125,6128,6129,5575,5598,5589,5614,5589,5592,5571,5588,5586,5573,5598,5571,11497,11492,11519,11496,11502,11513,11490,11519,4840,4836,4837,4863,4846,4837,4863,8456,8465,8474,8481,8477,8465,8464,8458,8475,8464,8458,4705,4728,4723,4680,4711,4731,4726,4718,4680,4721,4709,4728,4730,9255,9220,9228,9219,9268,9220,9219,9226,12760,12737,12746,12785,12766,12738,12751,12759,12785,12763,12764,12738,8674,8677,8699,8648,8692,8696,8697,8675,8690,8697,8675,8463,13198};

                private String decodeResponse(int start, int end, int key) {
                    char[] decoded = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        decoded[i] = (char) (key ^ responseTable[start + i]);
                    }
                    return new String(decoded);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    // optional fields equal to this value are stored as empty
                    String placeholder = decodeResponse(0, 4, 4469);
                    try {
                        // getJSONObject and each getString throw JSONException when a key is
                        // missing. The catch logs it, and item keeps only the fields put before
                        // the failure.
                        JSONObject entry = new JSONObject(response).getJSONObject(decodeResponse(4, 8, 14101));
                        item.put(decodeResponse(8, 14, 16364), entry.getString(decodeResponse(14, 16, 8848)));
                        item.put(decodeResponse(16, 24, 8771), entry.getString(decodeResponse(24, 29, 5776)));
                        item.put(decodeResponse(29, 36, 15681), entry.getString(decodeResponse(36, 41, 11189)));
                        item.put(decodeResponse(41, 50, 13003), entry.getString(decodeResponse(50, 60, 14996)));
                        item.put(decodeResponse(60, 68, 13437), entry.getString(decodeResponse(68, 72, 13301)));
                        item.put(decodeResponse(72, 80, 4665), entry.getString(decodeResponse(80, 90, 9434)));
                        // optString returns an empty string for a missing key, so this field never
                        // aborts parsing the way getString does.
                        String firstOptional = entry.optString(decodeResponse(90, 95, 9867));
                        item.put(decodeResponse(95, 106, 9133), firstOptional.equals(placeholder) ? "" : firstOptional);
                        item.put(decodeResponse(106, 115, 10967), entry.getString(decodeResponse(115, 122, 6018)));
                        item.put(decodeResponse(122, 134, 5553), entry.getString(decodeResponse(134, 142, 11405)));
                        String secondOptional = entry.optString(decodeResponse(142, 149, 4747));
                        item.put(decodeResponse(149, 160, 8574), secondOptional.equals(placeholder) ? "" : secondOptional);
                        // This key gets a fixed decoded value, not one taken from the response.
                        item.put(decodeResponse(160, 173, 4631), decodeResponse(173, 181, 9325));
                        // Replaces every occurrence of one decoded character with another in the
                        // optional field. A missing field stays empty.
                        item.put(decodeResponse(181, 193, 12718), entry.optString(decodeResponse(193, 204, 8599)).replace(decodeResponse(204, 205, 8453), decodeResponse(205, 206, 13229)));
                    } catch (JSONException e) {
                        SpiderDebug.log(e);
                    }
                }
            });
            
            JSONObject result = new JSONObject();
            JSONArray array = new JSONArray();
            array.put(item);
            // The result always holds a one-element list, even when the callback left item empty.
            result.put(decodeString(356,360, -558), array);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            String url = decodeString(360, 402, 31024);
            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();
            
            // Same request pattern as categoryContent, but with no page or type parameter.
            HttpClient.request(HttpClient.getClient(), url, json.toString(), buildHeaders(url), new Callbacks.ResponseCallback() {
                @Override
                public void onFailure(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject body = new JSONObject(response).optJSONObject(decodeString(0, 4, 4347));
                        if (body == null) return;
                        
                        // If this array is absent, the loop is skipped only through an exception.
                        // Items from earlier responses are not involved, because array is local to
                        // this call.
                        JSONArray entries=body.optJSONArray(decodeString(4,9,29504));
                        for (int i=0;i<entries.length();i++){
                            JSONObject entry=entries.getJSONObject(i);
                            if(entry==null) continue;
                            JSONObject item=new JSONObject();
                            // Each category entry contributes two fields, each copied under a new
                            // key with getString.
                            item.put(decodeString(9,14,-18174),entry.getString(decodeString(14,19,-25593)));
                            item.put(decodeString(19,29,30880),entry.getString(decodeString(29,35,29605)));
                            array.put(item);
                        }
                    } catch (JSONException e) {
                    }
                }
            });
            
            JSONObject result = new JSONObject();
            result.put(decodeString(402,407,29471), array);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }


    @Override
    public String homeVideoContent() {
        try {
            JSONArray array = new JSONArray();
            JSONObject json = new JSONObject();
            // The 42-character decoded URL has no parameters appended.
            String url = decodeString(407, 449, -18187);

            HttpClient.request(HttpClient.getClient(), url, json.toString(), buildHeaders(url), new Callbacks.ResponseCallback() {
                @Override
                public void onFailure(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject body = new JSONObject(response).optJSONObject(decodeString(0, 4, 4347));
                        if (body == null) return;

                        JSONArray groups = body.optJSONArray(decodeString(4,9,29504));
                        if (groups == null) return;

                        // The response is two levels deep. Each group carries its own list, and
                        // groups or lists that are absent are skipped rather than failing the
                        // whole response.
                        for (int i = 0; i < groups.length(); i++) {
                            JSONObject group = groups.getJSONObject(i);
                            if (group == null) continue;

                            JSONArray list = group.optJSONArray(decodeString(9,14,-25640));
                            if (list == null) continue;

                            for (int j = 0; j < list.length(); j++) {
                                JSONObject item = list.getJSONObject(j);
                                if (item == null) continue;

                                JSONObject vod = new JSONObject();

                                // optString is used for the first three fields, so missing keys
                                // give empty strings.
                                vod.put(decodeString(14,19,-25627), item.optString(decodeString(14,19,-25627)));
                                vod.put(decodeString(19,29,30892), item.optString(decodeString(19,29,30892)));
                                vod.put(decodeString(29,35,29605), decodeString(35, 39, 26042) + item.optString(decodeString(39, 45, 26013)));
                                // The fourth field is read from an object nested inside the item.
                                vod.put(decodeString(45, 51, 26097), item.optJSONObject(decodeString(51, 61, 8440)).optString(decodeString(61, 66, 25983)));
                                array.put(vod);
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            });

            JSONObject result = new JSONObject();
            result.put(decodeString(449,453,-25716), array);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }


    @Override
    public void init(Context context, String extend) {
        // Lets the base class run its own setup before the shared baseUrl is replaced.
        super.init(context, extend);
        // Later buildHeaders calls on any instance use this value.
        baseUrl = extend;
    }

    /**
     * java.time exists on Android only from API level 26, hence the annotation.
     */
    @TargetApi(26)
    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        // A single decoded character, used both as the character replaced in the timestamp and as
        // the separator between token groups.
        String sym = decodeString(453,454,29857);
        JSONObject result = new JSONObject();
        try {
            // The current time in a fixed decoded zone is formatted with a decoded pattern, and
            // then every separator character is replaced by another decoded one.
            String now = LocalDateTime.now(ZoneId.of(decodeString(454, 467, 30957))).format(DateTimeFormatter.ofPattern(decodeString(467, 483, 26047))).replace(sym, decodeString(483,484,28310));
            String key = decodeString(484, 500, 30571);
            // The same 16-character decoded string is passed as both key and IV to
            // AesCrypto.encrypt.
            String secret = AesCrypto.encrypt(now, key, key);

            // split the encrypted time into groups of 8 joined by the separator
            String chunks="";
            // substring(i, i + 8) throws if the ciphertext length is not a multiple of 8. That
            // exception is logged and skips the rest of the try block.
            for(int i=0;i<secret.length();i+=8){
                chunks+=secret.substring(i,i+8)+sym;
            }
            // Drops the trailing separator. A 24-character secret, for example, becomes three
            // groups joined by two separators, 26 characters in all. An empty secret makes this
            // substring throw.
            String chunkedToken=chunks.substring(0,chunks.length()-1);

            JSONObject headerJson = new JSONObject();
            // Headers for the player are passed as a JSON string under their own key, not as a
            // map.
            headerJson.put(decodeString(500, 510, 29359), decodeString(510,632, 31271));
            headerJson.put(decodeString(632, 638, 25656), decodeString(638,642, 27206));
            headerJson.put(decodeString(642, 657, 24625), decodeString(657,693, 28857));
            headerJson.put(decodeString(693, 708, 27882), decodeString(708,722, 29433));
            result.put(decodeString(722,727, 26553), 0);
            // The play address is the id, a decoded joining string, and the chunked token.
            result.put(decodeString(727,730, 16441), id + decodeString(730,735, 26454) + chunkedToken);
            result.put(decodeString(735,742, 26366), "");
            result.put(decodeString(742,748, 28931), headerJson.toString());
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        // On failure this returns the partly filled or empty object rather than an empty string as
        // the other methods do.
        return result.toString();
    }

    @Override
    public String searchContent(String keyword, boolean quick) {
        // Quick searches are not supported and return an empty string at once.
        if (quick) return "";
        try {
            JSONArray array = new JSONArray();
            try {
                // The keyword is URL-encoded as UTF-8 between a decoded prefix and a decoded
                // suffix.
                String url = decodeString(748, 794,  9934) + URLEncoder.encode(keyword, "UTF-8") + decodeString(794, 809, 7158);
                JSONObject json = new JSONObject();
                
                // Errors from building the URL or sending the request are swallowed by the inner
                // catch, so a result with an empty list is still returned.
                HttpClient.request(HttpClient.getClient(), url, json.toString(), buildHeaders(url), new Callbacks.ResponseCallback() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject body = new JSONObject(response).optJSONObject(decodeString(0, 4, 4347));
                            if (body == null) return;
                            
                            JSONArray entries = body.optJSONArray(decodeString(4, 12, 11955));
                            if (entries == null) return;
                            
                            for (int i = 0; i < entries.length(); i++) {
                                JSONObject entry = entries.getJSONObject(i);
                                if (entry == null) continue;
                                
                                JSONObject item = new JSONObject();
                                // Unlike categoryContent, fields keep their response key names and
                                // use optString, so a missing key gives an empty value instead of
                                // ending the loop.
                                item.put(decodeString(17,24, 343), entry.optString(decodeString(17,24, 343)));
                                item.put(decodeString(34,44, 10877), entry.optString(decodeString(34,44, 10877)));
                                item.put(decodeString(44,50, 3366), decodeString(50,55, 3492) + entry.optString(decodeString(55,63, 3454)));
                                array.put(item);
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
            }catch(Exception e){
            }
            JSONObject result = new JSONObject();
            // The list is wrapped under one decoded key, the same layout the other list methods
            // use.
            result.put(decodeString(809,813, 13455), array);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
